// Stand-in for the B4A runtime's SwitchWrapper: an android.widget.Switch raising
// <name>_CheckedChange (checked) whenever its state changes, from code or from a tap.
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;
import android.widget.Switch;

import anywheresoftware.b4a.BA;

public class SwitchWrapper extends ViewWrapper<Switch> {
	@Override
	public void Initialize(BA ba, String EventName) {
		setObject(new Switch(ba.context));
		super.Initialize(ba, EventName);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		if (eventName.length() > 0 && ba.subExists(eventName + "_checkedchange")) {
			getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					ba.raiseEvent(getObject(), eventName + "_checkedchange", isChecked);
				}
			});
		}
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}
}
