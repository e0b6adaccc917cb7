/*
 * Shows the shopping cart screen and works out its totals. _loadlistsabad reads every TblSabad row
 * into _listsabad, and the HLV callbacks show that list in a Hitex_LayoutView. It then hands the
 * product codes to _updatefee, which posts them to the server, applies the returned prices by
 * price tier, writes them back to the table and refreshes the order label. The order click runs a
 * resumable sub that checks the quantity, the registration status and the minimum total before
 * moving to another activity. The rest is activity lifecycle code: onCreate waits for the first
 * layout, then afterFirstLayout builds activityBA and raises globals, activity_create and
 * activity_resume. The static mostCurrent is the instance that every static sub reads its views
 * and modules from.
 */
package valvinix.iranshilang.valvinix;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;

import wir.hitex.recycler.Hitex_LayoutView;

public class act_sabadkharid extends Activity implements B4AActivity{
	/**
	 * Instance that the static subs work on; set in onCreate and onResume, and cleared in onPause
	 * unless dontPause is true, so any sub that runs while it is null would fail on its first
	 * field access.
	 */
	public static act_sabadkharid mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs once per created instance; onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has been raised once in this process; its value is passed to
	 * activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created only by the first onCreate and reused afterwards to raise events
	 * and run hooks.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it if
     * it is a different activity, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA as paused.
     */
    public static boolean dontPause;
    /**
     * Cached result of the activity_keypress lookup; null until the first key down, so the lookup
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public cls_top_panel _top = null;
public Hitex_LayoutView _hlv = null;
/**
 * Holds _adapterlistkala items in display order; its size is the list view's item count, and
 * UpdateFee replaces the whole object rather than editing it.
 */
public anywheresoftware.b4a.objects.collections.List _listsabad = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_hlv = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_sefaresh = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsabtsefaresh = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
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
/**
 * The order of steps matters: the top panel must exist before the layout is loaded into its body,
 * and pnl_hlv only has a size once that layout is loaded. The settings must also be loaded before
 * the colours are read from _mcode._s. The cart contents are not loaded here; activity_resume
 * loads them.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._listsabad.Initialize();
mostCurrent._top._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,"");
// Builds a list-style view whose event prefix "HLV" ties it to the _hlv_getitemcount,
// _hlv_oncreateviewholder and _hlv_onbindviewholder subs.
mostCurrent._hlv.Initializer(mostCurrent.activityBA,"HLV").ListView().Build();
mostCurrent._top._getbody().LoadLayout("L_SabadKharid",mostCurrent.activityBA);
// Places the list view so that it fills pnl_hlv, so it reads pnl_hlv's width and height after
// LoadLayout has sized it.
mostCurrent._pnl_hlv.AddView((android.view.View)(mostCurrent._hlv.getObject()),(int) (0),(int) (0),mostCurrent._pnl_hlv.getWidth(),mostCurrent._pnl_hlv.getHeight());
mostCurrent._mcode._load_setting(mostCurrent.activityBA);
mostCurrent._hlv.Show();
mostCurrent._pnl_sefaresh.setColor(mostCurrent._mcode._s.TopPanelBackColor);
// ButtonTextColor is stored as text: it is parsed as a double and truncated to an int colour, so a
// non-numeric setting throws NumberFormatException.
mostCurrent._lblsabtsefaresh.setTextColor((int)(Double.parseDouble(mostCurrent._mcode._s.ButtonTextColor)));
mostCurrent._label1.setTextColor((int)(Double.parseDouble(mostCurrent._mcode._s.ButtonTextColor)));
return "";
}
/**
 * Does nothing on pause; the cart is kept in TblSabad, not in memory.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, so each return to this screen rereads TblSabad and starts a new price
 * request through _updatefee; the top panel refresh runs before those prices arrive.
 */
public static String  _activity_resume() throws Exception{
_loadlistsabad();
mostCurrent._top._refresh();
return "";
}
/**
 * Raised through initializeGlobals before activity_create, which then calls Initialize or
 * _initialize on these new objects.
 */
public static String  _globals() throws Exception{
mostCurrent._top = new valvinix.iranshilang.valvinix.cls_top_panel();
mostCurrent._hlv = new Hitex_LayoutView();
mostCurrent._listsabad = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pnl_hlv = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_sefaresh = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblsabtsefaresh = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * The list view asks for its row count here; after UpdateFee swaps in a new list,
 * notifyDataSetChanged makes it read the new size.
 */
public static int  _hlv_getitemcount() throws Exception{
return mostCurrent._listsabad.getSize();
}
/**
 * Reuses the item view that _hlv_oncreateviewholder stored in the holder's tag, fills it with the
 * item at _index, then sets the holder height from the item. This lets rows differ in height after
 * their data is shown.
 */
public static String  _hlv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _vh,int _index) throws Exception{
valvinix.iranshilang.valvinix.cls_recsabadkhariditem _v = null;
valvinix.iranshilang.valvinix.mcode._adapterlistkala _kala = null;
_v = (valvinix.iranshilang.valvinix.cls_recsabadkhariditem)(_vh.getTag());
_kala = (valvinix.iranshilang.valvinix.mcode._adapterlistkala)(mostCurrent._listsabad.Get(_index));
_v._show_data(_kala);
_vh.setHeight(_v._getheight());
return "";
}
/**
 * Creates one cls_recsabadkhariditem per holder and adds its panel at the item's own width and
 * height. The tag is what _hlv_onbindviewholder later casts back, so the two subs must agree on
 * this type.
 */
public static String  _hlv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _vh,int _index) throws Exception{
valvinix.iranshilang.valvinix.cls_recsabadkhariditem _v = null;
_v = new valvinix.iranshilang.valvinix.cls_recsabadkhariditem();
_v._initialize(mostCurrent.activityBA);
_vh.AddView((android.view.View)(_v._getpanel().getObject()),(int) (0),(int) (0),_v._getwidth(),_v._getheight());
_vh.setTag((Object)(_v));
return "";
}
/**
 * Has no body; HTTP completion is handled in UpdateFee, where it waits for the jobdone event of
 * its own job.
 */
