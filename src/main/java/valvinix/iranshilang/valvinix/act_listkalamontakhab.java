/*
 * Shows a paged, searchable list of discounted articles in a recycler view, starting from a list
 * held in mcode and growing with pages fetched from the server. Android lifecycle callbacks
 * forward to the process-wide BA object, which raises named events such as activity_create,
 * activity_resume and hlv_onbindviewholder that run the static underscore handlers below. Binding
 * the last row starts GetKala for the next page; its JSON reply goes through _loadgetkala into
 * _listkala, and also into _orginlistgoroohkala while a search filter is active. Search text swaps
 * _listkala for a filtered list, _tedadjoz edits one article's quantity, and resume merges cart
 * quantities from TblSabad. All handlers read UI state through mostCurrent, so they need an
 * instance that is current.
 */
package valvinix.iranshilang.valvinix;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import ice.zxing.b4aZXingLib;

import ir.aghajari.radius.Radius;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wir.hitex.recycler.Hitex_LayoutView;
import wir.hitex.recycler.Hitex_Utils;

public class act_listkalamontakhab extends Activity implements B4AActivity{
	/**
	 * The instance in front: set in onCreate and onResume, cleared in onPause unless dontPause is
	 * set; the static handlers dereference it without a null check.
	 */
	public static act_listkalamontakhab mostCurrent;
	/**
	 * Guards WaitForLayout so the create and resume sequence runs once per onCreate; onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; it is passed as the first-time flag
	 * and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and kept across instances; every event and hook
	 * goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout, created in afterFirstLayout; onResume treats null as
	 * first layout still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached subExists results so the handler lookup happens once per instance; null means not
     * looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity unpaused and
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Set when a page reply is under 5 characters; GetKala returns early while it is set, until a
     * call with page 1 clears it.
     */
    public static boolean _endoflist = false;
    /**
     * Last page requested: raised by one on each bind of the final row and lowered again when that
     * page's job fails.
     */
    public static int _pageid = 0;
    public static RuntimePermissions _rp = null;
    /**
     * Initialized in activity_create with a 1500 ms interval and the event prefix "tmr".
     */
    public static Timer _tmr = null;
public Common __c = null;
public Hitex_Utils _utils = null;
public b4aZXingLib _zx = null;
public valvinix.iranshilang.valvinix.cls_top_panel _top = null;
public Hitex_LayoutView _hlv = null;
public PanelWrapper _pnl_hlv = null;
public PanelWrapper _pnlsearch = null;
public PanelWrapper _pnltop = null;
public EditTextWrapper _txtsearch = null;
/**
 * The list the recycler counts and binds; it points either at the mcode list or at a search
 * result.
 */
public List _listkala = null;
/**
 * Unfiltered source that search filters against; it is the same object as _listkala until the
 * first search.
 */
public List _orginlistgoroohkala = null;
public valvinix.iranshilang.valvinix.b4xdialog _dialog = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _base = null;
/**
 * Row holder reassigned on every create and bind call, so it refers to the most recently handled
 * row.
 */
public valvinix.iranshilang.valvinix.cls_reclistkaladefault _rec = null;
public dateutils _dateutils = null;
public valvinix.iranshilang.valvinix.main _main = null;
public valvinix.iranshilang.valvinix.act_home _act_home = null;
public valvinix.iranshilang.valvinix.act_listkaladefault _act_listkaladefault = null;
public valvinix.iranshilang.valvinix.mcode _mcode = null;
public valvinix.iranshilang.valvinix.act_camera _act_camera = null;
public valvinix.iranshilang.valvinix.act_dastebandi _act_dastebandi = null;
public valvinix.iranshilang.valvinix.act_imageslideshow _act_imageslideshow = null;
public valvinix.iranshilang.valvinix.act_listkalamahboob _act_listkalamahboob = null;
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
public valvinix.iranshilang.valvinix.act_search _act_search = null;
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
		// The first creation in the process builds processBA and loads the handler subs; later
		// creations instead finish a leftover previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "valvinix.iranshilang.valvinix", "valvinix.iranshilang.valvinix.act_listkalamontakhab");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_listkalamontakhab).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Clears the shared activity BA so nothing reaches the old instance's BA before the new
        // one is built.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // The runnable goes to the starter helper and is posted after 5 ms when the call returns
        // true.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms until the layout has a nonzero width, pins the layout params to the
	 * measured size, then runs afterFirstLayout once; it stops if that already happened or no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Order matters: the activity BA and wrapper must exist before globals reset the fields and
	 * before activity_create loads views into them.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "valvinix.iranshilang.valvinix", "valvinix.iranshilang.valvinix.act_listkalamontakhab");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "valvinix.iranshilang.valvinix.act_listkalamontakhab", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (act_listkalamontakhab) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may have let another instance become current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_listkalamontakhab) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu on API 11 and later, after create may have added menu items;
        // it uses reflection.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates the list lazily and appends items in order; onCreateOptionsMenu turns them into menu
	 * entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Without registered items no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is the platform's show-as-action-if-room flag, so the item goes on the
				        // action bar when it fits.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lowercased event name plus "_click", with the item title as
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    public static Class<?> getObject() {
		return act_listkalamontakhab.class;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is posted and consumed at once; the keypress
			// handler decides later and finishes the activity if it returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, and an unconsumed key falls through to the
				// default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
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
		/**
		 * A null or true result consumes the key; false with the back key finishes the activity;
		 * false with other keys returns false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
				return true;
			}
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}

    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key down, a null or true result consumes the key-up.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has run, _activity is null and there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Message boxes are dismissed before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_listkalamontakhab) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_listkalamontakhab) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        // With activityBA still null, afterFirstLayout raises resume itself, so posting here would
        // raise it twice.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Posted from onResume so activity_resume runs after the callback returns, and is dropped if
     * another instance has become current by then.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            act_listkalamontakhab mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_listkalamontakhab) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to the BA first, then to any hook with the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	/**
	 * Raises "globals", which runs _globals and resets the per-instance fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission, pairing its name with a granted
        // flag; lblBarcode_Click waits on this event.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * State machine for one page load: each resume call runs states until a wait returns, and the next
 * resume continues from the saved state; parent is null, so it works through statics and
 * mostCurrent.
 */
public static class ResumableSub_GetKala extends BA.ResumableSub {
public ResumableSub_GetKala(valvinix.iranshilang.valvinix.act_listkalamontakhab parent,int _page) {
this.parent = parent;
this._page = _page;
}
valvinix.iranshilang.valvinix.act_listkalamontakhab parent;
int _page;
anywheresoftware.b4a.objects.collections.Map _filter = null;
anywheresoftware.b4a.objects.collections.List _list = null;
valvinix.iranshilang.valvinix.httpjob _job = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                _filter = new anywheresoftware.b4a.objects.collections.Map();
                _filter.Initialize();
                // The constant-true break leaves the switch so the loop dispatches the newly set
                // state, while a return suspends until resume is called again.
                if (true) break;

            case 1:
                this.state = 4;
                if (_page==1) { 
                this.state = 3;
                }if (true) break;

            case 3:
                this.state = 4;
                // Page 1 starts over: the list is emptied and the page counter and end flag are
                // reset.
                mostCurrent._listkala.Clear();
                _pageid = 1;
                _endoflist = false;
                if (true) break;

            case 4:
                this.state = 7;
                if (_endoflist) { 
                this.state = 6;
                }if (true) break;

            case 6:
                this.state = 7;
                this.state = -1;
                if (true) return;
                if (true) break;

            case 7:
                this.state = 8;
                _list = new anywheresoftware.b4a.objects.collections.List();
                _list.Initialize();
                // The False argument makes the wait dialog non-cancelable while the request runs.
                anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("لطفا منتظر باشید..."),anywheresoftware.b4a.keywords.Common.False);
                // Request body: only discounted articles, the requested page number and a page
                // size of 30.
                _filter.Put((Object)("haveDiscount"),(Object)(anywheresoftware.b4a.keywords.Common.True));
                _filter.Put((Object)("pageId"),(Object)(_page));
                _filter.Put((Object)("sizeOfPage"),(Object)(30));
                anywheresoftware.b4a.keywords.Common.LogImpl("48257554",BA.ObjectToString(_filter),0);
                _job = new valvinix.iranshilang.valvinix.httpjob();
                _job._initialize(processBA,"",act_listkalamontakhab.getObject());
                // The host comes from mcode settings, and the file list is a wrapper around null,
                // so only the map fields are sent.
                _job._postmultipart("https://"+mostCurrent._mcode._s.UrlMain+"/api/Store/GetArticleByGroupPaging",(anywheresoftware.b4a.objects.collections.Map)(_filter),(anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null)));
                _job._getrequest().SetHeader("apiKey",mostCurrent._mcode._s.ApiKey);
                // Suspends until jobdone fires for this job; state 22 resumes with the finished
                // job in result[0], and the empty _jobdone handler gives the event a target.
                anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
                this.state = 22;
                return;
            case 22:
                this.state = 8;
                _job = (valvinix.iranshilang.valvinix.httpjob) result[0];
                ;
                anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
                if (true) break;

            case 8:
                this.state = 21;
                // A failed job is dropped silently: no message is shown, _endoflist stays
                // unchanged and the page counter goes back, so the next bind of the last row asks
                // for the same page again.
                if (_job._success) { 
                this.state = 10;
                }else {
                _pageid = (int) (_page-1);
                }if (true) break;

            case 10:
                this.state = 11;
                _str = _job._getstring();
                anywheresoftware.b4a.keywords.Common.LogImpl("48257563",_str,0);
                if (true) break;

            case 11:
                this.state = 20;
                // The reply length decides: "[]" (2 characters) ends the list, a reply longer than
                // 10 is parsed, and one of 5 to 10 characters adds nothing and leaves the flag
                // unchanged.
                if (_str.length()<5) { 
                this.state = 13;
                }
                else {
                this.state = 15;
                }if (true) break;

            case 13:
                this.state = 20;
                _endoflist = true;
                anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
                if (true) break;

            case 15:
                this.state = 16;
                ;
                if (true) break;

            case 16:
                this.state = 19;
                if (_str.length()>10) { 
                this.state = 18;
                }if (true) break;

            case 18:
                this.state = 19;
                _loadgetkala(_str);
                if (true) break;

            case 19:
                this.state = 20;
                ;
                if (true) break;

            case 20:
                this.state = 21;
                ;
                if (true) break;

            case 21:
                this.state = -1;
                // Every path that sent the request reaches this state, so the job is released
                // after both success and failure.
                _job._release();
                if (true) break;
            }
        }
    }
}
/**
 * Checks the camera permission, and when it is missing requests it and waits for the first
 * activity_permissionresult; a refusal stops here, otherwise the ZXing scanner is configured and
 * started with the event prefix "myzx".
 */
