/*
 * Builds one product row for a list. initialize loads the L_RecTakhfifRow layout into a
 * full-screen holder panel, show_data fills the row from an _adapterlistkala item and keeps that
 * item, and getpanel detaches the background panel so a caller can place it elsewhere. When the
 * item has a discounted price above zero, the row shows that price, the discount percentage and
 * the original price; otherwise it shows only the plain price. A tap on the row hands the stored
 * item to act_showkala and starts that activity. initialize must run before show_data or getpanel,
 * because it creates the BA context and loads the layout whose views the other methods use.
 */
package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cls_recselectedrow extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Maps sub names to methods and is shared by every instance of this class. The first instance's
 * innerInitialize fills it, and each later BA receives the filled map.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
/**
 * Holds the item last passed to show_data, which pnl_bk_click and the catch block in show_data
 * both read. Before show_data runs, it is the empty item created in class_globals.
 */
public mcode._adapterlistkala _kala1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_darsad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fee = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_kala = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltopright = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvahedpool = null;
/**
 * One rich-string builder reused by each show_data call. Initialize replaces its text before the
 * strikethrough and colour spans are applied over its whole length.
 */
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
 * Creates this instance's BA only once and then runs class_globals, which replaces every view
 * field and the item with fresh objects. In shell mode class_globals is reached by reflection;
 * otherwise it is raised as an event through BA.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.cls_recselectedrow");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", valvinix.iranshilang.valvinix.cls_recselectedrow.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_kala1 = new valvinix.iranshilang.valvinix.mcode._adapterlistkala();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_darsad = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_fee = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_img_kala = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbltopright = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvahedpool = new anywheresoftware.b4a.objects.LabelWrapper();
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
return "";
}
/**
 * Returns the panel height plus DipToCurrent(10), which is a 5 dip margin above and below. For
 * example, at a scale of 2 a 200 px panel gives 220.
 */
public int  _getheight() throws Exception{
return (int) (_pnl_bk.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)*2));
}
/**
 * Detaches pnl_bk from the holder panel it was loaded into, so the caller can add it to another
 * parent; an Android view can have only one parent at a time.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
_pnl_bk.RemoveView();
return _pnl_bk;
}
/**
 * Adds only 5 dip to the width, unlike the doubled margin in getheight. At a scale of 2, a 300 px
 * panel gives 310.
 */
public int  _getwidth() throws Exception{
return (int) (_pnl_bk.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_p.Initialize(ba,"");
// The holder is sized to the whole screen, 100%x by 100%y, before the layout is loaded into it.
_p.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_p.LoadLayout("L_RecTakhfifRow",ba);
// Both header labels take the shared theme colour from mcode._s.
_lblvahedpool.setColor(valvinix.iranshilang.valvinix.mcode._s.TopPanelBackColor);
_lbltopright.setColor(valvinix.iranshilang.valvinix.mcode._s.TopPanelBackColor);
return "";
}
public String  _pnl_bk_click() throws Exception{
// The item reaches act_showkala through a static field of that activity, and the field is set
// before StartActivity is called.
valvinix.iranshilang.valvinix.act_showkala._item = _kala1;
anywheresoftware.b4a.keywords.Common.LogImpl("435323906",_kala1.FldFee+"------click---->>>"+_kala1.FldFeeBadAzTakhfif,0);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(valvinix.iranshilang.valvinix.act_showkala.getObject()));
return "";
}
/**
 * Price strings are parsed as doubles each time they are used. A non-numeric value throws and
 * jumps to the catch block, so any labels set before that point keep their new text and the image
 * step is skipped.
 */
