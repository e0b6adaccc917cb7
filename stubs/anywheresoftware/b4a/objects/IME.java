// Stand-in for the B4A runtime's IME: the soft keyboard, through InputMethodManager.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
	public void Initialize(String eventName) {
	}

	public void ShowKeyboard(EditText view) {
		view.requestFocus();
		imm().showSoftInput(view, 0);
	}

	/** Hides the keyboard from the window of ba's layout (or its activity). */
	public void HideKeyboard(BA ba) {
		View v = ba.vg;
		if (v == null && ba.activity != null)
			v = ba.activity.getWindow().getDecorView();
		if (v != null)
			imm().hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	private static InputMethodManager imm() {
		return (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
