/*
 * Keeps group and device settings in a local SQLite file, sends hex-encoded frames to BLE devices,
 * and offers small checksum, padding, colour and view helpers. Every database method follows the
 * same sequence: copy dmxlight.sqlite from the assets to the internal folder if it is not there
 * yet, open a new connection, run parameterised SQL, then close the connection before returning,
 * so no connection is shared between calls. Device state comes from two places: main's parallel
 * lists _g_lstbtid and _g_lstbtisconnected, which are matched by index, and servicebt._managers,
 * whose keys are BleManager2 objects and whose values are MAC strings. _sendbt combines both
 * sources with the groupdetail islightopen flag to choose which devices receive a frame.
 */
package hjx.qihelink;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

/**
 * All working methods are static and take a BA context as their first argument; they keep no state
 * of their own beyond main's and servicebt's statics and the database file.
 */
public class dm{
	/**
	 * Single instance created when the class loads; the module references below start as null and
	 * nothing in this class assigns them, so other modules are reached through their static
	 * members instead.
	 */
	private static dm mostCurrent=new dm();
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public servicebt _servicebt = null;
	public frmbt _frmbt = null;
	public frmpolicy _frmpolicy = null;
	public frmhome _frmhome = null;
	public frmfx _frmfx = null;
	public frmdmx _frmdmx = null;
	public frmfan _frmfan = null;
	public frmgroupdetail _frmgroupdetail = null;
	public frmscene _frmscene = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * A code module has no wrapped object, so asking for one always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public static boolean _btisconnectedbyid(BA _ba,String _mac) throws Exception{
 // Walks the MAC list and returns the connection flag stored at the same index in
 // _g_lstbtisconnected, so the two lists must stay the same length and order. Only the first
 // matching MAC counts; an empty list or no match returns false. Example: lists [A, B] and [false,
 // true] with _mac B return true on the second pass.
 int lastIndex;
lastIndex =main._g_lstbtid.getSize()-1;
for (int i=0;i<=lastIndex;i++)
{
	String s_macAddress;
	s_macAddress =BA.ObjectToString(main._g_lstbtid.Get(i));
	Common.LogImpl("78716292","mac:"+s_macAddress,0);
	if (s_macAddress.equals(_mac)) 
	{
		return anywheresoftware.b4a.keywords.Common.True==BA.ObjectToBoolean(main._g_lstbtisconnected.Get(i));
		
	}
	
}
return anywheresoftware.b4a.keywords.Common.False;
	}
	public static boolean _btisexistfromgroupdetailbyid(BA _ba,String _mdid) throws Exception{
// Checks whether the device with MAC _mdid is already a member of the group whose id is held in
// main._g_lstgroupmstid; the parameter is matched against btmac, not against a row id.
anywheresoftware.b4a.sql.SQL _sql1 = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursors = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
// On first use the bundled database is copied out of the assets, because the asset folder is
// read-only and SQLite needs a writable file; later calls find the copy and keep its edits.
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
// The final false means the file is opened without being created, which is why the copy step must
// run first.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}

 _ssql = "select * from groupdetail where  groupid=? and";
_ssql = _ssql+" btmac=? ";
Common.LogImpl("78781841","sSql:"+_ssql,0);

// Both values are bound as parameters; String.valueOf turns the group id global into text, so its
// string form must match what groupdetail.groupid stores.
_cursors = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(),_sql1.ExecQuery2(_ssql,new String[]{String.valueOf(main._g_lstgroupmstid),String.valueOf(_mdid)}));
Common.LogImpl("78781845","Cursor.RowCount:"+BA.NumberToString(_cursors.getRowCount()),0);
// The count is read before Close because the cursor cannot be used afterwards; any count above
// zero means at least one membership row.
boolean _exists = _cursors.getRowCount()>0;
_cursors.Close();
_sql1.Close();
return _exists;
}
// Sum of the bytes of a hex string, returned as the last two hex digits
public static String _caleadd(BA _ba,String _haxhq) throws Exception{
// Bytes are summed as signed Java bytes, but the low eight bits of the total equal those of the
// unsigned sum, and only the last two hex digits are returned. Example: "0102" gives 1+2=3,
// formatted "03"; "8080" gives -128 + -128 = -256, hex "FFFFFF00", returned as "00".
byte[] _xparr = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
int _x = 0;
int _sum = 0;
String _caleax = "";
_xparr = new byte[0];
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
try {
// If the string is not valid hex the error is logged and the empty array is kept, so the result is
// "00".
_xparr = _bc.HexToBytes(_haxhq);
} 
catch (Exception e) {
		(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e); Common.LogImpl("78454153",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
}

int lastIndex = _xparr.length-1;
 
 for (_x = 0;_x <= lastIndex ;_x++){
_sum = _sum+_xparr[_x];
 }
 
// Sums from 0 to 15 yield a single hex digit and get a leading zero, so the final two-character
// substring never starts at a negative index.
if (_sum>=0 && _sum<16) {
_caleax = ("0"+anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_sum)).toUpperCase();
}else {
_caleax = anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_sum).toUpperCase();
}

