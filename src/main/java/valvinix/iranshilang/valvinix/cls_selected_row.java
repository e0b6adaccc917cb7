/*
 * Builds one horizontal, right-to-left product row: a title, a recycler list of item cards, and
 * the panel that holds them. `_initialize` loads the layout and places the list inside the
 * background panel. It then starts `_getdata`, which posts to the store API and waits for the job.
 * On success, the reply goes to `_loadgetkala`, which turns the JSON array into item records in
 * `_listkala`. The list's callbacks read `_listkala` for the item count and for binding. `_show`
 * can instead fill `_listkala` from a stored object, and `callSub` exposes only `_getpanel` and
 * `_show` by name.
 */
package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cls_selected_row extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the sub lookup table is loaded once, by the first instance whose
     * BA is built, and reused by the rest.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Builds this instance's BA only on the first call, then runs the class globals so every view
	 * and list field holds a fresh object before `_initialize` touches them.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.cls_selected_row");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        
        // In shell mode the globals sub is invoked through reflection; otherwise it is raised as
        // the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cls_selected_row.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Container panel that the L_Takhfifat_Row layout is loaded into; `_initialize` sizes it to the
 * full screen before loading.
 */
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
/**
 * Horizontal recycler list; its item callbacks use the LV prefix given in `_initialize`.
 */
public wir.hitex.recycler.Hitex_LayoutView _lv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
/**
 * Placeholder from the layout: `_lv` is placed at this panel's top, width and height inside
 * `_pnl_bk`.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_hlv = null;
/**
 * Item records backing the list: `_lv_getitemcount` returns its size, and `_lv_onbindviewholder`
 * reads it by index.
 */
public anywheresoftware.b4a.objects.collections.List _listkala = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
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
 * Runs before `_initialize` continues, so the views and `_listkala` exist before they are
 * initialized or filled.
 */
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lv = new wir.hitex.recycler.Hitex_LayoutView();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_hlv = new anywheresoftware.b4a.objects.PanelWrapper();
_listkala = new anywheresoftware.b4a.objects.collections.List();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_label2 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Returns at once. The request and its handling carry on in the resumable state machine after the
 * HTTP job finishes.
 */
public void  _getdata() throws Exception{
ResumableSub_GetData rsub = new ResumableSub_GetData(this);
rsub.resume(ba, null);
}
public static class ResumableSub_GetData extends BA.ResumableSub {
public ResumableSub_GetData(valvinix.iranshilang.valvinix.cls_selected_row parent) {
this.parent = parent;
}
valvinix.iranshilang.valvinix.cls_selected_row parent;
valvinix.iranshilang.valvinix.httpjob _j = null;
String _str = "";

// State machine: posts the request, waits for JobDone, then loads the returned items.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Sends an empty POST body to GetSelectedArticles, with the apiKey header set on the job's
// request. It then suspends at state 11 until jobdone is raised for this job.
case 0:
this.state = 1;
_j = new valvinix.iranshilang.valvinix.httpjob();
_j._initialize(ba,"",parent);
_j._poststring("https://"+parent._mcode._s.UrlMain+"/api/Store/GetSelectedArticles","");
_j._getrequest().SetHeader("apiKey",parent._mcode._s.ApiKey);
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 11;
return;
// Resumes with the finished job in result[0] and hides any progress dialog before checking the
// outcome.
case 11:
this.state = 1;
_j = (valvinix.iranshilang.valvinix.httpjob) result[0];
;
parent.__c.ProgressDialogHide();
 if (true) break;

// A failed job jumps straight to state 10, so the job is released whether or not data arrived.
case 1:
this.state = 10;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_str = _j._getstring();
parent.__c.LogImpl("436372491",_str,0);
if (true) break;

case 4:
this.state = 9;
// Replies shorter than five characters are skipped. For example, "[]" has length 2 and goes to
// state 6, while any real item array is longer and reaches `_loadgetkala`.
if (_str.length()<5) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
// Response too short to hold any data: nothing to load
this.state = 9;
 if (true) break;

case 8:
this.state = 9;
parent._loadgetkala(_str);
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

// Final state: the job is released and state -1 ends the machine on any later resume.
case 10:
this.state = -1;
_j._release();
if (true) return ;
}}
}
}
/**
 * Height of the background panel, which holds the title and the list.
 */
