package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.BA;

/**
 * Small helpers shared by the screens: value checks, the device's settings file, stored objects,
 * picture downloads and label fitting.
 */
public class mycode {
private static mycode mostCurrent = new mycode();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * A blank or all-space link loads nothing, and the view keeps whatever it showed; a null link
 * throws. The "http" folder makes Glide take the link itself as the URL.
 */
public static String  _downloadimage(anywheresoftware.b4a.BA _ba,String _link,anywheresoftware.b4a.objects.ImageViewWrapper _img) throws Exception{
com.glide.Hitex_Glide _glide = null;
if (_link.trim().length()==0) { 
return "";
 };
_glide = new com.glide.Hitex_Glide();
_glide.Initialize();
_glide.Load(_ba,"http",_link.trim()).Into(_img);
return "";
}
/**
 * The height of "|" counts as one line. For example, with _lines 2 and a 20-pixel line, the size
 * drops one step at a time until the text is at most 40 pixels tall.
 */
public static String  _fit_label_txtline(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,int _lines) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
float _size = 0f;
_su = new anywheresoftware.b4a.objects.StringUtils();
_size = _lbl.getTextSize();
// The text size shrinks until the text takes no more than the given number of lines.
while (_size>6 && _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))>_lines*_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence("|"))) {
_size = (float) (_size-1);
_lbl.setTextSize(_size);
}
return "";
}
/**
 * Returns _default when the file is missing in the internal folder, and also when the key is not
 * in it.
 */
public static String  _getsetting(anywheresoftware.b4a.BA _ba,String _filename,String _key,String _default) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)==anywheresoftware.b4a.keywords.Common.False) { 
return _default;
 };
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
return BA.ObjectToString(_m.GetDefault((Object)(_key),(Object)(_default)));
}
public static int  _is_int(anywheresoftware.b4a.BA _ba,String _value) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(_value)) { 
// Fractions are cut toward zero: "3.9" gives 3, "-2.5" gives -2. Text that is not a number gives
// 0.
return (int) (Double.parseDouble(_value));
 };
return (int) (0);
}
public static String  _is_null(anywheresoftware.b4a.BA _ba,String _value) throws Exception{
// The literal text "null" counts as empty too, the same as a real null.
if (_value==null || (_value).equals("null")) { 
return "";
 };
return _value;
}
public static anywheresoftware.b4a.objects.collections.List  _readobject(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
// Lists are stored under their name by the screens that save them; none of those is part of this
// app, so every stored list reads back empty.
return _lst;
}
public static String  _textboxbackcolorwhite(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _txt) throws Exception{
_txt.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
}
