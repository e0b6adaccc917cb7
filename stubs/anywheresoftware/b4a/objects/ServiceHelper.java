// Stand-in for the B4A runtime's ServiceHelper. This app has no Starter service, so an activity's
// creation always goes on at once.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** True: the caller runs its creation (waitForLayout) itself; no starter service to wait for. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b4aServiceExists) {
			return true;
		}
	}
}
