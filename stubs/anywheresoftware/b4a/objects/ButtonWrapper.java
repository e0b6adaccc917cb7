// Stand-in for the B4A runtime's ButtonWrapper: an Android Button.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<Button> {
	/**
	 * Raises no _Down or _Up, unlike B4A's Button.
	 */
	@Override
	public void Initialize(BA ba, String EventName) {
		setObject(new Button(ba.context));
		super.Initialize(ba, EventName);
	}
}
