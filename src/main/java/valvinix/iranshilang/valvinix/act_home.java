/*
 * Runs the home screen as an Android activity whose lifecycle is passed on as named events
 * (activity_create, activity_resume, activity_pause and others) to the _activity_* subs below,
 * through the process-wide processBA and a per-instance activityBA. onCreate only installs an
 * empty layout and polls until it has a size; afterFirstLayout then builds the screen's globals
 * and raises activity_create and the first resume. _activity_create stacks the groups strip and
 * two row panels in a scroll view, tracking the next free y, and starts _getgroups, which posts to
 * the store API, waits for the job and hands its JSON to _loadgroups. _listgroups is shared by
 * _loadgroups and the HLVGroups adapter subs, which read its size and items on each bind.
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
 * The home screen: under the top panel, the shop's main groups, the discounted items strip and the
 * selected items strip; its menu opens the discount report.
 */
public class act_home extends Activity implements B4AActivity{
	/**
	 * The instance that owns the screen now: set in onCreate and onResume, cleared by a real
	 * pause, and checked by each delayed runnable so that a stale callback does nothing.
	 */
	public static act_home mostCurrent;
	/**
	 * True once WaitForLayout has seen a non-zero width; each onCreate sets it back to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag: true only for the first instance created
	 * in this process, then false from then on.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Held weakly so a paused instance can still be collected; a later onCreate finishes it if it
     * is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the screen marked active and
     * mostCurrent in place.
     */
    public static boolean dontPause;
public anywheresoftware.b4a.keywords.Common __c = null;
public valvinix.iranshilang.valvinix.cls_top_panel _top = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public wir.hitex.recycler.Hitex_LayoutView _hlvgroups = null;
public anywheresoftware.b4a.objects.collections.List _listgroups = null;
public valvinix.iranshilang.valvinix.cls_takfifatvije_row _takhfif = null;
public valvinix.iranshilang.valvinix.cls_selected_row _selected = null;
public valvinix.iranshilang.valvinix.mcode _mcode = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static, so it is built only once per process; later instances reuse it and
		// only finish a leftover previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "valvinix.iranshilang.valvinix", "valvinix.iranshilang.valvinix.act_home");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_home).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised activity_create, so no event
        // reaches subs whose views are not built yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires the title feature to be requested before setContentView, which follows.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // wl is posted here only when startFromActivity returns true; it is handed to that call in
        // either case.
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

