// Stand-in for the B4A runtime's StringUtils: text measuring.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {
	/**
	 * The height in pixels the text takes in the label, wrapped to the label's width (as set in code
	 * or layout) less its horizontal padding, with the label's paint and line spacing.
	 */
	public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
		ViewGroup.LayoutParams lp = label.getLayoutParams();
		int width = lp != null && lp.width >= 0 ? lp.width : label.getWidth();
		width = Math.max(0, width - label.getPaddingLeft() - label.getPaddingRight());
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.setLineSpacing(label.getLineSpacingExtra(), label.getLineSpacingMultiplier())
				.setIncludePad(label.getIncludeFontPadding())
				.build();
		return layout.getHeight();
	}
}