public static void  _jobdone(valvinix.iranshilang.valvinix.httpjob _j) throws Exception{
}
/**
 * Rebuilds _listsabad from every TblSabad row and fills a request map with one codes[i] entry per
 * row, then starts the price refresh. Example: three rows give codes[0], codes[1] and codes[2]. On
 * an empty table the limit is -1, so the loop does not run and the map reaches UpdateFee holding
 * only what UpdateFee adds.
 */
public static String  _loadlistsabad() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
valvinix.iranshilang.valvinix.mcode._adapterlistkala _kala = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// Cleared first so that repeated resumes do not append duplicate items.
mostCurrent._listsabad.Clear();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = mostCurrent._mcode._result(mostCurrent.activityBA,"Select * From TblSabad");
{
final int step6 = 1;
// The bound is fixed before the loop, from the row count minus one; a table with 4 rows visits
// positions 0 to 3.
final int limit6 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_rs.setPosition(_i);
_kala = new valvinix.iranshilang.valvinix.mcode._adapterlistkala();
_kala.FldC_Kala = _rs.GetString("FldC_Kala");
// product codes are sent to the server as codes[0], codes[1], ...
_map1.Put((Object)("codes["+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+"]"),(Object)(_kala.FldC_Kala));
_kala.FldN_Kala = _rs.GetString("FldN_Kala");
_kala.FldFee = _rs.GetString("FldFee");
_kala.FldFeeBadAzTakhfif = _rs.GetString("FldFeeBadAzTakhfif");
_kala.FldN_Vahed = _rs.GetString("FldN_Vahed");
_kala.FldN_Vahed_Kol = _rs.GetString("FldN_Vahed_Kol");
_kala.FldLink = _rs.GetString("FldLink");
// Numeric columns are read as strings and parsed as doubles; FldTedadJoz stays fractional while
// the others are truncated, so "2.7" becomes 2.7 here but 2 for FldTedadKol. A null or non-numeric
// value throws.
_kala.FldTedadJoz = (float) (Double.parseDouble(_rs.GetString("FldTedadJoz")));
_kala.FldTedadkol = (int) (Double.parseDouble(_rs.GetString("FldTedadKol")));
_kala.FldTedadKarton = (int) (Double.parseDouble(_rs.GetString("FldTedadKarton")));
_kala.TozihatKala = _rs.GetString("FldTozihat");
_kala.FldMande = (int) (Double.parseDouble(_rs.GetString("FldMande")));
_kala.FldMin = _rs.GetString("FldMin");
_kala.FldMax = _rs.GetString("FldMax");
_kala.FldACode_C = _rs.GetString("FldACode_C");
mostCurrent._listsabad.Add((Object)(_kala));
 }
};
_rs.Close();
// The cursor is closed first; _updatefee returns at its first wait, so this sub finishes before
// any prices arrive.
_updatefee(_map1);
return "";
}
/**
 * Has no body; the dialog results are received through WaitFor inside the click handler's
 * resumable sub.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Passes null as parent; the later parent.mostCurrent accesses still work because Java resolves a
 * static field through the declared type without dereferencing the reference.
 */