return _caleax.substring(_caleax.length()-2,_caleax.length());
}
// XOR checksum of the unsigned bytes of a hex string, as upper-case hex
public static String _calexor(BA _ba,String _haxhq) throws Exception{
// Each byte is masked to 0..255 before the XOR, so the running value stays within one byte and the
// result is always two hex digits, which is why no trimming is needed. Example: "0102" gives 1 XOR
// 2 = 3, returned as "03"; "FF0F" gives 255 XOR 15 = 240, returned as "F0".
byte[] _xparr = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
int _x = 0;
int _xor = 0;
String _caleax = "";
_xparr = new byte[0];
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
try {
// On invalid hex the exception is logged and the empty array leaves the checksum at 0, returned as
// "00".
_xparr = _bc.HexToBytes(_haxhq);
} 
catch (Exception e) {
		(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e); Common.LogImpl("78519689",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
}

int lastIndex = _xparr.length-1;
 
 for (_x = 0;_x <= lastIndex ;_x++){
_xor = anywheresoftware.b4a.keywords.Common.Bit.Xor(anywheresoftware.b4a.keywords.Common.Bit.And(0xff,_xparr[_x]),_xor);
 }
 
// Values below 16 are padded so every result has the same two-digit width.
if (_xor>=0 && _xor<16) {
_caleax = ("0"+anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_xor)).toUpperCase();
}else {
_caleax = anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_xor).toUpperCase();
}

