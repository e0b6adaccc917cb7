/*
 * Runs a paged product search against a remote HTTP API and shows the results in a recycler list,
 * inside an Android activity whose lifecycle callbacks forward into a shared BA runtime that
 * raises lowercase named subs such as activity_create and jobdone. Typing restarts a one-second
 * timer whose tick calls _search_sw for page 1, each filter switch except _swpic also restarts
 * page 1, and binding the last row asks for the next page. ResumableSub_Search_SW builds a filter
 * map, posts it, suspends until the job completes, then either marks the end of the list or hands
 * the JSON to _loadgetkala, which appends rows to _listkala and refreshes the view through
 * _createlistview. Paging state lives in the static _pageid and _endoflist, while views and lists
 * sit on the mostCurrent instance, so _globals must run before _activity_create touches any of
 * them.
 */
package valvinix.iranshilang.valvinix;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields outlive a single instance and are shared for the whole process, while instance
 * fields are rebuilt by _globals each time an instance finishes its first layout; the static event
 * subs reach the instance fields only through mostCurrent.
 */
public class act_search extends Activity implements B4AActivity{
	/**
	 * The instance the static subs act on; set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set, and WaitForLayout, afterFirstLayout and ResumeMessage compare
	 * against it to ignore instances that are no longer current.
	 */
	public static act_search mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout sees a non-zero width, and once true it stops
	 * further polling for that layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create raised in this process; it is passed as the
	 * first-time flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created only by the first onCreate in the process and reused by later
	 * instances; it routes each event to the sub whose lowercase name matches.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime, null until afterFirstLayout builds it, which onResume uses to tell a
	 * first start from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weakly held instance that paused without finishing, so the next onCreate can finish it and
     * leave one live instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the runtime unpaused and keeps
     * mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    public static RuntimePermissions _rp = null;
/**
 * Sent as SubGroupId only when it is non-empty and the search text is longer than one character.
 */
public static String _grooh = "";
/**
 * One-second debounce timer whose tick starts a page 1 search; _txtsearch_textchanged restarts it
 * on every keystroke.
 */
public static anywheresoftware.b4a.objects.Timer _tmr = null;
public static anywheresoftware.b4a.objects.collections.List _lstgoroohkala = null;
/**
 * Number of the page last requested; 1 means a fresh search that clears the list first.
 */
public static int _pageid = 0;
/**
 * Set once the server returns a near-empty body, and while true further page requests return
 * before any network call.
 */
public static boolean _endoflist = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public ice.zxing.b4aZXingLib _zx = null;
public valvinix.iranshilang.valvinix.cls_top_panel _top = null;
public wir.hitex.recycler.Hitex_LayoutView _hlv = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_hlv = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltop = null;
public valvinix.iranshilang.valvinix.httpjob _jobinternet = null;
public anywheresoftware.b4a.objects.collections.List _listgoroohkala = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsearch = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtgift1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _txttakhfif = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtmojod = null;
/**
 * The _swtakhfif and _swmojod values feed the request filter; the _swpic value is handed to each
 * row holder when it is created.
 */
public anywheresoftware.b4a.objects.SwitchWrapper _swmojod = null;
public anywheresoftware.b4a.objects.SwitchWrapper _swtakhfif = null;
public anywheresoftware.b4a.objects.SwitchWrapper _swgift = null;
public anywheresoftware.b4a.objects.SwitchWrapper _swpic = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtpic = null;
public valvinix.iranshilang.valvinix.b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
/**
 * Holds the row holder most recently created or bound, which ResumableSub_TedadJoz uses to add an
 * item to the cart.
 */
public valvinix.iranshilang.valvinix.cls_recsearchitem _rec = null;
/**
 * Rows gathered across all pages of the current search; its size is the recycler's item count.
 */
public anywheresoftware.b4a.objects.collections.List _listkala = null;
public b4a.example.dateutils _dateutils = null;
public valvinix.iranshilang.valvinix.main _main = null;
public valvinix.iranshilang.valvinix.act_home _act_home = null;
public valvinix.iranshilang.valvinix.act_listkaladefault _act_listkaladefault = null;
public valvinix.iranshilang.valvinix.mcode _mcode = null;
public valvinix.iranshilang.valvinix.act_camera _act_camera = null;
public valvinix.iranshilang.valvinix.act_dastebandi _act_dastebandi = null;
public valvinix.iranshilang.valvinix.act_imageslideshow _act_imageslideshow = null;
public valvinix.iranshilang.valvinix.act_listkalamahboob _act_listkalamahboob = null;
public valvinix.iranshilang.valvinix.act_listkalamontakhab _act_listkalamontakhab = null;
public valvinix.iranshilang.valvinix.act_listkalastakhfifdar _act_listkalastakhfifdar = null;
public valvinix.iranshilang.valvinix.act_mysefaresh _act_mysefaresh = null;
public valvinix.iranshilang.valvinix.act_newaddress _act_newaddress = null;
public valvinix.iranshilang.valvinix.act_notif _act_notif = null;
public valvinix.iranshilang.valvinix.act_qavanin _act_qavanin = null;
public valvinix.iranshilang.valvinix.act_regcode _act_regcode = null;
public valvinix.iranshilang.valvinix.act_regmobile _act_regmobile = null;
public valvinix.iranshilang.valvinix.act_regusername _act_regusername = null;
public valvinix.iranshilang.valvinix.act_reptakhfifat _act_reptakhfifat = null;
public valvinix.iranshilang.valvinix.act_rizfactorshow _act_rizfactorshow = null;
public valvinix.iranshilang.valvinix.act_sabadkharid _act_sabadkharid = null;
public valvinix.iranshilang.valvinix.act_sabtfaktor _act_sabtfaktor = null;
public valvinix.iranshilang.valvinix.act_selectshobe _act_selectshobe = null;
public valvinix.iranshilang.valvinix.act_selpayment _act_selpayment = null;
public valvinix.iranshilang.valvinix.act_showkala _act_showkala = null;
public valvinix.iranshilang.valvinix.act_showmaindastebandi _act_showmaindastebandi = null;
public valvinix.iranshilang.valvinix.act_tamas _act_tamas = null;
public valvinix.iranshilang.valvinix.act_ticket_image _act_ticket_image = null;
public valvinix.iranshilang.valvinix.act_ticketlist _act_ticketlist = null;
public valvinix.iranshilang.valvinix.act_ticketsend _act_ticketsend = null;
public valvinix.iranshilang.valvinix.act_update _act_update = null;
public valvinix.iranshilang.valvinix.dbutils _dbutils = null;
public valvinix.iranshilang.valvinix.firebasemessaging _firebasemessaging = null;
public valvinix.iranshilang.valvinix.imagedownloader _imagedownloader = null;
public valvinix.iranshilang.valvinix.mycode _mycode = null;
public valvinix.iranshilang.valvinix.service_conection _service_conection = null;
public valvinix.iranshilang.valvinix.starter _starter = null;
public valvinix.iranshilang.valvinix.newinst2 _newinst2 = null;
public valvinix.iranshilang.valvinix.httputils2service _httputils2service = null;
public valvinix.iranshilang.valvinix.xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is null only on the first create in the process; later creates reuse it and
		// only scale once.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "valvinix.iranshilang.valvinix", "valvinix.iranshilang.valvinix.act_search");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_search).");
				p.finish();
			}
		}
        // The runtime stays paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Clearing the shared activity runtime keeps events from reaching the old instance's
        // runtime before the new one exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        // Reset so that WaitForLayout polls again for this new instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the first poll posted here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
 /**
  * Polls every 5 ms while the root has zero width, then pins the layout params to the measured
  * size and calls afterFirstLayout exactly once per instance.
  */
 static class WaitForLayout implements Runnable {
     public void run() {
         if (afterFirstLayout)
             return;
         if (mostCurrent == null)
             return;

         if (mostCurrent.layout.getWidth() == 0) {
             BA.handler.postDelayed(this, 5);
         } else {
             // Fixing the root to its measured size gives views added later, such as the recycler
             // sized from _pnl_hlv, stable dimensions to measure against.
             mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
             mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
             afterFirstLayout = true;
             mostCurrent.afterFirstLayout();
         }
     }
 }
 /**
  * Builds this instance's runtime, runs both global initializers, then raises activity_create and
  * activity_resume in that order.
  */
 private void afterFirstLayout() {
     // A newer instance may have replaced this one while the poll waited; the stale one does
     // nothing.
     if (this != mostCurrent)
         return;
	activityBA = new BA(this, layout, processBA, "valvinix.iranshilang.valvinix", "valvinix.iranshilang.valvinix.act_search");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    // Restarts view id numbering for the layout this instance is about to load.
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
	if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "valvinix.iranshilang.valvinix.act_search", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
	}
	// Process globals such as _tmr and _lstgoroohkala must exist before activity_create
	// initializes them, and _globals must create the view wrappers before the layout fills them.
	initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (act_search) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, resume is not raised for this
		// instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_search) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the system to rebuild the options menu so that items added during create appear;
        // reflection avoids a direct call on older platform levels.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
    }
	/**
	 * Collects menu items before onCreateOptionsMenu runs; the list is created on first use.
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
		// With no items collected, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items marked for the bar
				        // appear there when space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button maps to activity_actionbarhomeclick and is consumed; any other item goes to
    // the default handling.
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
       // The focus event is raised only when a matching sub exists, so no empty dispatch happens
       // on each focus change.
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
    /**
     * Returned as the event target class when helpers such as httpjob, the top panel and the row
     * holder are initialized, so their callbacks are routed to subs here.
     */
    public static Class<?> getObject() {
		return act_search.class;
	}
    /**
     * Cached results of subExists, looked up on the first key event and reused afterwards.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before the activity_keypress sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, the back key is handled on a later handler pass instead of
			// inside the key callback, and is always reported as consumed.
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
	/**
	 * Raises activity_keypress with the key code; a result of true or no result consumes the key,
	 * and a false result for back finishes the activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Example: the sub returns False for back, so finish() runs; it returns False for
			// another key, so false goes back and super.onKeyDown handles it.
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
		// Unlike key down, there is no back-key special case here: a true or missing result
		// consumes the key, and false falls through to the default handling.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_search) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_search) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The first resume is raised by afterFirstLayout instead; posting here covers every later
        // return to the foreground.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and, when run, raises activity_resume only if that instance is
     * still mostCurrent, both before and after unpausing the runtime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            act_search mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_search) Resume **");
		    if (mc != mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// The runtime receives the full result including data, while the hook gets only the two
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals to create this instance's wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission with its name and a granted flag,
        // where a result code of 0 (PERMISSION_GRANTED) counts as granted; the barcode flow waits
        // on this event.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls initializeProcessGlobals on the package's main class through reflection; any failure is
 * rethrown as a RuntimeException, which aborts the create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

/**
 * Sets up the timer, lists, top panel, recycler and styling, then starts the first search; the
 * L_Search layout has to be loaded into the top panel body before _pnl_hlv, _pnlsearch, _txtsearch
 * and the switches are sized or used.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
ir.aghajari.radius.Radius _r = null;
// The timer's event prefix tmr routes its ticks to _tmr_tick.
_tmr.Initialize(processBA,"tmr",(long) (1*1000));
mostCurrent._ime.Initialize("");
mostCurrent._listkala.Initialize();
_lstgoroohkala.Initialize();
_lstgoroohkala = (anywheresoftware.b4a.objects.collections.List)(mostCurrent._mycode._readobject(mostCurrent.activityBA,"GrooKala"));
mostCurrent._mcode._listkala.Initialize();
mostCurrent._mcode._listkala.Clear();
// The HTTP job is bound to this class as its event target under the name jobInternet.
mostCurrent._jobinternet._initialize(processBA,"jobInternet",act_search.getObject());
mostCurrent._top._initialize(mostCurrent.activityBA,mostCurrent._activity,act_search.getObject(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,"");
// The event prefix HLV routes the recycler's callbacks to the _hlv_ subs below.
mostCurrent._hlv.Initializer(mostCurrent.activityBA,"HLV").ListView().FastScrollType((int) (3)).Build();
mostCurrent._hlv.FastScroller().AutoHideDelay((int) (60000));
mostCurrent._top._getbody().LoadLayout("L_Search",mostCurrent.activityBA);
mostCurrent._listgoroohkala.Initialize();
mostCurrent._listgoroohkala.Clear();
// The recycler fills _pnl_hlv from its top-left corner using the panel's current size, so the
// layout must already have sized the panel.
mostCurrent._pnl_hlv.AddView((android.view.View)(mostCurrent._hlv.getObject()),(int) (0),(int) (0),mostCurrent._pnl_hlv.getWidth(),mostCurrent._pnl_hlv.getHeight());
mostCurrent._hlv.Show();
mostCurrent._pnltop.setColor(mostCurrent._mcode._s.TopPanelBackColor);
_r = new ir.aghajari.radius.Radius();
_r.Initialize((android.view.View)(mostCurrent._pnlsearch.getObject()),processBA);
// A radius of half the panel height gives fully rounded ends; for example a height of 51 px gives
// 51/2 = 25.5, truncated to 25.
_r.setRadius((int) (mostCurrent._pnlsearch.getHeight()/(double)2));
_r.setStrokeColor(mostCurrent._mcode._s.TopPanelBackColor);
_r.setStrokeEnabledColor(mostCurrent._mcode._s.TopPanelBackColor);
_r.setStrokeWidth((int) (3));
_r.setBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_r.setBackgroundPressedColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_r.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_r.Start();
_r = new ir.aghajari.radius.Radius();
_r.Initialize((android.view.View)(mostCurrent._txtsearch.getObject()),processBA);
// The search field uses the panel's radius so its corners match the panel around it.
_r.setRadius((int) (mostCurrent._pnlsearch.getHeight()/(double)2));
_r.setBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_r.setBackgroundPressedColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_r.setTextEnabledColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_r.setTextPressedColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_r.Start();
// Wraps the activity's root view so the dialog can draw over the whole screen.
mostCurrent._base = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())));
mostCurrent._dialog._initialize(mostCurrent.activityBA,mostCurrent._base);
mostCurrent._mcode._page = "Search";
// The stock switch starts checked, so the first request sends inStock true.
mostCurrent._swmojod.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlsearch.RequestFocus();
// Starts a fresh page 1 search, which clears the list and resets the paging state first.
_search_sw(anywheresoftware.b4a.keywords.Common.True,(int) (1));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Refreshes the top panel and returns focus and the keyboard to the search field each time the
 * activity comes back.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._top._refresh();
mostCurrent._txtsearch.RequestFocus();
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._txtsearch.getObject()));
return "";
}
public static void  _complete(int _result) throws Exception{
}
/**
 * Scrolls to the top only for a fresh search, then notifies the recycler that all data changed,
 * hides any progress dialog and brings back the keyboard.
 */
