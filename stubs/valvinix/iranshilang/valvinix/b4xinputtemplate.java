// Stand-in for B4A's B4XInputTemplate class module (the XUI Views library, which B4A compiles into
// the app's package): the content of a B4XDialog asking for one line of text, a title label above
// an EditText. Written from its callers; it speaks B4XDialog's template protocol (GetPanel, Show,
// DialogClosed) through callSub.
package valvinix.iranshilang.valvinix;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xinputtemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
/** The panel B4XDialog shows: the title label and the text field. */
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.EditTextWrapper _et1 = null;
/** The text typed: shown in the field when the dialog opens, set from it when it closes with OK. */
public String _text = "";
/** The text must match it for OK to be enabled; empty means any text. */
public String _regex = "";
/** The dialog showing this template, between Show and DialogClosed. */
private b4xdialog dialog;
private EditText et;

private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.b4xinputtemplate");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", valvinix.iranshilang.valvinix.b4xinputtemplate.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_et1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_text = "";
_regex = "";
return "";
}
/** Builds the panel (300 x 100 dip): the title on top, the text field under it. */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
int w = dip(300);
BALayout base = new BALayout(ba.context);
base.setLayoutParams(new BALayout.LayoutParams(0, 0, w, dip(100)));
base.setBackgroundColor(Color.WHITE);
TextView lbl = new TextView(ba.context);
lbl.setTextColor(Color.BLACK);
lbl.setTextSize(16);
lbl.setGravity(Gravity.CENTER);
base.addView(lbl, new BALayout.LayoutParams(dip(10), dip(5), w - dip(20), dip(30)));
et = new EditText(ba.context);
et.setTextColor(Color.BLACK);
et.setTextSize(16);
et.setSingleLine(true);
et.setGravity(Gravity.CENTER);
et.setImeOptions(EditorInfo.IME_ACTION_DONE);
base.addView(et, new BALayout.LayoutParams(dip(10), dip(40), w - dip(20), dip(50)));
et.addTextChangedListener(new TextWatcher() {
public void beforeTextChanged(CharSequence s, int start, int count, int after) {
}
public void onTextChanged(CharSequence s, int start, int before, int count) {
}
public void afterTextChanged(Editable s) {
validate();
}
});
et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
// Enter accepts the text when it is valid, as the OK button would.
if (dialog != null && isValid())
dialog._close(b4xdialog.RESPONSE_POSITIVE);
return true;
}
});
AbsObjectWrapper.ConvertToWrapper(_mbase, base);
AbsObjectWrapper.ConvertToWrapper(_lbltitle, lbl);
AbsObjectWrapper.ConvertToWrapper(_et1, et);
return "";
}
/** Numbers only: the keyboard is the number pad, and OK needs a number. */
public String  _configurefornumbers(boolean _allowdecimals,boolean _allownegative) throws Exception{
int type = InputType.TYPE_CLASS_NUMBER;
if (_allowdecimals)
type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
if (_allownegative)
type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
et.setInputType(type);
_regex = (_allownegative ? "-?" : "") + (_allowdecimals ? "(\\d+(\\.\\d*)?|\\.\\d+)" : "\\d+");
validate();
return "";
}
/** Template protocol: the panel the dialog shows. */
public anywheresoftware.b4a.objects.B4XViewWrapper  _getpanel(b4xdialog _dialog) throws Exception{
return _mbase;
}
/** Template protocol: the dialog is shown; the field gets the current text and the focus. */
public String  _show(b4xdialog _dialog) throws Exception{
dialog = _dialog;
et.setText(_text);
et.setSelection(et.getText().length());
et.requestFocus();
validate();
return "";
}
/** Template protocol: the dialog closed with this result; OK keeps the text typed. */
public String  _dialogclosed(int _result) throws Exception{
if (_result == b4xdialog.RESPONSE_POSITIVE)
_text = et.getText().toString();
dialog = null;
return "";
}
private boolean isValid() {
return _regex.length() == 0 || et.getText().toString().matches(_regex);
}
/** OK is enabled only while the text is valid. */
private void validate() {
if (dialog != null)
dialog._setbuttonstate(b4xdialog.RESPONSE_POSITIVE, isValid());
}
private int dip(int value) {
return anywheresoftware.b4a.keywords.Common.DipToCurrent(value);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL"))
return _getpanel((b4xdialog) args[0]);
if (BA.fastSubCompare(sub, "SHOW"))
return _show((b4xdialog) args[0]);
if (BA.fastSubCompare(sub, "DIALOGCLOSED"))
return _dialogclosed(((Number) args[0]).intValue());
return BA.SubDelegator.SubNotFound;
}
}
