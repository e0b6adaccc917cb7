/*
 * Runs one group's product list as an Android activity whose lifecycle becomes named events for
 * the _activity_* subs, through the process-wide processBA and a per-instance activityBA made once
 * the first layout has a size. _activity_create measures one tile to fix _columns, _tilewidth and
 * _offset, builds a vertical list in the top panel's body and asks for page 1 through _getkala.
 * ResumableSub_GetKala posts the group id and page number to the store API, waits for the job and
 * passes a non-empty reply to _loadgetkala, which appends products to _listkala and refreshes the
 * list. The HLV adapter subs lay _listkala out in rows of _columns tiles, and binding the last row
 * calls _getkala with the next _pageid until _endoflist is set.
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
 * One main group's products (_group, set by the group tile before it starts this screen), loaded
 * page by page from the store API and shown as product tiles (cls_reckalagroupitem), as many to a
 * row as fit the width. A tile's click opens the product screen.
 */
public class act_listkaladefault extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared by a real pause; every posted runnable compares
	 * itself against it before acting.
	 */
	public static act_listkaladefault mostCurrent;
	/**
	 * Becomes true when WaitForLayout first sees a measured width; onCreate resets it.
	 */
	static boolean afterFirstLayout;
	/**
	 * The first-time flag for activity_create: true only for the first instance in the process.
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
     * A weak reference to the last paused instance, finished by the next onCreate if still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, a pause raises activity_pause but keeps mostCurrent and the active state.
     */
    public static boolean dontPause;
/**
 * Static so the caller can set it before starting the screen; only its FldC_M_GroohKala (sent as
 * groupId) and FldN_S_GroohKala (the title) are read here.
 */
public static valvinix.iranshilang.valvinix.mcode._adapterlistgroohkala _group = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public valvinix.iranshilang.valvinix.cls_top_panel _top = null;
public wir.hitex.recycler.Hitex_LayoutView _hlv = null;
public anywheresoftware.b4a.objects.collections.List _listkala = null;
/**
 * Tiles per list row, at least 1; fixed once in _activity_create.
 */
public int _columns = 0;
public int _tilewidth = 0;
/**
 * Left and right margin that centres the rows; negative when one tile is wider than the body.
 */
public int _offset = 0;
/**
 * The last page asked for; page 1 resets it and each bind of the last row increments it.
 */
public int _pageid = 0;
/**
 * Set when a page comes back empty; from then on _getkala returns without a request until page 1
 * is asked for again.
 */