return _caleax;
}
public static String _convertsongtotime(BA _ba,int _songms) throws Exception{
 int seconds ;
// Integer division drops the milliseconds; both seconds and minutes wrap at 60, so whole hours are
// lost. Example: 125000 ms gives 125 % 60 = 5 seconds and 2 minutes, shown as "02:05"; 3,600,000
// ms gives "00:00".
seconds = _songms / 1000 % 60;
 int minutes ;
minutes =_songms / 60000 % 60 ;
 
 
// NumberFormat with at least two integer digits and no decimals supplies the leading zeros.
return anywheresoftware.b4a.keywords.Common.NumberFormat(minutes,2,0)+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(seconds,2,0);
}
public static String _deletegroupdetailbyid(BA _ba,String _id) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 Common.LogImpl("79502721","---------------------- deleteGroupDetailbyMac -------------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}

 // Removes only the groupdetail row or rows whose id equals _id, leaving the group itself and its
 // other members in place.
 _ssql = "DELETE from groupdetail  ";
_ssql = _ssql+"where id=?";
Common.LogImpl("79502738","sSql:"+_ssql,0);


_sql1.ExecNonQuery2(_ssql,Common.ArrayToList(new Object[]{_id}));

_sql1.Close();

return "";
}
public static String _deletegroupdetailtodb(BA _ba,String _id) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 Common.LogImpl("79437185","---------------------- deleteGroupDetailtodb -------------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}

 // Deletes every member row of one group, matched by groupid, so callers pass a group id here and
 // not a detail row id.
 _ssql = "DELETE from groupdetail  ";
_ssql = _ssql+"where groupid=?";
Common.LogImpl("79437202","sSql:"+_ssql,0);


_sql1.ExecNonQuery2(_ssql,Common.ArrayToList(new Object[]{_id}));

_sql1.Close();

return "";
}
public static String _deletegroupmsttodb(BA _ba,String _id) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 Common.LogImpl("79371649","---------------------- deleteGroupMsttodb -------------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}

 // Removes the group header row; its members are handled by the call below.
 _ssql = "DELETE from groupmst  ";
_ssql = _ssql+"where id=?";
Common.LogImpl("79371666","sSql:"+_ssql,0);


_sql1.ExecNonQuery2(_ssql,Common.ArrayToList(new Object[]{_id}));

_sql1.Close();

// The members are deleted through _deletegroupdetailtodb with the same id after this connection is
// closed; that call opens its own, so if it throws, the group row is already gone while its member
// rows remain.
_deletegroupdetailtodb(_ba,_id);
return "";
}
public static String _fillzore(BA _ba,String _strhq,int _nlen) throws Exception{
String _strcalehq = "";
String _zore = "";
// Left-pads _strhq with zeros to eight characters, then keeps the last _nlen of them. Example:
// "1A" with _nlen 4 takes six zeros, builds "0000001A" and returns "001A". The input must be at
// most eight characters and _nlen from 0 to 8, or substring throws; extra digits are cut from the
// left, so "12345" with _nlen 4 gives "2345".
_zore = "00000000";
 
_zore = _zore.substring(0,8-_strhq.length());
_strcalehq = _zore+_strhq;
 
return _strcalehq.substring(8-_nlen,8);
}
public static String _fillzorebyend(BA _ba,String _strhq,int _nlen) throws Exception{
 
// Appends _nlen zeros, so _nlen may range from 0 to 24. Example: "1A" with 2 gives "1A00".
return _strhq+"000000000000000000000000".substring(0,_nlen);
}
public static String _getdefaultlanguage(BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _local = "";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Calls Locale.getDefault() by reflection, with null meaning no arguments, then getLanguage() on
// the result, giving the system language code such as "en".
_r.Target = _r.RunStaticMethod("java.util.Locale","getDefault",(Object[])(Common.Null),(String[])(Common.Null));
_local = BA.ObjectToString(_r.RunMethod("getLanguage"));
 
return _local;
}
public static int[] _getrgb(BA _ba,int _color) throws Exception{
int[] _rgb = null;
// Returns {red, green, blue} from an ARGB int; masking before the unsigned shift isolates one
// channel and the alpha byte is dropped. Example: 0xFF336699 gives 0x33 = 51, 0x66 = 102 and 0x99
// = 153.
_rgb = new int[3];
 //取得 RED 分量
_rgb[0] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_color,0xff0000),16);
_rgb[1] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_color,0xff00),8);
_rgb[2] = anywheresoftware.b4a.keywords.Common.Bit.And(_color,0xff);
 
 
return _rgb;
}
public static String _insertgroupdetailtodb(BA _ba,String _groupid,String _btname,String _btmac) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursors = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 Common.LogImpl("79306113","---------------------- insertGroupDetailtodb -------------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}

 // The lookup on groupid plus btmac stops this method from adding a device to the same group
 // twice, while the same MAC may still belong to several groups.
 _ssql = "select * from groupdetail WHERE  groupid=? ";
_ssql = _ssql+" and btmac=? ";
Common.LogImpl("79306131","sSql:"+_ssql,0);

_cursors = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(),_sql1.ExecQuery2(_ssql,new String[]{String.valueOf(_groupid),String.valueOf(_btmac)}));
Common.LogImpl("79306135","Cursor.RowCount:"+BA.NumberToString(_cursors.getRowCount()),0);


// Inserts only when no row matched; otherwise nothing is written and the call still returns an
// empty string.
if (_cursors.getRowCount()<=0) { 
// SQLite accepts the bracketed table name as a quoted identifier; all three values are bound
// parameters.
_ssql = "INSERT INTO [groupdetail] (groupid,btname,btmac) VALUES (?,";
_ssql = _ssql+"?,";
_ssql = _ssql+"?)";
Common.LogImpl("79306146","sSql:"+_ssql,0);
 
_sql1.ExecNonQuery2(_ssql,Common.ArrayToList(new Object[]{_groupid,_btname,_btmac}));


}  



_cursors.Close();

_sql1.Close();

return "";
}
public static String _insertgroupmsttodb(BA _ba,String _title) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 Common.LogImpl("79109505","---------------------- insertGroupMsttodb -------------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}

_ssql = "INSERT INTO [groupmst] (title,isopen) VALUES (?,";
// The isopen value is built into the SQL text from Common.True converted to a string, so new
// groups start with the literal text true, while the title is bound as a parameter.
_ssql = _ssql+"'"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)+"')";
Common.LogImpl("79109526","sSql:"+_ssql,0);
 

_sql1.ExecNonQuery2(_ssql,Common.ArrayToList(new Object[]{_title}));


_sql1.Close();