public static String  _createlistview() throws Exception{
if (_pageid==1) { 
mostCurrent._hlv.ScrollToPosition((int) (0));
 };
mostCurrent._hlv.notifyDataSetChanged();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._ime.ShowKeyboard((android.widget.EditText)(mostCurrent._txtsearch.getObject()));
return "";
}
/**
 * Runs on every create, so a recreated instance gets new empty wrappers and lists and paging
 * starts again from page 1.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._zx = new ice.zxing.b4aZXingLib();
mostCurrent._top = new valvinix.iranshilang.valvinix.cls_top_panel();
mostCurrent._hlv = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._pnl_hlv = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._jobinternet = new valvinix.iranshilang.valvinix.httpjob();
mostCurrent._listgoroohkala = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._txtsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtgift1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txttakhfif = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtmojod = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._swmojod = new anywheresoftware.b4a.objects.SwitchWrapper();
mostCurrent._swtakhfif = new anywheresoftware.b4a.objects.SwitchWrapper();
mostCurrent._swgift = new anywheresoftware.b4a.objects.SwitchWrapper();
mostCurrent._swpic = new anywheresoftware.b4a.objects.SwitchWrapper();
mostCurrent._txtpic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dialog = new valvinix.iranshilang.valvinix.b4xdialog();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._base = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._rec = new valvinix.iranshilang.valvinix.cls_recsearchitem();
mostCurrent._listkala = new anywheresoftware.b4a.objects.collections.List();
_pageid = (int) (1);
_endoflist = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * The recycler asks this for its size, so rows appear only after _listkala grows and the data
 * change is notified.
 */
