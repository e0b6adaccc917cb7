// Stand-in for B4A's XUIViewsUtils code module (the XUI Views library, compiled into the app's
// package). The app names it only as a field type, so nothing is needed here.
package valvinix.iranshilang.valvinix;

public class xuiviewsutils {
}