public boolean _endoflist = false;
public valvinix.iranshilang.valvinix.mcode _mcode = null;
public valvinix.iranshilang.valvinix.mycode _mycode = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created only for the first instance in the process; later ones reuse it and
		// finish any leftover previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "valvinix.iranshilang.valvinix", "valvinix.iranshilang.valvinix.act_listkaladefault");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_listkaladefault).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Must come before setContentView, as Android requires for window features.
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

         // Unmeasured layout: poll again in 5 ms. Once measured, its size is fixed into the layout
         // params before the screen is built.
         if (mostCurrent.layout.getWidth() == 0) {
             BA.handler.postDelayed(this, 5);
         } else {
             mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
             mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
             afterFirstLayout = true;
             mostCurrent.afterFirstLayout();
         }
     }
 }
 private void afterFirstLayout() {
     // Does nothing if a newer instance became current while polling.
     if (this != mostCurrent)
         return;
	activityBA = new BA(this, layout, processBA, "valvinix.iranshilang.valvinix", "valvinix.iranshilang.valvinix.act_listkaladefault");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
	if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "valvinix.iranshilang.valvinix.act_listkaladefault", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
	}
	// Process globals, then screen globals, then activity_create, which relies on the views
	// _globals created.
	initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (act_listkaladefault) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The first resume is raised only if activity_create left this instance current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_listkaladefault) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu by reflection on API 11 and up, so items added during
        // activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
    }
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
        // A hook returning true replaces the collected menu items.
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
			// Clicks raise the item's lowercased event name plus _click.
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
		return act_listkaladefault.class;
	}
    /**
     * Whether each key sub exists is looked up once per instance and then cached.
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
			// The back key on API 18 and up is claimed at once and handled from the handler; other
			// keys wait for the event's answer.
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
			// Null or true consumes the key; false on the back key finishes the screen; false on
			// other keys falls back to the system.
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
			// Null or true from activity_keyup consumes the release; false uses the default
			// handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Keeps getIntent returning the latest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised if the screen was never built or has been superseded.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_listkaladefault) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_listkaladefault) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Not-finishing instances are kept so that a new onCreate can finish them.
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
        	// Posted so that activity_resume runs after onResume returns.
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
            act_listkaladefault mc = mostCurrent;
			// Skipped when the instance is no longer current by the time the message runs.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_listkaladefault) Resume **");
		    if (mc != mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes reach the hook; the data goes to processBA.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // 0 (PackageManager.PERMISSION_GRANTED) maps to true; every permission raises its own
            // activity_permissionresult.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                // A missing main class or a failure inside it is rethrown unchecked.
                throw new RuntimeException(e);
            }
    
       }

public static String  _activity_create(boolean _firsttime) throws Exception{
valvinix.iranshilang.valvinix.cls_reckalagroupitem _tile = null;
// The title is the group's FldN_S_GroohKala; if the caller set no group, the placeholder made in
// _process_globals supplies it.
mostCurrent._top._initialize(mostCurrent.activityBA,mostCurrent._activity,act_listkaladefault.getObject(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_group.FldN_S_GroohKala);
mostCurrent._listkala.Initialize();
// One tile is made only to learn the tile's width (with its margin), which sets how many tiles a
// row holds; the rows are centred in the body.
_tile = new valvinix.iranshilang.valvinix.cls_reckalagroupitem();
_tile._initialize(mostCurrent.activityBA);
mostCurrent._tilewidth = _tile._getwidth();
// Example: a 1080 px body and 320 px tiles give 3.375, truncated to 3 columns, and an offset of
// (1080 - 960) / 2 = 60.
mostCurrent._columns = (int) (mostCurrent._top._getbody().getWidth()/(double)mostCurrent._tilewidth);
// A body narrower than one tile gives 0 columns; clamping to 1 keeps the row count's divisor and
// the column loops at least 1. Example: a 300 px body with 320 px tiles gives 1 column and an
// offset of -10.
if (mostCurrent._columns<1) { 
mostCurrent._columns = (int) (1);};
mostCurrent._offset = (int) ((mostCurrent._top._getbody().getWidth()-mostCurrent._columns*mostCurrent._tilewidth)/(double)2);
// "HLV" is the event prefix that ties this vertical list to the _hlv_* subs.
mostCurrent._hlv.Initializer(mostCurrent.activityBA,"HLV").ListView().Build();
mostCurrent._top._getbody().AddView((android.view.View)(mostCurrent._hlv.getObject()),(int) (0),(int) (0),mostCurrent._top._getbody().getWidth(),mostCurrent._top._getbody().getHeight());
mostCurrent._hlv.Show();
// Page 1 also clears any earlier list and resets the paging state.
_getkala((int) (1));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._top._refresh();
return "";
}
public static void  _getkala(int _page) throws Exception{
// parent is null; the sub only reaches static fields through it, which Java resolves by type, so
// nothing is dereferenced.
ResumableSub_GetKala rsub = new ResumableSub_GetKala(null,_page);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetKala extends BA.ResumableSub {
public ResumableSub_GetKala(valvinix.iranshilang.valvinix.act_listkaladefault parent,int _page) {
this.parent = parent;
this._page = _page;
}
valvinix.iranshilang.valvinix.act_listkaladefault parent;
int _page;
anywheresoftware.b4a.objects.collections.Map _filter = null;
valvinix.iranshilang.valvinix.httpjob _j = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // States run 0, then 3 for page 1, then 1, which stops at 6 once the list has ended; otherwise
    // 4 sends and waits, the job re-enters at 19, and 7, 9, 10 and 12, 13 or 16, then 17 and 18
    // finish it.
    while (true) {
        switch (state) {
            case -1:
return ;

case 0:
this.state = 1;
// Page 1 starts the list again.
if (_page==1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 1;
parent.mostCurrent._listkala.Clear();
// With _pageid back at 1, the next bind of the last row asks for page 2.
parent.mostCurrent._pageid = (int) (1);
parent.mostCurrent._endoflist = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 1:
this.state = 4;
// Once a page came back empty, no later page is asked for.
if (parent.mostCurrent._endoflist==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 4;
// Returns before any dialog or request, so there is no job to release.
return ;

case 4:
this.state = 7;
// The dialog is shown before the request and hidden as soon as the job returns, whether it
// succeeded or not.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0627\u0634\u06cc\u062f..."),anywheresoftware.b4a.keywords.Common.False);
_filter = new anywheresoftware.b4a.objects.collections.Map();
_filter.Initialize();
_filter.Put((Object)("groupId"),(Object)(parent._group.FldC_M_GroohKala));
_filter.Put((Object)("pageId"),(Object)(_page));
// Each request asks for 24 products of this group, without limiting them to discounted ones.
_filter.Put((Object)("sizeOfPage"),(Object)(24));
_filter.Put((Object)("haveDiscount"),(Object)(anywheresoftware.b4a.keywords.Common.False));
anywheresoftware.b4a.keywords.Common.LogImpl("452035596",BA.ObjectToString(_filter),0);
_j = new valvinix.iranshilang.valvinix.httpjob();
_j._initialize(processBA,"",act_listkaladefault.getObject());
// Sent as multipart with the filter map as the form fields and no files.
_j._postmultipart("https://"+parent.mostCurrent._mcode._s.UrlMain+"/api/Store/GetArticleByGroupPaging",_filter,(anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null))));
_j._getrequest().SetHeader("apiKey",parent.mostCurrent._mcode._s.ApiKey);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 19;
return;
case 19:
this.state = 7;
_j = (valvinix.iranshilang.valvinix.httpjob) result[0];
// Hidden before the success check, so a failed request also clears the dialog.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 7:
this.state = 18;
// A failed job changes nothing: no products, _endoflist unchanged, and the job goes straight to
// release.
if (_j._success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_str = _j._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("452035606",_str,0);
if (true) break;

case 10:
this.state = 17;
// "[]" past the last page ends the list.
if (_str.length()<5) { 
this.state = 12;
}else {
this.state = 16;
}if (true) break;

case 12:
this.state = 13;
// Later binds of the last row still call _getkala, but it returns at once while this stays true.
parent.mostCurrent._endoflist = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 13:
this.state = 17;
// The toast appears only when nothing at all has been added to the list, so an empty later page
// ends the list quietly.
if (parent.mostCurrent._listkala.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u06a9\u0627\u0644\u0627\u06cc\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"),anywheresoftware.b4a.keywords.Common.True);
 };
if (true) break;

case 16:
this.state = 17;
_loadgetkala(_str);
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = -1;
// Every path that sent a request ends here, so the job is released on success and failure.
_j._release();
 if (true) break;

            }
        }
    }
}
/**
 * Each new instance starts at page 1 with the list not ended; _columns, _tilewidth and _offset are
 * set again in _activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._top = new valvinix.iranshilang.valvinix.cls_top_panel();
mostCurrent._hlv = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._listkala = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._columns = 0;
mostCurrent._tilewidth = 0;
mostCurrent._offset = 0;
mostCurrent._pageid = (int) (1);
mostCurrent._endoflist = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Example: 25 products in 4 columns give (25 + 3) / 4 = 7 rows; 24 give 27 / 4 = 6.75, truncated
 * to 6.
 */
