// Stand-in for the B4A runtime's List: a B4A list wrapping a java.util.List.
package anywheresoftware.b4a.objects.collections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	/** Wraps the same java.util.List as the given list (no copy). */
	public void Initialize2(List list) {
		setObject(list.getObject());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List list) {
		getObject().addAll(list.getObject());
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Set(int index, Object item) {
		getObject().set(index, item);
	}

	public void InsertAt(int index, Object item) {
		getObject().add(index, item);
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}

	/** Sorts numbers by value, anything else by its text. */
	public void Sort(boolean ascending) {
		Comparator<Object> c = new Comparator<Object>() {
			public int compare(Object a, Object b) {
				return compareValues(a, b);
			}
		};
		Collections.sort(getObject(), ascending ? c : Collections.reverseOrder(c));
	}

	/** Sorts objects (of a Type) by the value of their public field of that name; a stable sort. */
	public void SortType(final String fieldName, boolean ascending) {
		Comparator<Object> c = new Comparator<Object>() {
			public int compare(Object a, Object b) {
				return compareValues(field(a, fieldName), field(b, fieldName));
			}
		};
		Collections.sort(getObject(), ascending ? c : Collections.reverseOrder(c));
	}

	private static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getField(name);
			return f.get(o);
		} catch (Exception e) {
			throw new RuntimeException("SortType: no field " + name + " in " + o.getClass().getName(), e);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compareValues(Object a, Object b) {
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		if (a instanceof Comparable && b != null && a.getClass() == b.getClass())
			return ((Comparable) a).compareTo(b);
		return BA.ObjectToString(a).compareTo(BA.ObjectToString(b));
	}
}
