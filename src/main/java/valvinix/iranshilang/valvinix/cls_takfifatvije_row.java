/*
 * Builds a horizontal, right-to-left row of items fetched with the haveDiscount filter and hosts
 * it in the background panel of a loaded layout. Initialization loads the layout, embeds a
 * recycler list view in that panel and starts the resumable GetKala, which posts the filter, waits
 * for the job's completion event and hands the response text to _loadgetkala. The loader parses a
 * JSON array into adapter records, picks price fields by the configured fee type and may drop
 * out-of-stock items. It then publishes the list through mcode's _listkalamontakhab, which the
 * list view's count and bind callbacks read. Callers take the panel with _getpanel and set the
 * title with _show.
 */
package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

import wir.hitex.recycler.Hitex_LayoutView;

public class cls_takfifatvije_row extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by the first instance that initializes and reused by
     * every later one.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA object is created only while ba is still null, so a second call on the same instance
     * reuses it, yet class_globals still runs again and replaces the view fields with fresh
     * wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.cls_takfifatvije_row");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is reached by reflection, otherwise it is raised as an
        // event; both paths run the same field setup.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cls_takfifatvije_row.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    // Posts the discount filter to the store API, waits for the job and loads the result.
    public static class ResumableSub_GetKala extends BA.ResumableSub {
        public ResumableSub_GetKala(valvinix.iranshilang.valvinix.cls_takfifatvije_row parent) {
            this.parent = parent;
        }
        valvinix.iranshilang.valvinix.cls_takfifatvije_row parent;
        anywheresoftware.b4a.objects.collections.Map _filter = null;
        anywheresoftware.b4a.objects.collections.List _lst1 = null;
        valvinix.iranshilang.valvinix.httpjob _j = null;
        String _str = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each case sets the next state before its work and the loop ends only at -1 or after
            // the WaitFor return. Trace: 0 sends and waits, then 9 takes the job and moves to 1.
            // Success leads to 3 and 4, and on to 6 if the text is long enough. Failure jumps to
            // 7. Every path then passes 8, which releases the job.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;

                        _filter = new anywheresoftware.b4a.objects.collections.Map();
                        _lst1 = new anywheresoftware.b4a.objects.collections.List();
                        _filter.Initialize();
                        _lst1.Initialize();
                        // Only the first page of up to 30 records is requested; no later page is
                        // fetched anywhere in this class.
                        _filter.Put((Object)("haveDiscount"),(Object)(anywheresoftware.b4a.keywords.Common.True));
                        _filter.Put((Object)("pageId"),(Object)(1));
                        _filter.Put((Object)("sizeOfPage"),(Object)(30));
                        anywheresoftware.b4a.keywords.Common.LogImpl("442467338",BA.ObjectToString(_filter),0);
                        _j = new valvinix.iranshilang.valvinix.httpjob();
                        _j._initialize(ba,"",parent);
                        // The filter map supplies the form fields and the third argument is a list
                        // wrapper around Common.Null.
                        _j._postmultipart("https://"+parent._mcode._s.UrlMain+"/api/Store/GetArticleByGroupPaging",_filter,(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
                        // The apiKey header is set on the job's request object before the wait
                        // starts.
                        _j._getrequest().SetHeader("apiKey",parent._mcode._s.ApiKey);
                        // resumes in state 9 once the job has finished
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_j));
                        this.state = 9;
                        return;
                    case 1:
                        this.state = 8;
                        // A failed job skips parsing and goes through 7 to 8, so the release still
                        // happens.
                        if (_j._success) { 
                            this.state = 3;
                        }else {
                        this.state = 7;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        _str = _j._getstring();
                        anywheresoftware.b4a.keywords.Common.LogImpl("442467346",_str,0);
                        if (true) break;

                    case 4:
                        this.state = 7;
                        // Text of 10 characters or fewer is ignored, so an empty array "[]" (2
                        // characters) leaves the previously loaded list and display untouched.
                        if (_str.length()>10) { 
                            this.state = 6;
                        };
                        if (true) break;

                    case 6:
                        this.state = 7;
                        parent._loadgetkala(_str);
                        if (true) break;

                    case 7:
                        this.state = 8;
                        ;
                        if (true) break;

                    case 8:
                        this.state = -1;
                        _j._release();
                        if (true) break;

                    case 9:
                        this.state = 1;
                        // result[0] is the job delivered with the jobdone event, which replaces
                        // the local reference before the success check.
                        _j = (valvinix.iranshilang.valvinix.httpjob) result[0];
                        ;
                        if (true) break;
                }
            }
        }
    }
    public Common __c = null;
    public PanelWrapper _p = null;
    public Hitex_LayoutView _lv = null;
    public LabelWrapper _lbl_title = null;
    public PanelWrapper _pnl_bk = null;
    public PanelWrapper _pnl_hlv = null;
    /**
     * Filled by _loadgetkala and then handed by reference to mcode, so both names point at the
     * same list object.
     */
    public List _listkala = null;
    public LabelWrapper _lbl_split = null;
    public LabelWrapper _lblmore = null;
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
 * These are new, uninitialized wrappers; _initialize and the layout load must bring them into use
 * before any view call.
 */
