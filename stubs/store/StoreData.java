// Stand-in for the shop's store API server, for local runs and tests: loads stubs/store/data.tsv,
// builds the JSON objects the app reads, filters and pages them, and writes JSON.
package store;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class StoreData {
    final List<Map<String, Object>> groups = new ArrayList<>();
    final List<Map<String, Object>> articles = new ArrayList<>();
    final List<Map<String, Object>> selected = new ArrayList<>();
    final List<Map<String, Object>> comments = new ArrayList<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    /** Picture name (without ".png") to its index; the index picks the picture's colour. */
    final Map<String, Integer> pictures = new HashMap<>();

    /** Reads the tables of the data file; picture links start with https://{urlMain}/img/. */
    static StoreData load(Path file, String urlMain) throws IOException {
        Map<String, List<Map<String, String>>> t = readTables(file);
        StoreData d = new StoreData();
        for (Map<String, String> g : t.get("groups")) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("fldC_M_GroohKala", g.get("code"));
            o.put("fldN_M_GroohKala", g.get("name"));
            o.put("fldN_S_GroohKala", g.get("name")); // the app shows a group's title from FldN_S_GroohKala
            d.groups.add(o);
        }
        Map<String, String> mainOfSub = new HashMap<>();
        for (Map<String, String> s : t.get("subgroups")) mainOfSub.put(s.get("code"), s.get("main"));
        Map<String, String> names = new HashMap<>();
        for (Map<String, String> r : t.get("articles")) names.put(r.get("code"), r.get("name"));
        for (Map<String, String> r : t.get("articles")) {
            String code = r.get("code");
            long fee = num(r.get("fee"));
            String gift = r.get("gift");
            List<String> links = new ArrayList<>();
            for (int i = 1; i <= num(r.get("pics")); i++) {
                d.pictures.put(code + "-" + i, d.pictures.size());
                links.add("https://" + urlMain + "/img/" + code + "-" + i + ".png");
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("fldC_Kala", code);
            a.put("fldN_Kala", r.get("name"));
            a.put("fldN_Vahed", r.get("unit"));
            a.put("fldN_Vahed_Kol", r.get("unitKol"));
            a.put("fldFee", fee);
            a.put("fldFeeBadAzTakhfif", num(r.get("feeBad")));
            a.put("fldFeeCall", num(r.get("feeCall")));
            // price tiers 3..10: n percent below fldFee, rounded to 100
            for (int n = 3; n <= 10; n++) a.put("fldTipFee" + n, Math.round(fee * (100 - n) / 10000.0) * 100);
            a.put("fldMande", num(r.get("mande")));
            a.put("fldMin", 1L);
            a.put("fldMax", 100L);
            a.put("fldTedadKarton", num(r.get("karton")));
            a.put("fldPorForoosh", num(r.get("por")));
            a.put("fldLink", String.join(",", links));
            a.put("fldEsh_C_Kala", gift.isEmpty() ? "0" : gift);
            a.put("fldEsh_N_Kala", gift.isEmpty() ? "" : names.getOrDefault(gift, ""));
            a.put("fldACode_C", "626" + "0".repeat(Math.max(0, 10 - code.length())) + code);
            a.put("fldTozihat", r.getOrDefault("tozihat", ""));
            a.put("fldDate", r.get("date"));
            a.put("fldC_M_GroohKala", mainOfSub.getOrDefault(r.get("sub"), ""));
            a.put("fldC_S_GroohKala", r.get("sub"));
            a.put("eshan", r.get("eshan"));
            for (int n = 1; n <= 5; n++) a.put("takhfif" + n, "0");
            d.articles.add(a);
            if ("1".equals(r.get("sel"))) d.selected.add(a);
        }
        for (Map<String, String> c : t.get("comments")) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("fldC_Kala", c.get("code"));
            o.put("CommenterName", c.get("name"));
            o.put("CommentDate", c.get("date"));
            o.put("CommentText", c.get("text"));
            o.put("Rate", c.get("rate").contains(".") ? (Object) Double.valueOf(c.get("rate")) : (Object) num(c.get("rate")));
            d.comments.add(o);
        }
        for (Map<String, String> f : t.get("orders")) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("fldShomareFaktor", f.get("fldShomareFaktor"));
            o.put("fldDate", f.get("fldDate"));
            o.put("SumTedad", num(f.get("SumTedad")));
            o.put("SumFaktor", num(f.get("SumFaktor")));
            o.put("SumTakhfif", num(f.get("SumTakhfif")));
            d.orders.add(o);
        }
        return d;
    }

    /** Tables of the file: "[name]" line, then a header line of column names, then tab-separated rows. */
    private static Map<String, List<Map<String, String>>> readTables(Path file) throws IOException {
        Map<String, List<Map<String, String>>> tables = new HashMap<>();
        for (String n : new String[] {"groups", "subgroups", "articles", "comments", "orders"}) tables.put(n, new ArrayList<>());
        List<Map<String, String>> rows = null;
        String[] head = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.startsWith("[")) {
                rows = tables.computeIfAbsent(line.substring(1, line.indexOf(']')).trim(), k -> new ArrayList<>());
                head = null;
            } else if (rows != null && head == null) {
                head = line.split("\t", -1);
            } else if (rows != null) {
                String[] v = line.split("\t", -1);
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < head.length; i++) row.put(head[i].trim(), i < v.length ? v[i].trim() : "");
                rows.add(row);
            }
        }
        return tables;
    }

    private static long num(String s) {
        return s == null || s.isBlank() ? 0 : Long.parseLong(s.trim());
    }

    /** Articles passing the optional filters value, inStock, haveDiscount, SubGroupId and groupId. */
    List<Map<String, Object>> filter(Map<String, String> f) {
        String value = norm(f.getOrDefault("value", ""));
        boolean inStock = isTrue(f.get("inStock")), discount = isTrue(f.get("haveDiscount"));
        String sub = f.getOrDefault("SubGroupId", "").trim(), group = f.getOrDefault("groupId", "").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : articles) {
            long fee = (Long) a.get("fldFee"), bad = (Long) a.get("fldFeeBadAzTakhfif");
            if (!value.isEmpty() && !norm((String) a.get("fldN_Kala")).contains(value)
                    && !norm((String) a.get("fldC_Kala")).contains(value)) continue;
            if (inStock && (Long) a.get("fldMande") <= 0) continue;
            if (discount && !(bad > 0 && bad < fee)) continue;
            if (!sub.isEmpty() && !sub.equals(a.get("fldC_S_GroohKala"))) continue;
            if (!group.isEmpty() && !group.equals(a.get("fldC_M_GroohKala"))) continue;
            out.add(a);
        }
        return out;
    }

    /** Page pageId (1-based) of sizeOfPage items; empty past the end. */
    static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, String> f) {
        int page = Math.max(1, intOr(f.get("pageId"), 1));
        int size = Math.min(1000, Math.max(1, intOr(f.get("sizeOfPage"), 25)));
        long from = (long) (page - 1) * size;
        if (from >= all.size()) return List.of();
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    /** Articles whose code is among the given codes, in data order. */
    List<Map<String, Object>> byCodes(Collection<String> codes) {
        Set<String> want = new HashSet<>();
        for (String c : codes) want.add(c.trim());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : articles) if (want.contains(a.get("fldC_Kala"))) out.add(a);
        return out;
    }

    List<Map<String, Object>> commentsOf(String code) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : comments) if (c.get("fldC_Kala").equals(code.trim())) out.add(c);
        return out;
    }

    private static int intOr(String s, int dflt) {
        try {
            return s == null || s.isBlank() ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static boolean isTrue(String s) {
        return s != null && (s.trim().equalsIgnoreCase("true") || s.trim().equals("1"));
    }

    /** Trimmed, lower-case, Arabic yeh/kaf as Persian ones, Persian and Arabic digits as ASCII. */
    static String norm(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.trim().toLowerCase(Locale.ROOT).toCharArray()) {
            if (c == '\u064A' || c == '\u0649') c = '\u06CC';
            else if (c == '\u0643') c = '\u06A9';
            else if (c >= '\u06F0' && c <= '\u06F9') c = (char) ('0' + c - '\u06F0');
            else if (c >= '\u0660' && c <= '\u0669') c = (char) ('0' + c - '\u0660');
            b.append(c);
        }
        return b.toString();
    }

    /** JSON text of strings, numbers, booleans, null, maps and lists. */
    static String json(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    private static void write(StringBuilder b, Object v) {
        if (v == null) {
            b.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            b.append(v);
        } else if (v instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                b.append(sep);
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (v instanceof Collection) {
            b.append('[');
            String sep = "";
            for (Object o : (Collection<?>) v) {
                b.append(sep);
                write(b, o);
                sep = ",";
            }
            b.append(']');
        } else {
            b.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c == '\r') b.append("\\r");
                else if (c == '\t') b.append("\\t");
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
