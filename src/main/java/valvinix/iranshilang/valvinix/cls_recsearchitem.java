package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One row of the search results: name, unit, price, stock, the cart quantity (a click on it asks
 * for a new quantity) and, when the picture switch is on, the first picture. The caller loads it
 * with _initialize, fills it with _show_data, then takes its row panel from _getpanel.
 */
public class cls_recsearchitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
public mcode._adapterlistkala _kala = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_vahed = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_mande = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fee = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_darsad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvahedpool = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tedad = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_kala = null;
public anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
public valvinix.iranshilang.valvinix.mcode _mcode = null;
public valvinix.iranshilang.valvinix.mycode _mycode = null;
public valvinix.iranshilang.valvinix.act_search _act_search = null;
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.cls_recsearchitem");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", valvinix.iranshilang.valvinix.cls_recsearchitem.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Called by the search screen's _tedadjoz once the new quantity is set on the item (FldTedadJoz,
 * with FldMande already adjusted): the cart table follows the item, this row's quantity label
 * follows it when the item is the one shown here, and the top panel's count is refreshed.
 */
public String  _addtosabadbylbltedad(valvinix.iranshilang.valvinix.mcode._adapterlistkala _item) throws Exception{
// The cart table is updated before the refresh below, so the refreshed count reads the table after
// the change.
mcode._addtosabad(ba,_item);
// The screen calls this on the last row it created or bound, which need not be the row showing
// the item; another row's label is left alone (the screen rebinds every row right after).
if (_item==_kala) { 
_showtedad();
 };
// This runs for any item, whether or not this row shows it.
act_search._refresh();
return "";
}
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_kala = new valvinix.iranshilang.valvinix.mcode._adapterlistkala();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_vahed = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_mande = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_fee = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_darsad = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvahedpool = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_tedad = new anywheresoftware.b4a.objects.LabelWrapper();
_img_kala = new anywheresoftware.b4a.objects.ImageViewWrapper();
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
return "";
}
public int  _getheight() throws Exception{
return _pnl_bk.getHeight();
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// The row is detached from the holder panel it was loaded into, so the list can host it.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public int  _getwidth() throws Exception{
return _pnl_bk.getWidth();
}
/**
 * _showpicture chooses the row's layout once: with the picture, or the shorter one without it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,boolean _showpicture) throws Exception{
innerInitialize(_ba);
_p.Initialize(ba,"");
_p.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
if (_showpicture) { 
_p.LoadLayout("L_RecSearchItem",ba);
 }else {
_p.LoadLayout("L_RecSearchItemNoPic",ba);
 };
return "";
}
/**
 * Asks the search screen for a new quantity for this row's item. The screen answers through
 * _addtosabadbylbltedad.
 */
public String  _lbl_tedad_click() throws Exception{
act_search._tedadjoz(_kala);
return "";
}
/**
 * Fills the row. A row built without the picture never shows one, whatever _showpicture says.
 */
public String  _show_data(valvinix.iranshilang.valvinix.mcode._adapterlistkala _item,boolean _showpicture) throws Exception{
double _darsad = 0;
String _link = "";
try {
// Set first, so the quantity click and the catch block refer to this item.
_kala = _item;
_lbl_title.setText(BA.ObjectToCharSequence(_item.FldN_Kala));
mycode._fit_label_txtline(ba,_lbl_title,(int) (1));
_lbl_vahed.setText(BA.ObjectToCharSequence("واحد: "+_item.FldN_Vahed));
_lbl_mande.setText(BA.ObjectToCharSequence("موجودی: "+BA.NumberToString(_item.FldMande)));
_showtedad();
_lblvahedpool.setText(BA.ObjectToCharSequence(mcode._vahedpool));
_lblvahedpool.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_price.setVisible(anywheresoftware.b4a.keywords.Common.True);
// a discounted price is set: show it with the struck-through original fee and the percentage
if ((double)(Double.parseDouble(_item.FldFeeBadAzTakhfif))>0) { 
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_item.FldFeeBadAzTakhfif),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)));
_rs.Initialize(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_item.FldFee),(int) (0),(int) (3))));
_rs.Strikethrough((int) (0),_rs.getLength());
_rs.Color((int) (0xff878787),(int) (0),_rs.getLength());
_lbl_fee.setText(BA.ObjectToCharSequence(_rs.getObject()));
// The discount as a percentage of FldFee. For example, fee 200000 and discounted 150000 give 100 -
// 150000*100/200000 = 25, shown as "%25". Up to 2 decimals, so 1/3 off shows 33.33.
_darsad = 100-(Double.parseDouble(_item.FldFeeBadAzTakhfif)*100/(double)Double.parseDouble(_item.FldFee));
_lbl_darsad.setText(BA.ObjectToCharSequence("%"+anywheresoftware.b4a.keywords.Common.NumberFormat(_darsad,(int) (0),(int) (2))));
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_item.FldFee),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)));
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// price on request: replace the price with a "please call" text
if ((BA.NumberToString(1)).equals(_item.FldFeeCall)) { 
// This comes after the price branch, so it overrides whatever visibility that branch set,
// discounted or not.
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblvahedpool.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_fee.setText(BA.ObjectToCharSequence("لطفا تماس بگیرید"));
_lbl_price.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Both checks are needed because _img_kala is uninitialized when the no-picture layout was loaded.
if (_showpicture && _img_kala.IsInitialized()) { 
// the first picture: FldLink1, or else the first of the comma-separated FldLink
_link = mycode._is_null(ba,_item.FldLink1);
if (_link.trim().length()<5) { 
// A string with no comma splits into itself as element 0, so index 0 always exists.
_link = anywheresoftware.b4a.keywords.Common.Regex.Split(",",mycode._is_null(ba,_item.FldLink))[(int) (0)];
 };
// too short to be a link: show the placeholder image
if (_link.trim().length()<5) { 
_img_kala.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nothing2.png")).getObject());
 }else {
mycode._downloadimage(ba,_link,_img_kala);
 };
// The image is enabled only on rows that show a picture.
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
// Failures are only logged. The row keeps whatever labels were set before the failing step.
anywheresoftware.b4a.keywords.Common.LogImpl("418612291",_kala.FldN_Kala,0);
anywheresoftware.b4a.keywords.Common.LogImpl("418612292",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * The quantity label: the cart quantity with its unit, or an "add" caption while there is none.
 */
public String  _showtedad() throws Exception{
// Only the unit count FldTedadJoz is shown here, not cartons. Zero or less shows the "add"
// caption, so a fresh item invites a click.
if (_kala.FldTedadJoz>0) { 
// Up to 2 decimals without grouping, so 2.5 shows as "2.5" followed by the unit name.
_lbl_tedad.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_kala.FldTedadJoz,(int) (0),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+_kala.FldN_Vahed));
 }else {
_lbl_tedad.setText(BA.ObjectToCharSequence("افزودن"));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// GETPANEL is the only sub reachable through callSub.
if (BA.fastSubCompare(sub, "GETPANEL")) {
return _getpanel();
}
return BA.SubDelegator.SubNotFound;
}
}