public static int  _hlv_getitemcount() throws Exception{
// One list row per row of tiles: the item count divided by the columns, rounded up.
return (int) ((mostCurrent._listkala.getSize()+mostCurrent._columns-1)/(double)mostCurrent._columns);
}
public static String  _hlv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.List _tiles = null;
valvinix.iranshilang.valvinix.cls_reckalagroupitem _tile = null;
int _c = 0;
int _index = 0;
// The tag holds the plain java list stored by _hlv_oncreateviewholder; it is wrapped again to read
// the tiles by column.
_tiles = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_itemview.getTag())));
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._columns-1);
_c = (int) (0) ;
for (;_c <= limit4 ;_c = _c + step4 ) {
_tile = (valvinix.iranshilang.valvinix.cls_reckalagroupitem)(_tiles.Get(_c));
// Example: with 3 columns, row 2 shows products 6, 7 and 8; with 7 products, columns 1 and 2 are
// hidden.
_index = (int) (_position*mostCurrent._columns+_c);
// The last row may be short: its spare tiles are hidden.
if (_index<mostCurrent._listkala.getSize()) { 
_tile._show_data((valvinix.iranshilang.valvinix.mcode._adapterlistkala)(mostCurrent._listkala.Get(_index)));
_itemview.GetView(_c).setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_itemview.GetView(_c).setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }
};
// _tile is the last tile from the loop, which runs at least once since _columns is at least 1; all
// tiles share one height.
_itemview.setHeight(_tile._getheight());
// Binding the last row asks for the next page.
if (_position==_hlv_getitemcount()-1) { 
// _pageid is incremented before the call, so after page 1 the first bind of the last row asks for
// page 2; for pages above 1, _getkala leaves _pageid alone.
_getkala((int) (++mostCurrent._pageid));
 };
