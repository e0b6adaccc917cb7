/*
 * Shows one product on a scrolling screen and then adds its comments from the store API. A shared
 * process-level BA (processBA) outlives each screen instance. onCreate sets it up and posts
 * WaitForLayout, which polls until the root layout has a width. afterFirstLayout then builds the
 * per-instance BA, runs the process globals and _globals, and raises activity_create and
 * activity_resume. _activity_create stacks the top panel body, the scroll view, cls_showkala1 and
 * the optional cls_showkala3, then starts ResumableSub_GetComments, whose reply _loadcomments
 * appends below. _bottom is the running y offset that both stages advance, and the static subs
 * reach the views only through mostCurrent.
 */
package valvinix.iranshilang.valvinix;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The product screen: the item a tile or row handed over in _item, under the top panel, as one
 * vertical scroll of the picture pager with price and gift (cls_showkala1), the description
 * (cls_showkala3, only when there is one) and the item's comments (one cls_showkala2 each), which
 * come from the store API after the screen shows.
 */
public class act_showkala extends Activity implements B4AActivity{
	/**
	 * The instance in front; onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. Every static sub below dereferences it, so they must run only while an instance is
	 * current.
	 */
	public static act_showkala mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout is measured, so the
	 * post-layout setup runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; it stays true only until the first
	 * activity_create of the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate only and reused by later instances, so process-level state
	 * survives a recreated screen.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Kept by onPause when the screen is not finishing; the next instance's onCreate finishes that
     * activity if it is still alive and is not itself.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the screen marked active and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
/**
 * Static, so a caller sets it before starting this screen; _process_globals gives it an empty item
 * once per process.
 */
public static valvinix.iranshilang.valvinix.mcode._adapterlistkala _item = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public valvinix.iranshilang.valvinix.cls_top_panel _top = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public valvinix.iranshilang.valvinix.cls_showkala1 _sk1 = null;
public valvinix.iranshilang.valvinix.cls_showkala3 _sk3 = null;
/**
 * The y offset, in pixels, of the next free spot in the scroll panel. Example at density 1: a 300
 * px picture part puts it at 300, a 200 px description raises it to 500, and a 150 px comment
 * raises it to 650.
 */
public int _bottom = 0;
public valvinix.iranshilang.valvinix.mcode _mcode = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and sets the device scale; later
		// ones instead finish a surviving earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "valvinix.iranshilang.valvinix", "valvinix.iranshilang.valvinix.act_showkala");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_showkala).");
				p.finish();
			}
		}
        // Events stay marked paused until afterFirstLayout has built the views, so a resume cannot
        // reach half-built state.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the previous instance's activity BA; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // wl is handed to the starter helper; only when that call returns true does this code post
        // the first poll itself.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
 static class WaitForLayout implements Runnable {
     public void run() {
         if (afterFirstLayout)
             return;
         if (mostCurrent == null)
             return;

         // A width of 0 means the layout has not been measured, so the check is posted again after
         // 5 ms until it is.
         if (mostCurrent.layout.getWidth() == 0) {
             BA.handler.postDelayed(this, 5);
         } else {
             // Pins the layout params to the measured size before any view is added.
             mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
             mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
             afterFirstLayout = true;
             mostCurrent.afterFirstLayout();
         }
     }
 }
 private void afterFirstLayout() {
     // A newer instance may have become current while this one waited; the stale one does nothing.
     if (this != mostCurrent)
         return;
	activityBA = new BA(this, layout, processBA, "valvinix.iranshilang.valvinix", "valvinix.iranshilang.valvinix.act_showkala");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
	if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "valvinix.iranshilang.valvinix.act_showkala", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
	}
	// The order matters: the process globals come first, then _globals creates this instance's
	// view objects, and only then can activity_create use them.
	initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (act_showkala) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have switched to another instance, in which case no resume is raised
		// for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_showkala) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android, through reflection, to rebuild the options menu so items added during
        // create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
    }
	/**
	 * Items collected here are turned into real menu entries only in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items the menu is reported empty and not shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are shown in the action bar, and only on API 11
                    // or later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click raises the item's lower-cased event name plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }   
     else {
        return super.onOptionsItemSelected(item); 
    }
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return act_showkala.class;
	}
    /**
     * Each is filled on the first matching key event and then reused, so subExists is asked once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and activity_keypress runs in a posted
			// task after this callback returns.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true answer consumes the key; false on Back finishes the screen, and false
			// on any other key falls through to the default handling.
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true answer consumes the key-up event; false passes it on.
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has no views or event target, so it is
        // skipped.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_showkala) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_showkala) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A screen that is paused but not closing is remembered so a later instance can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * A resume is raised only if this instance is still current when the posted message runs;
     * otherwise it is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            act_showkala mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_showkala) Resume **");
		    // Checked again after the log line, just before the event is raised.
		    if (mc != mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// The result goes to the BA's pending-result handling first, then to the hook with only
		// the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // A grant result of 0, PackageManager.PERMISSION_GRANTED, raises the event with true;
        // anything else raises it with false, once per permission.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Reaches the package's main module through reflection; any failure, such as a
                // missing class or method, is rethrown as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

public static String  _activity_create(boolean _firsttime) throws Exception{
// The top panel gets this module's class, three flags and the screen title; its body is the area
// below it that the scroll view fills.
mostCurrent._top._initialize(mostCurrent.activityBA,mostCurrent._activity,act_showkala.getObject(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,"\u0645\u0634\u062e\u0635\u0627\u062a \u06a9\u0627\u0644\u0627");
// The scroll view fills the body; its inner panel grows as the parts are stacked in it.
mostCurrent._sv.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._top._getbody().AddView((android.view.View)(mostCurrent._sv.getObject()),(int) (0),(int) (0),mostCurrent._top._getbody().getWidth(),mostCurrent._top._getbody().getHeight());
// The picture and price part always sits at the top at full width, so _bottom starts at its
// height.
mostCurrent._sk1._initialize(mostCurrent.activityBA,_item);
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._sk1._getpanel().getObject()),(int) (0),(int) (0),mostCurrent._sv.getWidth(),mostCurrent._sk1._getheight());
mostCurrent._bottom = mostCurrent._sk1._getheight();
mostCurrent._sk3._initialize(mostCurrent.activityBA,_item);
// An item without a description reports a height of 0 and gets no description panel.
if (mostCurrent._sk3._getheight()>0) { 
// The reported height holds a 5 dip margin above and below the panel.
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._sk3._getpanel().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._bottom+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._sv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (mostCurrent._sk3._getheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// _bottom moves by the full reported height, margins included: with a 300 px first part and a 200
// px description, the panel sits at y 305 with height 190 and _bottom becomes 500.
mostCurrent._bottom = (int) (mostCurrent._bottom+mostCurrent._sk3._getheight());
 };
// The inner panel's height must match _bottom, or the stacked parts cannot be scrolled to.
mostCurrent._sv.getPanel().setHeight(mostCurrent._bottom);
// The request runs in the background, so the screen appears first and the comments arrive later.
_getcomments();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Every resume, including the first, refreshes the top panel.
mostCurrent._top._refresh();
return "";
}
public static void  _getcomments() throws Exception{
// parent is null; the sub reads only static members through it, which Java resolves by type, so
// this does not throw.
ResumableSub_GetComments rsub = new ResumableSub_GetComments(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetComments extends BA.ResumableSub {
public ResumableSub_GetComments(valvinix.iranshilang.valvinix.act_showkala parent) {
this.parent = parent;
}
valvinix.iranshilang.valvinix.act_showkala parent;
anywheresoftware.b4a.objects.collections.Map _m = null;
valvinix.iranshilang.valvinix.httpjob _j = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks to loop on. A return leaves the sub until WaitFor
    // resumes it with the finished job.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The multipart body carries one field, "code", holding the item's FldC_Kala, and no files.
_m.Put((Object)("code"),(Object)(parent._item.FldC_Kala));
_j = new valvinix.iranshilang.valvinix.httpjob();
_j._initialize(processBA,"",act_showkala.getObject());
_j._postmultipart("https://"+parent.mostCurrent._mcode._s.UrlMain+"/api/Store/GetComments",_m,(anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null))));
// The apiKey header is set on the request after it is built and before the wait.
_j._getrequest().SetHeader("apiKey",parent.mostCurrent._mcode._s.ApiKey);
// Waits for the jobdone event from _j; the resume lands in state 9 with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 9;
return;
case 9:
this.state = 1;
_j = (valvinix.iranshilang.valvinix.httpjob) result[0];
if (true) break;

case 1:
this.state = 8;
// A failed request leaves the screen without comments.
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_str = _j._getstring();
// Logs the raw response body.
anywheresoftware.b4a.keywords.Common.LogImpl("451773449",_str,0);
if (true) break;

case 4:
this.state = 7;
// "[]" (no comments) is too short to hold one.
if (_str.length()>4) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_loadcomments(_str);
if (true) break;

case 7:
this.state = 8;
;
if (true) break;

case 8:
this.state = -1;
// Every path, successful or not, ends here, so the job is always released.
_j._release();
if (true) break;

            }
        }
    }
}
public static String  _globals() throws Exception{
// These view objects exist per instance and must be created before _activity_create uses them.
mostCurrent._top = new valvinix.iranshilang.valvinix.cls_top_panel();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._sk1 = new valvinix.iranshilang.valvinix.cls_showkala1();
mostCurrent._sk3 = new valvinix.iranshilang.valvinix.cls_showkala3();
mostCurrent._bottom = 0;
return "";
}
/**
 * The reply must be a JSON array of objects. Each object becomes one comment record and one
 * cls_showkala2 panel appended under the current _bottom.
 */
