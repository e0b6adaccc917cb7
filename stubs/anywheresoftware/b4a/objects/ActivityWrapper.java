// Stand-in for the B4A runtime's ActivityWrapper: the activity's root BALayout (ba.vg), its layouts
// and menu.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String name) {
		setObject(ba.vg);
		innerInitialize(ba, name.toLowerCase(BA.cul), true);
	}

	public void reinitializeForShell(BA ba, String name) {
	}

	/** The root layout's size is the one the activity pinned into its (non-BALayout) params. */
	@Override
	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	@Override
	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		LayoutLoader.load(getObject(), getWidth(), getHeight(), layout, ba);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void AddMenuItem(CharSequence title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
	}

	public void Finish() {
		ba.activity.finish();
	}
}