public static class ResumableSub_lblBarcode_Click extends BA.ResumableSub {
public ResumableSub_lblBarcode_Click(valvinix.iranshilang.valvinix.act_listkalamontakhab parent) {
this.parent = parent;
}
valvinix.iranshilang.valvinix.act_listkalamontakhab parent;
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
                // Starts as granted so an already-held permission skips the request and goes
                // straight to scanning.
                _result = true;
                if (true) break;

            case 1:
                this.state = 4;
                if (anywheresoftware.b4a.keywords.Common.Not(_rp.Check("android.permission.CAMERA"))) { 
                this.state = 3;
                }if (true) break;

            case 3:
                this.state = 4;
                _rp.CheckAndRequest(processBA,"android.permission.CAMERA");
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
                if (!_result) { 
                this.state = 6;
                }if (true) break;

            case 6:
                // camera permission denied: stop without scanning
                this.state = 7;
                return;

            case 7:
                this.state = -1;
                ;
                mostCurrent._zx.isportrait = anywheresoftware.b4a.keywords.Common.True;
                mostCurrent._zx.displayOrientation = (int) (90);
                mostCurrent._zx.useFrontCam = anywheresoftware.b4a.keywords.Common.False;
                // The scanner gets a 3000 ms timeout, portrait mode with a 90 degree rotation and
                // the back camera.
                mostCurrent._zx.timeoutDuration = (int) (3000);
                mostCurrent._zx.islasteruptodown = anywheresoftware.b4a.keywords.Common.True;
                mostCurrent._zx.theViewFinderXfactor = 0.9;
                mostCurrent._zx.theViewFinderYfactor = 0.6;
                mostCurrent._zx.theFrameColor = anywheresoftware.b4a.keywords.Common.Colors.Blue;
                mostCurrent._zx.theLaserColor = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
                // ARGB(255,0,0,255) is an opaque blue mask.
                mostCurrent._zx.theMaskColor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (255));
                mostCurrent._zx.theResultColor = anywheresoftware.b4a.keywords.Common.Colors.Green;
                mostCurrent._zx.theResultPointColor = anywheresoftware.b4a.keywords.Common.Colors.Red;
                mostCurrent._zx.theTopPromptMessage = "";
                // PerYToCurrent(5) gives 5% of the activity height, so the prompt sizes scale with
                // the screen.
                mostCurrent._zx.theTopPromptTextSize = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA);
                mostCurrent._zx.topPromptColor = anywheresoftware.b4a.keywords.Common.Colors.Green;
                mostCurrent._zx.topPromptDistanceFromTop = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA);
                mostCurrent._zx.textSkewnessTop = (float) (0);
                mostCurrent._zx.theBottomPromptMessage = "";
                mostCurrent._zx.theBottomPromptTextSize = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA);
                mostCurrent._zx.bottomPromptColor = anywheresoftware.b4a.keywords.Common.Colors.Green;
                mostCurrent._zx.bottomPromptDistanceFromBottom = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA);
                mostCurrent._zx.textSkewnessBottom = (float) (0);
                mostCurrent._zx.mustBeep = anywheresoftware.b4a.keywords.Common.True;
                mostCurrent._zx.mustVibrate = anywheresoftware.b4a.keywords.Common.True;
                mostCurrent._zx.BeginScan(mostCurrent.activityBA,"myzx");
                if (true) break;
            }
        }
    }
}
/**
 * Asks for a new quantity of one article in a numeric dialog, checks it against stock according to
 * mcode._forooshbishazmojoodi, writes the result into the item and the cart, then redraws the
 * list.
 */
