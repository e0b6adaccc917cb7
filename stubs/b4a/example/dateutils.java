// Stand-in for B4A's DateUtils code module (b4a.example.dateutils). The app only declares fields of
// this type and calls none of its subs, so the class is empty.
package b4a.example;

public class dateutils {
}