return "";
}
public static String _loadfromdb(BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursors = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 int row;
Common.LogImpl("78912897","----------------- loadfromdb -----------------",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
Common.LogImpl("78912907","sql1.IsInitialized1:"+BA.ObjectToString(_sql1.IsInitialized()),0);
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}
Common.LogImpl("78912911","sql1.IsInitialized2:"+BA.ObjectToString(_sql1.IsInitialized()),0);
 // Reads every config row into main's global settings; with several rows the last one wins, and
 // with none the globals keep their current values.
 _ssql = "select * from config ";
Common.LogImpl("78912915","sSql:"+_ssql,0);


_cursors = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(),_sql1.ExecQuery(_ssql));
 int lastRow;
lastRow = _cursors.getRowCount()-1;
for (row = 0; row <= lastRow ; row++ ) {
_cursors.setPosition(row);
// Each column is read as text, and the column names must match those written by _savetodb.
main._g_lightcolor =_cursors.GetString("g_lightColor");
main._g_lightint =_cursors.GetString("g_lightInt");
main._g_lightferq =_cursors.GetString("g_lightFerq");
main._g_lightfx =_cursors.GetString("g_lightFx");
main._g_lightdmx =_cursors.GetString("g_lightDmx");
main._g_lightfan =_cursors.GetString("g_lightFan");
main._g_lightfocus =_cursors.GetString("g_lightFocus");
main._g_policy =_cursors.GetString("g_policy");
Common.LogImpl("78912951","g_policy:"+main._g_policy,0);
// g_lang is only logged here; this loop does not read it from the table.
Common.LogImpl("78912952","g_lang:"+BA.NumberToString(main._g_lang),0);
}
_cursors.Close();

_sql1.Close();

return "";
}
public static boolean _loadislightbymacfromdb(BA _ba,String _btmac) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursors = null;
String _ssql = "";
int _icount = 0;
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 
Common.LogImpl("79043969","----------------- loadIsLightByMacfromdb -----------------",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
Common.LogImpl("79043979","sql1.IsInitialized1:"+BA.ObjectToString(_sql1.IsInitialized()),0);
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}
Common.LogImpl("79043983","sql1.IsInitialized2:"+BA.ObjectToString(_sql1.IsInitialized()),0);
 _ssql = "SELECT * FROM groupdetail ";
// The flag is compared as the text 'true', matching the 'false' text written by _resetislighttodb,
// so it is stored as a string rather than a boolean.
_ssql = _ssql+" WHERE islightopen='true'";
_ssql = _ssql+" AND btmac=?";
Common.LogImpl("79043990","sSql:"+_ssql,0);


_cursors = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(),_sql1.ExecQuery2(_ssql,new String[]{String.valueOf(_btmac)}));
// The count is kept before the cursor and connection close; any row for this MAC, in any group,
// with the flag on makes the result true.
_icount = _cursors.getRowCount();
_cursors.Close();

_sql1.Close();

Common.LogImpl("79044003","RowCount:"+BA.NumberToString(_icount),anywheresoftware.b4a.keywords.Common.Colors.Yellow);

return _icount>0;
}
public static String _loadmacislighfromdb(BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursors = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
int row;
Common.LogImpl("78978433","----------------- loadMacIsLighfromdb -----------------",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
Common.LogImpl("78978443","sql1.IsInitialized1:"+BA.ObjectToString(_sql1.IsInitialized()),0);
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}
Common.LogImpl("78978447","sql1.IsInitialized2:"+BA.ObjectToString(_sql1.IsInitialized()),0);
 // Lists the name and MAC of every detail row whose light flag is on, only in the log; nothing is
 // returned or stored.
 _ssql = "SELECT * FROM groupdetail ";
_ssql = _ssql+" WHERE islightopen='true'";
Common.LogImpl("78978453","sSql:"+_ssql,0);

int lastRow;


_cursors = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(),_sql1.ExecQuery(_ssql));

// Rows are visited by setting the cursor position from 0 to RowCount-1; an empty result skips the
// loop.
lastRow = _cursors.getRowCount()-1;
for (row = 0; row <= lastRow ; row++ ) {
_cursors.setPosition(row);
Common.LogImpl("78978462","btname:"+_cursors.GetString("btname"),0);
Common.LogImpl("78978463","btmac:"+_cursors.GetString("btmac"),0);
}
_cursors.Close();

_sql1.Close();

return "";
}
public static String _movetasktoback(BA _ba) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
 