public static int  _hlv_getitemcount() throws Exception{
return mostCurrent._listkala.getSize();
}
/**
 * Fetches the holder stored in the view's tag by _hlv_oncreateviewholder, fills it with the row at
 * this position and the current picture switch value, and sizes the view to the holder's height.
 */
public static String  _hlv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _position) throws Exception{
mostCurrent._rec = (valvinix.iranshilang.valvinix.cls_recsearchitem)(_itemview.getTag());
mostCurrent._rec._show_data((valvinix.iranshilang.valvinix.mcode._adapterlistkala)(mostCurrent._listkala.Get(_position)),mostCurrent._swpic.getChecked());
_itemview.setHeight(mostCurrent._rec._getheight());
// binding the last row requests the next page
if (_position==mostCurrent._listkala.getSize()-1) { 
// The pre-increment sends the next page number: with 25 rows from page 1, binding position 24
// makes _pageid 2 and asks for page 2; once the list has ended the request returns early, yet
// _pageid still grows.
_search_sw(anywheresoftware.b4a.keywords.Common.True,(int) (++_pageid));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("416842762",BA.NumberToString(mostCurrent._listkala.getSize())+"-------->>>"+BA.NumberToString(_position),0);
 };
return "";
}
public static String  _hlv_onscrolllistener(int _firstvisibleitem,int _visibleitemcount) throws Exception{
return "";
}
/**
 * Creates one holder per recycled view, sized by the holder, and keeps it in the view's tag so
 * binding can reuse it without building it again.
 */
