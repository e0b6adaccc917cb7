// Stand-in for the B4A runtime's DateTime keyword (anywheresoftware.b4a.keywords.DateTime): ticks
// are milliseconds since 1970 (UTC), shown in the device's time zone.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

import anywheresoftware.b4a.BA;

public class DateTime {
	private static String dateFormat = "MM/dd/yyyy";
	private static String timeFormat = "HH:mm:ss";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static String Date(long ticks) {
		return new SimpleDateFormat(dateFormat, BA.cul).format(new Date(ticks));
	}

	public static String Time(long ticks) {
		return new SimpleDateFormat(timeFormat, BA.cul).format(new Date(ticks));
	}

	public static String getDateFormat() {
		return dateFormat;
	}

	public static void setDateFormat(String pattern) {
		dateFormat = pattern;
	}

	public static String getTimeFormat() {
		return timeFormat;
	}

	public static void setTimeFormat(String pattern) {
		timeFormat = pattern;
	}
}