// The JavaObject wraps the current context, which must be an Activity for moveTaskToBack to exist;
// passing true sends the whole task to the background even when this activity is not the task's
// root.
_jo.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
_jo.RunMethod("moveTaskToBack",new Object[]{anywheresoftware.b4a.keywords.Common.True});
return "";
}
public static String _resetislighttodb(BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 Common.LogImpl("79764865","---------------------- updateGroupDetailIsLighttodb -------------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}

 // Clears the light flag on every row of groupmst and groupdetail, since neither statement has a
 // WHERE clause; the BLE devices themselves receive nothing.
 _ssql = "update groupmst set ";
_ssql = _ssql+" islightopen='false'";

Common.LogImpl("79764881","sSql:"+_ssql,0);


_sql1.ExecNonQuery(_ssql);
_ssql = "update groupdetail set ";
 
_ssql = _ssql+" islightopen='false'";

Common.LogImpl("79764887","sSql:"+_ssql,0);


_sql1.ExecNonQuery(_ssql);




_sql1.Close();

return "";
}
public static String _savetodb(BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 
Common.LogImpl("78847361","---------------------- savetodb -------------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}

 // Writes main's settings into config; without a WHERE clause every row is updated, which keeps it
 // in step with _loadfromdb taking whichever row comes last. Placeholders and list items must stay
 // in the same order.
 _ssql = "update config set ";
_ssql = _ssql+"g_lightColor=?, ";
_ssql = _ssql+"g_lightInt=?, ";
_ssql = _ssql+"g_lightFerq=?, ";
_ssql = _ssql+"g_lightFx=?, ";
_ssql = _ssql+"g_lightDmx=?, ";
_ssql = _ssql+"g_lightFan=?, ";
_ssql = _ssql+"g_lightFocus=?, ";
_ssql = _ssql+"g_policy=?, ";
_ssql = _ssql+"g_lang=?";
Common.LogImpl("78847391","sSql:"+_ssql,0);
 

// g_lang is turned into text so all nine values are bound as strings.
_sql1.ExecNonQuery2(_ssql,Common.ArrayToList(new Object[]{main._g_lightcolor,main._g_lightint,main._g_lightferq,main._g_lightfx,main._g_lightdmx,main._g_lightfan,main._g_lightfocus,main._g_policy,BA.NumberToString(main._g_lang)}));


_sql1.Close();

return "";
}
public static String _sendbt(BA _ba,String _data) throws Exception{
byte[] _barray = null;
BleManager2 _m = null;
 

 // Two hex characters make one byte, so the 40-character limit caps a frame at 20 bytes; longer
 // data is logged and dropped without sending anything.
 if (_data.length()>40) {
Common.LogImpl("78585224","注意:蓝牙数据大于20字节",anywheresoftware.b4a.keywords.Common.Colors.Cyan);
return "";
}

// Any exception from this conversion is not caught here, unlike the write below.
_barray = new ByteConverter().HexToBytes(_data);
// With no manager map yet there is no device to send to, so the call returns quietly.
if (!servicebt._managers.IsInitialized()) {
return "";
}

int lastIndex;
// servicebt._managers maps each BleManager2 (key) to its MAC text (value), and the loop walks it
// by index.
lastIndex =servicebt._managers.getSize()-1 ;
int idIndex;

for (int i=0;i<=lastIndex;i++) {
 String address;
address =BA.ObjectToString(servicebt._managers.GetValueAt(i));
// The MAC's position in _g_lstbtid is also its position in _g_lstbtisconnected; -1 means the
// device is not listed, and it is skipped.
idIndex=main._g_lstbtid.IndexOf(address);

// Only write to devices that are connected and whose light is switched on
if (idIndex!=-1) {
	// The database check runs only for connected devices, opening and closing a connection for
	// each one on every send. Example: a connected device whose groupdetail rows all hold
	// islightopen 'false' is skipped.
	if (main._g_lstbtisconnected.Get(idIndex).equals(true) && _loadislightbymacfromdb(_ba,address)) {
		_m = (BleManager2) servicebt._managers.GetKeyAt(i);
		try {
			// Both identifier strings name the service and characteristic the bytes are written
			// to; a failure on one device is logged and the loop moves on to the next.
			_m.WriteData("55535343-fe7d-4ae5-8fa9-9fafd205e455","49535343-8841-43f4-a8d4-ecbe34729bb3",_barray);
		} catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);Common.LogImpl("78585300",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
		}
	}
}
}

return "";
}
public static String _sendbt2(BA _ba,String _strdata,String _strmac) throws Exception{
byte[] barray;
BleManager2 m;
 

Common.LogImpl("78650753","------------------ sendbt2 ------------------",anywheresoftware.b4a.keywords.Common.Colors.Yellow);

Common.LogImpl("78650754","Time: " + anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
Common.LogImpl("78650755","蓝牙->MCU：" +_strdata,0);
Common.LogImpl("78650756","数据长度：" +BA.NumberToString(_strdata.length()),0);
 
 // Same 20-byte limit as _sendbt, but this method targets one MAC without looking at the
 // connection list or the light flag.
 if (_strdata.length()>40) {
Common.LogImpl("78650759","注意:蓝牙数据大于20字节",anywheresoftware.b4a.keywords.Common.Colors.Cyan);
return "";
}

barray = new ByteConverter().HexToBytes(_strdata);
int lastIndex;
int iIndex;

Common.LogImpl("78650772","managers.Size:"+BA.NumberToString(servicebt._managers.getSize()),0);
lastIndex =servicebt._managers.getSize()-1 ;

for (int i = 0 ; i <= lastIndex ; i++){
		// The index of _strmac in _g_lstbtid is computed and logged on every pass but has no
		// effect on whether data is sent.
		iIndex=	main._g_lstbtid.IndexOf(_strmac);	
		Common.LogImpl("78650780","mac:"+_strmac,0);
		Common.LogImpl("78650781","iIndex:"+BA.NumberToString(iIndex),0);

		// Only entries whose value equals _strmac receive the frame; if several managers share
		// that MAC each one gets it, and if none does nothing is sent.
		if ((servicebt._managers.GetValueAt(i).equals(_strmac))) {
				try {
					m = (BleManager2) servicebt._managers.GetKeyAt(i);
					// Write errors are caught and logged, so the caller always receives an empty
					// string.
					m.WriteData("55535343-fe7d-4ae5-8fa9-9fafd205e455","49535343-8841-43f4-a8d4-ecbe34729bb3",barray);
					
					Common.LogImpl("78650795","m:"+BA.ObjectToString(m),anywheresoftware.b4a.keywords.Common.Colors.Cyan);
					
				} catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);Common.LogImpl("78650797",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
				}   
		}
	
}


return "";
}
public static BitmapDrawable  _setbuttonbackground(BA _ba,String _strbmp) throws Exception{
BitmapDrawable _result = null;
_result = new BitmapDrawable();
// Loads the named image from the assets folder and wraps the native bitmap in a new drawable for
// use as a view background; a missing file makes LoadBitmap throw.
_result.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_strbmp).getObject());
 