public static class ResumableSub_TedadJoz extends BA.ResumableSub {
public ResumableSub_TedadJoz(valvinix.iranshilang.valvinix.act_listkalamontakhab parent,valvinix.iranshilang.valvinix.mcode._adapterlistkala _item) {
this.parent = parent;
this._item = _item;
}
valvinix.iranshilang.valvinix.act_listkalamontakhab parent;
valvinix.iranshilang.valvinix.mcode._adapterlistkala _item;
valvinix.iranshilang.valvinix.b4xinputtemplate _input = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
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
                mostCurrent._dialog._title = "";
                _input = new valvinix.iranshilang.valvinix.b4xinputtemplate();
                _input._initialize(mostCurrent.activityBA);
                _input._lbltitle.setText(BA.ObjectToCharSequence(" تعداد "+_item.FldN_Vahed));
                _input._configurefornumbers(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
                _rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
                _rs = mostCurrent._dialog._showtemplate((valvinix.iranshilang.valvinix.b4xinputtemplate)(_input),"OK","","CANCEL");
                // Centres the dialog vertically: with a 1000 px high screen and a 300 px dialog
                // the top becomes 500 - 150 = 350.
                mostCurrent._dialog._base.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._dialog._base.getHeight()/2.0));
                anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_rs));
                this.state = 21;
                return;
            case 21:
                this.state = 1;
                _result = (Integer) result[0];
                ;
                if (true) break;

            case 1:
                this.state = 20;
                if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
                this.state = 3;
                }if (true) break;

            case 3:
                this.state = 4;
                // The text is parsed as a double; the later cast to int truncates, so 2.7 becomes
                // 2.
                _res = (float) (Double.parseDouble(_input._text));
                if (true) break;

            case 4:
                this.state = 19;
                // Zero or negative input changes nothing.
                if (_res>0) { 
                this.state = 6;
                }if (true) break;

            case 6:
                this.state = 7;
                // If the setting is neither "1" nor "0", _a stays 0, so the quantity set in state
                // 18 becomes 0.
                _a = (int) (0);
                _b = (int) (0);
                if (true) break;

            case 7:
                this.state = 18;
                if (mostCurrent._mcode._forooshbishazmojoodi.equals(BA.NumberToString(1))) { 
                this.state = 9;
                }
                else if (mostCurrent._mcode._forooshbishazmojoodi.equals(BA.NumberToString(0))) {
                this.state = 11;
                }if (true) break;

            case 9:
                this.state = 18;
                _a = (int) (_res);
                // The carton terms cancel, leaving stock + old quantity - new quantity: stock 10,
                // old 2, new 5 gives 7.
                _item.FldMande = (int) (_item.FldMande+_item.FldTedadJoz+_item.FldTedadkol*_item.FldTedadKarton-_item.FldTedadkol*_item.FldTedadKarton-_a);
                if (true) break;

            case 11:
                this.state = 12;
                ;
                // Stock left after whole cartons: stock 10, 1 carton of 6 gives 4, so a request of
                // 5 goes to the refusal branch.
                _b = _item.FldMande-_item.FldTedadkol*_item.FldTedadKarton;
                if (true) break;

            case 12:
                this.state = 17;
                if (_b>=_res) { 
                this.state = 14;
                }
                else {
                this.state = 16;
                }if (true) break;

            case 14:
                this.state = 17;
                _a = (int) (_res);
                _item.FldMande = (int) (_item.FldMande+_item.FldTedadJoz+_item.FldTedadkol*_item.FldTedadKarton-_item.FldTedadkol*_item.FldTedadKarton-_a);
                if (true) break;

            case 16:
                this.state = 17;
                anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("سفارش شما بیشتر از موجودی می باشد"),anywheresoftware.b4a.keywords.Common.True);
                // On refusal the old quantity is kept and stock is not changed.
                _a = (int) (_item.FldTedadJoz);
                if (true) break;

            case 17:
                this.state = 18;
                ;
                if (true) break;

            case 18:
                this.state = 19;
                ;
                _item.FldTedadJoz = _a;
                // The cart update goes through the current row holder, and notifyDataSetChanged
                // redraws the rows.
                mostCurrent._rec._addtosabadbylbltedad(_item);
                mostCurrent._hlv.notifyDataSetChanged();
                if (true) break;

            case 19:
                this.state = 20;
                ;
                if (true) break;

            case 20:
                this.state = -1;
                ;
                if (true) break;
            }
        }
    }
}

