// Stand-in for the B4A runtime's File object: the assets folder, the app's internal folder and
// paths in them.
package anywheresoftware.b4a.objects.streams;

import java.io.IOException;

import anywheresoftware.b4a.BA;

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
}
