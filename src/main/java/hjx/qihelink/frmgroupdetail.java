/*
 * Shows the lamps that belong to one group as a scrolling list, read from the groupdetail table of
 * a local SQLite file for the group id held in main. Each row has a connected icon, a name, an
 * address, a delete icon and a light checkbox. The Android lifecycle methods build one
 * process-wide BA, wait until the root layout has a size, and then raise globals, activity_create
 * and activity_resume; those set the texts and build the list. The add button inserts scanned
 * lamps, the delete icon asks for confirmation through a resumable sub, and each checkbox writes
 * its state back, all through the dm module. One instance at a time is current, tracked through
 * mostCurrent and previousOne.
 */
package hjx.qihelink;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.ImageView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class frmgroupdetail extends Activity implements B4AActivity {
	/**
	 * The instance that the static event subs act on. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is set, so static code running between pause and resume
	 * sees null.
	 */
	public static frmgroupdetail mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured layout. Every onCreate resets it to false,
	 * so each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed to
	 * activity_create as its first-time argument.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process; only the onCreate that finds it null builds it, and
	 * later instances reuse it.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout runs; onResume uses that null to avoid posting a resume
	 * while creation is still waiting for layout.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when the activity is not finishing, so the next onCreate can finish that
     * older instance.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists; null means it has not been looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public hjx.qihelink.b4xdialog _dialog = null;
/**
 * Holds the handle of the last dialog shown by the delete sub, which WaitFor uses to match the
 * answer to its own dialog.
 */
public Object _sf = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltop = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public b4a.example.dateutils _dateutils = null;
public hjx.qihelink.main _main = null;
public hjx.qihelink.servicebt _servicebt = null;
public hjx.qihelink.frmbt _frmbt = null;
public hjx.qihelink.frmpolicy _frmpolicy = null;
public hjx.qihelink.frmhome _frmhome = null;
public hjx.qihelink.frmfx _frmfx = null;
public hjx.qihelink.dm _dm = null;
public hjx.qihelink.frmdmx _frmdmx = null;
public hjx.qihelink.frmfan _frmfan = null;
public hjx.qihelink.frmscene _frmscene = null;
public hjx.qihelink.xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance builds processBA, loads the event subs and sets the device
		// scale; later instances instead finish an older instance left behind by onPause.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "hjx.qihelink", "hjx.qihelink.frmgroupdetail");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (frmgroupdetail).");
				p.finish();
			}
		}
		// The activity counts as paused until afterFirstLayout clears the flag.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// This instance has no activityBA yet, so the shared weak reference is cleared until
		// afterFirstLayout sets the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// wl is handed to startFromActivity, and only a true result posts it here after 5 ms.
		WaitForLayout wl = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
			BA.handler.postDelayed(wl, 5);
	}

/**
 * Each resume call runs the switch until a return, and state records where to continue, so the sub
 * can stop at WaitFor and carry on when the dialog answers. Trace for Yes with g_lang 1: states 0,
 * 1, 4 and 6 show the dialog, and state 7 waits with state set to 12. The answer resumes at 12,
 * which stores the result, then 8, 10 (delete and rebuild), 11 and -1 end the sub.
 */