public String _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lv = new wir.hitex.recycler.Hitex_LayoutView();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_hlv = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_split = new anywheresoftware.b4a.objects.LabelWrapper();
_listkala = new anywheresoftware.b4a.objects.collections.List();
_lblmore = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * The height is read from _pnl_bk, which gets no Initialize call in this class and so depends on
 * the layout loaded into _p.
 */
public int  _getheight() throws Exception{
return _pnl_bk.getHeight();
}
/**
 * The resumable returns to this caller at its first WaitFor, so _initialize finishes before any
 * response arrives.
 */
public void  _getkala() throws Exception{
ResumableSub_GetKala rsub = new ResumableSub_GetKala(this);
rsub.resume(ba, null);
}
/**
 * Detaching _pnl_bk from its current parent lets the caller add it to a different container.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
_pnl_bk.RemoveView();
return _pnl_bk;
}
/**
 * innerInitialize must come first because every later step uses ba. _p is sized to the full screen
 * before the layout is loaded, and the fetch starts last, once the list view is already shown.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_listkala.Initialize();
_listkala.Clear();
_p.Initialize(ba,"");
_p.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_p.LoadLayout("L_KalaMontakhabRow",ba);
// The "LV" event name routes the recycler callbacks to the _lv_getitemcount,
// _lv_oncreateviewholder and _lv_onbindviewholder subs below.
_lv.Initializer(ba,"LV").ListView().Horizontal().RTL().Build();
_lbl_split.setColor(_mcode._s.TopPanelBackColor);
// _pnl_hlv serves only as a size and vertical-position guide: the list view takes its top, width
// and height, but its left edge is fixed at 0.
_pnl_bk.AddView((android.view.View)(_lv.getObject()),(int) (0),_pnl_hlv.getTop(),_pnl_hlv.getWidth(),_pnl_hlv.getHeight());
_listkala.Initialize();
_lv.Show();
_getkala();
return "";
}
public String  _lblmore_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_act_listkalamontakhab.getObject()));
return "";
}
/**
 * Expects the trimmed text to hold a top-level JSON array of objects. The array is read with
 * NextArray, and each element is converted to a map.
 */