public static void  _pnl_sefaresh_click() throws Exception{
ResumableSub_pnl_Sefaresh_Click rsub = new ResumableSub_pnl_Sefaresh_Click(null);
rsub.resume(processBA, null);
}
// Resumable sub: runs as a state machine that resumes after each Sleep / Wait For.
public static class ResumableSub_pnl_Sefaresh_Click extends BA.ResumableSub {
public ResumableSub_pnl_Sefaresh_Click(valvinix.iranshilang.valvinix.act_sabadkharid parent) {
this.parent = parent;
}
/**
 * Used only to reach static members, so its null value from the click handler does no harm.
 */
valvinix.iranshilang.valvinix.act_sabadkharid parent;
B4XViewWrapper.XUI _xui = null;
String _address = "";
Object _sf = null;
int _result = 0;

/**
 * Paths through the states: empty quantity goes to 27; otherwise blank fields are normalised (3,
 * 29), the address is read (30) and the registration is checked (4). Registered users then face
 * the minimum-total test (7), the address dialog (9, 31, 10), and then either the invoice screen
 * (12) or the new-address screen (14). Unregistered users get the login dialog (20, 32, 21, 23).
 * Every path ends at 28.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_xui = new B4XViewWrapper.XUI();
break;

case 1:
this.state = 28;
// A cart holding nothing to order shows the toast in state 27.
if (_sumtedadsabad()>0L) { 
this.state = 3;
}else {
this.state = 27;
}break;

case 3:
this.state = 4;
// Every cart row whose FldTozihat is null or empty gets a fixed text value before ordering
// continues.
parent.mostCurrent._mcode._saveupdate(parent.mostCurrent.activityBA,"Update TblSabad Set FldTozihat = '\u062a\u0648\u0636\u06cc\u062d\u0627\u062a' Where FldTozihat is null Or FldTozihat = ''");
// Sleep returns from resume after storing state 29, so the next update runs on a later call once
// 50 ms have passed.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,50);
this.state = 29;
return;

case 29:
this.state = 4;
// Null or empty discount prices become '0', which keeps them out of _takhfifkala's Cast(... AS
// Int) > 0 filter.
parent.mostCurrent._mcode._saveupdate(parent.mostCurrent.activityBA,"Update TblSabad Set FldFeeBadAzTakhfif = '0' Where FldFeeBadAzTakhfif is null Or FldFeeBadAzTakhfif = ''");
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,50);
this.state = 30;
return;

case 30:
this.state = 4;
// The address read here is both shown in the confirmation dialog and, if confirmed, written to
// every cart row at state 12.
_address = parent.mostCurrent._mycode._getsetting(parent.mostCurrent.activityBA,"setting.dat","Address","None Address");
break;

case 4:
this.state = 25;
// Only the exact string "Register" counts as registered; any other value, including an empty one,
// leads to the login prompt.
if ((parent.mostCurrent._mcode._register).equals("Register")) { 
this.state = 6;
}else {
this.state = 20;
}break;

case 6:
this.state = 7;
break;

case 7:
this.state = 18;
// Both sides are parsed as doubles. Example: a total of 150000 against a minimum of 100000 goes to
// the dialog at state 9, while 80000 goes to the toast at state 17. A non-numeric value in either
// string throws.
if ((double)(Double.parseDouble(_sumfactor()))>=(double)(Double.parseDouble(parent.mostCurrent._mcode._saghfforoosh))) { 
this.state = 9;
}else {
this.state = 17;
}break;

case 9:
this.state = 10;
_sf = _xui.Msgbox2Async(act_sabadkharid.processBA,BA.ObjectToCharSequence(_address+"\n\n\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0633\u0641\u0627\u0631\u0634 \u0628\u0647 \u0622\u062f\u0631\u0633 \u0641\u0639\u0644\u06cc \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u06af\u0631\u062f\u062f\u061f"),BA.ObjectToCharSequence("\u062a\u0648\u062c\u0647"),"\u0628\u0644\u0647","","\u062e\u06cc\u0631",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Logo.png"));
// Pauses this sub until msgbox_result is raised for _sf; on resume, result[0] holds the response
// code that state 31 reads.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", act_sabadkharid.processBA, this, _sf);
this.state = 31;
return;

case 31:
this.state = 10;
_result = (Integer) result[0];
break;

case 10:
this.state = 15;
// Only a POSITIVE response keeps the current address; any other response, negative or otherwise,
// sends the user to the new-address screen.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 12;
}else {
this.state = 14;
}break;

case 12:
this.state = 15;
// The UPDATE has no WHERE clause, so every cart row gets this address with FldLat and FldLon set
// to 'None'. Single quotes are doubled to keep the SQL literal intact: O'Neil becomes O''Neil.
parent.mostCurrent._mcode._sabtgps = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("415138832",_address,0);
parent.mostCurrent._mcode._saveupdate(parent.mostCurrent.activityBA,"Update TblSabad Set FldAddress = '"+String.valueOf(_address).replace("'","''")+"' , FldLat = 'None' , FldLon = 'None'");
// The invoice activity is started and this one finished, so Back does not return to the cart.
anywheresoftware.b4a.keywords.Common.StartActivity(act_sabadkharid.processBA,(Object)(valvinix.iranshilang.valvinix.act_sabtfaktor.getObject()));
parent.mostCurrent._activity.Finish();
break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.StartActivity(act_sabadkharid.processBA,(Object)(valvinix.iranshilang.valvinix.act_newaddress.getObject()));
parent.mostCurrent._activity.Finish();
break;

case 15:
this.state = 18;
break;

case 17:
this.state = 18;
// The minimum is formatted with no minimum integer digits and at most 3 fraction digits, then
// joined to the fixed message text.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062d\u062f\u0627\u0642\u0644 \u0633\u0642\u0641 \u062e\u0631\u06cc\u062f "+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(parent.mostCurrent._mcode._saghfforoosh),(int) (0),(int) (3))+"\u0645\u06cc \u0628\u0627\u0634\u062f"),anywheresoftware.b4a.keywords.Common.True);
break;

case 18:
this.state = 25;
break;

case 20:
this.state = 21;
// Only a single button is given, and a null bitmap wrapper means no icon.
_sf = _xui.Msgbox2Async(act_sabadkharid.processBA,BA.ObjectToCharSequence("\u062c\u0647\u062a \u0646\u0647\u0627\u06cc\u06cc \u06a9\u0631\u062f\u0646 \u0633\u0641\u0627\u0631\u0634 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u06cc\u06a9 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0627\u06cc\u062c\u0627\u062f \u06a9\u0646\u06cc\u062f \u06cc\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"\u0646\u06af\u0631\u0627\u0646 \u0646\u0628\u0627\u0634\u06cc\u062f \u060c \u0633\u0628\u062f \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u067e\u0633 \u0627\u0632 \u0648\u0631\u0648\u062f \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0634\u0645\u0627 \u062e\u0648\u0627\u0647\u062f \u0628\u0648\u062f"),BA.ObjectToCharSequence("\u062a\u0648\u062c\u0647"),"\u0648\u0631\u0648\u062f","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", act_sabadkharid.processBA, this, _sf);
this.state = 32;
return;

case 32:
this.state = 21;
_result = (Integer) result[0];
break;

case 21:
this.state = 24;
// Any response other than POSITIVE leaves the cart screen open and ends the sub.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 23;
}break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.StartActivity(act_sabadkharid.processBA,(Object)(valvinix.iranshilang.valvinix.act_regmobile.getObject()));
parent.mostCurrent._activity.Finish();
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 28;
break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062d\u062f\u0627\u0642\u0644 \u062a\u0639\u062f\u0627\u062f \u0633\u0641\u0627\u0631\u0634 \u0628\u0627\u06cc\u062f "+parent.mostCurrent._mcode._saghfforoosh+" \u0639\u062f\u062f \u0628\u0627\u0634\u062f"),anywheresoftware.b4a.keywords.Common.True);
break;

case 28:
this.state = -1;
break;

            }
        }
    }
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Receives the codes map built by _loadlistsabad; because it is resumable, control goes back to
 * the caller as soon as it starts waiting on the HTTP job.
 */
public static void  _updatefee(final anywheresoftware.b4a.objects.collections.Map _filter) throws Exception{
ResumableSub_UpdateFee rsub = new ResumableSub_UpdateFee(null,_filter);
rsub.resume(processBA, null);
}
// Resumable sub: fetches current prices for the cart items and updates the list and the local table.
public static class ResumableSub_UpdateFee extends BA.ResumableSub {
public ResumableSub_UpdateFee(valvinix.iranshilang.valvinix.act_sabadkharid parent,anywheresoftware.b4a.objects.collections.Map _filter) {
this.parent = parent;
this._filter = _filter;
}
valvinix.iranshilang.valvinix.act_sabadkharid parent;
anywheresoftware.b4a.objects.collections.Map _filter;
/**
 * Collects only the cart items matched to a server row, and at state 44 it replaces _listsabad. A
 * cart item the server does not return therefore disappears from the list (its TblSabad row is
 * kept), and a code the server returns twice appears twice.
 */
anywheresoftware.b4a.objects.collections.List _newlst = null;
valvinix.iranshilang.valvinix.httpjob _j = null;
String _str = "";
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _row = null;
String _fldcode = "";
String _fldfee = "";
String _fldfeebadaztakhfif = "";
int _cnt = 0;
valvinix.iranshilang.valvinix.mcode._adapterlistkala _item = null;
String[] _ln = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The price tier is sent as the "tip" field alongside the codes[i] entries; the same _feetip later
// selects which price column to use.
_filter.Put((Object)("tip"),(Object)(parent.mostCurrent._mcode._feetip));
_newlst = new anywheresoftware.b4a.objects.collections.List();
_newlst.Initialize();
// Hidden at state 46, which every path reaches: failed job, short reply or full processing.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("درحال بروزرسانی قیمت ها"));
_j = new valvinix.iranshilang.valvinix.httpjob();
_j._initialize(act_sabadkharid.processBA,"",act_sabadkharid.getObject());
_j._postmultipart("https://"+parent.mostCurrent._mcode._s.UrlMain+"/api/Store/GetBulkArticleByCode",_filter,(anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) anywheresoftware.b4a.keywords.Common.Null));
_j._getrequest().SetHeader("apiKey",parent.mostCurrent._mcode._s.ApiKey);
// Suspends until the jobdone event for _j; state 47 takes the finished job from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", act_sabadkharid.processBA, this, _j);
this.state = 47;
return;

case 47:
this.state = 1;
_j = (valvinix.iranshilang.valvinix.httpjob) result[0];
break;

case 1:
this.state = 46;
// A failed job jumps straight to state 46: the list is left as loaded from TblSabad, the dialog is
// hidden, the totals are recomputed and the job is released.
if (_j._success) { 
this.state = 3;
}break;

case 3:
this.state = 4;
_str = _j._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("414876684",_str,0);
break;

case 4:
this.state = 45;
// too short to be a valid result array
if (_str.length()<15) { 
// Short replies go to states 45 and 46, skipping state 44, so _listsabad stays as read from
// TblSabad.
this.state = 6;
}else {
this.state = 8;
}break;

case 6:
this.state = 45;
break;

case 8:
this.state = 9;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_str.trim());
_lst = new anywheresoftware.b4a.objects.collections.List();
// The trimmed body must be a top-level JSON array; each element is later used as a map.
_lst = _json.NextArray();
break;

