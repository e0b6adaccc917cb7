// Stand-in for the Hitex PhotoView library's HitexPhotoView (ir.photo.view): a B4A wrapper of a
// zoomable ImageView. Written from its caller (cls_showkala1: Initialize, setZoomable,
// SetScaleLevels, getObject as an ImageView that Glide loads the product picture into). The view is
// a plain ImageView subclass that keeps the zoom settings but has no pinch or double-tap zoom
// gestures: the picture is shown fitted and centred, as the real view shows it before any zoom.
package ir.photo.view;

import android.content.Context;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class HitexPhotoView extends ViewWrapper<ImageView> {

	@Override
	public void Initialize(BA ba, String EventName) {
		setObject(new PhotoView(ba.context));
		super.Initialize(ba, EventName);
	}

	public void setZoomable(boolean zoomable) {
		((PhotoView) getObject()).zoomable = zoomable;
	}

	/** The scale of the first, second and third zoom step (kept; no zoom gesture applies them here). */
	public void SetScaleLevels(float minimum, float medium, float maximum) {
		if (!(minimum < medium && medium < maximum))
			throw new IllegalArgumentException("Scale levels must be ascending: " + minimum + ", " + medium + ", " + maximum);
		PhotoView v = (PhotoView) getObject();
		v.minimumScale = minimum;
		v.mediumScale = medium;
		v.maximumScale = maximum;
	}

	/** The ImageView: it fits the picture inside its bounds and keeps the zoom settings. */
	public static class PhotoView extends ImageView {
		public boolean zoomable = true;
		public float minimumScale = 1;
		public float mediumScale = 1.75f;
		public float maximumScale = 3;

		public PhotoView(Context context) {
			super(context);
			setScaleType(ScaleType.FIT_CENTER);
		}
	}
}
