// Stand-in for B4A's designer layout loading (the .bal files): reads src/main/assets/<layout name
// lower-cased>.json, builds its views at absolute positions into a parent, binds each named view to
// the module's field _<name lower-cased> and wires its events. Used by PanelWrapper, ActivityWrapper
// and B4XViewWrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

final class LayoutLoader {
	private LayoutLoader() {
	}

	/** Loads the layout into parent, whose size (width, height) the "N%" values refer to. */
	static void load(ViewGroup parent, int width, int height, String layout, BA ba) throws Exception {
		String text;
		InputStream in = BA.applicationContext.getAssets().open(layout.toLowerCase(BA.cul) + ".json");
		try {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
		JSONArray views = new JSONObject(text).optJSONArray("views");
		if (views != null)
			addViews(parent, width, height, views, ba, layout);
	}

	private static void addViews(ViewGroup parent, int pw, int ph, JSONArray views, BA ba, String layout) throws Exception {
		Context ctx = parent.getContext();
		for (int i = 0; i < views.length(); i++) {
			JSONObject j = views.getJSONObject(i);
			String name = j.optString("name", "");
			String type = j.optString("type", "Panel");
			String event = name.toLowerCase(BA.cul);
			int w = size(j.opt("width"), pw, ViewGroup.LayoutParams.WRAP_CONTENT);
			int h = size(j.opt("height"), ph, ViewGroup.LayoutParams.WRAP_CONTENT);
			BALayout.LayoutParams lp = new BALayout.LayoutParams(size(j.opt("left"), pw, 0), size(j.opt("top"), ph, 0), w, h);
			Field field = name.length() == 0 ? null : findField(ba, "_" + event);
			ViewWrapper<?> vw = builtIn(type, ctx);
			Object bound;
			View v;
			if (vw != null) {
				v = vw.getObject();
				parent.addView(v, lp);
				apply(j, v);
				vw.innerInitialize(ba, event, true);
				bound = vw;
			} else {
				if (field == null)
					throw new RuntimeException("Layout " + layout + ": view '" + name + "' of type " + type + " has no field _" + event + " to tell its class.");
				bound = field.getType().getDeclaredConstructor().newInstance();
				if (bound instanceof ObjectWrapper) {
					// A library view: its Initialize makes the view and wires its events.
					field.getType().getMethod("Initialize", BA.class, String.class).invoke(bound, ba, event);
					v = (View) ((ObjectWrapper<?>) bound).getObject();
					parent.addView(v, lp);
					apply(j, v);
				} else {
					// A class module's custom view: Initialize (ba, callback, event name), then
					// DesignerCreateView (base panel, label with the text properties, custom properties).
					v = new BALayout(ctx);
					parent.addView(v, lp);
					apply(j, v);
					LabelWrapper lbl = new LabelWrapper();
					lbl.setObject(new TextView(ctx));
					applyText(j, lbl.getObject());
					Map props = new Map();
					props.Initialize();
					JSONObject p = j.optJSONObject("props");
					if (p != null) {
						for (Iterator<String> it = p.keys(); it.hasNext();) {
							String k = it.next();
							props.Put(k, p.get(k));
						}
					}
					call(bound, "_initialize", ba.getEventsTarget(), v, ba, event);
					call(bound, "_designercreateview", v, v, lbl, props, ba);
				}
			}
			JSONArray children = j.optJSONArray("views");
			if (children != null && v instanceof ViewGroup)
				addViews((ViewGroup) v, Math.max(w, 0), Math.max(h, 0), children, ba, layout);
			if (field != null)
				bind(ba, field, bound, v);
		}
	}

	private static ViewWrapper<?> builtIn(String type, Context ctx) {
		switch (type) {
		case "Panel": {
			PanelWrapper w = new PanelWrapper();
			w.setObject(new BALayout(ctx));
			return w;
		}
		case "Label": {
			LabelWrapper w = new LabelWrapper();
			w.setObject(new TextView(ctx));
			w.getObject().setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			return w;
		}
		case "Button": {
			ButtonWrapper w = new ButtonWrapper();
			w.setObject(new Button(ctx));
			return w;
		}
		case "EditText": {
			EditTextWrapper w = new EditTextWrapper();
			w.setObject(new EditText(ctx));
			return w;
		}
		case "ImageView": {
			ImageViewWrapper w = new ImageViewWrapper();
			w.setObject(new ImageView(ctx));
			w.getObject().setScaleType(ImageView.ScaleType.FIT_XY);
			return w;
		}
		case "Switch": {
			SwitchWrapper w = new SwitchWrapper();
			w.setObject(new Switch(ctx));
			return w;
		}
		default:
			return null;
		}
	}

	/** The designer properties, set before the events are wired (so they raise none). */
	private static void apply(JSONObject j, View v) throws Exception {
		if (j.has("color"))
			v.setBackgroundColor(color(j.get("color")));
		if (j.has("visible"))
			v.setVisibility(j.getBoolean("visible") ? View.VISIBLE : View.GONE);
		if (j.has("enabled"))
			v.setEnabled(j.getBoolean("enabled"));
		if (v instanceof TextView)
			applyText(j, (TextView) v);
		if (v instanceof Switch && j.has("checked"))
			((Switch) v).setChecked(j.getBoolean("checked"));
	}

	private static void applyText(JSONObject j, TextView tv) throws Exception {
		if (j.has("text"))
			tv.setText(j.getString("text"));
		if (j.has("textSize"))
			tv.setTextSize((float) j.getDouble("textSize"));
		if (j.has("textColor"))
			tv.setTextColor(color(j.get("textColor")));
		if (j.has("gravity"))
			tv.setGravity(gravity(j.get("gravity")));
		if (j.has("singleLine"))
			tv.setSingleLine(j.getBoolean("singleLine"));
		if (j.has("hint"))
			tv.setHint(j.getString("hint"));
	}

	/** A number of dip, or "N%" of the parent's size. */
	private static int size(Object v, int parent, int dflt) {
		if (v == null || v == JSONObject.NULL)
			return dflt;
		String s = v.toString().trim();
		if (s.endsWith("%"))
			return (int) (Double.parseDouble(s.substring(0, s.length() - 1)) / 100 * parent);
		return (int) (Double.parseDouble(s) * Common.Density);
	}

	private static int color(Object c) {
		if (c instanceof Number)
			return (int) ((Number) c).longValue();
		return Color.parseColor(c.toString().trim());
	}

	private static int gravity(Object g) {
		if (g instanceof Number)
			return ((Number) g).intValue();
		int r = 0;
		for (String s : g.toString().toLowerCase(BA.cul).split("[|, ]+")) {
			switch (s) {
			case "center": r |= Gravity.CENTER; break;
			case "center_vertical": r |= Gravity.CENTER_VERTICAL; break;
			case "center_horizontal": r |= Gravity.CENTER_HORIZONTAL; break;
			case "left": r |= Gravity.LEFT; break;
			case "right": r |= Gravity.RIGHT; break;
			case "top": r |= Gravity.TOP; break;
			case "bottom": r |= Gravity.BOTTOM; break;
			case "start": r |= Gravity.START; break;
			case "end": r |= Gravity.END; break;
			case "fill": r |= Gravity.FILL; break;
			case "": break;
			default: throw new IllegalArgumentException("Unknown gravity: " + s);
			}
		}
		return r;
	}

	/**
	 * The module's field for a view: on the class instance or activity that holds the module's views
	 * (ba.getEventsTarget()), or a static field of the module class ba.className.
	 */
	private static Field findField(BA ba, String fieldName) {
		Object target = ba.getEventsTarget();
		Class<?> c;
		try {
			c = target != null ? target.getClass() : Class.forName(ba.className);
		} catch (Exception e) {
			return null;
		}
		for (; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(fieldName);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		}
		return null;
	}

	/** Sets the field to a new instance of its declared wrapper type holding the view. */
	@SuppressWarnings("unchecked")
	private static void bind(BA ba, Field f, Object bound, View v) throws Exception {
		boolean isStatic = Modifier.isStatic(f.getModifiers());
		Object target = isStatic ? null : ba.getEventsTarget();
		if (!isStatic && target == null)
			return;
		Class<?> t = f.getType();
		Object value;
		if (t == bound.getClass())
			value = bound;
		else if (ObjectWrapper.class.isAssignableFrom(t)) {
			value = t.getDeclaredConstructor().newInstance();
			((ObjectWrapper<Object>) value).setObject(v);
		} else if (t.isInstance(bound))
			value = bound;
		else if (t.isInstance(v))
			value = v;
		else
			throw new RuntimeException("Field " + f.getName() + " of type " + t.getName() + " cannot hold a " + v.getClass().getName());
		f.set(target, value);
	}

	/**
	 * Calls the public method of that name with arguments matched to its parameter types: a parameter
	 * of type Object gets forObject, any other the first of typed that fits, else a new wrapper of its
	 * type around view.
	 */
	@SuppressWarnings("unchecked")
	private static void call(Object o, String name, Object forObject, View view, Object... typed) throws Exception {
		for (Method m : o.getClass().getMethods()) {
			if (!m.getName().equals(name))
				continue;
			Class<?>[] pt = m.getParameterTypes();
			Object[] args = new Object[pt.length];
			for (int i = 0; i < pt.length; i++) {
				if (pt[i] == Object.class) {
					args[i] = forObject;
					continue;
				}
				for (Object a : typed) {
					if (pt[i].isInstance(a)) {
						args[i] = a;
						break;
					}
				}
				if (args[i] == null && ObjectWrapper.class.isAssignableFrom(pt[i])) {
					args[i] = pt[i].getDeclaredConstructor().newInstance();
					((ObjectWrapper<Object>) args[i]).setObject(view);
				}
			}
			try {
				m.invoke(o, args);
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
			}
			return;
		}
		throw new RuntimeException(o.getClass().getName() + " has no method " + name + ".");
	}
}