public static class ResumableSub_ImageViewDelete_Click extends BA.ResumableSub {
public ResumableSub_ImageViewDelete_Click(hjx.qihelink.frmgroupdetail parent) {
this.parent = parent;
}
hjx.qihelink.frmgroupdetail parent;
/**
 * Kept as a field rather than a local so the tapped icon survives the wait between the two resume
 * calls.
 */
anywheresoftware.b4a.objects.ImageViewWrapper _obj = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("718219265","----------------- ImageViewDelete_Click -----------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
// Sender only refers to the view that raised this click while the click is being handled, so the
// tapped icon is captured here, before the wait. Its tag holds the groupdetail row id.
_obj = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.LogImpl("718219269","obj.Tag:"+BA.ObjectToString(_obj.getTag()),0);
break;

case 1:
this.state = 4;
// With g_lang 0 the Chinese dialog is shown in state 3, and the check in state 4 then fails, so
// the two language checks show at most one dialog.
if (mostCurrent._main._g_lang==0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._sf = mostCurrent._xui.Msgbox2Async(processBA,BA.ObjectToCharSequence("是否删除设备?"),BA.ObjectToCharSequence("信息"),"是","退出","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)));
break;

case 4:
this.state = 7;
if (mostCurrent._main._g_lang==1) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
mostCurrent._sf = mostCurrent._xui.Msgbox2Async(processBA,BA.ObjectToCharSequence("Delete device?"),BA.ObjectToCharSequence("Info"),"Yes","Cancel","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)));
break;

case 7:
this.state = 8;
// The dialog handle was stored in _sf by whichever language branch ran. Only its own
// msgbox_result resumes this sub.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, mostCurrent._sf);
// state is set after WaitFor so that the next resume, which carries the dialog result, enters
// state 12.
this.state = 12;
// Returning ends the first resume call, so _imageviewdelete_click returns while the dialog is
// still open.
return;

case 8:
this.state = 11;
// Any answer other than the positive one, such as Cancel, goes to state 11 and ends with no
// change.
if (_result==mostCurrent._xui.DialogResponse_Positive) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("718219282","已选择是",0);
// Removes this one member row (by its own id) from the group; the lamp itself is untouched.
mostCurrent._dm._deletegroupdetailbyid(mostCurrent.activityBA,BA.ObjectToString(_obj.getTag()));
// The list is built again so the removed lamp disappears.
_getdatagroupdetail();
break;

case 11:
this.state = -1;
break;

case 12:
this.state = 8;
// result[0] is the response code that arrives with msgbox_result.
_result = (Integer) result[0];
break;

            default:
                break;
            }
        }

    }
}
/**
 * Empty body; the dialog answer reaches the waiting delete sub through its WaitFor.
 */
public static void _msgbox_result(int _result) throws Exception{
}
/**
 * Loads the frmGroupDetail layout and binds the dialog to the activity view. The list is not built
 * here, because activity_resume runs right after and builds it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmGroupDetail",mostCurrent.activityBA);
mostCurrent._dialog._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject())));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back returns to the scene screen. Returning True tells the key handler the key was used, so
// this activity is not finished here; the next frmgroupdetail instance finishes it.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmscene.getObject());
return anywheresoftware.b4a.keywords.Common.True;
 }
// Any other key returns False, so HandleKeyDelayed hands it back and onKeyDown falls through to
// the default handling.
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Nothing is saved here, since the list is rebuilt from the database on every resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, including right after activity_create, so language changes and database
 * edits made on other screens show when the user returns here.
 */
public static String  _activity_resume() throws Exception{
_setlang();
_getdatagroupdetail();
return "";
}
public static String  _btnadd_click() throws Exception{
int _i = 0;
String _mac = "";
String _name = "";
anywheresoftware.b4a.keywords.Common.LogImpl("718087937","----------------- btnAdd_Click -----------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("718087938","g_lstGroupMstid:"+mostCurrent._main._g_lstgroupmstid,0);
// Every lamp found by the scan that this group does not hold yet is added. g_lstBtid and
// g_lstBtname are parallel lists, so index i gives the address and the name of the same lamp.
{
// With an empty scan list lastIndex is -1 and the loop does not run. Example: if the existence
// check returns True for one of three scanned lamps, two rows are inserted.
final int lastIndex = mostCurrent._main._g_lstbtid.getSize()-1;
_i = 0 ;
for (;_i <= lastIndex ;_i++ ) {
_mac = BA.ObjectToString(mostCurrent._main._g_lstbtid.Get(_i));
_name = BA.ObjectToString(mostCurrent._main._g_lstbtname.Get(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("718087943","mac:"+_mac+" name:"+_name,0);
// _btisexistfromgroupdetailbyid looks the address up in the group named by g_lstGroupMstid.
if (mostCurrent._dm._btisexistfromgroupdetailbyid(mostCurrent.activityBA,_mac)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._dm._insertgroupdetailtodb(mostCurrent.activityBA,mostCurrent._main._g_lstgroupmstid,_name,_mac);
 }
 }
}
// The list is rebuilt so that new rows appear with their row ids as tags.
_getdatagroupdetail();
return "";
}
public static String  _btnback_click() throws Exception{
// Same as the back key: frmscene is started, and this activity is not finished here.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmscene.getObject());
return "";
}
/**
 * Raised both by a user tap and by setChecked while the list is built, so a rebuild also writes
 * back the values it just read from the table.
 */
public static String  _checkboxislight_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _obj = null;
anywheresoftware.b4a.keywords.Common.LogImpl("718350337","----------------- CheckBoxisLight_CheckedChange -----------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
_obj = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.LogImpl("718350341","obj.Tag:"+BA.ObjectToString(_obj.getTag()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("718350342","Checked:"+BA.ObjectToString(_checked),0);
// The checked state is stored as the text form of the boolean ("true"/"false"), keyed by the
// groupdetail row id from the checkbox tag.
mostCurrent._dm._updategroupdetailislighttodb(mostCurrent.activityBA,BA.ObjectToString(_obj.getTag()),BA.ObjectToString(_checked));
return "";
}
/**
 * Reads every row of the current group and replaces the scroll view content with one set of views
 * per record. It is called from activity_resume, from btnAdd_Click and after a confirmed delete.
 */
public static String  _getdatagroupdetail() throws Exception{
anywheresoftware.b4a.sql.SQL _sql = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursor = null;
int _i = 0;
String _btmac = "";
anywheresoftware.b4a.objects.PanelWrapper _panelgroupdetail = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imageviewconnected = null;
anywheresoftware.b4a.objects.LabelWrapper _labelbtname = null;
anywheresoftware.b4a.objects.LabelWrapper _labelbtmac = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imageviewdelete = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxislight = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbackground = null;
// A new SQL object is made on each call and closed at the end, so no connection stays open between
// rebuilds.
_sql = new anywheresoftware.b4a.sql.SQL();
// Copy the bundled database on first use
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite"))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
 }
if (anywheresoftware.b4a.keywords.Common.Not(_sql.IsInitialized())) { 
// The file is opened with create False, which is why the copy from assets has to run first.
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
 }
anywheresoftware.b4a.keywords.Common.LogImpl("718153487","sSql:"+"select * from groupdetail where groupid=?",0);
anywheresoftware.b4a.keywords.Common.LogImpl("718153488","groupid:"+mostCurrent._main._g_lstgroupmstid,0);
// The group id is passed as a parameter, never pasted into the statement.
_cursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql.ExecQuery2("select * from groupdetail where groupid=?",new String[]{mostCurrent._main._g_lstgroupmstid}));
anywheresoftware.b4a.keywords.Common.LogImpl("718153492","Cursor.RowCount:"+BA.NumberToString(_cursor.getRowCount()),0);
// The inner panel is given the full screen width, so the percentage positions below fit inside it.
mostCurrent._scrollview1.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
// Clearing first stops rows from piling up when the list is rebuilt.
mostCurrent._scrollview1.getPanel().RemoveAllViews();
// One row per lamp of the group: panel with the connected state, name, address and delete icon,
// plus a checkbox for its light on the right
{
// An empty result gives lastRow -1 and no rows; RowCount is read again after the loop to set the
// height.
final int lastRow = _cursor.getRowCount()-1;
_i = 0 ;
for (;_i <= lastRow ;_i++ ) {
// Rows keep the order the query returns, and i also picks the vertical slot of each row.
_cursor.setPosition(_i);
anywheresoftware.b4a.keywords.Common.LogImpl("718153499","id:"+_cursor.GetString("id"),0);
anywheresoftware.b4a.keywords.Common.LogImpl("718153500","btname:"+_cursor.GetString("btname"),0);
anywheresoftware.b4a.keywords.Common.LogImpl("718153501","btmac:"+_cursor.GetString("btmac"),0);
anywheresoftware.b4a.keywords.Common.LogImpl("718153502","islightopen:"+_cursor.GetString("islightopen"),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_btmac = _cursor.GetString("btmac");
_panelgroupdetail = new anywheresoftware.b4a.objects.PanelWrapper();
_imageviewconnected = new anywheresoftware.b4a.objects.ImageViewWrapper();
_labelbtname = new anywheresoftware.b4a.objects.LabelWrapper();
_labelbtmac = new anywheresoftware.b4a.objects.LabelWrapper();
_imageviewdelete = new anywheresoftware.b4a.objects.ImageViewWrapper();
_checkboxislight = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cdbackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A transparent fill with a rounded outline: corner radius 20, border width 2, and the given ARGB
// colour for the border.
_cdbackground.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,20,2,anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,89,222,251));
_panelgroupdetail.Initialize(mostCurrent.activityBA,"PanelGroupDetail");
_panelgroupdetail.setBackground(_cdbackground.getObject());
// The panel, both labels, the delete icon and the checkbox all carry the groupdetail row id as
// their tag, while the connected icon carries the address. Handlers read the tag to know which row
// was hit.
_panelgroupdetail.setTag(_cursor.GetString("id"));
_imageviewconnected.Initialize(mostCurrent.activityBA,"ImageViewConnected");
_imageviewconnected.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imageviewconnected.setTag(_btmac);
// The connected state comes from the scan lists held by main; a lamp not found by the current
// scan shows as not connected.
if (mostCurrent._dm._btisconnectedbyid(mostCurrent.activityBA,_btmac)) { 
_imageviewconnected.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_driveropen.png").getObject());
 }else {
_imageviewconnected.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_driverclose.png").getObject());
 }
_labelbtname.Initialize(mostCurrent.activityBA,"LabelBtName");
_labelbtname.setTag(_cursor.GetString("id"));
_labelbtname.setText(BA.ObjectToCharSequence(_cursor.GetString("btname")));
_labelbtname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labelbtname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_labelbtname.setTextSize(16);
_labelbtmac.Initialize(mostCurrent.activityBA,"LabelBtMac");
_labelbtmac.setTag(_cursor.GetString("id"));
_labelbtmac.setText(BA.ObjectToCharSequence(_btmac));
_labelbtmac.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labelbtmac.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_labelbtmac.setTextSize(12);
// The event prefix ImageViewDelete routes taps on this icon to _imageviewdelete_click.
_imageviewdelete.Initialize(mostCurrent.activityBA,"ImageViewDelete");
_imageviewdelete.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imageviewdelete.setTag(_cursor.GetString("id"));
_imageviewdelete.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_delete1.png").getObject());
// The event prefix CheckBoxisLight routes changes to _checkboxislight_checkedchange.
_checkboxislight.Initialize(mostCurrent.activityBA,"CheckBoxisLight");
// The tag is set before Checked: setting Checked raises CheckBoxisLight_CheckedChange, which reads
// the row id from the tag and writes back the same value.
_checkboxislight.setTag(_cursor.GetString("id"));
_checkboxislight.setChecked(BA.ObjectToBoolean(_cursor.GetString("islightopen")));
// Each row starts at i times 10% of the screen height and is 8% tall. The row panel spans 5% to
// 80% of the width, and the checkbox sits outside it at 85% to 95%.
mostCurrent._scrollview1.getPanel().AddView(_panelgroupdetail.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(5,mostCurrent.activityBA),_i*anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(75,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(8,mostCurrent.activityBA));
// On a screen 1000 px tall the row is 80 px high, and the icon spans 25 to 55 px, which centres it
// on the row's 40 px middle.
_panelgroupdetail.AddView(_imageviewconnected.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(3,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(6,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA));
// Name on the upper half of the row, address under it.
_panelgroupdetail.AddView(_labelbtname.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(12,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(50,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(4,mostCurrent.activityBA));
// The address label spans 4% to 7.5% of the screen height, which stays inside the 8% row.
_panelgroupdetail.AddView(_labelbtmac.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(12,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(4,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(50,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3.5),mostCurrent.activityBA));
// The delete icon covers 66% to 72% of the screen width, which lies within the panel's 75% width,
// so it stays inside the row.
_panelgroupdetail.AddView(_imageviewdelete.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(66,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(6,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA));
mostCurrent._scrollview1.getPanel().AddView(_checkboxislight.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(85,mostCurrent.activityBA),_i*anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(8,mostCurrent.activityBA));
 }
}
// Set after the loop so an empty group (for example after its last lamp was deleted) also gets
// the right height.
mostCurrent._scrollview1.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA)*_cursor.getRowCount());
// The cursor is closed before the database that owns it.
_cursor.Close();
_sql.Close();
return "";
}
/**
 * Raised through initializeGlobals for every new instance, so each instance starts with fresh
 * wrappers before activity_create loads the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._dialog = new hjx.qihelink.b4xdialog();
// A plain placeholder until the delete sub stores a real dialog handle.
mostCurrent._sf = new Object();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._labeltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._paneltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
/**
 * Starts the confirmation sub at state 0 with no parent; the sub reaches the activity through
 * mostCurrent and returns as soon as it reaches WaitFor.
 */
public static void  _imageviewdelete_click() throws Exception{
ResumableSub_ImageViewDelete_Click rsub = new ResumableSub_ImageViewDelete_Click(null);
rsub.resume(processBA, null);
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _setlang() throws Exception{
// Only values 0 and 1 change any text. Any other value leaves the texts as the layout set them.
if (mostCurrent._main._g_lang==0) { 
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("分组设备"));
mostCurrent._btnadd.setText(BA.ObjectToCharSequence("添加"));
 }
if (mostCurrent._main._g_lang==1) { 
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("Group devices"));
mostCurrent._btnadd.setText(BA.ObjectToCharSequence("Add"));
 }
return "";
}

/**
 * Posted by onResume. It raises activity_resume only if the activity it was made for is still
 * current when it runs, since another instance may have taken over in between.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
    	frmgroupdetail mc = mostCurrent;
    	if (mc == null || mc != activity.get())
    		return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmgroupdetail) Resume **");
		if (mc != mostCurrent)
			return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    }
}

    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
		// The ActionBar calls go through reflection; a failure is printed and menu building
		// continues.
		if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
		}
        } catch (Exception e) {
		    e.printStackTrace();
		    }
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Called through reflection so the code still works below API 11.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its event name in lower case plus _click; an item with event name
			// Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
			
		return true;
	}    
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button is turned into activity_actionbarhomeclick, and other items go to
    // the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    
    // Always true, so the menu is shown after the hook has had its chance to change it.
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return frmgroupdetail.class;
	}
/**
 * Runs activity_keypress either posted or directly. A null or True result counts as consumed.
 * False for the back key finishes the activity, and False for any other key returns false so
 * onKeyDown uses the default handling.
 */
private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res.booleanValue())
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// The sub lookup is done once per instance and then reused.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back key is handled asynchronously on newer devices
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				// Back is consumed at once, before activity_keypress has run, so while that sub
				// exists the system's own back handling never runs for this key.
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		// Cached the same way as onKeySubExist.
		if (onKeyUpSubExist == null) 
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or True result from activity_keyup consumes the key; False falls through to
			// the default.
			if (res == null || res.booleanValue())
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stored so that later getIntent calls return the newest intent rather than the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
		// Before afterFirstLayout _activity is null and no pause event is raised; an instance that
		// is no longer current is skipped as well.
		if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmgroupdetail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmgroupdetail) Pause event (activity is not paused). **");
        // mostCurrent is still this instance here, so the pause event is raised with UserClosed
        // taken from isFinishing.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // When dontPause is set, the activity stays marked as running and mostCurrent keeps
        // pointing at this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A finishing instance is not remembered, so the next onCreate has nothing to close.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a destroyed instance is not finished a second time by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public void onResume() {
		super.onResume();
        // Set before the resume is posted so that ResumeMessage compares against this instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// processBA handles the result first, and only then does the hook see it, without the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Each permission is raised as its own event with the name and a granted boolean.
        for (int i = 0;i < permissions.length;i++) {
            // This loop relies on permissions and grantResults having the same length.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * The process globals live in main, which is looked up by the package name plus .main through
 * reflection; any failure stops with a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Polls every 5 ms until the layout has a width, then fixes the layout params to the measured size
 * and calls afterFirstLayout. Example: a width of 0 reposts the check, and a width of 1080
 * proceeds. It stops quietly if the flag is already set or if mostCurrent is null.
 */
static class WaitForLayout implements Runnable {
    @Override
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        // The measured height and width are written back as fixed sizes for the layout.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
/**
 * Runs once per instance after the first measured layout, and only if this instance is still
 * current.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	// From this point activityBA is non-null, so later onResume calls post ResumeMessage.
	activityBA = new BA(this, layout, processBA, "hjx.qihelink", "hjx.qihelink.frmgroupdetail");
	
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Reset before any views are created for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);		
			processBA.raiseEvent2(null, true, "CREATE", true, "hjx.qihelink.frmgroupdetail", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: process globals, then fresh view wrappers from globals, then
        // activity_create loads the layout into them, and then activity_resume builds the list.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmgroupdetail) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, this one raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmgroupdetail) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called through reflection so the menu is rebuilt with any items added during
				// activity_create.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
}