case 9:
this.state = 44;
// Outer loop over the server rows: state 48 tests the bound, 11 and the states after it are the
// body, and 49 advances _i.
step20 = 1;
limit20 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
this.state = 48;
break;

case 48:
this.state = 44;
if ((step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20)) this.state = 11;
break;

case 49:
this.state = 48;
_i = ((int)(0 + _i + step20)) ;
break;

case 11:
this.state = 12;
_row = new anywheresoftware.b4a.objects.collections.Map();
// Each array element is wrapped as a Map; its keys start with a lowercase "fld", unlike the
// TblSabad column names.
_row.setObject((java.util.Map)(_lst.Get(_i)));
_fldcode = BA.ObjectToString(_row.Get((Object)("fldC_Kala")));
_fldfee = BA.ObjectToString(_row.Get((Object)("fldFee")));
_fldfeebadaztakhfif = BA.ObjectToString(_row.Get((Object)("fldFeeBadAzTakhfif")));
break;

case 12:
this.state = 43;
step26 = 1;
// Inner loop over the whole cart for every server row: n rows times m items comparisons, with a 50
// ms sleep per match. Ten matches add at least 500 ms before the list is swapped.
limit26 = (int) (parent.mostCurrent._listsabad.getSize()-1);
_cnt = (int) (0) ;
this.state = 50;
break;