public static String  _hlv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _text1panel,int _viewtype) throws Exception{
mostCurrent._rec = new valvinix.iranshilang.valvinix.cls_recsearchitem();
mostCurrent._rec._initialize(mostCurrent.activityBA,act_search.getObject(),mostCurrent._swpic.getChecked());
_text1panel.AddView((android.view.View)(mostCurrent._rec._getpanel().getObject()),(int) (0),(int) (0),mostCurrent._rec._getwidth(),mostCurrent._rec._getheight());
_text1panel.setTag((Object)(mostCurrent._rec));
return "";
}
/**
 * Search requests receive their finished job through WaitFor on jobdone in ResumableSub_Search_SW,
 * not through this sub.
 */
public static void  _jobdone(valvinix.iranshilang.valvinix.httpjob _job) throws Exception{
}
public static void  _lblbarcode_click() throws Exception{
ResumableSub_lblBarcode_Click rsub = new ResumableSub_lblBarcode_Click(null);
rsub.resume(processBA, null);
}
/**
 * Checks the camera permission, asks for it when missing, and stops if it is denied; otherwise it
 * configures the scanner and starts a scan whose events use the prefix myzx.
 */
public static class ResumableSub_lblBarcode_Click extends BA.ResumableSub {
public ResumableSub_lblBarcode_Click(valvinix.iranshilang.valvinix.act_search parent) {
this.parent = parent;
}
valvinix.iranshilang.valvinix.act_search parent;
boolean _result = false;
String _permission = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Assumes the permission is granted, so the request branch is skipped when the check already
// passes.
_result = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 1:
this.state = 4;
if (parent._rp.Check(parent._rp.PERMISSION_CAMERA)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
parent._rp.CheckAndRequest(processBA,parent._rp.PERMISSION_CAMERA);
// Suspends until activity_permissionresult is raised; resume is then called again at state 8 with
// the permission name and granted flag in result.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 8;
return;

case 8:
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 4:
this.state = 7;
// A denied permission ends the routine before any scanner setting is touched.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
return;

case 7:
this.state = -1;
mostCurrent._zx.isportrait = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._zx.displayOrientation = (int) (90);
mostCurrent._zx.useFrontCam = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._zx.timeoutDuration = (int) (3000);
mostCurrent._zx.islasteruptodown = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._zx.theViewFinderXfactor = 0.90;
mostCurrent._zx.theViewFinderYfactor = 0.60;
mostCurrent._zx.theFrameColor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (255));
mostCurrent._zx.theLaserColor = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
mostCurrent._zx.theMaskColor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (255));
mostCurrent._zx.theResultColor = anywheresoftware.b4a.keywords.Common.Colors.Green;
mostCurrent._zx.theResultPointColor = anywheresoftware.b4a.keywords.Common.Colors.Red;
mostCurrent._zx.theTopPromptMessage = "";
// PerYToCurrent gives a percentage of the activity height, so on a 1000 px tall activity 5 yields
// 50 px of prompt text.
mostCurrent._zx.theTopPromptTextSize = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA);
mostCurrent._zx.topPromptColor = anywheresoftware.b4a.keywords.Common.Colors.Green;
mostCurrent._zx.topPromptDistanceFromTop = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA);
mostCurrent._zx.textSkewnessTop = (float) (0.0);
mostCurrent._zx.theBottomPromptMessage = "";
mostCurrent._zx.theBottomPromptTextSize = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA);
mostCurrent._zx.bottomPromptColor = anywheresoftware.b4a.keywords.Common.Colors.Green;
mostCurrent._zx.bottomPromptDistanceFromBottom = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA);
mostCurrent._zx.textSkewnessBottom = (float) (0.0);
mostCurrent._zx.mustBeep = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._zx.mustVibrate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._zx.BeginScan(mostCurrent.activityBA,"myzx");
 if (true) break;

            }
        }
    }
}
/**
 * Parses a JSON array of objects into item records, picks the price fields according to the fee
 * type, appends each item that passes the stock rule to _listkala, and then refreshes the list.
 */
