// Stand-in for B4A's B4XDialog class module (the XUI Views library, which B4A compiles into the
// app's package): a modal dialog drawn as panels over a parent view, showing a template's panel
// with up to three buttons; ShowTemplate returns a ResumableSub that completes with the button's
// result. Written from its callers.
package valvinix.iranshilang.valvinix;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/** xui.DialogResponse_Positive, _Negative and _Cancel. */
public static final int RESPONSE_POSITIVE = -1;
public static final int RESPONSE_NEGATIVE = -2;
public static final int RESPONSE_CANCEL = -3;
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
/** Shown in a title bar above the template; empty means no title bar. */
public String _title = "";
/** The dialog's panel (title, template, buttons); the caller may move it while it shows. */
public anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
/** The view the dialog is laid over. */
public anywheresoftware.b4a.objects.B4XViewWrapper _mparent = null;
/** The shaded panel covering the parent while the dialog shows; the base sits on it. */
public anywheresoftware.b4a.objects.B4XViewWrapper _background = null;
public boolean _visible = false;
/** The BA of the module that showed the dialog: its Wait For gets "complete". */
private BA callerBA;
private Object template;
private anywheresoftware.b4a.keywords.Common.ResumableSubWrapper rs;
private final HashMap<Integer, Button> buttons = new HashMap<Integer, Button>();

private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.b4xdialog");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", valvinix.iranshilang.valvinix.b4xdialog.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_title = "";
_base = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mparent = new anywheresoftware.b4a.objects.B4XViewWrapper();
_background = new anywheresoftware.b4a.objects.B4XViewWrapper();
_visible = false;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
innerInitialize(_ba);
callerBA = _ba;
_mparent = _parent;
return "";
}
/**
 * Shows the template's panel with the buttons whose texts are not empty (Yes on the right, then
 * No, then Cancel) over the parent, centred. The result completes with the button's response.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showtemplate(Object _dialogtemplate,Object _yes,Object _no,Object _cancel) throws Exception{
if (_visible)
_close(RESPONSE_CANCEL);
template = _dialogtemplate;
ViewGroup parent = (ViewGroup) _mparent.getObject();
View content = (View) ((AbsObjectWrapper<?>) templateSub("GETPANEL", this)).getObject();
if (content.getParent() instanceof ViewGroup)
((ViewGroup) content.getParent()).removeView(content);
int parentW = size(parent.getWidth(), parent.getLayoutParams() == null ? -1 : parent.getLayoutParams().width,
parent.getResources().getDisplayMetrics().widthPixels);
int parentH = size(parent.getHeight(), parent.getLayoutParams() == null ? -1 : parent.getLayoutParams().height,
parent.getResources().getDisplayMetrics().heightPixels);
int contentW = size(-1, content.getLayoutParams() == null ? -1 : content.getLayoutParams().width, dip(300));
int contentH = size(-1, content.getLayoutParams() == null ? -1 : content.getLayoutParams().height, dip(100));

BALayout background = new BALayout(parent.getContext());
background.setBackgroundColor(0x88000000);
background.setClickable(true);
// A touch outside the dialog cancels it.
background.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
_close(RESPONSE_CANCEL);
}
});
BALayout base = new BALayout(parent.getContext());
base.setBackgroundColor(Color.WHITE);
base.setClickable(true);

int titleH = 0;
if (_title != null && _title.length() > 0) {
titleH = dip(40);
TextView title = new TextView(parent.getContext());
title.setText(_title);
title.setTextColor(Color.WHITE);
title.setBackgroundColor(0xFF455A64);
title.setTypeface(Typeface.DEFAULT_BOLD);
title.setTextSize(16);
title.setGravity(Gravity.CENTER);
base.addView(title, new BALayout.LayoutParams(0, 0, contentW, titleH));
}
base.addView(content, new BALayout.LayoutParams(0, titleH, contentW, contentH));
int buttonsH = dip(50);
buttons.clear();
int right = contentW - dip(5);
Object[] texts = {_yes, _no, _cancel};
int[] results = {RESPONSE_POSITIVE, RESPONSE_NEGATIVE, RESPONSE_CANCEL};
for (int i = 0; i < texts.length; i++) {
String text = texts[i] == null ? "" : BA.ObjectToString(texts[i]);
if (text.length() == 0)
continue;
final int result = results[i];
Button b = new Button(parent.getContext());
b.setText(text);
b.setTextColor(0xFF1565C0);
b.setBackgroundColor(Color.TRANSPARENT);
b.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
// performClick reaches here even when the button is disabled.
if (v.isEnabled())
_close(result);
}
});
int w = dip(90);
right -= w;
base.addView(b, new BALayout.LayoutParams(right, titleH + contentH + dip(5), w, buttonsH - dip(10)));
right -= dip(5);
buttons.put(result, b);
}
int baseH = titleH + contentH + buttonsH;
background.addView(base, new BALayout.LayoutParams((parentW - contentW) / 2, (parentH - baseH) / 2, contentW, baseH));
parent.addView(background, new BALayout.LayoutParams(0, 0, parentW, parentH));
AbsObjectWrapper.ConvertToWrapper(_background, background);
AbsObjectWrapper.ConvertToWrapper(_base, base);
_visible = true;
// Completes on the BA of the module that showed the dialog (Wait For there sets it again).
rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(callerBA);
templateSub("SHOW", this);
return rs;
}
/** Closes the dialog with the given result; false when it was not showing. */
public boolean  _close(int _result) {
if (!_visible)
return false;
_visible = false;
View background = (View) _background.getObject();
if (background.getParent() instanceof ViewGroup)
((ViewGroup) background.getParent()).removeView(background);
try {
templateSub("DIALOGCLOSED", _result);
} catch (Exception e) {
throw new RuntimeException(e);
}
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper done = rs;
rs = null;
// "complete" is raised on the main thread's queue, with the result as an Integer.
if (done != null)
done.complete(Integer.valueOf(_result));
return true;
}
/** Enables or disables the button of the given result, if the dialog shows it. */
public String  _setbuttonstate(int _result,boolean _enabled) {
Button b = buttons.get(_result);
if (b != null) {
b.setEnabled(_enabled);
b.setAlpha(_enabled ? 1f : 0.4f);
}
return "";
}
private Object templateSub(String sub, Object arg) throws Exception {
Object r = ((BA.SubDelegator) template).callSub(sub, this, new Object[] {arg});
if (r == BA.SubDelegator.SubNotFound)
throw new RuntimeException("The dialog template has no sub " + sub + ".");
return r;
}
/** The size set (>= 0), else the laid-out size (> 0), else the fallback. */
private static int size(int laidOut, int set, int fallback) {
if (set >= 0)
return set;
return laidOut > 0 ? laidOut : fallback;
}
private int dip(int value) {
return anywheresoftware.b4a.keywords.Common.DipToCurrent(value);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
