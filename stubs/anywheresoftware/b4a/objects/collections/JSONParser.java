// Stand-in for the B4A runtime's JSONParser: hands on to Android's org.json. Objects come back as
// LinkedHashMaps (key order kept), arrays as ArrayLists, numbers as org.json reads them (Integer,
// Long or Double), and JSON null as JSONObject.NULL, which B4A prints as "null".
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		tokener = new JSONTokener(text);
	}

	/** Reads the next value, which must be a JSON object. */
	public Map NextObject() throws JSONException {
		Map m = new Map();
		m.setObject(toMap((JSONObject) next(JSONObject.class)));
		return m;
	}

	/** Reads the next value, which must be a JSON array. */
	public List NextArray() throws JSONException {
		List l = new List();
		l.setObject(toList((JSONArray) next(JSONArray.class)));
		return l;
	}

	private Object next(Class<?> type) throws JSONException {
		Object o = tokener.nextValue();
		if (!type.isInstance(o))
			throw new JSONException("Expected a JSON " + (type == JSONObject.class ? "object" : "array") + " but got: " + o);
		return o;
	}

	private static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
		LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
		Iterator<String> keys = o.keys();
		while (keys.hasNext()) {
			String k = keys.next();
			m.put(k, convert(o.get(k)));
		}
		return m;
	}

	private static java.util.List<Object> toList(JSONArray a) throws JSONException {
		ArrayList<Object> l = new ArrayList<Object>(a.length());
		for (int i = 0; i < a.length(); i++)
			l.add(convert(a.get(i)));
		return l;
	}

	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONObject)
			return toMap((JSONObject) o);
		if (o instanceof JSONArray)
			return toList((JSONArray) o);
		return o;
	}
}
