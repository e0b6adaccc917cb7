// Stand-in for the B4A runtime's ConcreteViewWrapper: the wrapper of a view of any kind.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
