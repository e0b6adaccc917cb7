/*
 * Holds the app-wide state and record types that the screens share, and runs the cart's SQL.
 * _process_globals builds the settings record, the SQL wrapper and the two lists and sets each
 * global to its default. _load_setting must come after it, because it fills the existing _s and
 * several globals from settings.json in the assets. It then reads Register from the device's own
 * settings file. _result, _saveupdate and _addtosabad all go through the one shared _sql, which is
 * only constructed here and has to be opened on a database before any of them run.
 */
package valvinix.iranshilang.valvinix;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.JSONParser;

/**
 * The app's shared code module: the record types, the settings, the globals every screen reads,
 * and the cart database.
 */
public class mcode {
private static mcode mostCurrent = new mcode();
/**
 * A code module has no instance to hand out, so any call here ends in a RuntimeException.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Null until _process_globals runs, so _load_setting before it fails on _s.Initialize().
 */
public static _settings _s = null;
public static anywheresoftware.b4a.sql.SQL _sql = null;
public static anywheresoftware.b4a.objects.collections.List _listkala = null;
public static anywheresoftware.b4a.objects.collections.List _listkalamontakhab = null;
public static String _page = "";
/**
 * _feetip, _forooshbishazmojoodi and _saghfforoosh stay strings even where they hold numbers;
 * _process_globals starts them at "0" and _load_setting overwrites them with the JSON values.
 */
public static String _feetip = "";
public static String _forooshbishazmojoodi = "";
public static boolean _whidebmande = false;
public static String _wshowmaingroup = "";
public static boolean _dastebandireset = false;
public static boolean _sabtgps = false;
public static String _register = "";
public static String _saghfforoosh = "";
public static String _vahedpool = "";
public static int _colorpaneltoptext = 0;
/**
 * A plain record filled by _load_setting: Initialize marks it set up and empties every field
 * before the JSON values go in.
 */
public static class _settings{
public boolean IsInitialized;
public String UrlMain;
public String ApiKey;
public int TopPanelBackColor;
public String ButtonTextColor;
public int BottomTextColor;
public void Initialize() {
IsInitialized = true;
UrlMain = "";
ApiKey = "";
TopPanelBackColor = 0;
ButtonTextColor = "";
BottomTextColor = 0;
}
}
/**
 * One item as the screens and the cart pass it around. Initialize sets only the string fields to
 * "", so FldMande, FldTedadKarton, FldTedadkol, FldPorForoosh and FldTedadJoz keep Java's zero
 * defaults.
 */
public static class _adapterlistkala{
public boolean IsInitialized;
public String FldC_Kala;
public String FldN_Kala;
public String FldACode_C;
public String FldN_Vahed;
public String FldN_Vahed_Kol;
public int FldMande;
public int FldTedadKarton;
public int FldTedadkol;
public float FldTedadJoz;
public String FldFee;
public String FldFeeBadAzTakhfif;
public String FldFeeCall;
public int FldPorForoosh;
public String FldTozihat;
public String FldLink;
public String FldLink1;
public String FldMin;
public String FldMax;
public String Esh_C_Kala;
public String Esh_N_Kala;
public String Eshan;
public String FldC_M_GroohKala;
public String FldC_S_GroohKala;
public String FldDate;
public String Takhfif1;
public String Takhfif2;
public String Takhfif3;
public String Takhfif4;
public String Takhfif5;
public String TozihatKala;
public void Initialize() {
IsInitialized = true;
FldC_Kala = "";
FldN_Kala = "";
FldACode_C = "";
FldN_Vahed = "";
FldN_Vahed_Kol = "";
FldFee = "";
FldFeeBadAzTakhfif = "";
FldFeeCall = "";
FldTozihat = "";
FldLink = "";
FldLink1 = "";
FldMin = "";
FldMax = "";
Esh_C_Kala = "";
Esh_N_Kala = "";
Eshan = "";
FldC_M_GroohKala = "";
FldC_S_GroohKala = "";
FldDate = "";
Takhfif1 = "";
Takhfif2 = "";
Takhfif3 = "";
Takhfif4 = "";
Takhfif5 = "";
TozihatKala = "";
}
}
/**
 * The other records follow the same pattern: all their fields are strings, and Initialize sets
 * each one to "".
 */
public static class _adapterlistgroohkala{
public boolean IsInitialized;
public String FldC_M_GroohKala;
public String FldN_M_GroohKala;
public String FldN_S_GroohKala;
public void Initialize() {
IsInitialized = true;
FldC_M_GroohKala = "";
FldN_M_GroohKala = "";
FldN_S_GroohKala = "";
}
}
public static class _adapterlistsefaresh{
public boolean IsInitialized;
public String FldShomareFaktor;
public String FldDate;
public String FldTedadKalaDarFaktor;
public String FldFeeFaktor;
public String takhfif;
public void Initialize() {
IsInitialized = true;
FldShomareFaktor = "";
FldDate = "";
FldTedadKalaDarFaktor = "";
FldFeeFaktor = "";
takhfif = "";
}
}
public static class _adapterlistcomments{
public boolean IsInitialized;
public String CommenterName;
public String CommentDate;
public String CommentText;
public String Rate;
public void Initialize() {
IsInitialized = true;
CommenterName = "";
CommentDate = "";
CommentText = "";
Rate = "";
}
}
/**
 * Each pass of the loop handles both forms of one digit. For "٤۵", the pass with _i = 4 turns
 * U+0664 into "4" and the pass with _i = 5 turns U+06F5 into "5", giving "45". A null _str throws
 * on the first replace.
 */
public static String  _convertnumberspersian2english(anywheresoftware.b4a.BA _ba,String _str) throws Exception{
int _i = 0;
// Persian and Arabic-Indic digits become 0 to 9; everything else is kept.
for (_i = 0; _i <= 9; _i++) {
_str = _str.replace(String.valueOf((char) (0x06F0 + _i)), BA.NumberToString(_i));
_str = _str.replace(String.valueOf((char) (0x0660 + _i)), BA.NumberToString(_i));
}
return _str;
}
public static String  _load_setting(anywheresoftware.b4a.BA _ba) throws Exception{
JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_parser = new JSONParser();
// The whole file is read into memory and parsed as JSON; NextObject expects the top level to be
// one object and returns it as a Map keyed by the names below.
_parser.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"settings.json"));
_m = _parser.NextObject();
// Re-initializing first means a second load starts from empty fields instead of mixing in values
// from the first.
_s.Initialize();
_s.UrlMain = BA.ObjectToString(_m.Get((Object)("UrlMain")));
_s.ApiKey = BA.ObjectToString(_m.Get((Object)("ApiKey")));
// Colours come back as doubles and are narrowed with a Java cast, which drops any fraction and
// clamps values outside the int range. An opaque ARGB colour must therefore be written as its
// signed value, such as -16777216, to arrive intact.
_s.TopPanelBackColor = (int) (BA.ObjectToNumber(_m.Get((Object)("TopPanelBackColor"))));
_s.ButtonTextColor = BA.ObjectToString(_m.Get((Object)("ButtonTextColor")));
_s.BottomTextColor = (int) (BA.ObjectToNumber(_m.Get((Object)("BottomTextColor"))));
_colorpaneltoptext = (int) (BA.ObjectToNumber(_m.Get((Object)("ColorPanelTopText"))));
_feetip = BA.ObjectToString(_m.Get((Object)("FeeTip")));
_forooshbishazmojoodi = BA.ObjectToString(_m.Get((Object)("ForooshBishAzMojoodi")));
// Read as a boolean, unlike the other flags here, which are kept as strings.
_whidebmande = BA.ObjectToBoolean(_m.Get((Object)("wHideBMande")));
_wshowmaingroup = BA.ObjectToString(_m.Get((Object)("wShowMainGroup")));
_saghfforoosh = BA.ObjectToString(_m.Get((Object)("SaghfForoosh")));
_vahedpool = BA.ObjectToString(_m.Get((Object)("VahedPool")));
// The user's own state is kept on the device, not in the shop's settings.
_register = mycode._getsetting(_ba,"setting.dat","Register","");
return "";
}
/**
 * Sets up every global in this module and puts each back to its default, so running it again would
 * also wipe anything _load_setting had filled in.
 */