         // A width of 0 means the layout has not been measured yet, so the poll is repeated every
         // 5 ms until it has.
         if (mostCurrent.layout.getWidth() == 0) {
             BA.handler.postDelayed(this, 5);
         } else {
             // The measured size is copied into the layout params, so later layouts keep this
             // fixed size.
             mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
             mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
             afterFirstLayout = true;
             mostCurrent.afterFirstLayout();
         }
     }
 }
 private void afterFirstLayout() {
     // A newer instance may have become current while this one was polling; then this one builds
     // nothing.
     if (this != mostCurrent)
         return;
	activityBA = new BA(this, layout, processBA, "valvinix.iranshilang.valvinix", "valvinix.iranshilang.valvinix.act_home");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
	if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "valvinix.iranshilang.valvinix.act_home", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
	}
	// Process globals come before this screen's globals, and both before activity_create, whose
	// code uses the views created in _globals.
	initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (act_home) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have changed mostCurrent; the first resume is raised only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_home) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu, called by reflection on API 11 and up, makes onCreateOptionsMenu
        // run again so it sees the items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
    }
	/**
	 * Items are only collected here; they become menu entries the next time onCreateOptionsMenu
	 * runs.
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
        // A hook that returns true takes over the menu, and the collected items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lowercased event name plus _click; for example "mnuReport"
			// gives mnureport_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar's home button, reported as activity_actionbarhomeclick.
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
		return act_home.class;
	}
    /**
     * Both are looked up on the first key event and kept for the life of the instance.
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
			// On API 18 and up the back key is reported as handled at once and the event runs
			// later from the handler; other keys run the event now.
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
			// A null or true answer from activity_keypress consumes the key; false on the back key
			// finishes the screen; false on any other key passes it to the system.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
			// As with key presses, null or true consumes the key release; false falls through to
			// the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls return the newest intent, not the one the screen
		// was created with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run (no _activity yet), or on a superseded instance,
        // raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_home) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_home) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept unless finishing, so a fresh onCreate can finish this instance.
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
        	// The resume is posted, so activity_resume runs after onResume has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            act_home mc = mostCurrent;
			// Dropped if this instance was paused, or another became current, before the message
			// ran.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_home) Resume **");
		    if (mc != mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The intent data goes to processBA; the hook receives only the request and result codes.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A result of 0 (PackageManager.PERMISSION_GRANTED) becomes true and anything else
            // false, giving one activity_permissionresult event per permission.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Any failure here, such as no main class in the package, is rethrown unchecked
                // and stops the screen's creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

public static String  _activity_create(boolean _firsttime) throws Exception{
int _bottom = 0;
// The top panel is set up first because every later view is placed in its body and sized from the
// body's width and height.
mostCurrent._top._initialize(mostCurrent.activityBA,mostCurrent._activity,act_home.getObject(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"\u0641\u0631\u0648\u0634\u06af\u0627\u0647");
// Starts with an inner panel height of 0; the real height is set after all rows have been added.
mostCurrent._sv.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._top._getbody().AddView((android.view.View)(mostCurrent._sv.getObject()),(int) (0),(int) (0),mostCurrent._top._getbody().getWidth(),mostCurrent._top._getbody().getHeight());
mostCurrent._listgroups.Initialize();
// "HLVGroups" is the event prefix that ties this horizontal right-to-left list to the _hlvgroups_*
// subs.
mostCurrent._hlvgroups.Initializer(mostCurrent.activityBA,"HLVGroups").ListView().Horizontal().RTL().Build();
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._hlvgroups.getObject()),(int) (0),(int) (0),mostCurrent._sv.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._hlvgroups.Show();
// _bottom is the next free y in the scroll panel: each row is placed there and then adds its
// height. Example: at density 2 the strip takes 120 px, a 300 px discount row sits at 120, the
// selected row at 420, and the panel height ends at 420 plus that row's height.
_bottom = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
mostCurrent._takhfif._initialize(mostCurrent.activityBA);
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._takhfif._getpanel().getObject()),(int) (0),_bottom,mostCurrent._sv.getWidth(),mostCurrent._takhfif._getheight());
_bottom = (int) (_bottom+mostCurrent._takhfif._getheight());
mostCurrent._selected._initialize(mostCurrent.activityBA);
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._selected._getpanel().getObject()),(int) (0),_bottom,mostCurrent._sv.getWidth(),mostCurrent._selected._getheight());
_bottom = (int) (_bottom+mostCurrent._selected._getheight());
mostCurrent._sv.getPanel().setHeight(_bottom);
// The event name mnuReport is handled by _mnureport_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\u06af\u0632\u0627\u0631\u0634 \u062a\u062e\u0641\u06cc\u0641\u0627\u062a"),"mnuReport");
// Returns as soon as the request is sent; the groups appear once the job completes.
_getgroups();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._top._refresh();
return "";
}
public static void  _getgroups() throws Exception{
// parent is null; the sub reaches only static fields through it, which Java resolves by the
// declared type, so the null is never dereferenced.
ResumableSub_GetGroups rsub = new ResumableSub_GetGroups(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetGroups extends BA.ResumableSub {
public ResumableSub_GetGroups(valvinix.iranshilang.valvinix.act_home parent) {
this.parent = parent;
}
valvinix.iranshilang.valvinix.act_home parent;
valvinix.iranshilang.valvinix.httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each resume call runs states until one returns: state 0 sends the request and waits, and the
    // job's completion re-enters at state 5 with the job in result[0].
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new valvinix.iranshilang.valvinix.httpjob();
_j._initialize(processBA,"",act_home.getObject());
// A POST with an empty body to the host read from UrlMain; the apiKey header is added to the same
// request afterwards.
_j._poststring("https://"+parent.mostCurrent._mcode._s.UrlMain+"/api/Store/GetGroups","");
_j._getrequest().SetHeader("apiKey",parent.mostCurrent._mcode._s.ApiKey);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 5;
return;
case 5:
this.state = 1;
_j = (valvinix.iranshilang.valvinix.httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
// On failure state 3 is skipped: nothing is loaded and the strip keeps what it showed.
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_loadgroups(_j._getstring());
if (true) break;

case 4:
this.state = -1;
// Reached after success and failure alike, so the job is always released.
_j._release();
if (true) break;
            }
        }
    }
}
public static String  _globals() throws Exception{
// Runs from afterFirstLayout before activity_create, so each new instance starts with new
// wrappers.
mostCurrent._top = new valvinix.iranshilang.valvinix.cls_top_panel();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._hlvgroups = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._listgroups = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._takhfif = new valvinix.iranshilang.valvinix.cls_takfifatvije_row();
mostCurrent._selected = new valvinix.iranshilang.valvinix.cls_selected_row();
return "";
}
public static int  _hlvgroups_getitemcount() throws Exception{
// Zero until _loadgroups has filled the list, so the strip starts empty.
return mostCurrent._listgroups.getSize();
}
public static String  _hlvgroups_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _position) throws Exception{
valvinix.iranshilang.valvinix.cls_recshowmaingroupitem _tile = null;
// The tile made in _hlvgroups_oncreateviewholder is read back from the tag, so a recycled holder
// is refilled, not rebuilt.
_tile = (valvinix.iranshilang.valvinix.cls_recshowmaingroupitem)(_itemview.getTag());
_tile._show_data((valvinix.iranshilang.valvinix.mcode._adapterlistgroohkala)(mostCurrent._listgroups.Get(_position)));
// Each tile is as wide as its title.
_itemview.setWidth(_tile._getwidth());
_itemview.setHeight(_tile._getheight());
return "";
}
public static String  _hlvgroups_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _viewtype) throws Exception{
valvinix.iranshilang.valvinix.cls_recshowmaingroupitem _tile = null;
_tile = new valvinix.iranshilang.valvinix.cls_recshowmaingroupitem();
_tile._initialize(mostCurrent.activityBA);
// The tile is inset 5 dip from the holder's top-left corner.
_itemview.AddView((android.view.View)(_tile._getpanel().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_tile._getwidth(),_tile._getheight());
_itemview.setTag((Object)(_tile));
return "";
}
public static String  _loadgroups(String _str) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _msg = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
valvinix.iranshilang.valvinix.mcode._adapterlistgroohkala _g = null;
int _i = 0;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_str);
// The response must be a top-level JSON array; each object becomes one _adapterlistgroohkala with
// its three fields kept as strings.
_msg = _parser.NextArray();
// Cleared first, so a repeated load replaces the groups instead of appending to them.
mostCurrent._listgroups.Clear();
for (_i = 0; _i <= (int) (_msg.getSize()-1); _i++) {
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_msg.Get(_i))));
_g = new valvinix.iranshilang.valvinix.mcode._adapterlistgroohkala();
_g.Initialize();
_g.FldC_M_GroohKala = BA.ObjectToString(_m.Get((Object)("fldC_M_GroohKala")));
_g.FldN_M_GroohKala = BA.ObjectToString(_m.Get((Object)("fldN_M_GroohKala")));
_g.FldN_S_GroohKala = BA.ObjectToString(_m.Get((Object)("fldN_S_GroohKala")));
mostCurrent._listgroups.Add((Object)(_g));
}
// Makes the strip read the new count and rebind its tiles.
mostCurrent._hlvgroups.notifyDataSetChanged();
return "";
}
public static String  _mnureport_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(act_reptakhfifat.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
