/*
 * Builds the bar at the top of a screen into the given activity and adds a body panel that fills
 * the rest of the screen below it. _initialize must run first: it loads the bar's layout, colours
 * and titles it, hides the buttons the caller turned off, places the body panel and fills the cart
 * count. _refresh re-reads that count from the cart table, and it and _getbody can also be reached
 * by name through callSub. A back click finishes the activity, and the cart and search clicks each
 * start their own screen.
 */
package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The bar at the top of every screen: title, back, the cart button with the cart's item count, and
 * search. The screen loads its own layout into the body panel under it (_getbody).
 */
public class cls_top_panel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Shared by every instance: the first instance's innerInitialize loads the name-to-method table
 * and later instances reuse it.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ActivityWrapper _act = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltop = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbody = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsabad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcount = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsearch = null;
public valvinix.iranshilang.valvinix.mcode _mcode = null;
private void innerInitialize(BA _ba) throws Exception{
// The BA is created only on the first call, so a second _initialize on the same object reuses it.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.cls_top_panel");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// Either branch runs _class_globals, which replaces every view field with a new empty wrapper
// before the layout is loaded into them.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", valvinix.iranshilang.valvinix.cls_top_panel.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_act = new anywheresoftware.b4a.objects.ActivityWrapper();
_pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbody = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsabad = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcount = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsearch = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbody() throws Exception{
return _pnlbody;
}
/**
 * _wsearch shows the search button, _wback the back button; _issabad is set by the cart screen,
 * which shows no cart button.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _module,boolean _wsearch,boolean _wback,boolean _issabad,String _title) throws Exception{
innerInitialize(_ba);
_act = _activity;
// The lines below use _pnltop and the labels, so they only work once this layout has been loaded.
_act.LoadLayout("L_TopPanel",ba);
_pnltop.setColor(_mcode._s.TopPanelBackColor);
_lbltitle.setText(BA.ObjectToCharSequence(_title));
_lblsearch.setVisible(_wsearch);
_lblback.setVisible(_wback);
_lblsabad.setVisible(anywheresoftware.b4a.keywords.Common.Not(_issabad));
_lblcount.setVisible(anywheresoftware.b4a.keywords.Common.Not(_issabad));
_pnlbody.Initialize(ba,"");
// The body starts at the bar's bottom edge and takes the remaining height: for an activity 1000 px
// high with a 120 px bar, it sits at y 120 and is 880 px high.
_act.AddView((android.view.View)(_pnlbody.getObject()),(int) (0),_pnltop.getHeight(),_act.getWidth(),(int) (_act.getHeight()-_pnltop.getHeight()));
// The count is filled right away, so the badge is correct when the screen first shows.
_refresh();
return "";
}
public String  _lblback_click() throws Exception{
_act.Finish();
return "";
}
public String  _lblsabad_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(valvinix.iranshilang.valvinix.act_sabadkharid.getObject()));
return "";
}
public String  _lblsearch_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(valvinix.iranshilang.valvinix.act_search.getObject()));
return "";
}
public String  _refresh() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
// Count(*) always returns exactly one row, even for an empty cart, so moving to position 0 is
// valid and an empty cart shows 0.
_rs = _mcode._result(ba,"Select Count(*) As Cnt From TblSabad");
_rs.setPosition((int) (0));
_lblcount.setText(BA.ObjectToCharSequence(_rs.GetString("Cnt")));
_rs.Close();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only GETBODY and REFRESH can be called by name; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "GETBODY")) {
return _getbody();
}
if (BA.fastSubCompare(sub, "REFRESH")) {
return _refresh();
}
return BA.SubDelegator.SubNotFound;
}
}