public String  _loadgetkala(String _str) throws Exception{
valvinix.iranshilang.valvinix.mcode._adapterlistkala _a = null;
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _i = 0;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_str.trim());
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _p.NextArray();
// Clearing first means each load replaces the previous contents rather than appending to them.
_listkala.Clear();
{
final int step16 = 1;
final int limit16 = (int) (_lst.getSize()-1);
// Runs from 0 to size minus 1; an empty array gives a limit of -1, so no record is added and the
// published list ends up empty.
for (_i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16)) ) {
_a = new valvinix.iranshilang.valvinix.mcode._adapterlistkala();
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _lst.Get(_i));
_a.FldC_Kala /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldC_Kala")));
_a.FldN_Kala /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldN_Kala")));
anywheresoftware.b4a.keywords.Common.LogImpl("442532877",_a.FldN_Kala /*String*/ ,0);
_a.FldACode_C /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldACode_C")));
_a.FldN_Vahed_Kol /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldN_Vahed_Kol")));
_a.FldN_Vahed /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldN_Vahed")));
_a.FldMande /*int*/  = valvinix.iranshilang.valvinix.mycode._is_int(ba,BA.ObjectToString(_mp.Get((Object)("fldMande"))));
_a.FldTedadKarton /*int*/  = valvinix.iranshilang.valvinix.mycode._is_int(ba,BA.ObjectToString(_mp.Get((Object)("fldTedadKarton"))));
// This value stands only if the fee type matches none of the cases below. Case 0 reads it again,
// and cases 1 to 10 overwrite it with "0".
_a.FldFeeBadAzTakhfif /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldFeeBadAzTakhfif")));
// the price field used depends on the configured fee type
switch (BA.switchObjectToInt(_mcode._feetip,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5),BA.NumberToString(6),BA.NumberToString(7),BA.NumberToString(8),BA.NumberToString(9),BA.NumberToString(10))) {
// Example: fee type "3" gives FldFee from fldTipFee3 and FldFeeBadAzTakhfif "0". Type "2" shows
// the after-discount field as the fee. Type "0" keeps both the fee and the after-discount value.
case 0: {
_a.FldFee /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldFee")));
_a.FldFeeBadAzTakhfif /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldFeeBadAzTakhfif")));
 break; }
case 1: {
_a.FldFee /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldFee")));
_a.FldFeeBadAzTakhfif /*String*/  = BA.NumberToString(0);
 break; }
case 2: {
_a.FldFee /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldFeeBadAzTakhfif")));
_a.FldFeeBadAzTakhfif /*String*/  = BA.NumberToString(0);
 break; }
case 3: {
_a.FldFee /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldTipFee3")));
_a.FldFeeBadAzTakhfif /*String*/  = BA.NumberToString(0);
 break; }
case 4: {
_a.FldFee /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldTipFee4")));
_a.FldFeeBadAzTakhfif /*String*/  = BA.NumberToString(0);
 break; }
case 5: {
_a.FldFee /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldTipFee5")));
_a.FldFeeBadAzTakhfif /*String*/  = BA.NumberToString(0);
 break; }
case 6: {
_a.FldFee /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldTipFee6")));
_a.FldFeeBadAzTakhfif /*String*/  = BA.NumberToString(0);
 break; }
case 7: {
_a.FldFee /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldTipFee7")));
_a.FldFeeBadAzTakhfif /*String*/  = BA.NumberToString(0);
 break; }
case 8: {
_a.FldFee /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldTipFee8")));
_a.FldFeeBadAzTakhfif /*String*/  = BA.NumberToString(0);
 break; }
case 9: {
_a.FldFee /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldTipFee9")));
_a.FldFeeBadAzTakhfif /*String*/  = BA.NumberToString(0);
 break; }
case 10: {
_a.FldFee /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldTipFee10")));
_a.FldFeeBadAzTakhfif /*String*/  = BA.NumberToString(0);
 break; }
}
;
_a.FldPorForoosh /*int*/  = (int) (BA.ObjectToNumber(_mp.Get((Object)("fldPorForoosh"))));
_a.FldTozihat /*String*/  = valvinix.iranshilang.valvinix.mycode._is_null(ba,BA.ObjectToString(_mp.Get((Object)("fldTozihat"))));
_a.FldLink /*String*/  = valvinix.iranshilang.valvinix.mycode._is_null(ba,BA.ObjectToString(_mp.Get((Object)("fldLink"))));
// Takes the first comma-separated part of the raw fldLink value, so "a.jpg,b.jpg" gives "a.jpg".
// It does not use the _is_null result stored just above.
_a.FldLink1 /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_mp.Get((Object)("fldLink"))))[0]);
_a.FldMin /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldMin")));
_a.FldMax /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldMax")));
_a.Esh_C_Kala /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldEsh_C_Kala")));
_a.Esh_N_Kala /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldEsh_N_Kala")));
_a.FldFeeCall /*String*/  = BA.ObjectToString(_mp.Get((Object)("fldFeeCall")));
// items without stock are skipped only when forooshbishazmojoodi is "0" and whidebmande is set
if ((_mcode._forooshbishazmojoodi).equals(BA.NumberToString(0))) { 
if (_mcode._whidebmande) { 
// Example: with both conditions met, a record with FldMande 0 is dropped and one with 5 is kept.
if (_a.FldMande /*int*/ >0) { 
_listkala.Add((Object)(_a));
 };
 }else {
_listkala.Add((Object)(_a));
 };
 }else {
_listkala.Add((Object)(_a));
 };
 }
};
// The list view reads mcode's field, not _listkala, so any other assignment to that field changes
// what this row counts and binds.
_mcode._listkalamontakhab /*anywheresoftware.b4a.objects.collections.List*/  = _listkala;
// Redraws the list so the count and bind callbacks pick up the newly assigned list.
_lv.notifyDataSetChanged();
return "";
}
/**
 * The empty body serves only as the jobdone target; the WaitFor in GetKala consumes the event and
 * its result.
 */