public static String  _loadgetkala(String _str) throws Exception{
JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _msg = null;
valvinix.iranshilang.valvinix.mcode._adapterlistkala _adapterlistkala1 = null;
anywheresoftware.b4a.objects.collections.Map _rs = null;
_parser = new JSONParser();
_parser.Initialize(_str.trim());
_msg = _parser.NextArray();
// For an empty array the limit is -1, so the loop adds nothing, yet the list is still refreshed
// below.
final int limit17 = (int) (_msg.getSize()-1);
for (int _i = 0; _i <= limit17; _i++) {
_adapterlistkala1 = new valvinix.iranshilang.valvinix.mcode._adapterlistkala();
_rs = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_msg.Get(_i))));
_adapterlistkala1.FldC_Kala = BA.ObjectToString(_rs.Get((Object)("fldC_Kala")));
_adapterlistkala1.FldN_Kala = BA.ObjectToString(_rs.Get((Object)("fldN_Kala")));
_adapterlistkala1.FldACode_C = BA.ObjectToString(_rs.Get((Object)("fldACode_C")));
_adapterlistkala1.FldN_Vahed_Kol = BA.ObjectToString(_rs.Get((Object)("fldN_Vahed_Kol")));
_adapterlistkala1.FldN_Vahed = BA.ObjectToString(_rs.Get((Object)("fldN_Vahed")));
_adapterlistkala1.FldMande = (int) (mostCurrent._mycode._is_int(mostCurrent.activityBA,BA.ObjectToString(_rs.Get((Object)("fldMande")))));
_adapterlistkala1.FldTedadKarton = (int) (mostCurrent._mycode._is_int(mostCurrent.activityBA,BA.ObjectToString(_rs.Get((Object)("fldTedadKarton")))));
// switchObjectToInt returns the index of the first matching string, so a fee type of 3 selects
// case 3 and reads fldTipFee3; a value outside 0 to 10 matches no case and leaves both price
// fields as the new record starts.
switch (BA.switchObjectToInt(mostCurrent._mcode._feetip,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5),BA.NumberToString(6),BA.NumberToString(7),BA.NumberToString(8),BA.NumberToString(9),BA.NumberToString(10))) {
case 0: {
// Only fee type 0 keeps both the base price and the discounted price; every other case sets the
// discounted price to 0.
_adapterlistkala1.FldFee = BA.ObjectToString(_rs.Get((Object)("fldFee")));
_adapterlistkala1.FldFeeBadAzTakhfif = BA.ObjectToString(_rs.Get((Object)("fldFeeBadAzTakhfif")));
if (true) break;
}
case 1: {
_adapterlistkala1.FldFee = BA.ObjectToString(_rs.Get((Object)("fldFee")));
_adapterlistkala1.FldFeeBadAzTakhfif = BA.NumberToString(0);
if (true) break;
}
case 2: {
// Fee type 2 shows the discounted price as the item's main price.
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
_adapterlistkala1.FldPorForoosh = (int) (BA.ObjectToNumber(_rs.Get((Object)("fldPorForoosh"))));
_adapterlistkala1.FldTozihat = mostCurrent._mycode._is_null(mostCurrent.activityBA,BA.ObjectToString(_rs.Get((Object)("fldTozihat"))));
_adapterlistkala1.FldLink = mostCurrent._mycode._is_null(mostCurrent.activityBA,BA.ObjectToString(_rs.Get((Object)("fldLink"))));
// Keeps the first comma-separated entry of the raw link field, so "a.jpg,b.jpg" gives "a.jpg".
_adapterlistkala1.FldLink1 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_rs.Get((Object)("fldLink"))))[(int) (0)];
_adapterlistkala1.FldMin = BA.ObjectToString(_rs.Get((Object)("fldMin")));
_adapterlistkala1.FldMax = BA.ObjectToString(_rs.Get((Object)("fldMax")));
_adapterlistkala1.Esh_C_Kala = BA.ObjectToString(_rs.Get((Object)("fldEsh_C_Kala")));
_adapterlistkala1.Esh_N_Kala = BA.ObjectToString(_rs.Get((Object)("fldEsh_N_Kala")));
_adapterlistkala1.FldFeeCall = BA.ObjectToString(_rs.Get((Object)("fldFeeCall")));
_adapterlistkala1.FldPorForoosh = (int) (BA.ObjectToNumber(_rs.Get((Object)("fldPorForoosh"))));
_adapterlistkala1.FldC_M_GroohKala = BA.ObjectToString(_rs.Get((Object)("fldC_M_GroohKala")));
_adapterlistkala1.FldC_S_GroohKala = BA.ObjectToString(_rs.Get((Object)("fldC_S_GroohKala")));
_adapterlistkala1.FldDate = BA.ObjectToString(_rs.Get((Object)("fldDate")));
_adapterlistkala1.Eshan = BA.ObjectToString(_rs.Get((Object)("eshan")));
_adapterlistkala1.Takhfif1 = BA.ObjectToString(_rs.Get((Object)("takhfif1")));
_adapterlistkala1.Takhfif2 = BA.ObjectToString(_rs.Get((Object)("takhfif2")));
_adapterlistkala1.Takhfif3 = BA.ObjectToString(_rs.Get((Object)("takhfif3")));
_adapterlistkala1.Takhfif4 = BA.ObjectToString(_rs.Get((Object)("takhfif4")));
_adapterlistkala1.Takhfif5 = BA.ObjectToString(_rs.Get((Object)("takhfif5")));
// Items with FldMande of 0 or less are dropped only when the first flag is "0" and the hide flag
// is true; for example FldMande 0 is skipped and 3 is added, and with any other flag combination
// every item is added.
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
_createlistview();
return "";
}
/**
 * Runs once per process, before the first activity_create, creating the permission helper, the
 * timer and the shared list.
 */
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_grooh = "";
_tmr = new anywheresoftware.b4a.objects.Timer();
_lstgoroohkala = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static String  _refresh() throws Exception{
mostCurrent._top._refresh();
return "";
}
/**
 * Starts a resumable search for the given page; the call returns at the first WaitFor, and the
 * rest runs when the job completes.
 */
