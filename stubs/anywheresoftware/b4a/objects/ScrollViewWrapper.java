// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView over one panel (a BALayout)
// whose height, set in code, is the scrolled height; the panel is as wide as the scroll view.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private PanelWrapper panel;

	public void Initialize(BA ba, int innerHeight) {
		ScrollView sv = new ScrollView(ba.context);
		final BALayout inner = new BALayout(ba.context);
		// The panel keeps BALayout params (ViewWrapper's size members need them), so it sits in a
		// holder that the ScrollView measures and that takes the panel's height.
		BALayout holder = new BALayout(ba.context) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				int w = MeasureSpec.getSize(widthMeasureSpec);
				int h = inner.getLayoutParams().height;
				inner.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
						h >= 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				setMeasuredDimension(w, inner.getMeasuredHeight());
			}
		};
		holder.addView(inner, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
		sv.addView(holder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setObject(sv);
		panel = new PanelWrapper();
		panel.setObject(inner);
		super.Initialize(ba, "");
	}

	public PanelWrapper getPanel() {
		return panel;
	}
}