return "";
}
/**
 * Builds one row holder with _columns tiles; later binds only refill and show or hide them.
 */
public static String  _hlv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.collections.List _tiles = null;
valvinix.iranshilang.valvinix.cls_reckalagroupitem _tile = null;
int _c = 0;
_tiles = new anywheresoftware.b4a.objects.collections.List();
_tiles.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._columns-1);
_c = (int) (0) ;
// Example: body 1080, offset 60, tile 320: column 0 sits at x = 700, column 1 at 380, column 2 at
// 60, each 5 dip down and drawn 5 dip narrower and 10 dip shorter than the tile's reported size.
for (;_c <= limit3 ;_c = _c + step3 ) {
_tile = new valvinix.iranshilang.valvinix.cls_reckalagroupitem();
_tile._initialize(mostCurrent.activityBA);
// Right to left: the first tile of a row sits at the right. The tile keeps its own size; the
// width and height it reports hold its margins.
_itemview.AddView((android.view.View)(_tile._getpanel().getObject()),(int) (mostCurrent._top._getbody().getWidth()-mostCurrent._offset-(_c+1)*mostCurrent._tilewidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_tile._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_tile._getheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_tiles.Add((Object)(_tile));
 }
};
// The tag keeps the unwrapped list (getObject), which the bind sub wraps again.
_itemview.setTag((Object)(_tiles.getObject()));
return "";
}
/**
 * Appends to _listkala without clearing it; clearing for page 1 happens in ResumableSub_GetKala
 * before its request.
 */