/**
 * Runs main's initializeProcessGlobals by reflection; any failure is rethrown unchecked, which
 * stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Builds the screen; the layout must load into the top panel body before pnl_hlv's size is used to
 * place the recycler view.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._listkala.Initialize();
mostCurrent._listkala.Clear();
_tmr.Initialize(processBA,"tmr",(long) (1500));
mostCurrent._top._initialize(mostCurrent.activityBA,mostCurrent._activity,act_listkalamontakhab.getObject(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,"تخفیفات ویژه");
// Builds a vertical list whose events use the prefix "HLV"; the fast-scroll bar hides after 60000
// ms.
mostCurrent._hlv.Initializer(mostCurrent.activityBA,"HLV").ListView().FastScrollType(3).Build();
mostCurrent._hlv.FastScroller().AutoHideDelay(60000);
mostCurrent._top._getbody().LoadLayout("L_showKakasTkhfifdar",mostCurrent.activityBA);
mostCurrent._pnl_hlv.AddView((android.view.View)(mostCurrent._hlv.getObject()),(int) (0),(int) (0),mostCurrent._pnl_hlv.getWidth(),mostCurrent._pnl_hlv.getHeight());
// The list initialized above is replaced by the mcode list, sorted by FldPorForoosh with ascending
// set to false, so the highest values come first.
mostCurrent._listkala = mostCurrent._mcode._listkalamontakhab;
mostCurrent._listkala.SortType("FldPorForoosh",anywheresoftware.b4a.keywords.Common.False);
// Both fields now share one object, which _loadgetkala's identity check relies on until a search
// runs.
mostCurrent._orginlistgoroohkala = mostCurrent._listkala;
mostCurrent._hlv.Show();
mostCurrent._pnltop.setColor(mostCurrent._mcode._s.TopPanelBackColor);
Radius _r = new Radius();
_r.Initialize((android.view.ViewGroup)(mostCurrent._pnlsearch.getObject()),processBA);
// A radius of half the height gives rounded ends: a height of 100 gives 50.
_r.setRadius((int) (mostCurrent._pnlsearch.getHeight()/(double)2));
_r.setStrokeColor(mostCurrent._mcode._s.TopPanelBackColor);
_r.setStrokeEnabledColor(mostCurrent._mcode._s.TopPanelBackColor);
_r.setStrokeWidth((int) (3));
_r.setBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_r.setBackgroundPressedColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_r.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_r.Start();
// The activity root view is the parent the dialog attaches to.
mostCurrent._base.setObject((android.view.ViewGroup)(mostCurrent._activity.getObject()));
mostCurrent._dialog._initialize(mostCurrent.activityBA,mostCurrent._base);
mostCurrent._mcode._page = "KalaMontakhab";
mostCurrent._mycode._textboxbackcolorwhite(mostCurrent.activityBA,mostCurrent._txtsearch);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Cart quantities may have changed on another screen, so they are merged back and the rows
 * redrawn.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._top._refresh();
_refreshtedadkalaonlistkala();
mostCurrent._hlv.notifyDataSetChanged();
return "";
}
public static void  _complete(int _result) throws Exception{
}
/**
 * Runs until the first wait and returns; the rest continues when jobdone arrives.
 */