public void  _jobdone(valvinix.iranshilang.valvinix.httpjob _j) throws Exception{
}
/**
 * Counts the shared list in mcode, so the row is empty until a load has assigned it.
 */
public int  _lv_getitemcount() throws Exception{
return _mcode._listkalamontakhab /*anywheresoftware.b4a.objects.collections.List*/ .getSize();
}
/**
 * The tag set in _lv_oncreateviewholder gives back the row object made for this view. The item
 * view is then resized to that row's size, so records of different sizes fit the reused view.
 */
public String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _position) throws Exception{
valvinix.iranshilang.valvinix.mcode._adapterlistkala _al = null;
valvinix.iranshilang.valvinix.cls_reckalamontakhabrow _rc = null;
_al = (valvinix.iranshilang.valvinix.mcode._adapterlistkala)(_mcode._listkalamontakhab /*anywheresoftware.b4a.objects.collections.List*/ .Get(_position));
_rc = (valvinix.iranshilang.valvinix.cls_reckalamontakhabrow)(_itemview.getTag());
_rc._show_data(_al);
_itemview.setWidth(_rc._getwidth());
_itemview.setHeight(_rc._getheight());
return "";
}
/**
 * One row object is built per view holder and kept in the item view's tag, so binding reuses it
 * instead of rebuilding the layout.
 */
public String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _viewtype) throws Exception{
valvinix.iranshilang.valvinix.cls_reckalamontakhabrow _rec = null;
_rec = new valvinix.iranshilang.valvinix.cls_reckalamontakhabrow();
_rec._initialize(ba);
_itemview.AddView((android.view.View)(_rec._getpanel().getObject()),(int) (0),(int) (0),_rec._getwidth(),_rec._getheight());
_itemview.setTag((Object)(_rec));
return "";
}
/**
 * Stores the group record in the list view's tag and sets the title. It triggers no new fetch,
 * only a redraw of the current shared list.
 */
public String  _show(valvinix.iranshilang.valvinix.mcode._adapterlistgroohkala _kg) throws Exception{
_lv.setTag((Object)(_kg));
_lbl_title.setText(BA.ObjectToCharSequence(_kg.FldN_S_GroohKala /*String*/ ));
_lv.notifyDataSetChanged();
return "";
}
/**
 * Only GETPANEL and SHOW are dispatched here; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender first so the called sub can read it as its Sender.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel();
if (BA.fastSubCompare(sub, "SHOW"))
	return _show((valvinix.iranshilang.valvinix.mcode._adapterlistgroohkala) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