public String  _show_data(valvinix.iranshilang.valvinix.mcode._adapterlistkala _kala) throws Exception{
double _r = 0;
String _fa = "";
String _fa1 = "";
String _fa2 = "";
String _fa3 = "";
String[] _sa1 = null;
try {
// _kala1 is stored right after the currency label is set, so the click handler and the catch
// block's log both use this item.
_lblvahedpool.setText(BA.ObjectToCharSequence(valvinix.iranshilang.valvinix.mcode._vahedpool));
_kala1 = _kala;
anywheresoftware.b4a.keywords.Common.LogImpl("435061764",_kala1.FldFee+"-----RECselected----->>>"+_kala1.FldFeeBadAzTakhfif,0);
_lbl_title.setText(BA.ObjectToCharSequence(_kala1.FldN_Kala));
// Only a discounted price above zero selects the discount display; "0" or a negative value takes
// the else branch. Example: FldFee 200000 and FldFeeBadAzTakhfif 150000 give the price "150,000"
// (grouped, no decimals), r = 100 - 15000000/200000 = 25, and the badge "%25".
if (Double.parseDouble(_kala1.FldFeeBadAzTakhfif)>0) { 
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_kala1.FldFeeBadAzTakhfif),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)));
 // discount percentage relative to the original price
_r = 100-((Double.parseDouble(_kala1.FldFeeBadAzTakhfif)*100)/(double)(Double.parseDouble(_kala1.FldFee)));
// NumberFormat keeps at most two decimals, so 33.3333 becomes "%33.33".
_lbl_darsad.setText(BA.ObjectToCharSequence("%"+anywheresoftware.b4a.keywords.Common.NumberFormat(_r,(int) (0),(int) (2))));
 // original price shown struck through in grey
_rs.Initialize(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_kala1.FldFee),(int) (0),(int) (3))));
_rs.Strikethrough((int) (0),_rs.getLength());
_rs.Color((int) (0xff878787),(int) (0),_rs.getLength());
_lbl_fee.setText(BA.ObjectToCharSequence(_rs.getObject()));
 }else {
// Without a discount r stays 0, so the log below reports 0. The original-price and percentage
// labels are hidden.
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_kala1.FldFee),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)));
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The four red log lines record the computed percentage, the badge text and both raw price strings
// for this item.
_fa = "darsad: "+BA.NumberToString(_r);
anywheresoftware.b4a.keywords.Common.LogImpl("435061781",_fa,anywheresoftware.b4a.keywords.Common.Colors.Red);
_fa1 = "lbl_Darsad.Text : "+_lbl_darsad.getText();
anywheresoftware.b4a.keywords.Common.LogImpl("435061782",_fa1,anywheresoftware.b4a.keywords.Common.Colors.Red);
_fa2 = "kala.FldFee: "+_kala1.FldFee;
anywheresoftware.b4a.keywords.Common.LogImpl("435061783",_fa2,anywheresoftware.b4a.keywords.Common.Colors.Red);
_fa3 = "kala.FldFeeBadAzTakhfif: "+_kala1.FldFeeBadAzTakhfif;
anywheresoftware.b4a.keywords.Common.LogImpl("435061784",_fa3,anywheresoftware.b4a.keywords.Common.Colors.Red);
if (_kala1.FldLink.trim().length()<5) { 
_img_kala.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nothing2.png").getObject()));
 }else {
 // FldLink holds a comma separated list of image links; the first one is shown
_sa1 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_kala1.FldLink);
if (_sa1.length>0) { 
// A link without commas splits into a single element, the whole link. Only element 0 is
// downloaded, by mycode._downloadimage into img_kala.
valvinix.iranshilang.valvinix.mycode._downloadimage(ba,_sa1[(int) (0)],_img_kala);
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 } 
       catch (Exception e87) {
			// On failure the exception is recorded in BA, the item name and the exception text are
			// logged, and the image view is disabled. The method still returns an empty string
			// normally.
			ba.setLastException(e87);
anywheresoftware.b4a.keywords.Common.LogImpl("435061795","Error="+_kala1.FldN_Kala,0);
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("435061797",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Name-based entry point for the B4A runtime. The sender is stored first; only GETPANEL is handled
 * here, and any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL")) {
return _getpanel();
}
return BA.SubDelegator.SubNotFound;
}
}
