/*
 * Builds one order row for a discount report. initialize loads L_RecTakhifat into a full-screen
 * holder, show_data stores an _adapterlistsefaresh order and writes its number, date, item count,
 * total and discount into labels, and getpanel detaches the row panel for the caller. A tap passes
 * the stored order number to act_rizfactorshow and starts that activity. Only the discount is
 * reformatted; the other fields are shown as they arrive. initialize must run first, since it
 * creates the BA and the view fields the other methods use.
 */
package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cls_rectakhfifat extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Sub-name to method map shared by every instance and filled by the first innerInitialize.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
/**
 * Holds the order last given to show_data, whose FldShomareFaktor pnl_bk_click passes on.
 */
public mcode._adapterlistsefaresh _sefaresh = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_c_factor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tedad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_date = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_totalfaktor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_thakhfif = null;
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
 * Builds the BA only when none exists, then runs class_globals, which creates the empty order and
 * the label objects.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.cls_rectakhfifat");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", valvinix.iranshilang.valvinix.cls_rectakhfifat.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_sefaresh = new valvinix.iranshilang.valvinix.mcode._adapterlistsefaresh();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_c_factor = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_tedad = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_date = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_totalfaktor = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_thakhfif = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Returns the panel height plus a 5 dip margin above and below, 10 dip in all.
 */
public int  _getheight() throws Exception{
return (int) (_pnl_bk.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)*2));
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// Detaching from the holder lets the caller give the panel a new parent.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public int  _getwidth() throws Exception{
// Adds a single 5 dip margin to the width. At a scale of 2, a 300 px panel gives 310.
return (int) (_pnl_bk.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_p.Initialize(ba,"");
_p.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// Loading the layout places its views inside the full-screen holder sized on the line above.
_p.LoadLayout("L_RecTakhifat",ba);
return "";
}
public String  _pnl_bk_click() throws Exception{
// The order number reaches act_rizfactorshow through its static field, which is set before
// StartActivity.
valvinix.iranshilang.valvinix.act_rizfactorshow._shomarefaktor = _sefaresh.FldShomareFaktor;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(valvinix.iranshilang.valvinix.act_rizfactorshow.getObject()));
return "";
}
/**
 * Fields are assigned in order. If the discount string is not a number, parsing throws after the
 * other four labels are already filled, and the catch block only records and logs the error.
 */
public String  _show_data(valvinix.iranshilang.valvinix.mcode._adapterlistsefaresh _faktor) throws Exception{
try {
// The order is stored before any label is set, so a tap still opens that order even if formatting
// fails below.
_sefaresh = _faktor;
_lbl_c_factor.setText(BA.ObjectToCharSequence(_faktor.FldShomareFaktor));
_lbl_date.setText(BA.ObjectToCharSequence(_faktor.FldDate));
_lbl_tedad.setText(BA.ObjectToCharSequence(_faktor.FldTedadKalaDarFaktor));
_lbl_totalfaktor.setText(BA.ObjectToCharSequence(_faktor.FldFeeFaktor));
// The discount is parsed as a double, rounded to no decimals with thousands grouping, and followed
// by a space and the currency text. For example, "12500" gives "12,500 " plus mcode._vahedpool,
// and "12500.6" gives "12,501 ".
_lbl_thakhfif.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_faktor.takhfif),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)+" "+valvinix.iranshilang.valvinix.mcode._vahedpool));
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
// Only the exception text is logged, not which order failed.
anywheresoftware.b4a.keywords.Common.LogImpl("435520521",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL")) {
return _getpanel();
}
return BA.SubDelegator.SubNotFound;
}
}
