/*
 * Builds one chip-like group item. initialize loads L_RecShowMainGroupItem into a full-screen
 * holder, colours the title and prepares a canvas for measuring text. show_data stores an
 * _adapterlistgroohkala group, sets the title and sizes both label and panel to the measured text,
 * and getpanel detaches the panel for a caller. A tap opens either act_dastebandi with the group's
 * code or act_listkaladefault with the whole group, chosen by the mcode._wshowmaingroup string.
 * initialize must come before show_data, because the canvas and the title view come from it.
 */
package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cls_recshowmaingroupitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Sub-name to method map shared by all instances; the first innerInitialize fills it.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
/**
 * Holds the group last given to show_data, which the click handler reads to pick what to pass on.
 */
public mcode._adapterlistgroohkala _group = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbl_title = null;
/**
 * Used only through MeasureText and bound to the holder panel in initialize; it draws nothing.
 */
public anywheresoftware.b4a.objects.B4XCanvas _measurementcanvas = null;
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
 * Creates the BA once per instance, then runs class_globals, which resets the group, the views and
 * the canvas to new objects.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.cls_recshowmaingroupitem");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", valvinix.iranshilang.valvinix.cls_recshowmaingroupitem.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_group = new valvinix.iranshilang.valvinix.mcode._adapterlistgroohkala();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_title = new anywheresoftware.b4a.objects.B4XViewWrapper();
_measurementcanvas = new anywheresoftware.b4a.objects.B4XCanvas();
return "";
}
/**
 * Returns the panel height plus 10 dip, which is 5 dip above and 5 dip below.
 */
public int  _getheight() throws Exception{
return (int) (_pnl_bk.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)*2));
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// Removes the panel from the holder so it can be added to the caller's container.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public int  _getwidth() throws Exception{
// Returns the panel width plus 15 dip. At a scale of 2, a 152 px panel gives 182.
return (int) (_pnl_bk.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)*3));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_p.Initialize(ba,"");
_p.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_p.LoadLayout("L_RecShowMainGroupItem",ba);
 // canvas used only to measure the title text width
_measurementcanvas.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()));
// Title background and text colours come from the shared theme object mcode._s.
_lbl_title.setColor(valvinix.iranshilang.valvinix.mcode._s.TopPanelBackColor);
_lbl_title.setTextColor(valvinix.iranshilang.valvinix.mcode._s.BottomTextColor);
return "";
}
public String  _pnl_bk_click() throws Exception{
// The reset flag is raised on every tap, whichever screen is then opened.
valvinix.iranshilang.valvinix.mcode._dastebandireset = anywheresoftware.b4a.keywords.Common.True;
// Only the exact strings "true" or "True" choose the category screen; any other value, such as
// "TRUE" or an empty string, opens the product list.
if (valvinix.iranshilang.valvinix.mcode._wshowmaingroup.equals("true") || valvinix.iranshilang.valvinix.mcode._wshowmaingroup.equals("True")) { 
// act_dastebandi receives only the group code, while act_listkaladefault receives the whole group
// object. In each case the value goes through a static field set before the activity starts.
valvinix.iranshilang.valvinix.act_dastebandi._c_grooh = _group.FldC_M_GroohKala;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(valvinix.iranshilang.valvinix.act_dastebandi.getObject()));
 }else {
valvinix.iranshilang.valvinix.act_listkaladefault._group = _group;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(valvinix.iranshilang.valvinix.act_listkaladefault.getObject()));
 };
return "";
}
public String  _show_data(valvinix.iranshilang.valvinix.mcode._adapterlistgroohkala _item) throws Exception{
_group = _item;
_lbl_title.setText(BA.ObjectToCharSequence(_item.FldN_S_GroohKala));
anywheresoftware.b4a.keywords.Common.LogImpl("44259843",_lbl_title.getText(),0);
 // size the title and the background panel to fit the text
int _textwidth = (int) (_measurementcanvas.MeasureText(_lbl_title.getText(),_lbl_title.getFont()).getWidth());
// Worked example at a scale of 2 with 100 px of text: the label becomes 100 + 36 = 136 px wide at
// left 10 px, and the panel becomes 100 + 52 = 152 px wide, leaving 3 dip past the label's right
// edge.
_lbl_title.setWidth((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))+_textwidth));
_lbl_title.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnl_bk.setWidth((int) (_textwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (26))));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first. GETPANEL is the only name routed to a method here; every other name
// returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL")) {
return _getpanel();
}
return BA.SubDelegator.SubNotFound;
}
}
