// Stand-in for the B4A runtime's File object: the assets folder, the app's internal folder and
// paths in them.
package anywheresoftware.b4a.objects.streams;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	/** Set when the assets are unpacked to a folder (B4A debug mode); null otherwise. */
	public static String virtualAssetsFolder;

	public static String getDirAssets() {
		return "AssetsDir";
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public static String getUnpackedVirtualAssetFile(String fileName) throws IOException {
		return fileName.toLowerCase(BA.cul);
	}

	public static boolean Exists(String dir, String fileName) throws IOException {
		if (dir.equals(getDirAssets())) {
			try {
				BA.applicationContext.getAssets().open(fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	/** A stream on a file of the assets (dir "AssetsDir") or of a folder. */
	public static InputStream openInput(String dir, String fileName) throws IOException {
		if (dir.equals(getDirAssets()))
			return BA.applicationContext.getAssets().open(fileName);
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	/** The file's text, read as UTF-8. */
	public static String ReadString(String dir, String fileName) throws IOException {
		InputStream in = openInput(dir, fileName);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		OutputStream out = new FileOutputStream(new java.io.File(dir, fileName));
		try {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	/** Reads a properties file (key=value lines, UTF-8) into a Map. */
	public static Map ReadMap(String dir, String fileName) throws IOException {
		Properties p = new Properties();
		InputStream in = openInput(dir, fileName);
		try {
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
		Map m = new Map();
		m.Initialize();
		for (String k : p.stringPropertyNames())
			m.Put(k, p.getProperty(k));
		return m;
	}
}