return _result;
}
public static Object  _setcolordrawablebroder(BA _ba,ColorDrawable _colordrawable,int _width,int _color) throws Exception{
JavaObject _jo = null;
// The wrapper's native drawable is wrapped again so setStroke can be called reflectively; that
// object must have a setStroke(int, int) method, as GradientDrawable does, and the border is
// applied to the same object that is returned.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_colordrawable.getObject());
// _width is the stroke width in pixels and _color the stroke colour.
_jo.RunMethod("setStroke",new Object[]{_width,_color});
return _jo.getObject();
}
public static String _setprogressdrawable(BA _ba,ProgressBarWrapper _progressbar,Object _nativedrawable,Object _backgrounddrawable) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _clipdrawable = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
 // With left gravity the fill grows from the left as the level rises.
 _clipdrawable = _r.CreateObject2("android.graphics.drawable.ClipDrawable",new Object[] {_nativedrawable,anywheresoftware.b4a.keywords.Common.Gravity.LEFT,android.graphics.drawable.ClipDrawable.HORIZONTAL},new String[] {"android.graphics.drawable.Drawable","java.lang.int","java.lang.int"});
// The bar's current progress drawable must be a LayerDrawable with background and progress layers,
// because setDrawableByLayerId is called on it.
_r.Target = _progressbar.getObject();
 _r.Target = _r.RunMethod("getProgressDrawable");


 // Replaces both layers in place; the background shows in full, while the clip layer shows as much
 // of _nativedrawable as the bar's level allows.
 _r.RunMethod4("setDrawableByLayerId",new Object[]{android.R.id.background,_backgrounddrawable},new String[]{"java.lang.int","android.graphics.drawable.Drawable"});
 // Parameter types are passed as class names so reflection can find setDrawableByLayerId(int,
 // Drawable).
 _r.RunMethod4("setDrawableByLayerId",new Object[]{_r.GetStaticField("android.R$id","progress"),_clipdrawable},new String[]{"java.lang.int","android.graphics.drawable.Drawable"});
