// Stand-in for the B4A runtime's Msgbox helper that activities call when they pause.
package anywheresoftware.b4a;

import anywheresoftware.b4a.keywords.Common;

public class Msgbox {
	/** True while dialogs are being dismissed because the activity pauses. */
	public static boolean isDismissing;

	/** Dismisses the dialogs the runtime shows: the progress dialog when includeProgressDialog. */
	public static void dismiss(boolean includeProgressDialog) {
		isDismissing = true;
		try {
			if (includeProgressDialog)
				Common.ProgressDialogHide();
		} finally {
			isDismissing = false;
		}
	}
}
