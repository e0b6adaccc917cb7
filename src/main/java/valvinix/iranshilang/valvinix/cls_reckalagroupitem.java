/*
 * Builds one product row: _initialize loads the L_RecKalaGroupItem layout into the full-screen
 * panel _p, _show_data fills the row's labels and image from an mcode._adapterlistkala record, and
 * _getpanel detaches the background panel _pnl_bk so a caller can add it to its own container.
 * _getwidth and _getheight give that panel's size plus a fixed margin. A tap on _pnl_bk opens
 * act_showkala with the record last passed to _show_data. Calls must go _initialize, then
 * _show_data, then _getpanel.
 */
package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cls_reckalagroupitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static, so all instances share one sub table; only the first instance's innerInitialize loads
 * it.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
public mcode._adapterlistkala _kala = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_darsad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fee = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_kala = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvahedpool = null;
public anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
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
 * Creates the BA only when none exists yet, then always runs class_globals, either directly by
 * reflection in shell mode or as an event, so each call replaces every view field with a new
 * wrapper.
 */
private void innerInitialize(BA _ba) throws Exception{
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.cls_reckalagroupitem");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", cls_reckalagroupitem.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Gives every field a fresh wrapper so nothing is null; _kala starts as an empty record, so a tap
 * before _show_data sends that empty record to act_showkala.
 */
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_kala = new mcode._adapterlistkala();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_darsad = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_fee = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_img_kala = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblvahedpool = new anywheresoftware.b4a.objects.LabelWrapper();
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
return "";
}
/**
 * Adds a 10 dip gap to the panel height, e.g. a 150 dip panel at density 2 is 300 px, plus 20 px
 * gives 320.
 */
public int  _getheight() throws Exception{
return (int) (_pnl_bk.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
}
/**
 * The layout places _pnl_bk inside _p, and an Android view can have only one parent, so it is
 * detached here before the caller adds it elsewhere.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
_pnl_bk.RemoveView();
return _pnl_bk;
}
/**
 * Adds a 5 dip gap to the panel width, e.g. 100 dip at density 2 gives 200 + 10 = 210 px.
 */
public int  _getwidth() throws Exception{
return (int) (_pnl_bk.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_p.Initialize(this.ba,"");
// _p is sized to the whole screen before LoadLayout so the layout's views are built against that
// size and bound to the matching fields.
_p.SetLayout(0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100.0F,this.ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100.0F,this.ba));
_p.LoadLayout("L_RecKalaGroupItem",this.ba);
return "";
}
public String  _pnl_bk_click() throws Exception{
// The record is handed over through a static field of act_showkala, so it must be set before
// StartActivity; the last tap wins.
act_showkala._item = _kala;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,act_showkala.getObject());
return "";
}
/**
 * Everything runs in one try block: if FldFee or FldFeeBadAzTakhfif is not a number, control jumps
 * to the catch with only the views set so far updated.
 */
public String  _show_data(mcode._adapterlistkala _item) throws Exception{
try {
_lblvahedpool.setText(BA.ObjectToCharSequence(mcode._vahedpool));
_kala = _item;
_lbl_title.setText(BA.ObjectToCharSequence(_item.FldN_Kala));
mycode._fit_label_txtline(ba,_lbl_title,(int) (1));
double _darsad = 0;
// a discounted price is set: show it with the struck-through original fee and the percentage
if ((double)(Double.parseDouble(_item.FldFeeBadAzTakhfif))>0) { 
// Shown as a whole number with digit grouping and no fraction digits.
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_item.FldFeeBadAzTakhfif),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)));
// The original fee goes into a rich string so strikethrough and grey can span its full length.
_rs.Initialize(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_item.FldFee),(int) (0),(int) (3))));
_rs.Strikethrough((int) (0),_rs.getLength());
_rs.Color((int) (0xff878787),(int) (0),_rs.getLength());
_lbl_fee.setText(BA.ObjectToCharSequence(_rs.getObject()));
// Percentage off, e.g. fee 200000 and discounted 150000 gives 100 - 75 = 25, shown as %25; fee
// 30000 and discounted 20000 gives 33.33.
_darsad = 100-(Double.parseDouble(_item.FldFeeBadAzTakhfif)*100/(double)Double.parseDouble(_item.FldFee));
_lbl_darsad.setText(BA.ObjectToCharSequence("%"+anywheresoftware.b4a.keywords.Common.NumberFormat(_darsad,(int) (0),(int) (2))));
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_item.FldFee),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)));
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// These logs run on both branches; without a discount darsad stays 0.
anywheresoftware.b4a.keywords.Common.LogImpl("428704791","darsad: "+BA.NumberToString(_darsad),anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("428704792","lbl_Darsad.Text : "+_lbl_darsad.getText(),anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("428704793","item.FldFee: "+_item.FldFee,anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("428704794","item.FldFeeBadAzTakhfif: "+_item.FldFeeBadAzTakhfif,anywheresoftware.b4a.keywords.Common.Colors.Red);
// FldLink holds a comma-separated list of image links; the first one is shown
String[] _links = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_item.FldLink);
if (_links.length>0) { 
// Only the first link is loaded into _img_kala.
mycode._downloadimage(ba,_links[(int) (0)],_img_kala);
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// price on request: replace the price with a "please call" text
if ((_item.FldFeeCall).equals(BA.NumberToString(1))) { 
// Placed after the price branch so it overrides it: lbl_fee is shown with the call text even where
// that branch hid it, while lbl_darsad keeps the visibility the branch gave it.
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblvahedpool.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_fee.setText(BA.ObjectToCharSequence("لطفا تماس بگیرید"));
_lbl_price.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e) {
			// The logged name is the new item's only if the failure came after _kala was assigned;
			// otherwise it is the previous record's.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("428704813",_kala.FldN_Kala,0);
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("428704815",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "GETPANEL")) {
return _getpanel();
}
return BA.SubDelegator.SubNotFound;
}
}
