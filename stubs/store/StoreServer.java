// Stand-in for the shop's store API server, for local runs and tests: a small HTTPS server on
// 127.0.0.1 answering the /api/Store/* calls the app makes, from the data in stubs/store/data.tsv.
package store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StoreServer {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final byte[] UNAUTHORIZED = "{\"error\":\"missing or wrong apiKey\"}".getBytes(StandardCharsets.UTF_8);

    private final HttpsServer server;
    private final ExecutorService pool;
    private final StoreData data;
    private final String apiKey;
    private final int port;
    private final Map<String, byte[]> pngs = new ConcurrentHashMap<>();
    private volatile boolean verbose;

    private StoreServer(HttpsServer server, ExecutorService pool, StoreData data, String apiKey, int port) {
        this.server = server;
        this.pool = pool;
        this.data = data;
        this.apiKey = apiKey;
        this.port = port;
    }

    /** Starts the server with the settings in {projectDir}/src/main/assets/settings.json. */
    public static StoreServer start(String projectDir) {
        return start(projectDir, null);
    }

    /**
     * Starts the server on 127.0.0.1 at the port of UrlMain, expecting ApiKey. settingsPath may be
     * null (then src/main/assets/settings.json of projectDir); a relative one is taken from the
     * working directory. The key store is target/store/keystore.p12 of projectDir, made by
     * stubs/store/certs.sh when missing; the data is stubs/store/data.tsv of projectDir.
     */
    public static StoreServer start(String projectDir, String settingsPath) {
        System.setProperty("java.awt.headless", "true");
        Path dir = Path.of(projectDir == null ? "." : projectDir);
        Path settingsFile = settingsPath == null ? dir.resolve("src/main/assets/settings.json") : Path.of(settingsPath);
        try {
            String settings = Files.readString(settingsFile, StandardCharsets.UTF_8);
            String urlMain = setting(settings, "UrlMain");
            String key = setting(settings, "ApiKey");
            int colon = urlMain.lastIndexOf(':');
            int port = colon < 0 ? 443 : Integer.parseInt(urlMain.substring(colon + 1).replaceAll("/.*", "").trim());
            StoreData data = StoreData.load(dir.resolve("stubs/store/data.tsv"), urlMain);

            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(dir)));
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "store-stand-in");
                t.setDaemon(true);
                return t;
            });
            StoreServer s = new StoreServer(https, pool, data, key, port);
            https.createContext("/", s::handle);
            https.setExecutor(pool);
            https.start();
            return s;
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("store stand-in could not start: " + e, e);
        }
    }

    /** The port the server listens on. */
    public int port() {
        return port;
    }

    /** Stops the server at once and frees its port. */
    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Runs the server until the process ends; args[0] optionally names the settings file. */
    public static void main(String[] args) {
        StoreServer s = start(".", args.length > 0 ? args[0] : null);
        s.verbose = true;
        System.out.println("store stand-in listening on https://127.0.0.1:" + s.port + " (ctrl-c stops it)");
    }

    private static String setting(String json, String name) throws IOException {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        if (!m.find()) throw new IOException("settings have no " + name);
        return m.group(1);
    }

    private static SSLContext sslContext(Path dir) throws IOException, java.security.GeneralSecurityException {
        Path p12 = dir.resolve("target/store/keystore.p12");
        if (!Files.exists(p12)) {
            try {
                Process p = new ProcessBuilder("bash", "stubs/store/certs.sh").directory(dir.toFile()).inheritIO().start();
                p.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("interrupted while making certificates", e);
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(p12)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void handle(HttpExchange ex) {
        int status = 500;
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/img/")) {
                status = picture(ex, path.substring(5), method);
                return;
            }
            String name = path.startsWith("/api/Store/") ? path.substring(11).toLowerCase(Locale.ROOT) : "";
            if (!List.of("search", "getarticlebygrouppaging", "getbulkarticlebycode", "getselectedarticles",
                    "getgroups", "getcomments", "getorderreport").contains(name)) {
                status = send(ex, 404, "application/json; charset=utf-8", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!method.equals("POST")) {
                ex.getResponseHeaders().set("Allow", "POST");
                status = send(ex, 405, "application/json; charset=utf-8", "{\"error\":\"use POST\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!apiKey.equals(ex.getRequestHeaders().getFirst("apiKey"))) {
                status = send(ex, 401, "application/json; charset=utf-8", UNAUTHORIZED);
                return;
            }
            Map<String, String> f = fields(ex);
            List<Map<String, Object>> answer;
            switch (name) {
                case "search":
                case "getarticlebygrouppaging":
                    answer = StoreData.page(data.filter(f), f);
                    break;
                case "getbulkarticlebycode":
                    List<String> codes = new ArrayList<>();
                    for (Map.Entry<String, String> e : f.entrySet())
                        if (e.getKey().toLowerCase(Locale.ROOT).matches("codes(\\[\\d+\\])?")) codes.add(e.getValue());
                    answer = data.byCodes(codes);
                    break;
                case "getselectedarticles":
                    answer = data.selected;
                    break;
                case "getgroups":
                    answer = data.groups;
                    break;
                case "getcomments":
                    answer = data.commentsOf(f.getOrDefault("code", f.getOrDefault("", "")));
                    break;
                default:
                    answer = data.orders;
            }
            status = send(ex, 200, "application/json; charset=utf-8", StoreData.json(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8", "{\"error\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            ex.close();
        }
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        return status;
    }

    /**
     * Request fields, keys compared ignoring case: multipart/form-data parts or url-encoded pairs.
     * A plain body that is neither is kept whole under the key "".
     */
    private static Map<String, String> fields(HttpExchange ex) throws IOException {
        Map<String, String> f = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(raw, StandardCharsets.ISO_8859_1); // one char per byte, for splitting
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && bm.find()) {
            String delimiter = "--" + bm.group(1);
            for (String part : body.split(Pattern.quote(delimiter))) {
                int split = part.indexOf("\r\n\r\n");
                if (part.startsWith("--") || split < 0) continue;
                Matcher nm = Pattern.compile("name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(part.substring(0, split));
                if (!nm.find()) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                f.put(utf8(nm.group(1)), utf8(value));
            }
        } else if (body.contains("=")) {
            for (String pair : new String(raw, StandardCharsets.UTF_8).trim().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        } else {
            f.put("", new String(raw, StandardCharsets.UTF_8).trim());
        }
        return f;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** GET /img/{name}.png: a filled circle on white, one colour per picture of the data. */
    private int picture(HttpExchange ex, String file, String method) throws IOException {
        String name = file.endsWith(".png") ? file.substring(0, file.length() - 4) : "";
        Integer index = data.pictures.get(name);
        if (!method.equals("GET") && !method.equals("HEAD") || index == null)
            return send(ex, index == null ? 404 : 405, "text/plain; charset=utf-8", "no such picture".getBytes(StandardCharsets.UTF_8));
        byte[] png = pngs.computeIfAbsent(name, n -> draw(index));
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, method.equals("HEAD") ? -1 : png.length);
        if (!method.equals("HEAD")) ex.getResponseBody().write(png);
        return 200;
    }

    private static byte[] draw(int index) {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 240, 240);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((index * 0.618034f) % 1f, 0.55f + (index % 3) * 0.15f, 0.9f - (index % 2) * 0.2f));
        g.fillOval(30, 30, 180, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