public static void  _getkala(int _page) throws Exception{
ResumableSub_GetKala rsub = new ResumableSub_GetKala(null,_page);
rsub.resume(processBA, null);
}
/**
 * Creates fresh objects for every instance and resets paging to page 1 with the end flag cleared.
 */
public static String  _globals() throws Exception{
mostCurrent._utils = new Hitex_Utils();
mostCurrent._zx = new b4aZXingLib();
mostCurrent._top = new valvinix.iranshilang.valvinix.cls_top_panel();
mostCurrent._hlv = new Hitex_LayoutView();
mostCurrent._pnl_hlv = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._listkala = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._orginlistgoroohkala = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._dialog = new valvinix.iranshilang.valvinix.b4xdialog();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._base = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pageid = (int) (1);
_endoflist = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._rec = new valvinix.iranshilang.valvinix.cls_reclistkaladefault();
return "";
}
public static int  _hlv_getitemcount() throws Exception{
return mostCurrent._listkala.getSize();
}
/**
 * The tag holds the row holder made in oncreateviewholder, and the row height follows the content
 * just shown.
 */
public static String  _hlv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _item,int _index) throws Exception{
mostCurrent._rec = (valvinix.iranshilang.valvinix.cls_reclistkaladefault)(_item.getTag());
mostCurrent._rec._show_data((valvinix.iranshilang.valvinix.mcode._adapterlistkala)(mostCurrent._listkala.Get(_index)));
_item.setHeight(mostCurrent._rec._getheight());
// reaching the last row loads the next page
if (_index==mostCurrent._listkala.getSize()-1) { 
// With 30 items, binding index 29 raises _pageid from 1 to 2 and requests page 2.
_pageid = (int) (_pageid+1);
_getkala(_pageid);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("47864329",BA.NumberToString(mostCurrent._listkala.getSize())+"-------->>>"+BA.NumberToString(_index),0);
 };
return "";
}
/**
 * Each new row gets its own holder panel, stored in the tag for later binds.
 */
