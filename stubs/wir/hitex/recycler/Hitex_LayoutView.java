// Stand-in for the Hitex recycler library's Hitex_LayoutView (wir.hitex.recycler): a B4A wrapper of
// an androidx RecyclerView whose adapter asks the module for everything through events. Written from
// its callers: Initializer(ba, "HLV").ListView()[.Horizontal().RTL()][.FastScrollType(n)].Build(),
// FastScroller().AutoHideDelay(ms), Show, notifyDataSetChanged, ScrollToPosition, RemoveView, getObject,
// setTag. It hands on to RecyclerView 1.1.0 with a LinearLayoutManager.
//
// Events raised to the module, all on the main thread, synchronously inside RecyclerView's own
// layout pass (so only once the view is attached, sized, and shown; after notifyDataSetChanged at
// the next layout pass). The adapter's three are raised even while the activity is paused: a
// layout pass then (a picture arriving in a row) must not find the list empty.
//   <event>_getitemcount As Int                              (Adapter.getItemCount)
//   <event>_oncreateviewholder(Item As Panel, ViewType As Int) (a new row view is needed; ViewType 0)
//   <event>_onbindviewholder(Item As Panel, Position As Int)  (a row view shows the item at Position)
//   <event>_onscrolllistener(FirstVisibleItem As Int, VisibleItemCount As Int) (after each scroll)
// Item is a Panel (a BALayout) kept for the life of its row view, so the Tag set on it at creation
// comes back on each bind. The row's size is the one the module sets on Item (Item.Height, and
// Item.Width in a horizontal list); a size left unset fills the list across its scrolling direction
// and wraps the panel's children along it.
package wir.hitex.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class Hitex_LayoutView extends ViewWrapper<RecyclerView> {
	private final FastScroller fastScroller = new FastScroller();
	private Adapter adapter;

	/** Starts describing a new list whose events are raised to ba's module as eventName_xxx. */
	public Builder Initializer(BA ba, String eventName) {
		return new Builder(ba, eventName);
	}

	/** The fast scroller's settings; they hold for this list and for lists built again later. */
	public FastScroller FastScroller() {
		return fastScroller;
	}

	/** Attaches the adapter: from the next layout pass on, rows are created and bound. */
	public void Show() {
		RecyclerView rv = getObject();
		if (rv.getAdapter() != adapter)
			rv.setAdapter(adapter);
		rv.setVisibility(View.VISIBLE);
	}

	/** The module's data changed: the item count is asked again and the visible rows bound again. */
	public void notifyDataSetChanged() {
		if (adapter == null)
			return;
		final RecyclerView rv = getObject();
		if (rv.isComputingLayout()) {
			// Called from inside a bind event: RecyclerView forbids it there, so it runs right after.
			rv.post(new Runnable() {
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});
			return;
		}
		adapter.notifyDataSetChanged();
	}

	public void ScrollToPosition(int position) {
		getObject().scrollToPosition(position);
	}

	public class Builder {
		private final BA ba;
		private final String eventName;
		private boolean horizontal;
		private boolean rtl;
		private int fastScrollType;

		Builder(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** A linear list (the only kind the app builds); vertical unless Horizontal is called. */
		public Builder ListView() {
			return this;
		}

		public Builder Horizontal() {
			horizontal = true;
			return this;
		}

		/** Right to left: a horizontal list starts at the right edge; a vertical one keeps its thumb on the left. */
		public Builder RTL() {
			rtl = true;
			return this;
		}

		/** Turns the fast scroller on (any type above 0; the types are not drawn differently here). */
		public Builder FastScrollType(int type) {
			fastScrollType = type;
			return this;
		}

		/** Makes the RecyclerView (the wrapper's object from now on); Show attaches its adapter. */
		public void Build() {
			Hitex_LayoutView v = Hitex_LayoutView.this;
			RecyclerView rv = new RecyclerView(ba.context);
			// Item order comes from reverseLayout alone, whatever the device's layout direction.
			rv.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
			rv.setLayoutManager(new LinearLayoutManager(ba.context,
					horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, horizontal && rtl));
			v.setObject(rv);
			v.adapter = new Adapter(ba, eventName, rv, horizontal);
			if (ba.subExists(eventName + "_onscrolllistener"))
				rv.addOnScrollListener(new ScrollEvent(ba, eventName));
			if (fastScrollType > 0 && !horizontal)
				v.fastScroller.attach(rv, rtl);
		}
	}

	private static class Adapter extends RecyclerView.Adapter<Holder> {
		private final BA ba;
		private final String eventName;
		private final RecyclerView rv;
		private final boolean horizontal;

		Adapter(BA ba, String eventName, RecyclerView rv, boolean horizontal) {
			this.ba = ba;
			this.eventName = eventName;
			this.rv = rv;
			this.horizontal = horizontal;
		}

		@Override
		public int getItemCount() {
			Object n = ba.raiseEvent2(rv, true, eventName + "_getitemcount", false);
			return n instanceof Number ? ((Number) n).intValue() : 0;
		}

		@Override
		public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
			BALayout panel = new BALayout(parent.getContext());
			// Across the scrolling direction the row fills the list until the module sets a size.
			panel.setLayoutParams(horizontal
					? new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
					: new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			ItemFrame frame = new ItemFrame(parent.getContext(), panel);
			frame.setLayoutParams(horizontal
					? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
					: new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			Holder h = new Holder(frame, AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), panel));
			ba.raiseEvent2(rv, true, eventName + "_oncreateviewholder", false, h.panel, viewType);
			return h;
		}

		@Override
		public void onBindViewHolder(Holder holder, int position) {
			ba.raiseEvent2(rv, true, eventName + "_onbindviewholder", false, holder.panel, position);
		}
	}

	private static class Holder extends RecyclerView.ViewHolder {
		final PanelWrapper panel;

		Holder(ItemFrame frame, PanelWrapper panel) {
			super(frame);
			this.panel = panel;
		}
	}

	/**
	 * The row view RecyclerView holds. RecyclerView needs its own LayoutParams on its children,
	 * while the module sizes the row panel through BALayout.LayoutParams (Item.Height = ...), so the
	 * panel sits in this frame, which takes the panel's size and position from those params.
	 */
	static class ItemFrame extends ViewGroup {
		private final BALayout panel;

		ItemFrame(android.content.Context context, BALayout panel) {
			super(context);
			this.panel = panel;
			addView(panel, panel.getLayoutParams());
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			ViewGroup.LayoutParams lp = panel.getLayoutParams();
			int left = 0, top = 0;
			if (lp instanceof BALayout.LayoutParams) {
				left = ((BALayout.LayoutParams) lp).left;
				top = ((BALayout.LayoutParams) lp).top;
			}
			int w = size(lp.width, widthMeasureSpec, left, true);
			int h = size(lp.height, heightMeasureSpec, top, false);
			panel.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			setMeasuredDimension(
					MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : left + w,
					MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : top + h);
		}

		/** A set size; else the room the list gives (match parent); else the extent of the panel's children. */
		private int size(int set, int spec, int offset, boolean horizontal) {
			if (set >= 0)
				return set;
			if (set == ViewGroup.LayoutParams.MATCH_PARENT && MeasureSpec.getMode(spec) != MeasureSpec.UNSPECIFIED)
				return Math.max(0, MeasureSpec.getSize(spec) - offset);
			int extent = 0;
			for (int i = 0; i < panel.getChildCount(); i++) {
				ViewGroup.LayoutParams c = panel.getChildAt(i).getLayoutParams();
				if (!(c instanceof BALayout.LayoutParams))
					continue;
				BALayout.LayoutParams b = (BALayout.LayoutParams) c;
				int end = horizontal ? b.left + Math.max(0, b.width) : b.top + Math.max(0, b.height);
				extent = Math.max(extent, end);
			}
			return extent;
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			ViewGroup.LayoutParams lp = panel.getLayoutParams();
			int left = 0, top = 0;
			if (lp instanceof BALayout.LayoutParams) {
				left = ((BALayout.LayoutParams) lp).left;
				top = ((BALayout.LayoutParams) lp).top;
			}
			panel.layout(left, top, left + panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
		}
	}

	private static class ScrollEvent extends RecyclerView.OnScrollListener {
		private final BA ba;
		private final String eventName;

		ScrollEvent(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName;
		}

		@Override
		public void onScrolled(RecyclerView rv, int dx, int dy) {
			LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
			int first = lm.findFirstVisibleItemPosition();
			int last = lm.findLastVisibleItemPosition();
			int count = first == RecyclerView.NO_POSITION ? 0 : last - first + 1;
			ba.raiseEvent(rv, eventName + "_onscrolllistener", Math.max(first, 0), count);
		}
	}

	/**
	 * A draggable thumb along the edge of a vertical list: it shows while the list scrolls and hides
	 * AutoHideDelay ms after the last scroll or drag; dragging it scrolls the list to the matching item.
	 */
	public static class FastScroller {
		private long autoHideDelay = 1500;

		/** How long the thumb stays after the list stops moving, in milliseconds. */
		public FastScroller AutoHideDelay(int ms) {
			autoHideDelay = ms;
			return this;
		}

		void attach(RecyclerView rv, boolean leftSide) {
			new Scroller(rv, leftSide);
		}

		private class Scroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
			private final RecyclerView rv;
			private final boolean leftSide;
			private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			private final float thickness;
			private final float minLength;
			private final RectF thumb = new RectF();
			private boolean visible;
			private boolean dragging;
			private final Runnable hide = new Runnable() {
				public void run() {
					if (!dragging) {
						visible = false;
						rv.invalidate();
					}
				}
			};

			Scroller(RecyclerView rv, boolean leftSide) {
				this.rv = rv;
				this.leftSide = leftSide;
				float density = rv.getResources().getDisplayMetrics().density;
				thickness = 6 * density;
				minLength = 48 * density;
				paint.setColor(0x99757575);
				rv.addItemDecoration(this);
				rv.addOnItemTouchListener(this);
				rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrolled(RecyclerView r, int dx, int dy) {
						if (dy != 0)
							show();
					}
				});
			}

			private void show() {
				visible = true;
				rv.removeCallbacks(hide);
				rv.postDelayed(hide, autoHideDelay);
				rv.invalidate();
			}

			/** Places the thumb; false when the list does not scroll. */
			private boolean measureThumb() {
				int range = rv.computeVerticalScrollRange();
				int extent = rv.computeVerticalScrollExtent();
				int height = rv.getHeight();
				if (range <= extent || height == 0)
					return false;
				float length = Math.max(minLength, (float) height * extent / range);
				float top = (height - length) * rv.computeVerticalScrollOffset() / (range - extent);
				float left = leftSide ? 0 : rv.getWidth() - thickness;
				thumb.set(left, top, left + thickness, top + length);
				return true;
			}

			@Override
			public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
				if (visible && measureThumb())
					c.drawRoundRect(thumb, thickness / 2, thickness / 2, paint);
			}

			private boolean onThumbEdge(float x) {
				float touch = thickness * 4;
				return leftSide ? x <= touch : x >= rv.getWidth() - touch;
			}

			@Override
			public boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent e) {
				if (e.getActionMasked() == MotionEvent.ACTION_DOWN && visible && measureThumb() && onThumbEdge(e.getX())) {
					dragging = true;
					rv.removeCallbacks(hide);
					return true;
				}
				return dragging;
			}

			@Override
			public void onTouchEvent(RecyclerView parent, MotionEvent e) {
				if (!dragging)
					return;
				switch (e.getActionMasked()) {
					case MotionEvent.ACTION_MOVE:
					case MotionEvent.ACTION_DOWN:
						RecyclerView.Adapter<?> a = rv.getAdapter();
						int n = a == null ? 0 : a.getItemCount();
						if (n > 0) {
							float f = Math.max(0, Math.min(1, e.getY() / Math.max(1, rv.getHeight())));
							((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(Math.round(f * (n - 1)), 0);
						}
						visible = true;
						rv.invalidate();
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						dragging = false;
						show();
						break;
				}
			}

			@Override
			public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
			}
		}
	}
}