public static String  _process_globals() throws Exception{
_s = new _settings();
_sql = new anywheresoftware.b4a.sql.SQL();
_listkala = new anywheresoftware.b4a.objects.collections.List();
_listkalamontakhab = new anywheresoftware.b4a.objects.collections.List();
// The discounted items strip counts this list before its first answer arrives.
_listkalamontakhab.Initialize();
_page = "";
// String defaults that _load_setting replaces with whatever settings.json holds.
_feetip = "0";
_forooshbishazmojoodi = "0";
_whidebmande = false;
_wshowmaingroup = "";
_dastebandireset = false;
_sabtgps = false;
_register = "";
_saghfforoosh = "0";
_vahedpool = "";
_colorpaneltoptext = 0;
return "";
}
public static anywheresoftware.b4a.sql.SQL.CursorWrapper  _result(anywheresoftware.b4a.BA _ba,String _query) throws Exception{
// The query text is run exactly as the caller built it, with no parameters. The returned cursor
// belongs to the caller, who must close it.
return (anywheresoftware.b4a.sql.SQL.CursorWrapper)(_sql.ExecQuery(_query));
}
public static String  _saveupdate(anywheresoftware.b4a.BA _ba,String _query) throws Exception{
// Runs any statement that returns no rows, with the text passed through unchanged; the "" return
// is only there because the sub returns a String.
_sql.ExecNonQuery(_query);
return "";
}
/**
 * Makes the cart table follow one item, the values going in as parameters: an item with nothing
 * left (no single units and no cartons) is deleted, a new one is inserted with all its columns,
 * one already in the cart gets its columns updated. The order's address columns are left alone.
 */
