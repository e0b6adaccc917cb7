/*
 * Builds one read-only row for a product comment. _initialize loads a layout, stores the comment
 * record, fills the text, date, author and star rating, and then resizes the text label and its
 * containing panels to fit the measured text. getHeight and getWidth report pnl_bk plus a small
 * margin, and GetPanel detaches pnl_bk so it can be placed in a list or other parent. Errors while
 * filling the views are logged rather than thrown. The report button only shows a toast.
 */
package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Follows the same setup pattern as the product view: one BA context per instance and a method
 * table shared by all instances.
 */
public class cls_showkala2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Runs before anything else in _initialize, because _class_globals creates the wrappers that
     * the layout then binds.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // Creates the context only on the first call. The globals are rebuilt on every call.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valvinix.iranshilang.valvinix.cls_showkala2");
            // Only the first instance loads the shared method table through reflection.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode runs _class_globals through reflection. Otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			 getClass().getMethod("_class_globals", cls_showkala2.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_comments = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_username = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_date = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_1 = null;
/**
 * The comment record kept after _initialize. It is assigned after the layout loads, since
 * _class_globals replaces it with an empty record.
 */
public valvinix.iranshilang.valvinix.mcode._adapterlistcomments _comment = null;
/**
 * Is disabled in _initialize, so it only displays the stored rate.
 */
public flm.b4a.ratingbar.RatingBar _ratingbar1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnreport = null;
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
 * Only shows a fixed long-duration toast.
 */
public String  _btnreport_click() throws Exception{
 //BA.debugLine="Private Sub btnReport_Click"; //ignore
 //BA.debugLine="ToastMessageShow(\"گزارش محتوای نامناسب برای این پ";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("گزارش محتوای نامناسب برای این پیام ارسال گردید."),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="End Sub"; //ignore
return "";
}
/**
 * Called through innerInitialize on every _initialize. It replaces each listed wrapper with a new,
 * unbound one.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Private P As Panel"; //ignore
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private pnl_bk As Panel"; //ignore
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private lbl_comments As Label"; //ignore
_lbl_comments = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private lbl_username As Label"; //ignore
_lbl_username = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private lbl_date As Label"; //ignore
_lbl_date = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private pnl_1 As Panel"; //ignore
_pnl_1 = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private comment As AdapterListComments"; //ignore
_comment = new valvinix.iranshilang.valvinix.mcode._adapterlistcomments();
 //BA.debugLine="Private RatingBar1 As RatingBar";
_ratingbar1 = new flm.b4a.ratingbar.RatingBar();
 //BA.debugLine="Private btnReport As Button";
_btnreport = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="End Sub"; //ignore
return "";
}
/**
 * Adds 10dip so stacked rows have a gap between them.
 */
public int  _getheight() throws Exception{
 //BA.debugLine="Private Sub getHeight As Int"; //ignore
 //BA.debugLine="Return pnl_bk.Height + 10dip"; //ignore
return (int) (_pnl_bk.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 //BA.debugLine="End Sub"; //ignore
}
/**
 * Removes pnl_bk from its parent before returning it, so it can be attached elsewhere.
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
 * Adds 5dip to the panel width.
 */
public int  _getwidth() throws Exception{
 //BA.debugLine="Private Sub getWidth As Int"; //ignore
 //BA.debugLine="Return pnl_bk.Width + 5dip"; //ignore
return (int) (_pnl_bk.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 //BA.debugLine="End Sub"; //ignore
}
/**
 * The heights must be set in this order. The comment label is measured first, and both panels then
 * sum the new label height, the date height, 10dip and the rating bar height. For example, 60 + 20
 * + 10 + 40 at density 1 gives 130 pixels.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,valvinix.iranshilang.valvinix.mcode._adapterlistcomments _comment1) throws Exception{
innerInitialize(_ba);
// Used only to measure the wrapped height of the comment text at the label's current width.
anywheresoftware.b4a.objects.StringUtils _s = null;
 //BA.debugLine="Public Sub Initialize(comment1 As AdapterListComments)";
 //BA.debugLine="P.Initialize(\"\") 'ignore";
_p.Initialize(ba,"");
 //BA.debugLine="P.SetLayout(0,0,100%x,100%y)"; //ignore
_p.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 //BA.debugLine="P.LoadLayout(\"L_showKala2\")";
_p.LoadLayout("L_showKala2",ba);
 //BA.debugLine="comment = comment1";
_comment = _comment1;
 //BA.debugLine="Try";
try { //BA.debugLine="lbl_comments.Text = comment1.CommentText";
// A Rate value that is empty or not numeric shows no stars.
_lbl_comments.setText(BA.ObjectToCharSequence(_comment1.CommentText));
 //BA.debugLine="lbl_date.Text = comment.CommentDate";
_lbl_date.setText(BA.ObjectToCharSequence(_comment.CommentDate));
 //BA.debugLine="lbl_username.Text = comment.CommenterName";
_lbl_username.setText(BA.ObjectToCharSequence(_comment.CommenterName));
 //BA.debugLine="RatingBar1.Rating = comment.Rate";
_ratingbar1.setRating((float) (anywheresoftware.b4a.keywords.Common.IsNumber(_comment.Rate) ? Double.parseDouble(_comment.Rate) : 0));
 //BA.debugLine="RatingBar1.Enabled = False";
_ratingbar1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Dim S As StringUtils";
_s = new anywheresoftware.b4a.objects.StringUtils();
 //BA.debugLine="lbl_comments.Height = S.MeasureMultilineTextHeig";
_lbl_comments.setHeight((int) (_s.MeasureMultilineTextHeight(_lbl_comments.getObject(),BA.ObjectToCharSequence(_lbl_comments.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 //BA.debugLine="pnl_1.Height = lbl_comments.Height + lbl_date.Hei";
_pnl_1.setHeight((int) (_lbl_comments.getHeight()+_lbl_date.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_ratingbar1.getHeight()));
 //BA.debugLine="pnl_bk.Height = lbl_comments.Height + lbl_date.He";
_pnl_bk.setHeight((int) (_lbl_comments.getHeight()+_lbl_date.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_ratingbar1.getHeight()));
 } 
       catch (Exception e20) {
			// Records the exception for LastException and logs it, leaving any sizes set before
			// the error unchanged.
			ba.setLastException(e20); //BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("437158928",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLine="End Sub"; //ignore
return "";
}
/**
 * Only GETPANEL is dispatched by name. Any other name returns SubNotFound.
 */
@Override
public Object callSub(String methodName, Object senderInstance, Object[] args) throws Exception {
// Makes the caller available as Sender for the duration of the call.
BA.senderHolder.set(senderInstance);
	if (BA.fastSubCompare(methodName, "GETPANEL")) {
return _getpanel();
}
	// Signals that no method with the requested name exists in this class.
	return BA.SubDelegator.SubNotFound;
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
 * Has an empty body. The bar is disabled after loading, so this handler receives no user changes.
 */
public String  _ratingbar1_changed(float curRating) throws Exception{
 //BA.debugLine="Private Sub RatingBar1_Changed(curRating As Float)";
 //BA.debugLine="End Sub"; //ignore
return "";
}
}
