// Stand-in for Aghajari's Radius library (ir.aghajari.radius.Radius): gives a view a rounded
// background with a stroke, and state colours for the background, the stroke and a TextView's text.
// Written from its callers: Initialize(view, ba), the setters below, then Start, which applies them.
// Sizes (radius, stroke width) are in pixels, as the callers compute them from view sizes.
package ir.aghajari.radius;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class Radius {
	private static final int[] PRESSED = { android.R.attr.state_pressed };
	private static final int[] ENABLED = { android.R.attr.state_enabled };
	private static final int[] ANY = {};

	private View view;
	private int radius;
	private int strokeWidth;
	private Integer strokeColor;
	private Integer strokeEnabledColor;
	private Integer backgroundColor;
	private Integer backgroundPressedColor;
	private Integer textColor;
	private Integer textEnabledColor;
	private Integer textPressedColor;

	public void Initialize(View view, BA ba) {
		this.view = view;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	/** The stroke's colour in any state (and when the view is disabled). */
	public void setStrokeColor(int color) {
		strokeColor = color;
	}

	/** The stroke's colour while the view is enabled. */
	public void setStrokeEnabledColor(int color) {
		strokeEnabledColor = color;
	}

	public void setStrokeWidth(int width) {
		strokeWidth = width;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setBackgroundPressedColor(int color) {
		backgroundPressedColor = color;
	}

	/** The text colour in any state (TextViews only). */
	public void setTextColor(int color) {
		textColor = color;
	}

	public void setTextEnabledColor(int color) {
		textEnabledColor = color;
	}

	public void setTextPressedColor(int color) {
		textPressedColor = color;
	}

	/**
	 * Applies the settings: a StateListDrawable of rounded GradientDrawables (pressed, enabled, any
	 * other state) as the background and, for a TextView whose text colour was set, a ColorStateList.
	 */
	public void Start() {
		int bg = or(backgroundColor, 0);
		int stroke = or(strokeColor, or(strokeEnabledColor, 0));
		int strokeEnabled = or(strokeEnabledColor, stroke);
		StateListDrawable states = new StateListDrawable();
		states.addState(PRESSED, shape(or(backgroundPressedColor, bg), strokeEnabled));
		states.addState(ENABLED, shape(bg, strokeEnabled));
		states.addState(ANY, shape(bg, stroke));
		view.setBackground(states);
		if (view instanceof TextView && (textColor != null || textEnabledColor != null || textPressedColor != null)) {
			Integer anyText = textColor != null ? textColor : textEnabledColor != null ? textEnabledColor : textPressedColor;
			int text = anyText;
			int textEnabled = or(textEnabledColor, text);
			int textPressed = or(textPressedColor, textEnabled);
			((TextView) view).setTextColor(new ColorStateList(
					new int[][] { PRESSED, ENABLED, ANY },
					new int[] { textPressed, textEnabled, text }));
		}
	}

	private GradientDrawable shape(int fill, int stroke) {
		GradientDrawable d = new GradientDrawable();
		d.setShape(GradientDrawable.RECTANGLE);
		d.setCornerRadius(radius);
		d.setColor(fill);
		if (strokeWidth > 0)
			d.setStroke(strokeWidth, stroke);
		return d;
	}

	private static int or(Integer value, int otherwise) {
		return value != null ? value : otherwise;
	}
}
