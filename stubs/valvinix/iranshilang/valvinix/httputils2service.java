// Stand-in for B4A's HttpUtils2Service service module (the OkHttpUtils2 library, compiled into the
// app's package). The app names it only as a field type; the requests themselves are made by
// httpjob, so nothing is needed here.
package valvinix.iranshilang.valvinix;

public class httputils2service {
}