return "";
}
/**
 * There are no process-wide variables to set up, so this only returns an empty string.
 */
public static String _process_globals() throws Exception{
return "";
}
public static int  _tounsigned(BA _ba,byte _b1) throws Exception{
// Masks the sign-extended byte to its unsigned value: byte -1 (0xFF) gives 255, while 127 stays
// 127.
return anywheresoftware.b4a.keywords.Common.Bit.And(0xff,_b1);
}
public static String _updategroupdetailbymacislighttodb(BA _ba,String _btmac,String _islightopen) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 Common.LogImpl("79699329","---------------------- updateGroupDetailByMacIsLighttodb -------------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}

 // Sets the flag on every groupdetail row for this MAC, across all groups that contain the device.
 _ssql = "update groupdetail set ";
_ssql = _ssql+" islightopen=?";
_ssql = _ssql+" where btmac=?";
Common.LogImpl("79699348","sSql:"+_ssql,0);

_sql1.ExecNonQuery2(_ssql,Common.ArrayToList(new Object[]{_islightopen,_btmac}));

_sql1.Close();

return "";
}
public static String _updategroupdetailislighttodb(BA _ba,String _id,String _islightopen) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 Common.LogImpl("79633793","---------------------- updateGroupDetailIsLighttodb -------------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}

 // Sets the flag only on the groupdetail row or rows with this id.
 _ssql = "update groupdetail set ";
_ssql = _ssql+" islightopen=?";
_ssql = _ssql+" where id=?";
Common.LogImpl("79633812","sSql:"+_ssql,0);

_sql1.ExecNonQuery2(_ssql,Common.ArrayToList(new Object[]{_islightopen,_id}));

_sql1.Close();

return "";
}
public static String _updategroupmstislighttodb(BA _ba,String _id,String _islightopen) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 Common.LogImpl("79568257","---------------------- updateGroupMstIsLighttodb -------------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}

 // Switches a group and all its members together: first the groupmst row, then every groupdetail
 // row with the same groupid, both on one connection.
 _ssql = "UPDATE groupmst SET ";
_ssql = _ssql+" islightopen=?";
_ssql = _ssql+" WHERE id=?";
Common.LogImpl("79568275","sSql:"+_ssql,0);

_sql1.ExecNonQuery2(_ssql,Common.ArrayToList(new Object[]{_islightopen,_id}));
_ssql = "UPDATE groupdetail set ";
_ssql = _ssql+" islightopen=?";
_ssql = _ssql+" WHERE groupid=?";
Common.LogImpl("79568282","sSql:"+_ssql,0);

_sql1.ExecNonQuery2(_ssql,Common.ArrayToList(new Object[]{_islightopen,_id}));




_sql1.Close();

return "";
}
public static String _updategroupmsttodb(BA _ba,String _id,String _title) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 Common.LogImpl("79240577","---------------------- updateGroupMsttodb -------------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}

 // Renames a group; the title is bound as a parameter, so quotes in it need no escaping.
 _ssql = "update groupmst set ";
_ssql = _ssql+" title=?";
_ssql = _ssql+" where id=?";
Common.LogImpl("79240596","sSql:"+_ssql,0);

_sql1.ExecNonQuery2(_ssql,Common.ArrayToList(new Object[]{_title,_id}));

_sql1.Close();

return "";
}
public static String _updateisopengroupmsttodb(BA _ba,String _id,String _islightopen) throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
String _ssql = "";
 _sql1 = new anywheresoftware.b4a.sql.SQL();
 Common.LogImpl("79175041","---------------------- updateisopenGroupMsttodb -------------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite")==anywheresoftware.b4a.keywords.Common.False)) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
}
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
}

 // Updates only the group's own islightopen flag; member rows keep their values, unlike
 // _updategroupmstislighttodb.
 _ssql = "update groupmst set ";
_ssql = _ssql+" islightopen=?";
_ssql = _ssql+" where id=?";
Common.LogImpl("79175060","sSql:"+_ssql,0);

_sql1.ExecNonQuery2(_ssql,Common.ArrayToList(new Object[]{_islightopen,_id}));

_sql1.Close();

return "";
}
}