public static void  _search_sw(boolean _checked,int _page) throws Exception{
ResumableSub_Search_SW rsub = new ResumableSub_Search_SW(null,_checked,_page);
rsub.resume(processBA, null);
}
/**
 * Resets the paging state for page 1, stops if the list has ended, builds the filter from the
 * switches and search text, posts it, waits for the job, and then either marks the end of the list
 * or loads the rows, releasing the job at the end.
 */
public static class ResumableSub_Search_SW extends BA.ResumableSub {
public ResumableSub_Search_SW(valvinix.iranshilang.valvinix.act_search parent,boolean _checked,int _page) {
this.parent = parent;
this._checked = _checked;
this._page = _page;
}
valvinix.iranshilang.valvinix.act_search parent;
boolean _checked;
int _page;
anywheresoftware.b4a.objects.collections.Map _filter = null;
String _new = "";
valvinix.iranshilang.valvinix.httpjob _j = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("417235969",BA.NumberToString(DateTime.getNow()),0);
if (true) break;

case 1:
this.state = 4;
// A fresh search clears the rows and the end flag, so a new search runs even after the previous
// one reached its last page.
if (_page==1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._listkala.Clear();
parent._pageid = (int) (1);
parent._endoflist = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 4:
this.state = 7;
// Once the end flag is set, later page requests return here without showing a dialog or sending
// anything.
if (parent._endoflist==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
return ;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0627\u0634\u06cc\u062f..."),anywheresoftware.b4a.keywords.Common.False);
_filter = new anywheresoftware.b4a.objects.collections.Map();
_filter.Initialize();
// This entry is always replaced by case 10 or 12 below, according to the discount switch.
_filter.Put((Object)("haveDiscount"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_filter.Put((Object)("pageId"),(Object)(_page));
// Each request asks for 25 rows of the page given in pageId.
_filter.Put((Object)("sizeOfPage"),(Object)(25));
if (true) break;

case 8:
this.state = 13;
if (parent.mostCurrent._swtakhfif.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
_filter.Put((Object)("haveDiscount"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 if (true) break;

case 12:
this.state = 13;
_filter.Put((Object)("haveDiscount"),(Object)(anywheresoftware.b4a.keywords.Common.False));
 if (true) break;

case 13:
this.state = 18;
if (parent.mostCurrent._swmojod.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_filter.Put((Object)("inStock"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 if (true) break;

case 17:
this.state = 18;
_filter.Put((Object)("inStock"),(Object)(anywheresoftware.b4a.keywords.Common.False));
 if (true) break;

case 18:
this.state = 19;
_new = parent.mostCurrent._txtsearch.getText();
if (true) break;

case 19:
this.state = 30;
// Text of one character or less adds neither value nor SubGroupId, so the search runs on the
// switch filters alone; for example "a" sends no value key.
if (_new.length()>1) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// Replaces every occurrence of one character with another before the text is sent.
_new = _new.replace("\u064a","\u06cc");
if (true) break;

case 22:
this.state = 25;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_new)) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
// Purely numeric text gets a leading space, so "123" is sent as " 123" after the digit conversion
// below.
_new = " "+_new;
 if (true) break;

case 25:
this.state = 26;
_new = parent.mostCurrent._mcode._convertnumberspersian2english(parent.mostCurrent.activityBA,_new);
_filter.Put((Object)("value"),(Object)(_new));
if (true) break;

case 26:
this.state = 29;
if (parent._grooh.length()>0) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
_filter.Put((Object)("SubGroupId"),(Object)(parent._grooh));
 if (true) break;

case 29:
this.state = 30;
 if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.LogImpl("417236012",BA.ObjectToString(_filter),0);
_j = new valvinix.iranshilang.valvinix.httpjob();
_j._initialize(processBA,"",act_search.getObject());
// Posts the filter fields as a multipart form to the search endpoint on the configured host, with
// no files attached.
_j._postmultipart("https://"+parent.mostCurrent._mcode._s.UrlMain+"/api/Store/search",(anywheresoftware.b4a.objects.collections.Map)(_filter),(anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null))));
_j._getrequest().SetHeader("apiKey",parent.mostCurrent._mcode._s.ApiKey);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence(""));
// Passing _j as the sender means only this job's completion resumes the routine, at state 45 with
// the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 45;
return;
case 45:
this.state = 31;
_j = (valvinix.iranshilang.valvinix.httpjob) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 31:
this.state = 44;
// A failed job skips straight to release, leaving the list and the paging state unchanged.
if (_j._success) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
_str = _j._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("417236022",_str,0);
if (true) break;

case 34:
this.state = 43;
// A body under five characters counts as no results; for example "[]" (2) or "[{}]" (4) ends the
// list.
if (_str.length()<5) { 
this.state = 36;
}else {
this.state = 42;
}if (true) break;

case 36:
this.state = 37;
parent._endoflist = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 37:
this.state = 40;
// The "nothing found" toast shows only when the list is empty. An empty later page after real
// results ends the list silently.
if (parent.mostCurrent._listkala.getSize()<1) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u06a9\u0627\u0644\u0627\u06cc\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._ime.ShowKeyboard((android.widget.EditText)(parent.mostCurrent._txtsearch.getObject()));
 if (true) break;

case 40:
this.state = 43;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The list is still refreshed after an empty page, which hides the progress dialog and restores
// the keyboard.
_createlistview();
 if (true) break;

case 42:
this.state = 43;
// A non-empty body is parsed and appended, and _loadgetkala refreshes the list itself.
_loadgetkala(_str);
 if (true) break;

case 43:
this.state = 44;
 if (true) break;

case 44:
this.state = -1;
// Every path that sent a request ends here, so each job is released once.
_j._release();
 if (true) break;

            }
        }
    }
}
/**
 * Shows the label in the theme colour when checked and in grey (148, 148, 148) when not, then
 * restarts the search at page 1; the stock and discount switches below follow the same pattern.
 */
public static String  _swgift_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._txtgift1.setTextColor(mostCurrent._mcode._s.TopPanelBackColor);
 }else {
mostCurrent._txtgift1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (148),(int) (148),(int) (148)));
 };
