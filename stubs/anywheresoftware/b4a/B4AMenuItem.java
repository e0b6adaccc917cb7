// Stand-in for the B4A runtime's B4AMenuItem: one item of an activity's options menu, added by
// Activity.AddMenuItem and shown by the activity's onCreateOptionsMenu.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
	public final CharSequence title;
	public final Drawable drawable;
	/** The item's click raises <eventName>_click. */
	public final String eventName;
	public final boolean addToBar;

	public B4AMenuItem(CharSequence title, Drawable drawable, String eventName, boolean addToBar) {
		this.title = title;
		this.drawable = drawable;
		this.eventName = eventName;
		this.addToBar = addToBar;
	}
}