public int  _getheight() throws Exception{
return _pnl_bk.getHeight();
}
/**
 * Detaches the background panel from its current parent so the caller can add it to another
 * container; an Android view can have only one parent.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
_pnl_bk.RemoveView();
return _pnl_bk;
}
/**
 * Order matters here. innerInitialize must create the views before they are used. The layout must
 * load before `_pnl_hlv` and the labels are read, and `_getdata` runs last, once the list is shown
 * and ready for `notifyDataSetChanged`.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_listkala.Initialize();
_listkala.Clear();
_p.Initialize(ba,"");
_p.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_p.LoadLayout("L_Takhfifat_Row",ba);
// Builds a horizontal right-to-left list whose callbacks are raised as LV_* subs on this class.
_lv.Initializer(ba,"LV").ListView().Horizontal().RTL().Build();
_pnl_bk.setColor(_mcode._s.TopPanelBackColor);
_pnl_bk.AddView((android.view.View)(_lv.getObject()),(int) (0),_pnl_hlv.getTop(),_pnl_hlv.getWidth(),_pnl_hlv.getHeight());
_lbl_title.setTextColor(_mcode._colorpaneltoptext);
_label1.setTextColor(_mcode._colorpaneltoptext);
_label2.setTextColor(_mcode._colorpaneltoptext);
_lv.Show();
_getdata();
return "";
}
/**
 * Item count the list asks for; zero while `_listkala` is empty.
 */
public int  _lv_getitemcount() throws Exception{
return _listkala.getSize();
}
/**
 * Binds the record at index to the row object that `_lv_oncreateviewholder` stored in the item's
 * tag, then sizes the item view to that row.
 */
public String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _index) throws Exception{
valvinix.iranshilang.valvinix.mcode._adapterlistkala _d = null;
_d = (valvinix.iranshilang.valvinix.mcode._adapterlistkala)(_listkala.Get(_index));
valvinix.iranshilang.valvinix.cls_recselectedrow _tp = (valvinix.iranshilang.valvinix.cls_recselectedrow)(_itemview.getTag());
_tp._show_data(_d);
_itemview.setWidth(_tp._getwidth());
_itemview.setHeight(_tp._getheight());
return "";
}
/**
 * Creates one row object per view holder. Its panel is added at its own size, and the row is kept
 * in the tag so binding can reuse it.
 */
public String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _viewtype) throws Exception{
valvinix.iranshilang.valvinix.cls_recselectedrow _tp = null;
_tp = new valvinix.iranshilang.valvinix.cls_recselectedrow();
_tp._initialize(ba);
_itemview.AddView((android.view.View)(_tp._getpanel().getObject()),(int) (0),(int) (0),_tp._getwidth(),_tp._getheight());
_itemview.setTag((Object)(_tp));
return "";
}
/**
 * Expects the reply to be a JSON array of objects and ends with `notifyDataSetChanged`. The list
 * is cleared before parsing each item, so each call replaces the previous items. An empty array
 * gives a limit of -1, no iterations, and an empty list.
 */
