// Stand-in for the B4A runtime's Map: a B4A map wrapping a java.util.Map (a LinkedHashMap, so
// keys keep their insertion order).
package anywheresoftware.b4a.objects.collections;

import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	/** Puts the value; returns the value it replaced, or null. */
	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public Object GetDefault(Object key, Object defaultValue) {
		java.util.Map<Object, Object> m = getObject();
		return m.containsKey(key) ? m.get(key) : defaultValue;
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public Object Remove(Object key) {
		return getObject().remove(key);
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}

	public Object GetKeyAt(int index) {
		return entry(index).getKey();
	}

	public Object GetValueAt(int index) {
		return entry(index).getValue();
	}

	private java.util.Map.Entry<Object, Object> entry(int index) {
		if (index < 0 || index >= getSize())
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + getSize());
		Iterator<java.util.Map.Entry<Object, Object>> it = getObject().entrySet().iterator();
		for (int i = 0; i < index; i++)
			it.next();
		return it.next();
	}
}