_search_sw(anywheresoftware.b4a.keywords.Common.True,(int) (1));
return "";
}
public static String  _swmojod_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._txtmojod.setTextColor(mostCurrent._mcode._s.TopPanelBackColor);
 }else {
mostCurrent._txtmojod.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (148),(int) (148),(int) (148)));
 };
_search_sw(anywheresoftware.b4a.keywords.Common.True,(int) (1));
return "";
}
/**
 * Colours the label, then throws away the recycler and builds a new one in the same panel, because
 * each holder reads the picture switch only when it is created; _listkala is kept, so the same
 * rows are drawn again with the new setting.
 */
public static String  _swpic_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._txtpic.setTextColor(mostCurrent._mcode._s.TopPanelBackColor);
 }else {
mostCurrent._txtpic.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (148),(int) (148),(int) (148)));
 };
mostCurrent._hlv.RemoveView();
mostCurrent._hlv.Initializer(mostCurrent.activityBA,"HLV").ListView().FastScrollType((int) (3)).Build();
mostCurrent._pnl_hlv.AddView((android.view.View)(mostCurrent._hlv.getObject()),(int) (0),(int) (0),mostCurrent._pnl_hlv.getWidth(),mostCurrent._pnl_hlv.getHeight());
mostCurrent._hlv.Show();
return "";
}
public static String  _swtakhfif_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._txttakhfif.setTextColor(mostCurrent._mcode._s.TopPanelBackColor);
 }else {
mostCurrent._txttakhfif.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (148),(int) (148),(int) (148)));
 };