public static String  _loadcomments(String _str) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
valvinix.iranshilang.valvinix.mcode._adapterlistcomments _c = null;
valvinix.iranshilang.valvinix.cls_showkala2 _sk2 = null;
int _i = 0;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_str.trim());
_lst = _parser.NextArray();
{
final int step5 = 1;
// With an empty array the limit is -1 and the loop body never runs.
final int limit5 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_i))));
_c = new valvinix.iranshilang.valvinix.mcode._adapterlistcomments();
_c.Initialize();
// CommenterName, CommentDate, CommentText and Rate are each read as strings from the object's keys
// of the same names.
_c.CommenterName = BA.ObjectToString(_m.Get((Object)("CommenterName")));
_c.CommentDate = BA.ObjectToString(_m.Get((Object)("CommentDate")));
_c.CommentText = BA.ObjectToString(_m.Get((Object)("CommentText")));
_c.Rate = BA.ObjectToString(_m.Get((Object)("Rate")));
_sk2 = new valvinix.iranshilang.valvinix.cls_showkala2();
_sk2._initialize(mostCurrent.activityBA,_c);
// Each comment goes under the previous part, inside its 5 dip margins.
mostCurrent._sv.getPanel().AddView((android.view.View)(_sk2._getpanel().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._bottom+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._sv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_sk2._getheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// For example, with _bottom at 500 and a 150 px comment, the panel sits at y 505 with height 140
// and _bottom becomes 650.
mostCurrent._bottom = (int) (mostCurrent._bottom+_sk2._getheight());
 }
};
// The panel height is set once, after all comments are added.
mostCurrent._sv.getPanel().setHeight(mostCurrent._bottom);
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, so _item starts empty until a caller replaces it.
_item = new valvinix.iranshilang.valvinix.mcode._adapterlistkala();
return "";
}
}
