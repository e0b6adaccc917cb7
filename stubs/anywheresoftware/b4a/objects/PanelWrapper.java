// Stand-in for the B4A runtime's PanelWrapper: a BALayout, whose children sit at absolute positions.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	/**
	 * Raises no _Touch, unlike B4A's Panel.
	 */
	@Override
	public void Initialize(BA ba, String EventName) {
		setObject(new BALayout(ba.context));
		super.Initialize(ba, EventName);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	/** Loads src/main/assets/<layout lower-cased>.json into this panel, sized from its width and height. */
	public void LoadLayout(String layout, BA ba) throws Exception {
		LayoutLoader.load(getObject(), getWidth(), getHeight(), layout, ba);
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(getObject().getChildAt(index));
		return w;
	}
}
