// Stand-in for the B4A runtime's EditTextWrapper: an EditText raising <name>_TextChanged (old, new),
// <name>_EnterPressed and <name>_FocusChanged (hasFocus) to the subs that exist.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	public void Initialize(BA ba, String EventName) {
		setObject(new EditText(ba.context));
		super.Initialize(ba, EventName);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		if (eventName.length() == 0)
			return;
		if (ba.subExists(eventName + "_textchanged")) {
			getObject().addTextChangedListener(new TextWatcher() {
				private String old = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(getObject(), eventName + "_textchanged", old, s.toString());
				}
			});
		}
		if (ba.subExists(eventName + "_enterpressed")) {
			getObject().setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// The Enter key reaches here on key down and again on key up: raise once.
					if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
						ba.raiseEvent(getObject(), eventName + "_enterpressed");
					return event != null;
				}
			});
		}
		if (ba.subExists(eventName + "_focuschanged")) {
			getObject().setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					ba.raiseEvent(getObject(), eventName + "_focuschanged", hasFocus);
				}
			});
		}
	}
}
