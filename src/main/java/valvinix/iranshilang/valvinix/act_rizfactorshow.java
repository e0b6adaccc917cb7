package valvinix.iranshilang.valvinix;

import android.app.Activity;

/**
 * A screen of the full app whose content is not part of this one: it can be started, and keeps what
 * its callers hand it.
 */
public class act_rizfactorshow extends Activity {
/**
 * Static, so the value outlives each instance until it is reassigned.
 */
public static String _shomarefaktor = "";
public static Class<?> getObject() {
	return act_rizfactorshow.class;
}
}
