// Stand-in for the B4A ZXing barcode scanner library (ice.zxing.b4aZXingLib). The camera is a
// device: this keeps the public settings the app sets before a scan, and BeginScan records that a
// scan was started (scansStarted, lastEventName, lastScanner, for tests to read) and starts nothing
// else. No result is ever raised: the app has no result sub (<event>_scan_result) for it.
package ice.zxing;

import anywheresoftware.b4a.BA;

public class b4aZXingLib {
	/** How many scans were started in this process, the event name and scanner of the last one. */
	public static int scansStarted;
	public static String lastEventName;
	public static b4aZXingLib lastScanner;

	public boolean isportrait;
	public int displayOrientation;
	public boolean useFrontCam;
	public int timeoutDuration;
	public boolean islasteruptodown;
	public double theViewFinderXfactor;
	public double theViewFinderYfactor;
	public int theFrameColor;
	public int theLaserColor;
	public int theMaskColor;
	public int theResultColor;
	public int theResultPointColor;
	public String theTopPromptMessage = "";
	public int theTopPromptTextSize;
	public int topPromptColor;
	public int topPromptDistanceFromTop;
	public float textSkewnessTop;
	public String theBottomPromptMessage = "";
	public int theBottomPromptTextSize;
	public int bottomPromptColor;
	public int bottomPromptDistanceFromBottom;
	public float textSkewnessBottom;
	public boolean mustBeep;
	public boolean mustVibrate;

	/** Would open the camera screen; here it only records the request. */
	public void BeginScan(BA ba, String eventName) {
		synchronized (b4aZXingLib.class) {
			scansStarted++;
			lastEventName = eventName.toLowerCase(BA.cul);
			lastScanner = this;
		}
		BA.LogInfo("Barcode scan requested (" + lastEventName + "): no camera here, no result will come.");
	}
}
