// Stand-in for B4A's ASViewPager class module (a B4X custom view, which B4A compiles into the
// app's package): a pager of B4XView pages, one shown at a time, swiped sideways. Written from its
// callers; it is a designer custom view (Initialize(Callback, EventName), then DesignerCreateView
// with the base panel the layout placed) and hands the paging on to androidx's ViewPager.
package valvinix.iranshilang.valvinix;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class asviewpager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
/** The base panel the layout placed; the pager fills it. */
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public Object _mcallback = null;
public String _meventname = "";
public Object _tag = null;
/** The BA of the module that loaded the layout: it gets the events. */
private BA callerBA;
private ViewPager pager;
/** One holder per page: a panel keeping the page at its own size inside the pager. */
private final ArrayList<BALayout> holders = new ArrayList<BALayout>();
private final PagerAdapter adapter = new PagerAdapter() {
@Override
public int getCount() {
return holders.size();
}
@Override
public boolean isViewFromObject(View view, Object object) {
return view == object;
}
@Override
public Object instantiateItem(ViewGroup container, int position) {
BALayout holder = holders.get(position);
if (holder.getParent() instanceof ViewGroup)
((ViewGroup) holder.getParent()).removeView(holder);
container.addView(holder);
return holder;
}
@Override
public void destroyItem(ViewGroup container, int position, Object object) {
container.removeView((View) object);
}
@Override
public int getItemPosition(Object object) {
int i = holders.indexOf(object);
return i < 0 ? POSITION_NONE : i;
}
};

private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.asviewpager");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", valvinix.iranshilang.valvinix.asviewpager.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mcallback = null;
_meventname = "";
_tag = null;
return "";
}
/** Custom view protocol: called by the layout loader first. */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
callerBA = _ba;
_mcallback = _callback;
_meventname = _eventname == null ? "" : _eventname;
return "";
}
/** Custom view protocol: base is the panel the layout placed (raw view or its wrapper). */
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
Object view = _base instanceof ObjectWrapper ? ((ObjectWrapper<?>) _base).getObject() : _base;
ViewGroup base = (ViewGroup) view;
AbsObjectWrapper.ConvertToWrapper(_mbase, base);
_tag = base.getTag();
base.setTag(this);
pager = new ViewPager(base.getContext());
pager.setAdapter(adapter);
pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
@Override
public void onPageSelected(int position) {
String event = _meventname.toLowerCase(BA.cul) + "_pagechanged";
if (_meventname.length() > 0 && callerBA.subExists(event))
callerBA.raiseEvent(asviewpager.this, event, position);
}
});
// MATCH_PARENT: the base measures it at most its own size, which a ViewPager takes whole, so the
// pager follows the base when the base is resized.
base.addView(pager, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getbase() throws Exception{
return _mbase;
}
/** Adds a page at the end (the value is not used by this app). */
public String  _addpage(anywheresoftware.b4a.objects.B4XViewWrapper _page,Object _value) throws Exception{
View page = (View) _page.getObject();
if (page.getParent() instanceof ViewGroup)
((ViewGroup) page.getParent()).removeView(page);
BALayout holder = new BALayout(page.getContext());
ViewGroup.LayoutParams lp = page.getLayoutParams();
if (!(lp instanceof BALayout.LayoutParams))
lp = new BALayout.LayoutParams(0, 0, _mbase.getWidth(), _mbase.getHeight());
holder.addView(page, lp);
holders.add(holder);
adapter.notifyDataSetChanged();
return "";
}
public int  _getcurrentindex() throws Exception{
return pager.getCurrentItem();
}
public String  _setcurrentindex(int _index) throws Exception{
pager.setCurrentItem(_index, false);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
