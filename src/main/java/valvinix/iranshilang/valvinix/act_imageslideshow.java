package valvinix.iranshilang.valvinix;

import android.app.Activity;

/**
 * A screen of the full app whose content is not part of this one: it can be started, and keeps what
 * its callers hand it.
 */
public class act_imageslideshow extends Activity {
/**
 * Set by callers to the product to show, before they start this screen.
 */
public static valvinix.iranshilang.valvinix.mcode._adapterlistkala _item = null;
public static Class<?> getObject() {
	return act_imageslideshow.class;
}
}
