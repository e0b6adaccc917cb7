/*
 * Builds the detail view for one product record. _initialize runs the shared class setup, loads a
 * layout into a full-screen panel, adds one image page per comma-separated link to the pager, and
 * then fills the name, price, discount and gift views from the record. The record stays in _kala,
 * so both click handlers read it later: one hands it to the image slideshow activity, and the
 * other builds a gift message from it. GetPanel detaches pnl_bk so it can be placed in another
 * parent, and callSub exposes GetPanel by name. A parse error in the label section is caught and
 * logged, which can leave the pager filled while the labels are only partly set.
 */
package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Each instance holds its own BA context, created on the first _initialize call. All instances
 * share the method table in htSubs.
 */
public class cls_showkala1 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflective method lookup is done once per class and reused by every later
     * instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Must run before any field is used, because it creates the BA context and then runs
     * _class_globals, which builds the view wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // Builds the context only once per instance. A second _initialize call reuses it but
            // still re-runs the globals below.
            ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.cls_showkala1");
            // The first instance fills the shared table from this class's methods, and later
            // instances receive it through the BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called directly through reflection. Otherwise it is
        // raised as the class_globals event, which reaches the same method.
        if (BA.isShellModeRuntimeCheck(ba)) {
			 getClass().getMethod("_class_globals", cls_showkala1.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlslider = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_kalaname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvahedpool = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fee = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_gift = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_darsad = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_darsad = null;
/**
 * Reused to build the struck-through grey original price shown in lbl_fee.
 */
public anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
/**
 * The product record the view is built from. The slideshow and gift handlers read it after
 * _initialize returns.
 */
public valvinix.iranshilang.valvinix.mcode._adapterlistkala _kala = null;
public valvinix.iranshilang.valvinix.asviewpager _asviewpager1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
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
 * Replaces every listed field with a fresh unbound wrapper, including _kala, so _initialize must
 * assign the record only after innerInitialize has run.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Private P As Panel"; //ignore
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private pnl_bk As Panel"; //ignore
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private pnlSlider As Panel"; //ignore
_pnlslider = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private lbl_kalaname As Label"; //ignore
_lbl_kalaname = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private lbl_vahedPool As Label"; //ignore
_lblvahedpool = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private lbl_price As Label"; //ignore
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private lbl_fee As Label"; //ignore
_lbl_fee = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Label1 As Label"; //ignore
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private pnl_gift As Panel"; //ignore
_pnl_gift = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private lbl_darsad As Label"; //ignore
_lbl_darsad = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private pnl_darsad As Panel"; //ignore
_pnl_darsad = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private rs As RichString";
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
 //BA.debugLine="Private kala As AdapterListKala"; //ignore
_kala = new valvinix.iranshilang.valvinix.mcode._adapterlistkala();
 //BA.debugLine="Private asViewPager1 As ASViewPager"; //ignore
_asviewpager1 = new valvinix.iranshilang.valvinix.asviewpager();
 //BA.debugLine="Private xui As XUI";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
 //BA.debugLine="End Sub"; //ignore
return "";
}
/**
 * Reports the size of pnl_bk as loaded by the layout, with no margin added.
 */
public int  _getheight() throws Exception{
 //BA.debugLine="Sub getHeight As Int"; //ignore
 //BA.debugLine="Return pnl_bk.Height";
return _pnl_bk.getHeight();
 //BA.debugLine="End Sub"; //ignore
}
/**
 * Detaches pnl_bk from its current parent before returning it, so the caller can add it to a new
 * parent.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
 //BA.debugLine="Private Sub GetPanel As Panel"; //ignore
 //BA.debugLine="pnl_bk.RemoveView";
_pnl_bk.RemoveView();
 //BA.debugLine="Return pnl_bk";
return _pnl_bk;
 //BA.debugLine="End Sub"; //ignore
}
/**
 * Width of pnl_bk as loaded, with no margin added.
 */
public int  _getwidth() throws Exception{
 //BA.debugLine="Sub getWidth As Int"; //ignore
 //BA.debugLine="Return pnl_bk.Width";
return _pnl_bk.getWidth();
 //BA.debugLine="End Sub"; //ignore
}
/**
 * Order matters here. innerInitialize resets the globals, the record is stored, and then the
 * layout is loaded so the pager and labels are bound before the page loop reads the pager's base
 * size.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,valvinix.iranshilang.valvinix.mcode._adapterlistkala _kala1) throws Exception{
innerInitialize(_ba);
String[] _arrlst = null;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _slidepage = null;
ir.photo.view.HitexPhotoView _imgv = null;
double _darsad = 0;
 //BA.debugLine="Public Sub Initialize(kala_1 As AdapterListKala)"; //ignore
 //BA.debugLine="kala = kala_1";
_kala = _kala1;
 //BA.debugLine="Log(kala.FldFee & \"---showkala 1------->>>\" & kala.FldFeeBadAzTakhfif)";
anywheresoftware.b4a.keywords.Common.LogImpl("436569090",_kala.FldFee+"---showkala 1------->>>"+_kala.FldFeeBadAzTakhfif,0);
 //BA.debugLine="P.Initialize(\"\") 'ignore";
_p.Initialize(ba,"");
 //BA.debugLine="P.SetLayout(0,0,100%x,100%y)"; //ignore
_p.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 //BA.debugLine="P.LoadLayout(\"L_showKala1\")"; //ignore
_p.LoadLayout("L_showKala1",ba);
 //BA.debugLine="Dim arrlst() As String : arrlst = Array As String";
_arrlst = new String[(int) (0)];
Arrays.fill(_arrlst,"");
 //BA.debugLine="arrlst = Regex.Split(\",\", kala.FldLink)";
_arrlst = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_kala.FldLink);
 //BA.debugLine="For i = 0 To arrlst.Length - 1";
{
// The loop runs i from 0 to length-1. For example, "a.jpg,b.jpg" splits into two entries and adds
// pages 0 and 1.
final int step15 = 1;
final int limit15 = (int) (_arrlst.length-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
 //BA.debugLine="Dim slidepage As B4XView = xui.CreatePanel(\"\")"; //ignore
_slidepage = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Each page is a white panel sized to the pager's base. It holds one non-zoomable image view whose
// picture is fetched through mycode._downloadimage.
_slidepage = _xui.CreatePanel(ba,"");
 //BA.debugLine="slidepage.Color = Colors.White";
_slidepage.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="slidepage.SetLayoutAnimated(0, 0, 0, asViewPager1";
_slidepage.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_asviewpager1._getbase().getWidth(),_asviewpager1._getbase().getHeight());
 //BA.debugLine="Dim imgv As PhotoViewWrapper";
_imgv = new ir.photo.view.HitexPhotoView();
 //BA.debugLine="imgv.Initialize(\"imgv\") 'ignore";
_imgv.Initialize(ba,"imgv");
 //BA.debugLine="imgv.setZoomable(False)";
_imgv.setZoomable(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="imgv.SetScaleLevels(0.9, 2, 4)";
_imgv.SetScaleLevels((float) (0.9),(float) (2),(float) (4));
 //BA.debugLine="downloadimage(arrlst(i), imgv)";
_mycode._downloadimage(ba,_arrlst[_i],(anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imgv.getObject()))));
 //BA.debugLine="slidepage.AddView(imgv, 0, 0, asViewPager1.Base.W";
_slidepage.AddView((android.view.View)(_imgv.getObject()),(int) (0),(int) (0),_asviewpager1._getbase().getWidth(),_asviewpager1._getbase().getHeight());
 //BA.debugLine="asViewPager1.AddPage(slidepage, \"\")";
_asviewpager1._addpage(_slidepage,"");
 }
};
 //BA.debugLine="Try";
try { //BA.debugLine="lbl_vahedPool.Text = vahedPool";
// Every price field is parsed with Double.parseDouble inside this try. A non-numeric value jumps
// to the catch, which leaves the views set so far unchanged.
_lblvahedpool.setText(BA.ObjectToCharSequence(_mcode._vahedpool));
 //BA.debugLine="lbl_kalaname.Text = kala.FldN_Kala";
_lbl_kalaname.setText(BA.ObjectToCharSequence(_kala.FldN_Kala));
 //BA.debugLine="If kala.FldFeeBadAzTakhfif > 0 Then";
if (Double.parseDouble(_kala.FldFeeBadAzTakhfif)>0) { 
 //BA.debugLine="lbl_price.Text = NumberFormat2(kala.FldFeeBadAzT";
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_kala.FldFeeBadAzTakhfif),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)));
 //BA.debugLine="rs.Initialize(NumberFormat(kala.FldFee, 0, 3)).S";
_rs.Initialize(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_kala.FldFee),(int) (0),(int) (3))));
// The discount branch runs only when the discounted fee is positive. It shows the discounted price
// with no decimals and grouping, strikes through the full original fee in grey, and computes the
// percent off. For example, fee 200000 and discounted 150000 give 100*150000/200000 = 75, then
// 100-75 = 25, shown as "%25" followed by the fixed suffix. In the other branch darsad stays 0,
// and the lines after it log that value. When FldFeeCall is "1", the block below then overrides
// the price views with a fixed text.
_rs.Strikethrough((int) (0),_rs.getLength());
 //BA.debugLine="rs.Color(0xFF878787, 0, rs.Length)";
_rs.Color((int) (0xff878787),(int) (0),_rs.getLength());
 //BA.debugLine="lbl_fee.Text = rs";
_lbl_fee.setText(BA.ObjectToCharSequence(_rs.getObject()));
 //BA.debugLine="Dim darsad As Double = (100 * kala.FldFeeBadAzTa";
_darsad = (double) ((100*Double.parseDouble(_kala.FldFeeBadAzTakhfif)/(double)Double.parseDouble(_kala.FldFee)));
 //BA.debugLine="darsad = 100 - darsad";
_darsad = (double) (100-_darsad);
 //BA.debugLine="lbl_Darsad.Text = \"%\" & NumberFormat(darsad,0,2)";
_lbl_darsad.setText(BA.ObjectToCharSequence("%"+anywheresoftware.b4a.keywords.Common.NumberFormat(_darsad,(int) (0),(int) (2))+" تخفیف "));
 //BA.debugLine="lbl_fee.Visible = True";
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="pnl_darsad.Visible = True";
_pnl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.True);
 } else {
 //BA.debugLine="lbl_price.Text = NumberFormat2(kala.FldFee , 0";
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_kala.FldFee),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)));
 //BA.debugLine="lbl_fee.Visible = False";
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="pnl_darsad.Visible = False";
_pnl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLine="LogColor(\"darsad: \" & darsad, Colors.Red)";
anywheresoftware.b4a.keywords.Common.LogImpl("436569133","darsad: "+BA.NumberToString(_darsad),anywheresoftware.b4a.keywords.Common.Colors.Red);
 //BA.debugLine="LogColor(\"lbl_Darsad.Text : \" & lbl_Darsad.Text, Colors.Red)";
anywheresoftware.b4a.keywords.Common.LogImpl("436569134","lbl_Darsad.Text : "+_lbl_darsad.getText(),anywheresoftware.b4a.keywords.Common.Colors.Red);
 //BA.debugLine="LogColor(\"kala.FldFee: \" & kala.FldFee, Colors.Red)";
anywheresoftware.b4a.keywords.Common.LogImpl("436569135","kala.FldFee: "+_kala.FldFee,anywheresoftware.b4a.keywords.Common.Colors.Red);
 //BA.debugLine="LogColor(\"kala.FldFeeBadAzTakhfif: \" & kala.FldFeeBad";
anywheresoftware.b4a.keywords.Common.LogImpl("436569136","kala.FldFeeBadAzTakhfif: "+_kala.FldFeeBadAzTakhfif,anywheresoftware.b4a.keywords.Common.Colors.Red);
 //BA.debugLine="If kala.Eshan <> \"0,0\" Then pnl_gift.Visible = T";
if ((_kala.Eshan).equals("0,0") == false) { 
// These two conditions exclude each other, so exactly one sets the gift panel. The value "0,0"
// means the product has no gift.
_pnl_gift.setVisible(anywheresoftware.b4a.keywords.Common.True);};
 //BA.debugLine="If kala.Eshan = \"0,0\" Then pnl_gift.Visible = Fa";
if ((_kala.Eshan).equals("0,0")) { 
// A null Eshan would throw inside the first equals call and end in the catch before reaching this
// line.
_pnl_gift.setVisible(anywheresoftware.b4a.keywords.Common.False);};
 //BA.debugLine="If kala.FldFeeCall = 1 Then";
if ((_kala.FldFeeCall).equals(BA.NumberToString(1))) { 
 //BA.debugLine="lbl_fee.Visible = True";
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="lbl_vahedPool.Visible = False";
_lblvahedpool.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="lbl_fee.Text = \"لطفا تماس بگیرید\"";
_lbl_fee.setText(BA.ObjectToCharSequence("لطفا تماس بگیرید"));
 //BA.debugLine="lbl_price.Visible = False";
_lbl_price.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e63) {
			// Storing the exception lets LastException return it in the log call below.
			ba.setLastException(e63); //BA.debugLine="Log(kala.FldN_Kala)";
// Logs the product name so the failing record can be identified.
anywheresoftware.b4a.keywords.Common.LogImpl("436569151",_kala.FldN_Kala,0);
 //BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("436569152",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLine="End Sub"; //ignore
return "";
}
/**
 * The record is assigned to the slideshow activity's item field before StartActivity, so the new
 * activity can read it.
 */
public String  _lbl_fullscreen_click() throws Exception{
 //BA.debugLine="Private Sub lbl_fullScreen_Click"; //ignore
 //BA.debugLine="act_imageSlideShow.item = kala";
_act_imageslideshow._item = _kala;
 //BA.debugLine="StartActivity(act_imageSlideShow) 'ignore";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_act_imageslideshow.getObject()));
 //BA.debugLine="End Sub"; //ignore
return "";
}
/**
 * Has an empty body.
 */
public String  _pnl_bk_click() throws Exception{
 //BA.debugLine="Private Sub pnl_bk_Click"; //ignore
 //BA.debugLine="End Sub"; //ignore
return "";
}
/**
 * Splits Eshan on commas and builds a message from the first two entries plus the gift product
 * name. For example, "3,1" uses "3" and "1". When Eshan is "0,0", Txt becomes only CRLF, which
 * trims to empty, so no message box appears.
 */
public String  _pnl_gift_click() throws Exception{
String _txt = "";
String[] _arr_eshan = null;
 //BA.debugLine="Private Sub pnl_gift_Click"; //ignore
 //BA.debugLine="Dim Txt As String";
_txt = "";
 //BA.debugLine="Try";
try { //BA.debugLine="Dim arr_eshan() As String : arr_eshan = Array As";
// Starts as an empty array, which Regex.Split replaces when a gift exists.
_arr_eshan = new String[(int) (0)];
Arrays.fill(_arr_eshan,"");
 //BA.debugLine="If kala.Eshan <> \"0,0\" Then";
if ((_kala.Eshan).equals("0,0") == false) { 
 //BA.debugLine="arr_eshan = Regex.Split(\",\", kala.Eshan)";
_arr_eshan = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_kala.Eshan);
 //BA.debugLine="Txt = arr_eshan(0) & \" تا بخر ---------> \" & arr";
_txt = _arr_eshan[(int) (0)]+" تا بخر ---------> "+_arr_eshan[(int) (1)]+" تا "+_kala.Esh_N_Kala+" ببر";
 };
 //BA.debugLine="Txt = \"\" & CRLF & Txt";
_txt = ""+anywheresoftware.b4a.keywords.Common.CRLF+_txt;
 //BA.debugLine="Log(Txt)";
anywheresoftware.b4a.keywords.Common.LogImpl("436962347",_txt,0);
 //BA.debugLine="If Txt.Trim.Length > 0 Then";
if (_txt.trim().length()>0) { 
// A new XUI wrapper replaces the field just before the async message box is shown.
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
 //BA.debugLine="xui.MsgboxAsync(Txt, \"اشانتیون به شرح ذیل می باش";
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_txt),BA.ObjectToCharSequence("اشانتیون به شرح ذیل می باشد:"));
 };
 } 
       catch (Exception e19) {
			// Catches, among other errors, an Eshan value with no comma. For example, "3" splits
			// into one entry, so reading index 1 throws and the error is only logged.
			ba.setLastException(e19); //BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("436962353",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLine="End Sub"; //ignore
return "";
}
/**
 * Has an empty body and returns an empty string.
 */
public String  _show_data() throws Exception{
 //BA.debugLine="Sub show_data"; //ignore
 //BA.debugLine="End Sub";
return "";
}
/**
 * Dispatches by name, and GETPANEL is the only name it handles. Any other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String methodName, Object senderInstance, Object[] args) throws Exception {
// Stores the caller so Sender reflects it during the call.
BA.senderHolder.set(senderInstance);
	// Uses BA's own name comparison against the uppercase key GETPANEL.
	if (BA.fastSubCompare(methodName, "GETPANEL")) {
return _getpanel();
}
	// Tells the caller that this class has no method with the requested name.
	return BA.SubDelegator.SubNotFound;
}
}