case 50:
this.state = 43;
if ((step26 > 0 && _cnt <= limit26) || (step26 < 0 && _cnt >= limit26)) this.state = 14;
break;

case 51:
this.state = 50;
_cnt = ((int)(0 + _cnt + step26)) ;
break;

case 14:
this.state = 15;
_item = (valvinix.iranshilang.valvinix.mcode._adapterlistkala)(parent.mostCurrent._listsabad.Get(_cnt));
break;

case 15:
this.state = 42;
// Exact, case-sensitive string comparison of the product codes.
if ((_item.FldC_Kala).equals(_fldcode)) { 
this.state = 17;
}break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("414876700",_item.FldFee+"="+_fldfee,0);
// These values are provisional; the tier switch at state 18 overwrites FldFee and
// FldFeeBadAzTakhfif.
_item.FldFee = _fldfee;
_item.FldFeeBadAzTakhfif = _fldfeebadaztakhfif;
_item.FldC_Kala = BA.ObjectToString(_row.Get((Object)("fldC_Kala")));
_item.FldN_Kala = BA.ObjectToString(_row.Get((Object)("fldN_Kala")));
_item.FldACode_C = BA.ObjectToString(_row.Get((Object)("fldACode_C")));
_item.FldN_Vahed_Kol = BA.ObjectToString(_row.Get((Object)("fldN_Vahed_Kol")));
_item.FldN_Vahed = BA.ObjectToString(_row.Get((Object)("fldN_Vahed")));
_item.FldMande = parent.mostCurrent._mycode._is_int(parent.mostCurrent.activityBA,BA.ObjectToString(_row.Get((Object)("fldMande"))));
_item.FldTedadKarton = parent.mostCurrent._mycode._is_int(parent.mostCurrent.activityBA,BA.ObjectToString(_row.Get((Object)("fldTedadKarton"))));
// The server value is converted to a number and truncated to int.
_item.FldPorForoosh = (int) (BA.ObjectToNumber(_row.Get((Object)("fldPorForoosh"))));
break;

