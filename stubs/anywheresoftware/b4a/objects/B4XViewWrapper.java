// Stand-in for the B4A runtime's B4XViewWrapper (B4XView): one wrapper over any view, with the
// cross-platform members the app calls, and its XUI object (panels, colours, message boxes).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XViewWrapper extends ViewWrapper<View> {
	/**
	 * Params of a parent that is not a BALayout (the activity's root layout in its window), or null.
	 * ViewWrapper's getters would replace them with BALayout params, which that parent cannot use.
	 */
	private ViewGroup.LayoutParams foreignParams() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? null : lp;
	}

	@Override
	public int getLeft() {
		return foreignParams() == null ? super.getLeft() : getObject().getLeft();
	}

	@Override
	public int getTop() {
		return foreignParams() == null ? super.getTop() : getObject().getTop();
	}

	@Override
	public int getWidth() {
		ViewGroup.LayoutParams lp = foreignParams();
		return lp == null ? super.getWidth() : lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	@Override
	public int getHeight() {
		ViewGroup.LayoutParams lp = foreignParams();
		return lp == null ? super.getHeight() : lp.height >= 0 ? lp.height : getObject().getHeight();
	}

	/** Moves and sizes the view; the new place holds at once, whatever the duration. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// B4A's B4XView animates the move over the given number of milliseconds. This stub ignores
		// the duration.
		SetLayout(left, top, width, height);
	}

	private TextView text() {
		return (TextView) getObject();
	}

	public String getText() {
		return text().getText().toString();
	}

	public void setText(CharSequence text) {
		text().setText(text);
	}

	public void setTextColor(int color) {
		text().setTextColor(color);
	}

	public B4XFont getFont() {
		return new B4XFont(text().getTypeface(), text().getTextSize());
	}

	public void AddView(View view, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	/** A typeface and its text size in pixels. */
	public static class B4XFont {
		final Typeface typeface;
		final float textSizePx;

		B4XFont(Typeface typeface, float textSizePx) {
			this.typeface = typeface;
			this.textSizePx = textSizePx;
		}
	}

	public static class XUI {
		public static final int Color_Black = 0xFF000000;
		public static final int Color_White = 0xFFFFFFFF;
		public static final int Color_Transparent = 0;
		public static final int Color_Red = 0xFFFF0000;
		public static final int Color_Green = 0xFF00FF00;
		public static final int Color_Blue = 0xFF0000FF;
		public static final int Color_Gray = 0xFF888888;
		public static final int Color_LightGray = 0xFFCCCCCC;
		public static final int Color_DarkGray = 0xFF444444;
		public static final int Color_Yellow = 0xFFFFFF00;
		public static final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE;
		public static final int DialogResponse_Negative = DialogInterface.BUTTON_NEGATIVE;
		public static final int DialogResponse_Cancel = DialogInterface.BUTTON_NEUTRAL;

		/** A new panel (a BALayout) raising <eventName>_Click to the subs that exist. */
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
		}

		public Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
			return Msgbox2Async(ba, message, title, "OK", "", "", null);
		}

		/**
		 * Shows an AlertDialog on the current activity and returns its sender. The pressed button (or a
		 * cancel) raises Msgbox_Result (DialogResponse_*) from that sender on ba, which resumes
		 * `Wait For (sf) Msgbox_Result (Result As Int)`. Empty button texts are left out.
		 */
		public Object Msgbox2Async(final BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative,
				CanvasWrapper.BitmapWrapper icon) {
			final Object sender = new Object();
			Activity activity = ba.activity;
			if (activity == null && ba.sharedProcessBA.activityBA != null && ba.sharedProcessBA.activityBA.get() != null)
				activity = ba.sharedProcessBA.activityBA.get().activity;
			if (activity == null)
				throw new RuntimeException("Msgbox2Async: no activity is showing.");
			final boolean[] done = new boolean[1];
			DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					result(which);
				}

				void result(int which) {
					if (done[0])
						return;
					done[0] = true;
					ba.raiseEvent(sender, "msgbox_result", which);
				}
			};
			AlertDialog.Builder b = new AlertDialog.Builder(activity).setMessage(message).setTitle(title);
			if (positive.length() > 0)
				b.setPositiveButton(positive, click);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, click);
			if (negative.length() > 0)
				b.setNegativeButton(negative, click);
			if (icon != null && icon.IsInitialized())
				b.setIcon(new android.graphics.drawable.BitmapDrawable(activity.getResources(), icon.getObject()));
			final DialogInterface.OnClickListener onCancel = click;
			b.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					onCancel.onClick(dialog, DialogResponse_Cancel);
				}
			});
			b.show();
			return sender;
		}
	}
}