_search_sw(anywheresoftware.b4a.keywords.Common.True,(int) (1));
return "";
}
/**
 * Opens a numeric input dialog for one item's quantity and applies the result through
 * ResumableSub_TedadJoz.
 */
public static void  _tedadjoz(valvinix.iranshilang.valvinix.mcode._adapterlistkala _item) throws Exception{
ResumableSub_TedadJoz rsub = new ResumableSub_TedadJoz(null,_item);
rsub.resume(processBA, null);
}
/**
 * Shows the input dialog and waits for its response; on a positive answer with a number above zero
 * it checks the quantity against stock when required, updates the item's counts and cart entry,
 * and refreshes the list.
 */
public static class ResumableSub_TedadJoz extends BA.ResumableSub {
public ResumableSub_TedadJoz(valvinix.iranshilang.valvinix.act_search parent,valvinix.iranshilang.valvinix.mcode._adapterlistkala _item) {
this.parent = parent;
this._item = _item;
}
valvinix.iranshilang.valvinix.act_search parent;
valvinix.iranshilang.valvinix.mcode._adapterlistkala _item;
valvinix.iranshilang.valvinix.b4xinputtemplate _input = null;
Common.ResumableSubWrapper _rs = null;
int _result = 0;
float _res = 0f;
int _a = 0;
int _b = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._dialog._title = "";
_input = new valvinix.iranshilang.valvinix.b4xinputtemplate();
_input._initialize(parent.mostCurrent.activityBA);
_input._lbltitle.setText(BA.ObjectToCharSequence(" \u062a\u0639\u062f\u0627\u062f "+_item.FldN_Vahed));
_input._configurefornumbers(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
_rs = new Common.ResumableSubWrapper();
_rs = parent.mostCurrent._dialog._showtemplate(_input,"OK","","CANCEL");
// center the dialog vertically
parent.mostCurrent._dialog._base.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),parent.mostCurrent.activityBA)-parent.mostCurrent._dialog._base.getHeight()/(double)2)));
// Suspends until the dialog's complete event; resume then runs state 21 with the response code in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_rs));
this.state = 21;
return;
case 21:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 20;
// Cancel or any other response skips every change and ends the routine.
if (_result==parent.mostCurrent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The entered text is parsed as a double, so text that is not a number throws out of this routine
// before anything changes.
_res = (float) (Double.parseDouble(_input._text));
if (true) break;

case 4:
this.state = 19;
// Zero or a negative amount leaves the item unchanged.
if (_res>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_a = 0;
_b = 0;
if (true) break;

case 7:
this.state = 18;
if ((parent.mostCurrent._mcode._forooshbishazmojoodi).equals(BA.NumberToString(1))) { 
this.state = 9;
}else if((parent.mostCurrent._mcode._forooshbishazmojoodi).equals(BA.NumberToString(0))) { 
this.state = 11;
}if (true) break;

case 9:
this.state = 18;
_a = (int) (_res);
// The two carton terms cancel, so FldMande becomes FldMande plus the old FldTedadJoz minus the new
// amount; for example 10 + 2 - 5 = 7.
_item.FldMande = (int) (_item.FldMande+_item.FldTedadJoz+_item.FldTedadkol*_item.FldTedadKarton-_item.FldTedadkol*_item.FldTedadKarton-_a);
 if (true) break;

case 11:
this.state = 12;
// Stock left after the full cartons already ordered; for example FldMande 20 with 1 carton of 12
// gives 8, so 8 is accepted and 9 is refused.
_b = (int) (_item.FldMande-_item.FldTedadkol*_item.FldTedadKarton);
if (true) break;

case 12:
this.state = 17;
if (_b>=_res) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
// The amount is truncated to an int, so an entry of 2.7 counts as 2.
_a = (int) (_res);
_item.FldMande = (int) (_item.FldMande+_item.FldTedadJoz+_item.FldTedadkol*_item.FldTedadKarton-_item.FldTedadkol*_item.FldTedadKarton-_a);
 if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0633\u0641\u0627\u0631\u0634 \u0634\u0645\u0627 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u0645\u0648\u062c\u0648\u062f\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f"),anywheresoftware.b4a.keywords.Common.True);
// A refused amount keeps the previous count, so the item and cart are rewritten with their old
// value.
_a = (int) (_item.FldTedadJoz);
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = 19;
_item.FldTedadJoz = _a;
// The cart update goes through the holder most recently created or bound, and the whole list is
// then redrawn.
parent.mostCurrent._rec._addtosabadbylbltedad(_item);
parent.mostCurrent._hlv.notifyDataSetChanged();
 if (true) break;

case 19:
this.state = 20;
 if (true) break;

case 20:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static String  _tmr_tick() throws Exception{
// Disabling the timer first makes each pause in typing trigger exactly one search.
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_search_sw(anywheresoftware.b4a.keywords.Common.True,(int) (1));
return "";
}
/**
 * For example, three keys typed 300 ms apart keep resetting the one-second timer, so only one page
 * 1 search runs, one second after the last key.
 */
public static String  _txtsearch_textchanged(String _old,String _new) throws Exception{
// restart the timer so the search runs once typing pauses
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
