// Stand-in for the B4A RatingBar library (flm.b4a.ratingbar.RatingBar): a wrapper of
// android.widget.RatingBar. Written from its caller (cls_showkala2: the comment's rating, shown
// read-only) and its event sub <event>_Changed(curRating As Float), raised when the user changes the
// rating. A layout may make the view through Initialize, or put an android.widget.RatingBar in
// the wrapper and call innerInitialize, which wires the event in both cases.
package flm.b4a.ratingbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class RatingBar extends ViewWrapper<android.widget.RatingBar> {

	@Override
	public void Initialize(BA ba, String EventName) {
		setObject(new android.widget.RatingBar(ba.context));
		super.Initialize(ba, EventName);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		if (eventName.length() == 0 || !ba.subExists(eventName + "_changed"))
			return;
		getObject().setOnRatingBarChangeListener(new android.widget.RatingBar.OnRatingBarChangeListener() {
			public void onRatingChanged(android.widget.RatingBar bar, float rating, boolean fromUser) {
				if (fromUser)
					ba.raiseEvent(getObject(), eventName + "_changed", rating);
			}
		});
	}

	/** The number of filled stars, halves included (the bar's step is 0.5 by default). */
	public void setRating(float rating) {
		getObject().setRating(rating);
	}

	/** A disabled bar is read-only: it shows the rating and takes no touches. */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		getObject().setIsIndicator(!enabled);
	}
}
