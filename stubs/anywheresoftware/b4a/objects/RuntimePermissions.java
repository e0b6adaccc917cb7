// Stand-in for the B4A runtime's RuntimePermissions: Android's runtime permission checks and
// requests. The answer comes as the activity_permissionresult (permission, granted) event.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public static final String PERMISSION_CAMERA = "android.permission.CAMERA";

	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * A granted permission raises activity_permissionresult (permission, true) on ba later, on the
	 * main thread. Otherwise the current activity asks the user, and its onRequestPermissionsResult
	 * raises the event; with no activity to ask, it is raised with false.
	 */
	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission)) {
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] { permission, true });
			return;
		}
		Activity a = ba.activity;
		if (a == null && ba.sharedProcessBA.activityBA != null && ba.sharedProcessBA.activityBA.get() != null)
			a = ba.sharedProcessBA.activityBA.get().activity;
		if (a == null) {
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] { permission, false });
			return;
		}
		a.requestPermissions(new String[] { permission }, 1);
	}
}