public static String  _loadgetkala(String _str) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _msg = null;
valvinix.iranshilang.valvinix.mcode._adapterlistkala _adapterlistkala1 = null;
anywheresoftware.b4a.objects.collections.Map _rs = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// Trimmed before parsing; the reply must be a top-level JSON array of product objects.
_parser.Initialize(_str.trim());
_msg = _parser.NextArray();
final int limit6 = (int) (_msg.getSize()-1);
for (int _i = 0; _i <= limit6; _i++) {
_adapterlistkala1 = new valvinix.iranshilang.valvinix.mcode._adapterlistkala();
_rs = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_msg.Get(_i))));
// What the tile shows and what the product screen it opens reads.
_adapterlistkala1.FldC_Kala = BA.ObjectToString(_rs.Get((Object)("fldC_Kala")));
_adapterlistkala1.FldN_Kala = BA.ObjectToString(_rs.Get((Object)("fldN_Kala")));
// FldMande is turned into an int through mycode._is_int, and the stock filter below compares it
// with 0.
_adapterlistkala1.FldMande = (int) (mostCurrent._mycode._is_int(mostCurrent.activityBA,BA.ObjectToString(_rs.Get((Object)("fldMande")))));
// The price tier setting picks the price field, as in the other lists.
switch (BA.switchObjectToInt(mostCurrent._mcode._feetip,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5),BA.NumberToString(6),BA.NumberToString(7),BA.NumberToString(8),BA.NumberToString(9),BA.NumberToString(10))) {
// Tier 0 keeps both fldFee and fldFeeBadAzTakhfif; tiers 1 to 10 put a single price in FldFee and
// set FldFeeBadAzTakhfif to "0".
case 0: {
_adapterlistkala1.FldFee = BA.ObjectToString(_rs.Get((Object)("fldFee")));
_adapterlistkala1.FldFeeBadAzTakhfif = BA.ObjectToString(_rs.Get((Object)("fldFeeBadAzTakhfif")));
if (true) break;
}
case 1: {
_adapterlistkala1.FldFee = BA.ObjectToString(_rs.Get((Object)("fldFee")));
_adapterlistkala1.FldFeeBadAzTakhfif = BA.NumberToString(0);
if (true) break;
}
// Tier 2 takes fldFeeBadAzTakhfif as the only price; tiers 3 to 10 read fldTipFee3 to fldTipFee10.
case 2: {
_adapterlistkala1.FldFee = BA.ObjectToString(_rs.Get((Object)("fldFeeBadAzTakhfif")));
_adapterlistkala1.FldFeeBadAzTakhfif = BA.NumberToString(0);
if (true) break;
}
case 3: {
_adapterlistkala1.FldFee = BA.ObjectToString(_rs.Get((Object)("fldTipFee3")));
_adapterlistkala1.FldFeeBadAzTakhfif = BA.NumberToString(0);
if (true) break;
}
case 4: {
_adapterlistkala1.FldFee = BA.ObjectToString(_rs.Get((Object)("fldTipFee4")));
_adapterlistkala1.FldFeeBadAzTakhfif = BA.NumberToString(0);
if (true) break;
}
case 5: {
_adapterlistkala1.FldFee = BA.ObjectToString(_rs.Get((Object)("fldTipFee5")));
_adapterlistkala1.FldFeeBadAzTakhfif = BA.NumberToString(0);
if (true) break;
}
case 6: {
_adapterlistkala1.FldFee = BA.ObjectToString(_rs.Get((Object)("fldTipFee6")));
_adapterlistkala1.FldFeeBadAzTakhfif = BA.NumberToString(0);
if (true) break;
}
case 7: {
_adapterlistkala1.FldFee = BA.ObjectToString(_rs.Get((Object)("fldTipFee7")));
_adapterlistkala1.FldFeeBadAzTakhfif = BA.NumberToString(0);
if (true) break;
}
case 8: {
_adapterlistkala1.FldFee = BA.ObjectToString(_rs.Get((Object)("fldTipFee8")));
_adapterlistkala1.FldFeeBadAzTakhfif = BA.NumberToString(0);
if (true) break;
}
case 9: {
_adapterlistkala1.FldFee = BA.ObjectToString(_rs.Get((Object)("fldTipFee9")));
_adapterlistkala1.FldFeeBadAzTakhfif = BA.NumberToString(0);
if (true) break;
}
case 10: {
_adapterlistkala1.FldFee = BA.ObjectToString(_rs.Get((Object)("fldTipFee10")));
_adapterlistkala1.FldFeeBadAzTakhfif = BA.NumberToString(0);
if (true) break;
}
}
;
// The fields from here on are set the same way for every tier.
_adapterlistkala1.FldFeeCall = BA.ObjectToString(_rs.Get((Object)("fldFeeCall")));
_adapterlistkala1.FldLink = mostCurrent._mycode._is_null(mostCurrent.activityBA,BA.ObjectToString(_rs.Get((Object)("fldLink"))));
_adapterlistkala1.FldTozihat = mostCurrent._mycode._is_null(mostCurrent.activityBA,BA.ObjectToString(_rs.Get((Object)("fldTozihat"))));
_adapterlistkala1.Eshan = BA.ObjectToString(_rs.Get((Object)("eshan")));
_adapterlistkala1.Esh_N_Kala = BA.ObjectToString(_rs.Get((Object)("fldEsh_N_Kala")));
// Items out of stock are left out only when selling beyond stock is off and the hide setting is on.
if ((mostCurrent._mcode._forooshbishazmojoodi).equals(BA.NumberToString(0))) { 
if (mostCurrent._mcode._whidebmande==anywheresoftware.b4a.keywords.Common.True) { 
if (_adapterlistkala1.FldMande>0) { 
mostCurrent._listkala.Add((Object)(_adapterlistkala1));
 };
 }else {
mostCurrent._listkala.Add((Object)(_adapterlistkala1));
 };
 }else {
mostCurrent._listkala.Add((Object)(_adapterlistkala1));
 };
}
;
// Called once after the whole page is appended, so the row count and last-row check are read
// again.
mostCurrent._hlv.notifyDataSetChanged();
return "";
}
public static String  _process_globals() throws Exception{
// Gives _group a fresh object; the screen that opens this list replaces it with the chosen group
// before starting it.
_group = new valvinix.iranshilang.valvinix.mcode._adapterlistgroohkala();
return "";
}
}
