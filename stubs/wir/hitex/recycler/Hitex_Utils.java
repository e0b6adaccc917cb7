// Stand-in for the Hitex recycler library's Hitex_Utils (wir.hitex.recycler): helpers for the lists
// shown in a Hitex_LayoutView. Written from its one caller:
//   newList = utils.FilterSearchList("FldN_Kala", sourceList).Contains(searchText)
// which keeps the items of sourceList (B4A types such as mcode._adapterlistkala) whose named field
// contains the search text, ignoring case.
package wir.hitex.recycler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class Hitex_Utils {

	/** Starts a filter over the items of list, comparing the field named fieldName (any case). */
	public SearchFilter FilterSearchList(String fieldName, List list) {
		return new SearchFilter(fieldName, list);
	}

	public static class SearchFilter {
		private final String fieldName;
		private final List source;

		SearchFilter(String fieldName, List source) {
			this.fieldName = fieldName;
			this.source = source;
		}

		/**
		 * A new List holding, in their order, the same item objects whose field contains text (case
		 * ignored; an empty text keeps them all). The source list is left as it was.
		 */
		public List Contains(String text) {
			String needle = text == null ? "" : text.toLowerCase(Locale.ROOT);
			ArrayList<Object> out = new ArrayList<Object>();
			for (Object item : (java.util.List<?>) source.getObject()) {
				Object value = fieldValue(item);
				String s = value == null ? "" : String.valueOf(value);
				if (s.toLowerCase(Locale.ROOT).contains(needle))
					out.add(item);
			}
			return AbsObjectWrapper.ConvertToWrapper(new List(), out);
		}

		private Object fieldValue(Object item) {
			if (item == null)
				return null;
			for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (f.getName().equalsIgnoreCase(fieldName)) {
						try {
							f.setAccessible(true);
							return f.get(item);
						} catch (IllegalAccessException e) {
							throw new RuntimeException(e);
						}
					}
				}
			}
			throw new RuntimeException("Field " + fieldName + " was not found in " + item.getClass().getName() + ".");
		}
	}
}
