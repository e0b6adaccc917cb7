/*
 * Builds a card showing one item's description. initialize loads the "L_showKala3" layout into a
 * panel the size of the activity, fills the description label from the item's FldTozihat, and
 * sizes the label, the button and the background panel to fit the text. The host then gets the
 * card from getpanel, which can also be called by name through callSub as "GETPANEL", and reads
 * its size from getheight and getwidth, which add spacing. initialize must run first, because it
 * creates the ba context and the view fields that the other methods read.
 */
package valvinix.iranshilang.valvinix;

import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cls_showkala3 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances. It is filled from this class's methods on the first initialization
     * and reused afterwards, so later instances skip that scan.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only on this instance's first initialization; calling initialize again
        // keeps the existing context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.cls_showkala3");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run class_globals. In shell mode it is called directly by reflection;
        // otherwise it is raised as an event through ba.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cls_showkala3.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public PanelWrapper _p = null;
    public mcode._adapterlistkala _kala = null;
    public PanelWrapper _pnl_bk = null;
    public B4XViewWrapper _lbl_tozihat = null;
    public B4XViewWrapper _btn_showfulltext = null;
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
 * Puts fresh wrappers in the view fields; LoadLayout in initialize then binds those fields to the
 * views in the layout.
 */
public String  _class_globals() throws Exception{
_p = new PanelWrapper();
_kala = new mcode._adapterlistkala();
_pnl_bk = new PanelWrapper();
_lbl_tozihat = new B4XViewWrapper();
_btn_showfulltext = new B4XViewWrapper();
return "";
}
public int  _getheight() throws Exception{
try {
// no description means the item takes no space
if ((_kala.FldTozihat).equals("")) { 
return (int) (0);};
// Adds a 10 dip gap below the card. For example, at density 2 a 120 px panel reports 120 + 20 =
// 140.
return (int) (_pnl_bk.getHeight()+Common.DipToCurrent((int) (10)));
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
return (int) (0);
 }
}
public PanelWrapper  _getpanel() throws Exception{
// Detaches the card from p so the caller can add it to another parent, since an Android view can
// have only one parent at a time.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public int  _getwidth() throws Exception{
// The width includes a 5 dip margin, for example 300 + 10 = 310 px at density 2.
return (int) (_pnl_bk.getWidth()+Common.DipToCurrent((int) (5)));
}
public String  _initialize(anywheresoftware.b4a.BA _ba,mcode._adapterlistkala _kala1) throws Exception{
innerInitialize(_ba);
_p.Initialize(ba,"");
_p.SetLayout(0,0,Common.PerXToCurrent(100.0f,ba),Common.PerYToCurrent(100.0f,ba));
_p.LoadLayout("L_showKala3",ba);
_btn_showfulltext.setTextColor(mcode._s.TopPanelBackColor);
// Stored before the try block, so getheight can still read FldTozihat even if sizing below fails.
_kala = _kala1;
try {
_lbl_tozihat.setText(BA.ObjectToCharSequence(_kala1.FldTozihat));
// fit the label to its text, put the button below it and size the panel around both
_lbl_tozihat.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView)(_lbl_tozihat.getObject()),BA.ObjectToCharSequence(_lbl_tozihat.getText())));
// Example: with a label top of 8 and a measured label height of 60, the button top becomes 68.
// With a 40 px button the panel height is 40 + 8 + 60 = 108, so the button's bottom meets the
// panel's bottom.
_btn_showfulltext.setTop((int) (_lbl_tozihat.getTop()+_lbl_tozihat.getHeight()));
_pnl_bk.setHeight((int) (_btn_showfulltext.getHeight()+_lbl_tozihat.getTop()+_lbl_tozihat.getHeight()));
 } 
       catch (Exception e16) {
			// On failure the item's FldN_Kala and the exception text are logged. The views keep
			// the sizes they had before the failure, and initialize still returns normally.
			ba.setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogImpl("437683213",_kala1.FldN_Kala,0);
anywheresoftware.b4a.keywords.Common.LogImpl("437683214",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "GETPANEL"))
	return _getpanel();
return BA.SubDelegator.SubNotFound;
}
/**
 * Both click handlers have empty bodies, so clicking the button or the panel changes nothing.
 */
public String  _btn_showfulltext_click() throws Exception{
return "";
}
public String  _pnl_bk_click() throws Exception{
return "";
}
}