case 18:
this.state = 41;
// the price column depends on the customer's price tier
switch (BA.switchObjectToInt(parent.mostCurrent._mcode._feetip,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5),BA.NumberToString(6),BA.NumberToString(7),BA.NumberToString(8),BA.NumberToString(9),BA.NumberToString(10))) {
case 0: {
this.state = 20;
break;
}
case 1: {
this.state = 22;
break;
}
case 2: {
this.state = 24;
break;
}
case 3: {
this.state = 26;
break;
}
case 4: {
this.state = 28;
break;
}
case 5: {
this.state = 30;
break;
}
case 6: {
this.state = 32;
break;
}
case 7: {
this.state = 34;
break;
}
case 8: {
this.state = 36;
break;
}
case 9: {
this.state = 38;
break;
}
case 10: {
this.state = 40;
break;
}
}
break;

case 20:
this.state = 41;
// Tier 0 keeps both the server's list price and its discounted price.
_item.FldFee = BA.ObjectToString(_row.Get((Object)("fldFee")));
_item.FldFeeBadAzTakhfif = BA.ObjectToString(_row.Get((Object)("fldFeeBadAzTakhfif")));
break;

case 22:
this.state = 41;
_item.FldFee = BA.ObjectToString(_row.Get((Object)("fldFee")));
// Tier 1 uses the list price and zeroes the discount, so the row is excluded from _takhfifkala
// once state 41 saves it.
_item.FldFeeBadAzTakhfif = BA.NumberToString(0);
break;

case 24:
this.state = 41;
// Tier 2 charges the server's discounted price as the fee, with no separate discount.
_item.FldFee = BA.ObjectToString(_row.Get((Object)("fldFeeBadAzTakhfif")));
_item.FldFeeBadAzTakhfif = BA.NumberToString(0);
break;

case 26:
this.state = 41;
// Tiers 3 to 10 each read their own fldTipFeeN column, and all of them zero the discount.
_item.FldFee = BA.ObjectToString(_row.Get((Object)("fldTipFee3")));
_item.FldFeeBadAzTakhfif = BA.NumberToString(0);
break;

case 28:
this.state = 41;
_item.FldFee = BA.ObjectToString(_row.Get((Object)("fldTipFee4")));
_item.FldFeeBadAzTakhfif = BA.NumberToString(0);
break;

case 30:
this.state = 41;
_item.FldFee = BA.ObjectToString(_row.Get((Object)("fldTipFee5")));
_item.FldFeeBadAzTakhfif = BA.NumberToString(0);
break;

case 32:
this.state = 41;
_item.FldFee = BA.ObjectToString(_row.Get((Object)("fldTipFee6")));
_item.FldFeeBadAzTakhfif = BA.NumberToString(0);
break;

case 34:
this.state = 41;
_item.FldFee = BA.ObjectToString(_row.Get((Object)("fldTipFee7")));
_item.FldFeeBadAzTakhfif = BA.NumberToString(0);
break;

case 36:
this.state = 41;
_item.FldFee = BA.ObjectToString(_row.Get((Object)("fldTipFee8")));
_item.FldFeeBadAzTakhfif = BA.NumberToString(0);
break;

case 38:
this.state = 41;
_item.FldFee = BA.ObjectToString(_row.Get((Object)("fldTipFee9")));
_item.FldFeeBadAzTakhfif = BA.NumberToString(0);
break;

case 40:
this.state = 41;
_item.FldFee = BA.ObjectToString(_row.Get((Object)("fldTipFee10")));
_item.FldFeeBadAzTakhfif = BA.NumberToString(0);
break;