public static String  _hlv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _item,int _viewtype) throws Exception{
mostCurrent._rec = new valvinix.iranshilang.valvinix.cls_reclistkaladefault();
mostCurrent._rec._initialize(mostCurrent.activityBA,act_listkalamontakhab.getObject());
_item.AddView((android.view.View)(mostCurrent._rec._getpanel().getObject()),(int) (0),(int) (0),mostCurrent._rec._getwidth(),mostCurrent._rec._getheight());
_item.setTag((Object)(mostCurrent._rec));
return "";
}
public static void  _jobdone(valvinix.iranshilang.valvinix.httpjob _job) throws Exception{
}
public static void  _lblbarcode_click() throws Exception{
ResumableSub_lblBarcode_Click rsub = new ResumableSub_lblBarcode_Click(null);
rsub.resume(processBA, null);
}
/**
 * Parses a JSON array of article objects into _adapterlistkala records and appends them to
 * _listkala; an empty array runs no iterations, and the rows are redrawn either way.
 */
public static String  _loadgetkala(String _str) throws Exception{
List _lst = null;
Map _m = null;
JSONParser _p = null;
List _list1 = null;
valvinix.iranshilang.valvinix.mcode._adapterlistkala _kala = null;
int _i = 0;
int _before = 0;
_lst = new List();
_m = new Map();
_p = new JSONParser();
_p.Initialize(_str.trim());
_list1 = _p.NextArray();
// The size before appending marks where this page's items start.
_before = mostCurrent._listkala.getSize();
{
final int step4 = 1;
final int limit4 = (int) (_list1.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_kala = new valvinix.iranshilang.valvinix.mcode._adapterlistkala();
_m = new Map();
_m.setObject((java.util.Map)(_list1.Get(_i)));
_kala.FldC_Kala = BA.ObjectToString(_m.Get((Object)("fldC_Kala")));
_kala.FldN_Kala = BA.ObjectToString(_m.Get((Object)("fldN_Kala")));
anywheresoftware.b4a.keywords.Common.LogImpl("48323084",_kala.FldN_Kala,0);
_kala.FldACode_C = BA.ObjectToString(_m.Get((Object)("fldACode_C")));
_kala.FldN_Vahed_Kol = BA.ObjectToString(_m.Get((Object)("fldN_Vahed_Kol")));
_kala.FldN_Vahed = BA.ObjectToString(_m.Get((Object)("fldN_Vahed")));
// Stock and carton size go through _is_int; the other text fields are stored as strings.
_kala.FldMande = mostCurrent._mycode._is_int(mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fldMande"))));
_kala.FldTedadKarton = mostCurrent._mycode._is_int(mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fldTedadKarton"))));
_kala.FldFeeBadAzTakhfif = BA.ObjectToString(_m.Get((Object)("fldFeeBadAzTakhfif")));
// the price field used depends on the configured fee type
switch (BA.switchObjectToInt(mostCurrent._mcode._feetip,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5),BA.NumberToString(6),BA.NumberToString(7),BA.NumberToString(8),BA.NumberToString(9),BA.NumberToString(10))) {
case 0: {
_kala.FldFee = BA.ObjectToString(_m.Get((Object)("fldFee")));
_kala.FldFeeBadAzTakhfif = BA.ObjectToString(_m.Get((Object)("fldFeeBadAzTakhfif")));
 break; }
case 1: {
_kala.FldFee = BA.ObjectToString(_m.Get((Object)("fldFee")));
_kala.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 2: {
_kala.FldFee = BA.ObjectToString(_m.Get((Object)("fldFeeBadAzTakhfif")));
_kala.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 3: {
_kala.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee3")));
_kala.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 4: {
_kala.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee4")));
_kala.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 5: {
_kala.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee5")));
_kala.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 6: {
_kala.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee6")));
_kala.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 7: {
_kala.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee7")));
_kala.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 8: {
_kala.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee8")));
_kala.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 9: {
_kala.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee9")));
_kala.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 10: {
_kala.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee10")));
_kala.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
// Any other fee type leaves FldFee unset and keeps the after-discount value read above.
default:
 break;
}
_kala.FldPorForoosh = (int) (BA.ObjectToNumber(_m.Get((Object)("fldPorForoosh"))));
_kala.FldTozihat = mostCurrent._mycode._is_null(mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fldTozihat"))));
_kala.FldLink = mostCurrent._mycode._is_null(mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("fldLink"))));
// Keeps the part before the first comma: "a.jpg,b.jpg" gives "a.jpg".
_kala.FldLink1 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_m.Get((Object)("fldLink"))))[(int) (0)];
_kala.FldMin = BA.ObjectToString(_m.Get((Object)("fldMin")));
_kala.FldMax = BA.ObjectToString(_m.Get((Object)("fldMax")));
_kala.Esh_C_Kala = BA.ObjectToString(_m.Get((Object)("fldEsh_C_Kala")));
_kala.Esh_N_Kala = BA.ObjectToString(_m.Get((Object)("fldEsh_N_Kala")));
_kala.FldFeeCall = BA.ObjectToString(_m.Get((Object)("fldFeeCall")));
// out-of-stock items are skipped only when selling beyond stock is off and hiding is on
if (mostCurrent._mcode._forooshbishazmojoodi.equals(BA.NumberToString(0))) { 
if (mostCurrent._mcode._whidebmande) { 
if (_kala.FldMande>0) { 
mostCurrent._listkala.Add((Object)(_kala));
 };
 }else {
mostCurrent._listkala.Add((Object)(_kala));
 };
 }else {
mostCurrent._listkala.Add((Object)(_kala));
 };
 }
};
// While a search filters the list, the page's articles join the unfiltered source as well, so they
// stay when the search is cleared.
if (mostCurrent._listkala.getObject()!=mostCurrent._orginlistgoroohkala.getObject()) { 
for (_i = _before; _i < mostCurrent._listkala.getSize(); _i++) {
mostCurrent._orginlistgoroohkala.Add(mostCurrent._listkala.Get(_i));
 }
 };
mostCurrent._hlv.notifyDataSetChanged();
return "";
}
/**
 * Process-level objects created once per process, before any instance's globals.
 */
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_tmr = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _refresh() throws Exception{
mostCurrent._top._refresh();
return "";
}
/**
 * Copies cart quantities from TblSabad onto matching list items by FldC_Kala; zero or negative
 * values become 0, and when several rows match, the last one wins.
 */
public static String  _refreshtedadkalaonlistkala() throws Exception{
SQL.CursorWrapper _cr = null;
int _i = 0;
valvinix.iranshilang.valvinix.mcode._adapterlistkala _kala = null;
int _dd = 0;
_cr = new SQL.CursorWrapper();
_cr = mostCurrent._mcode._result(mostCurrent.activityBA,"Select * From TblSabad");
// An empty cart returns early, so quantities already in the items stay as they are.
if (_cr.getRowCount()==0) { 
_cr.Close();
return "";};
{
final int step4 = 1;
// Nested scan over list items and cursor rows: 30 items and 5 cart rows take 150 comparisons.
final int limit4 = (int) (mostCurrent._listkala.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_kala = (valvinix.iranshilang.valvinix.mcode._adapterlistkala)(mostCurrent._listkala.Get(_i));
{
final int step7 = 1;
final int limit7 = (int) (_cr.getRowCount()-1);
_dd = (int) (0) ;
for (;_dd <= limit7 ;_dd = _dd + step7 ) {
_cr.setPosition(_dd);
if (_cr.GetString("FldC_Kala").equals(_kala.FldC_Kala)) {
// Column values are read as strings and parsed: "2.5" gives 2.5, "-1" gives 0.
if (Double.parseDouble(_cr.GetString("FldTedadJoz"))>0) {
_kala.FldTedadJoz = (float) (Double.parseDouble(_cr.GetString("FldTedadJoz")));
 }else {
_kala.FldTedadJoz = (float) (0);
 };
if (Double.parseDouble(_cr.GetString("FldTedadKol"))>0) {
// The whole-unit count is truncated to int after parsing: "3.9" gives 3.
_kala.FldTedadkol = (int) (Double.parseDouble(_cr.GetString("FldTedadKol")));
 }else {
_kala.FldTedadkol = (int) (0);
 };
 }
};
 }
}
}
;
// The cursor is closed on this path as well as on the empty-cart path.
_cr.Close();
return "";
}
public static void  _tedadjoz(valvinix.iranshilang.valvinix.mcode._adapterlistkala _item) throws Exception{
// Runs until the dialog wait and returns; the rest continues when the dialog completes.
ResumableSub_TedadJoz rsub = new ResumableSub_TedadJoz(null,_item);
rsub.resume(processBA, null);
}
public static String  _txtsearch_textchanged(String _oldtext,String _newtext) throws Exception{
// Always filters the unfiltered source on FldN_Kala, so each keystroke replaces the previous
// result instead of narrowing it.
mostCurrent._listkala = mostCurrent._utils.FilterSearchList("FldN_Kala",mostCurrent._orginlistgoroohkala).Contains(_newtext);
// Scrolls back to the first row because the old position may be beyond the new, shorter list.
mostCurrent._hlv.ScrollToPosition((int) (0));
mostCurrent._hlv.notifyDataSetChanged();
return "";
}
}
