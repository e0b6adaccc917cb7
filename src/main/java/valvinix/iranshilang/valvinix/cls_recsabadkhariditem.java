package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One cart row: picture, name, unit price, quantity and the line total. The caller loads it with
 * _initialize, fills it with _show_data, then takes its row panel from _getpanel.
 */
public class cls_recsabadkhariditem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
public mcode._adapterlistkala _kala = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fee = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tedad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_total = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_kala = null;
public valvinix.iranshilang.valvinix.mcode _mcode = null;
public valvinix.iranshilang.valvinix.mycode _mycode = null;
/**
 * Builds this instance's BA once. The sub table is static, so the first instance loads it and
 * later ones reuse it. _class_globals then replaces every view wrapper, so anything set on them
 * before this call is lost.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.cls_recsabadkhariditem");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", valvinix.iranshilang.valvinix.cls_recsabadkhariditem.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_kala = new valvinix.iranshilang.valvinix.mcode._adapterlistkala();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_fee = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_tedad = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_total = new anywheresoftware.b4a.objects.LabelWrapper();
_img_kala = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Only meaningful after _initialize, because the layout is what sets up _pnl_bk.
 */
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
 * _p is sized to the whole screen so the layout's percent-based sizes resolve against it. Loading
 * L_RecSabadKharidItem is what sets up _pnl_bk and the labels, so _show_data and _getpanel must
 * come after this.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_p.Initialize(ba,"");
_p.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_p.LoadLayout("L_RecSabadKharidItem",ba);
return "";
}
/**
 * The unit price is the discounted price when there is one (the cart screen subtracts the
 * discount from its total the same way). The quantity counts whole cartons as their units:
 * FldTedadkol cartons of FldTedadKarton units plus FldTedadJoz single units.
 */
public String  _show_data(valvinix.iranshilang.valvinix.mcode._adapterlistkala _item) throws Exception{
double _fee = 0;
double _tedad = 0;
String _link = "";
try {
_kala = _item;
_lbl_title.setText(BA.ObjectToCharSequence(_item.FldN_Kala));
mycode._fit_label_txtline(ba,_lbl_title,(int) (1));
// FldFee must parse as a number; otherwise this throws and the catch leaves the title as the only
// label set.
_fee = Double.parseDouble(_item.FldFee);
// An empty or missing discounted price counts as none.
if (anywheresoftware.b4a.keywords.Common.IsNumber(mycode._is_null(ba,_item.FldFeeBadAzTakhfif)) && (double)(Double.parseDouble(_item.FldFeeBadAzTakhfif))>0) { 
_fee = Double.parseDouble(_item.FldFeeBadAzTakhfif);
 };
// A worked example: 2 cartons of 12 units plus 3 single units gives 2*12+3 = 27.
_tedad = _item.FldTedadkol*_item.FldTedadKarton+_item.FldTedadJoz;
// No decimals, with grouping: 1250000 shows as "1,250,000". The quantity below allows up to 2
// decimals and no grouping, so 2.5 stays "2.5".
_lbl_fee.setText(BA.ObjectToCharSequence("فی: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_fee,(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)+" "+mcode._vahedpool));
_lbl_tedad.setText(BA.ObjectToCharSequence("تعداد: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_tedad,(int) (0),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+mycode._is_null(ba,_item.FldN_Vahed)));
// The total uses the same unit price as the fee label: 15000 * 27 = 405000.
_lbl_total.setText(BA.ObjectToCharSequence("جمع: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_fee*_tedad,(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)+" "+mcode._vahedpool));
// the first of the comma-separated picture links
_link = anywheresoftware.b4a.keywords.Common.Regex.Split(",",mycode._is_null(ba,_item.FldLink))[(int) (0)];
// too short to be a link: show the placeholder image
if (_link.trim().length()<5) { 
_img_kala.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nothing2.png")).getObject());
 }else {
mycode._downloadimage(ba,_link,_img_kala);
 };
 } 
       catch (Exception e) {
			// Any failure is only logged, together with the item's name. _kala is set first, so
			// the name is this item's. The labels keep whatever was set before the failure.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("415335457",_kala.FldN_Kala,0);
anywheresoftware.b4a.keywords.Common.LogImpl("415335458",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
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