case 41:
this.state = 42;
anywheresoftware.b4a.keywords.Common.LogImpl("414876749",_item.FldFee+"---------->>>"+_item.FldFeeBadAzTakhfif,0);
_item.FldTozihat = parent.mostCurrent._mycode._is_null(parent.mostCurrent.activityBA,BA.ObjectToString(_row.Get((Object)("fldTozihat"))));
_item.FldLink = parent.mostCurrent._mycode._is_null(parent.mostCurrent.activityBA,BA.ObjectToString(_row.Get((Object)("fldLink"))));
// Splits fldLink on commas and keeps the first part; "a.jpg,b.jpg" gives FldLink1 "a.jpg".
_ln = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_row.Get((Object)("fldLink"))));
_item.FldLink1 = _ln[(int) (0)];
_item.FldMin = BA.ObjectToString(_row.Get((Object)("fldMin")));
_item.FldMax = BA.ObjectToString(_row.Get((Object)("fldMax")));
_item.Esh_C_Kala = BA.ObjectToString(_row.Get((Object)("fldEsh_C_Kala")));
_item.Esh_N_Kala = BA.ObjectToString(_row.Get((Object)("fldEsh_N_Kala")));
_item.FldFeeCall = BA.ObjectToString(_row.Get((Object)("fldFeeCall")));
// Added once per matching pair, so _newlst follows the order of the server rows, not the cart
// order.
_newlst.Add((Object)(_item));
// Saves the new fee and discount for rows whose FldC_Kala matches the code as a LIKE pattern, with
// quotes doubled as elsewhere; the totals computed later read these saved values.
parent.mostCurrent._mcode._saveupdate(parent.mostCurrent.activityBA,"Update TblSabad Set FldFeeBadAzTakhfif = '"+String.valueOf(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_item.FldFeeBadAzTakhfif)).replace("'","''")+"',FldFee='"+String.valueOf(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_item.FldFee)).replace("'","''")+"' Where FldC_Kala like '"+String.valueOf(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_item.FldC_Kala)).replace("'","''")+"'");
// After the 50 ms pause, resumption goes through states 52, 42 and 51, which moves to the next
// cart item.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,50);
this.state = 52;
return;

case 52:
this.state = 42;
break;

case 42:
this.state = 51;
break;

case 43:
this.state = 49;
break;

case 44:
this.state = 45;
anywheresoftware.b4a.keywords.Common.LogImpl("414876768",BA.NumberToString(_newlst.getSize())+">"+BA.NumberToString(parent.mostCurrent._listsabad.getSize()),0);
// Reached only when the reply was parsed as an array, so _listsabad is replaced only in that case.
parent.mostCurrent._listsabad = _newlst;
break;

case 45:
this.state = 46;
break;

case 46:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Makes the list view read the new count and rebind its rows, which matters because _listsabad may
// now be a different object.
parent.mostCurrent._hlv.notifyDataSetChanged();
// Recomputes the label from TblSabad, which now holds the updated prices; when the total is not
// positive, the table is cleared and this screen is closed.
_updatesumsabad();
parent.mostCurrent._top._refresh();
_j._release();
break;

            }
        }
    }
/**
 * Loop bounds are kept as fields because the local variables of resume are lost at every return
 * for Sleep or WaitFor.
 */
int step20;
int limit20;
int step26;
int limit26;

}
/**
 * Sums ((FldTedadKol × FldTedadKarton) + FldTedadJoz) × FldFee over all rows and returns it as
 * text. Example: 2 × 12 + 3 = 27 units at 1000 gives 27000. A NULL sum on an empty table becomes
 * "0".
 */
public static String  _sumfactor() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _res = "";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = mostCurrent._mcode._result(mostCurrent.activityBA,"SELECT Sum(((FldTedadKol*FldTedadKarton) + FldTedadJoz)*FldFee) as SumFaktor FROM TblSabad");
// An aggregate query without GROUP BY always yields one row, so position 0 always exists.
_rs.setPosition((int) (0));
_res = "";
if (_rs.GetString("SumFaktor")!= null) { 
_res = _rs.GetString("SumFaktor");
 }else {
_res = BA.NumberToString(0);
 };
_rs.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("415400970","مبلغ خام فاکتور : "+_res,0);
return _res;
}
/**
 * Total quantity is the sum of FldTedadJoz plus FldTedadKol × FldTedadKarton; 3 + 2 × 12 gives 27.
 */
public static long  _sumtedadsabad() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// On an empty table the SUM is NULL and GetLong returns 0 here, so the click handler shows its
// toast.
_rs = mostCurrent._mcode._result(mostCurrent.activityBA,"Select (Sum(FldTedadJoz) + Sum(FldTedadKol*FldTedadKarton)) as SumTedad From TblSabad");
_rs.setPosition((int) (0));
long _sumtedad = _rs.GetLong("SumTedad");
_rs.Close();
return _sumtedad;
}
/**
 * Sums (FldFee − FldFeeBadAzTakhfif) × quantity, only over rows whose discounted price casts to a
 * positive integer. Example: fee 1000, discounted 800 and 27 units give 5400. The result is
 * truncated to long, and a NULL sum gives 0.
 */