public String  _loadgetkala(String _str) throws Exception{
valvinix.iranshilang.valvinix.mcode._adapterlistkala _d = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _c = 0;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_lst = new anywheresoftware.b4a.objects.collections.List();
_c = 0;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_str.trim());
_lst = _jp.NextArray();
_listkala.Clear();
{
final int step5 = 1;
final int limit5 = (int) (_lst.getSize()-1);
_c = (int) (0) ;
for (;_c <= limit5 ;_c = _c + step5 ) {
_d = new valvinix.iranshilang.valvinix.mcode._adapterlistkala();
// One Map wrapper is reused; setObject points it at the current array element before its fields
// are read.
_m.setObject((java.util.Map)(_lst.Get(_c)));
_d.FldC_Kala = BA.ObjectToString(_m.Get((Object)("fldC_Kala")));
_d.FldN_Kala = BA.ObjectToString(_m.Get((Object)("fldN_Kala")));
_d.FldACode_C = BA.ObjectToString(_m.Get((Object)("fldACode_C")));
_d.FldN_Vahed_Kol = BA.ObjectToString(_m.Get((Object)("fldN_Vahed_Kol")));
_d.FldN_Vahed = BA.ObjectToString(_m.Get((Object)("fldN_Vahed")));
_d.FldMande = valvinix.iranshilang.valvinix.mycode._is_int(ba,BA.ObjectToString(_m.Get((Object)("fldMande"))));
_d.FldTedadKarton = valvinix.iranshilang.valvinix.mycode._is_int(ba,BA.ObjectToString(_m.Get((Object)("fldTedadKarton"))));
_d.FldPorForoosh = (int)(BA.ObjectToNumber(_m.Get((Object)("fldPorForoosh"))));
// Pick the price field according to the configured fee type
switch (BA.switchObjectToInt(valvinix.iranshilang.valvinix.mcode._feetip,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5),BA.NumberToString(6),BA.NumberToString(7),BA.NumberToString(8),BA.NumberToString(9),BA.NumberToString(10))) {
// switchObjectToInt returns the position of feetip among the strings "0" to "10". For example, "3"
// selects case 3 and reads fldTipFee3. Only case 0 keeps the server's fldFeeBadAzTakhfif; every
// other case sets it to "0".
case 0: {
_d.FldFee = BA.ObjectToString(_m.Get((Object)("fldFee")));
_d.FldFeeBadAzTakhfif = BA.ObjectToString(_m.Get((Object)("fldFeeBadAzTakhfif")));
 break; }
case 1: {
_d.FldFee = BA.ObjectToString(_m.Get((Object)("fldFee")));
_d.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 2: {
_d.FldFee = BA.ObjectToString(_m.Get((Object)("fldFeeBadAzTakhfif")));
_d.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 3: {
_d.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee3")));
_d.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 4: {
_d.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee4")));
_d.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 5: {
_d.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee5")));
_d.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 6: {
_d.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee6")));
_d.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 7: {
_d.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee7")));
_d.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 8: {
_d.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee8")));
_d.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 9: {
_d.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee9")));
_d.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 10: {
_d.FldFee = BA.ObjectToString(_m.Get((Object)("fldTipFee10")));
_d.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
// A feetip outside "0" to "10" sets neither fee field on the new record.
default:
 break;
}
if (Double.parseDouble(_d.FldFee)>0) { 
_d.FldFeeBadAzTakhfif = BA.ObjectToString(_m.Get((Object)("fldTipFee9")));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("436438072",_d.FldFee+"---------->>>"+_d.FldFeeBadAzTakhfif,0);
_d.FldTozihat = valvinix.iranshilang.valvinix.mycode._is_null(ba,BA.ObjectToString(_m.Get((Object)("fldTozihat"))));
_d.FldLink = valvinix.iranshilang.valvinix.mycode._is_null(ba,BA.ObjectToString(_m.Get((Object)("fldLink"))));
// Keeps only the first comma-separated entry of fldLink.
_d.FldLink1 = anywheresoftware.b4a.keywords.Regex.Split(",",BA.ObjectToString(_m.Get((Object)("fldLink"))))[(int) (0)];
_d.FldMin = BA.ObjectToString(_m.Get((Object)("fldMin")));
_d.FldMax = BA.ObjectToString(_m.Get((Object)("fldMax")));
_d.Esh_C_Kala = BA.ObjectToString(_m.Get((Object)("fldEsh_C_Kala")));
_d.Esh_N_Kala = BA.ObjectToString(_m.Get((Object)("fldEsh_N_Kala")));
_d.FldFeeCall = BA.ObjectToString(_m.Get((Object)("fldFeeCall")));
// Stock filter: items are dropped only when forooshbishazmojoodi is "0" and whidebmande is True.
// In that case an item with FldMande of 0 is skipped, while any other setting adds every item.
if ((_mcode._forooshbishazmojoodi).equals(BA.NumberToString(0))) { 
if (_mcode._whidebmande==anywheresoftware.b4a.keywords.Common.True) { 
if (_d.FldMande>0) { 
_listkala.Add((Object)(_d));
 };
 }else {
_listkala.Add((Object)(_d));
 };
 }else {
_listkala.Add((Object)(_d));
 };
 }
};
_lv.notifyDataSetChanged();
return "";
}
public void  _jobdone(valvinix.iranshilang.valvinix.httpjob _j) throws Exception{
}
/**
 * Tags the list with the group record, shows its name as the title, and replaces `_listkala` with
 * the list stored under ListKalaTakhfifi, sorted by FldACode_C ascending.
 */
public String  _show(valvinix.iranshilang.valvinix.mcode._adapterlistgroohkala _d) throws Exception{
_lv.setTag((Object)(_d));
_lbl_title.setText(BA.ObjectToCharSequence(_d.FldN_S_GroohKala));
_listkala = _mycode._readobject(ba,"ListKalaTakhfifi");
_listkala.SortType("FldACode_C",anywheresoftware.b4a.keywords.Common.True);
return "";
}

/**
 * Dispatches by sub name after recording the sender. Only GETPANEL and SHOW are matched; any other
 * name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel();
if (BA.fastSubCompare(sub, "SHOW"))
	return _show((valvinix.iranshilang.valvinix.mcode._adapterlistgroohkala) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