public static String  _addtosabad(anywheresoftware.b4a.BA _ba,_adapterlistkala _item) throws Exception{
String _cnt = "";
// Both counts must be zero or below for the row to go. FldTedadJoz = 0.5 with FldTedadkol = 0
// keeps the item, while negative counts delete it just as zero does.
if (_item.FldTedadJoz<=0 && _item.FldTedadkol<=0) { 
_sql.ExecNonQuery2("DELETE FROM TblSabad WHERE FldC_Kala = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_item.FldC_Kala)}));
return "";
 };
// COUNT(*) comes back as text, which is why it is compared with the string "0" rather than a
// number.
_cnt = _sql.ExecQuerySingleResult2("SELECT COUNT(*) FROM TblSabad WHERE FldC_Kala = ?",new String[]{_item.FldC_Kala});
if ((_cnt).equals("0")) { 
// The values list must stay in the same order as the column list. FldTedadkol from the record
// fills the FldTedadKol column.
_sql.ExecNonQuery2("INSERT INTO TblSabad (FldC_Kala, FldN_Kala, FldACode_C, FldN_Vahed, FldN_Vahed_Kol, FldTedadJoz, FldTedadKol, FldTedadKarton, FldFee, FldFeeBadAzTakhfif, FldMande, FldMin, FldMax, FldLink, FldTozihat) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_item.FldC_Kala),(Object)(_item.FldN_Kala),(Object)(_item.FldACode_C),(Object)(_item.FldN_Vahed),(Object)(_item.FldN_Vahed_Kol),(Object)(_item.FldTedadJoz),(Object)(_item.FldTedadkol),(Object)(_item.FldTedadKarton),(Object)(_item.FldFee),(Object)(_item.FldFeeBadAzTakhfif),(Object)(_item.FldMande),(Object)(_item.FldMin),(Object)(_item.FldMax),(Object)(_item.FldLink),(Object)(_item.FldTozihat)}));
 }else {
// The item code is the last parameter because it fills the WHERE placeholder after the fourteen
// SET values.
_sql.ExecNonQuery2("UPDATE TblSabad SET FldN_Kala = ?, FldACode_C = ?, FldN_Vahed = ?, FldN_Vahed_Kol = ?, FldTedadJoz = ?, FldTedadKol = ?, FldTedadKarton = ?, FldFee = ?, FldFeeBadAzTakhfif = ?, FldMande = ?, FldMin = ?, FldMax = ?, FldLink = ?, FldTozihat = ? WHERE FldC_Kala = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_item.FldN_Kala),(Object)(_item.FldACode_C),(Object)(_item.FldN_Vahed),(Object)(_item.FldN_Vahed_Kol),(Object)(_item.FldTedadJoz),(Object)(_item.FldTedadkol),(Object)(_item.FldTedadKarton),(Object)(_item.FldFee),(Object)(_item.FldFeeBadAzTakhfif),(Object)(_item.FldMande),(Object)(_item.FldMin),(Object)(_item.FldMax),(Object)(_item.FldLink),(Object)(_item.FldTozihat),(Object)(_item.FldC_Kala)}));
 };
return "";
}
}