public static long  _takhfifkala() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _takhfif = "";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = mostCurrent._mcode._result(mostCurrent.activityBA,"SELECT Sum((FldFee - FldFeeBadAzTakhfif) * ((FldTedadKol*FldTedadKarton) + FldTedadJoz)) as SumTakhfif FROM TblSabad Where Cast(FldFeeBadAzTakhfif AS Int) > 0 ");
_rs.setPosition((int) (0));
_takhfif = "";
if (_rs.GetString("SumTakhfif")!= null) { 
_takhfif = _rs.GetString("SumTakhfif");
 }else {
_takhfif = BA.NumberToString(0);
 };
_rs.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("415269897","تخفیف کالا : "+_takhfif,0);
return (long) (Double.parseDouble(_takhfif));
}
/**
 * When the list-price total is positive, the label shows that total minus the discount, the
 * currency unit held in _vahedpool and the order caption. Example: 27000 − 5400 shows 21,600.
 */
public static String  _updatesumsabad() throws Exception{
if (Double.parseDouble(_sumfactor())>0) { 
mostCurrent._lblsabtsefaresh.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_sumfactor())-_takhfifkala(),(int) (0),(int) (3))+" "+mostCurrent._mcode._vahedpool+"    "+"ثبت سفارش  "));
 }else {
// an empty cart is cleared and the screen closed
mostCurrent._mcode._saveupdate(mostCurrent.activityBA,"Delete From TblSabad");
mostCurrent._activity.Finish();
 };
return "";
}

@Override
public void onCreate(android.os.Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "valvinix.iranshilang.valvinix", "valvinix.iranshilang.valvinix.act_sabadkharid");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
}
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (act_sabadkharid).");
            p.finish();
		}
    }
processBA.setActivityPaused(true);
processBA.runHook("oncreate", this, null);
if (!includeTitle) {
    // requestFeature must come before setContentView, or Android throws.
    this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
}
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that this new instance's WaitForLayout is not skipped because of an earlier
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

}
/**
 * Polls every 5 ms until the root layout has a nonzero width, then copies the measured size into
 * its layout params and runs afterFirstLayout once. It stops early if a layout already completed
 * or no instance is current.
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
 * Builds activityBA on the laid-out root and publishes it through a weak reference. It then runs
 * the process globals, then globals, then activity_create with isFirst, then activity_resume. It
 * exits if another instance has become mostCurrent.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "valvinix.iranshilang.valvinix", "valvinix.iranshilang.valvinix.act_sabadkharid");
	
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // The view id counter restarts at 0 for each new activity BA.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
            processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "valvinix.iranshilang.valvinix.act_sabadkharid", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (act_sabadkharid) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// activity_create may have replaced or finished this instance, so the check is repeated before
	// resume is raised.
	if (this != mostCurrent)
			return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (act_sabadkharid) Resume **");

    processBA.raiseEvent(null, "activity_resume");
    // invalidateOptionsMenu is called through reflection and only on API 11 or later, so the menu
    // is rebuilt with any items that activity_create added.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
        try {
            android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}


/**
 * The list is created lazily; its items become real menu entries only when onCreateOptionsMenu
 * runs.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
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
			// Each click raises the item's event name, lowercased, followed by "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick and is consumed here.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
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
    /**
     * activity_windowfocuschanged is raised only when that sub exists.
     */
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
    /**
     * Returned class is what StartActivity calls elsewhere use to open this screen.
     */
    public static Class<?> getObject() {
		return act_sabadkharid.class;
	}
    /**
     * A hook may consume the key first. If activity_keypress exists, Back on API 18 or later is
     * posted to the handler and reported as consumed at once, while other keys are raised directly
     * and passed on when not handled.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return false;
	}
private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
        runDirectly(kc);
    }
    /**
     * A null or true event result consumes the key. A false result for Back finishes this
     * activity; for any other key it lets the default handling run.
     */
    public boolean runDirectly(int keyCode) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        if (res == null || res == true) {
            return true;
        }
        else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
    
}
@Override
 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    if (onKeyDownHandler(keyCode, event))
        return true;
	return super.onKeyDown(keyCode, event);
}
	/**
	 * Same hook-then-event pattern as key down, but with no special case for Back.
	 */
	private Boolean onKeyUpHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return false;
	}
@Override
public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    if (onKeyUpHandler(keyCode, event))
        return true;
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
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_sabadkharid) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_sabadkharid) Pause event (activity is not paused). **");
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
     * Runs on the handler after onResume; activity_resume is raised only if the captured instance
     * is still mostCurrent at that moment.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			act_sabadkharid mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_sabadkharid) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Forwards the activity result to the process BA, then runs the matching hook with the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, marked granted when its result is
     * 0, which is PERMISSION_GRANTED.
     */
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Calls main's initializeProcessGlobals through reflection; any failure is rethrown as
 * RuntimeException, which stops afterFirstLayout before activity_create.
 */
public static void initializeProcessGlobals() {
    
    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
}
