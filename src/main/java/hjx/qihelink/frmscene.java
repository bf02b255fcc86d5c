/*
 * Shows a screen listing every row of the groupmst table in an SQLite file as a scrolling list,
 * and lets the user add, rename and delete groups, toggle a per-row checkbox, open a group or move
 * to other screens. onCreate builds a process-wide BA once, then WaitForLayout polls until the
 * root layout has a width, and afterFirstLayout creates the activity BA, runs the globals and
 * raises activity_create followed by activity_resume. Static handlers such as _activity_resume and
 * the click subs reach views and the other modules through the static mostCurrent, which onResume
 * sets and onPause clears. The add, rename, delete and resume flows are resumable subs: each
 * resume call steps through numbered states until it reaches -1 or suspends on WaitFor or Sleep,
 * and a later resume call continues from the saved state. On resume the list is rebuilt, and when
 * _servicebt._connected is set a hex string is built and passed to _dm._sendbt.
 */
package hjx.qihelink;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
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

/**
 * Android activity that hosts the scene screen and bridges Android lifecycle callbacks to the
 * event subs of this module through processBA.
 */
public class frmscene extends Activity implements B4AActivity {
	/**
	 * Live instance that every static handler reads. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set, so it is null between a pause and the next resume.
	 */
	public static frmscene mostCurrent;
	/**
	 * Reset to false in onCreate and set true by WaitForLayout once the layout has been measured.
	 * It stops a second afterFirstLayout run for the same creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. It is true only for the first creation in
	 * the process and is set false right after that event.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by every later instance, so events
	 * keep running against the same module state across activity re-creation.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA that stays null until afterFirstLayout builds it. onResume uses that null to
	 * skip posting a resume while creation is still waiting for layout.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it if it
     * is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked unpaused and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached subExists lookups: null means not checked yet, so each name is looked up at most once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Initialized in _activity_create over the activity view, and used by the add and rename flows to
 * show an input template and wait for its complete event.
 */
public hjx.qihelink.b4xdialog _dialog = null;
/**
 * Holds the object returned by Msgbox2Async so that WaitFor can match the msgbox_result event to
 * the box that was shown.
 */
public Object _sf = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btngroupadd = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewtool1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewtool2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewtool3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewtool4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewtool5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltool1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltool2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltool3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltool4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltool5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltool1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltool2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltool3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltool4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltool5 = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltoolback = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltop = null;
/**
 * Its inner panel is emptied and refilled with one row per group by _getdatagroupmst.
 */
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
public hjx.qihelink.frmgroupdetail _frmgroupdetail = null;
public hjx.qihelink.xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else so that WaitForLayout and afterFirstLayout, which both compare
		// against mostCurrent, accept this instance.
		mostCurrent = this;
		// Only the first creation in the process builds processBA, loads the subs from this class
		// and applies the display density. Later creations instead finish an older instance that
		// paused without finishing.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "hjx.qihelink", "hjx.qihelink.frmscene");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (frmscene).");
				p.finish();
			}
		}
		// The activity counts as paused until afterFirstLayout has raised activity_create and
		// clears the flag.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Drops the link to the previous activity BA so nothing uses it until afterFirstLayout
		// installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// A new creation must run afterFirstLayout again, so the flag from any earlier instance is
		// cleared before polling starts.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// When startFromActivity returns true, the layout poll is posted after 5 ms. Otherwise
		// nothing is posted here and wl is only handed to the helper.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
			BA.handler.postDelayed(wl, 5);
	}

/**
 * State machine for the add-group button. It picks dialog texts by _main._g_lang (0 or 1), shows a
 * numeric input template, and on a positive answer passes the number to _dm._insertgroupmsttodb
 * and queues a list rebuild. Every value is read through mostCurrent, so the parent passed in
 * stays unused.
 */
public static class ResumableSub_btnGroupAdd_Click extends BA.ResumableSub {
public ResumableSub_btnGroupAdd_Click(hjx.qihelink.frmscene parent) {
this.parent = parent;
}
hjx.qihelink.frmscene parent;
String _dialogtitle = "";
String _yestext = "";
String _canceltext = "";
hjx.qihelink.b4xinputtemplate _input = null;
/**
 * Dialog response copied from result[0] in state 12, after the complete event resumes this sub.
 */
int _result = 0;
int _groupnumber = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            // Terminal state: any later resume call returns at once.
            case -1:
                return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// When g_lang is neither 0 nor 1, neither branch runs and the title and button texts stay empty
// strings.
if (mostCurrent._main._g_lang==0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_dialogtitle = "输入组名称";
_yestext = "是";
_canceltext = "退出";
break;

case 4:
this.state = 7;
if (mostCurrent._main._g_lang==1) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_dialogtitle = "Input Group Name";
_yestext = "Yes";
_canceltext = "CANCEL";
break;

case 7:
this.state = 8;
_input = new hjx.qihelink.b4xinputtemplate();
_input._initialize(mostCurrent.activityBA);
_input._lbltitle.setText(BA.ObjectToCharSequence(_dialogtitle));
_input._configurefornumbers(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
// WaitFor ties this sub to the complete event of the object returned by _showtemplate. State 12 is
// stored before returning, so the next resume first copies the result and then moves to the test
// in state 8.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._dialog._showtemplate(_input,_yestext,"",_canceltext));
this.state = 12;
return;

case 8:
this.state = 11;
if (_result==mostCurrent._xui.DialogResponse_Positive) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
// The text is parsed as a double and truncated by the cast, so "12.7" becomes 12. Empty or
// non-numeric text throws NumberFormatException out of resume and nothing is inserted.
_groupnumber = (int)(Double.parseDouble(_input._text));
anywheresoftware.b4a.keywords.Common.LogImpl("715597590",BA.NumberToString(_groupnumber),0);
mostCurrent._dm._insertgroupmsttodb(mostCurrent.activityBA,BA.NumberToString(_groupnumber));
// CallSubDelayed queues getDataGroupmst instead of calling it, so the list rebuild runs after this
// event has finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,frmscene.getObject(),"getDataGroupmst");
break;

case 11:
this.state = -1;
break;

case 12:
this.state = 8;
_result = (Integer) result[0];
break;

            default:
                break;
            }
        }

    }
}public static class ResumableSub_ImageViewDelete_Click extends BA.ResumableSub {
public ResumableSub_ImageViewDelete_Click(hjx.qihelink.frmscene parent) {
this.parent = parent;
}
hjx.qihelink.frmscene parent;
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
anywheresoftware.b4a.keywords.Common.LogImpl("715728641","----------------- ImageViewDelete_Click -----------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
// Sender is the tapped ImageView. Its tag was set to the group id in _getdatagroupmst, and keeping
// it in a field carries that id across the wait.
_obj = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.LogImpl("715728645","obj.Tag:"+BA.ObjectToString(_obj.getTag()),0);
break;

case 1:
this.state = 4;
if (mostCurrent._main._g_lang==0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// _sf is overwritten with the new message box so that the WaitFor in state 7 waits on this box and
// not an older one.
mostCurrent._sf = mostCurrent._xui.Msgbox2Async(processBA,BA.ObjectToCharSequence("是否删除分组?"),BA.ObjectToCharSequence("信息"),"是","退出","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
break;

case 4:
this.state = 7;
if (mostCurrent._main._g_lang==1) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
mostCurrent._sf = mostCurrent._xui.Msgbox2Async(processBA,BA.ObjectToCharSequence("Delete Group?"),BA.ObjectToCharSequence("Info"),"Yes","Cancel","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
break;

case 7:
this.state = 8;
// If g_lang is neither 0 nor 1, no box is shown and WaitFor waits on whatever _sf already held.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, mostCurrent._sf);
this.state = 12;
return;

case 8:
this.state = 11;
if (_result==mostCurrent._xui.DialogResponse_Positive) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("715728658","已选择是",0);
mostCurrent._dm._deletegroupmsttodb(mostCurrent.activityBA,BA.ObjectToString(_obj.getTag()));
// Re-entering the resume flow reloads the data, rebuilds every row and, when connected, sends the
// frame again.
_activity_resume();
break;

case 11:
this.state = -1;
break;

case 12:
this.state = 8;
_result = (Integer) result[0];
break;

            default:
                break;
            }
        }

    }
}public static class ResumableSub_ImageViewRem_Click extends BA.ResumableSub {
public ResumableSub_ImageViewRem_Click(hjx.qihelink.frmscene parent) {
this.parent = parent;
}
hjx.qihelink.frmscene parent;
anywheresoftware.b4a.objects.ImageViewWrapper _obj = null;
String _dialogtitle = "";
String _yestext = "";
String _canceltext = "";
hjx.qihelink.b4xinputtemplate _input = null;
int _result = 0;
String _newtitle = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("715663105","----------------- ImageViewRem_Click -----------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
_obj = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.LogImpl("715663109","obj.Tag:"+BA.ObjectToString(_obj.getTag()),0);
break;

case 1:
this.state = 4;
if (mostCurrent._main._g_lang==0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_dialogtitle = "更改组名称";
_yestext = "是";
_canceltext = "退出";
break;

case 4:
this.state = 7;
if (mostCurrent._main._g_lang==1) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_dialogtitle = "change Group Name";
_yestext = "Yes";
_canceltext = "CANCEL";
break;

case 7:
this.state = 8;
_input = new hjx.qihelink.b4xinputtemplate();
_input._initialize(mostCurrent.activityBA);
_input._lbltitle.setText(BA.ObjectToCharSequence(_dialogtitle));
// Unlike the add flow, the template is not configured for numbers, so any text can be entered.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._dialog._showtemplate(_input,_yestext,"",_canceltext));
this.state = 30;
return;

case 8:
this.state = 29;
if (_result==mostCurrent._xui.DialogResponse_Positive) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("715663134",_input._text,0);
_newtitle = _input._text;
break;

case 11:
// Names longer than 10 characters are rejected
this.state = 28;
// The limit is strict: a 10-character name passes, while an 11-character one only shows a toast in
// the current language and leaves the stored title unchanged.
if (_newtitle.length()>10) { 
this.state = 13;
}else {
this.state = 27;
}
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 19;
if (mostCurrent._main._g_lang==0) { 
this.state = 16;
}
break;

case 16:
this.state = 19;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("名称不能多余10个字!"),anywheresoftware.b4a.keywords.Common.False);
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 25;
if (mostCurrent._main._g_lang==1) { 
this.state = 22;
}
break;

case 22:
this.state = 25;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("The name cannot be more than 10 characters!"),anywheresoftware.b4a.keywords.Common.False);
break;

case 25:
this.state = 28;
break;

case 27:
this.state = 28;
// An empty name is not filtered out and reaches the update as is.
mostCurrent._dm._updategroupmsttodb(mostCurrent.activityBA,BA.ObjectToString(_obj.getTag()),_newtitle);
_activity_resume();
break;

case 28:
this.state = 29;
break;

case 29:
this.state = -1;
break;

case 30:
this.state = 8;
_result = (Integer) result[0];
break;

            default:
                break;
            }
        }

    }
}public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(hjx.qihelink.frmscene parent) {
this.parent = parent;
}
hjx.qihelink.frmscene parent;
String _s = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = 1;
// The same value 5 is later padded into the frame string, so it must be set before state 5 runs.
mostCurrent._main._g_appfrom = 5;
mostCurrent._dm._loadfromdb(mostCurrent.activityBA);
// Runs after _dm._loadfromdb so that the labels are set from the _main._g_lang value in place
// after that load.
_setlang();
_getdatagroupmst();
break;

case 1:
this.state = 4;
if (mostCurrent._servicebt._connected) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Sleep suspends the sub for 500 ms. State 5 is stored so the send happens when it resumes.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,500);
this.state = 5;
return;

case 4:
this.state = -1;
break;

case 5:
this.state = 4;
// Build the frame, append its checksum and send it over Bluetooth
_s = "BD01"+mostCurrent._dm._fillzore(mostCurrent.activityBA,BA.NumberToString(mostCurrent._main._g_appfrom),2)+"00000000000000000000000000000000";
// _dm._calexor receives the whole string built so far, and its result is appended at the end.
_s = _s+mostCurrent._dm._calexor(mostCurrent.activityBA,_s);
mostCurrent._dm._sendbt(mostCurrent.activityBA,_s);
break;

            default:
                break;
            }
        }

    }
}
/**
 * Empty subs whose names match the complete and msgbox_result events that the resumable subs wait
 * for.
 */
public static void _complete(int _result) throws Exception{
}
public static void _msgbox_result(int _result) throws Exception{
}
/**
 * Loads the frmScene layout, which fills the view fields created in _globals. It must run before
 * _dialog is used, because the dialog is initialized here over the activity view.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmScene",mostCurrent.activityBA);
mostCurrent._dialog._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject())));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The back key moves the task to the back and returns true, so the key wrapper keeps the activity.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._dm._movetasktoback(mostCurrent.activityBA);
return true;
 }
return false;
}
/**
 * _dm._loadmacislighfromdb runs before _dm._savetodb each time the activity pauses.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._dm._loadmacislighfromdb(mostCurrent.activityBA);
mostCurrent._dm._savetodb(mostCurrent.activityBA);
return "";
}
/**
 * Each call builds a new state machine, so a call made while an earlier run is still sleeping
 * starts a second independent run.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Opens the frmbt screen.
 */
public static String  _btnback_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmbt.getObject());
return "";
}
public static void  _btngroupadd_click() throws Exception{
ResumableSub_btnGroupAdd_Click rsub = new ResumableSub_btnGroupAdd_Click(null);
rsub.resume(processBA, null);
}
/**
 * Passes the tapped checkbox's id tag and its new state as the text "true" or "false" to
 * _dm._updategroupmstislighttodb.
 */
public static String  _checkboxisselect_checkedchange(boolean _ischecked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _obj = null;
anywheresoftware.b4a.keywords.Common.LogImpl("715794177","----------------- CheckBoxisSelect_CheckedChange -----------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
_obj = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.LogImpl("715794181","obj.Tag:"+BA.ObjectToString(_obj.getTag()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("715794182","Checked:"+BA.ObjectToString(_ischecked),0);
mostCurrent._dm._updategroupmstislighttodb(mostCurrent.activityBA,BA.ObjectToString(_obj.getTag()),BA.ObjectToString(_ischecked));
return "";
}
/**
 * Opens the database file in internal storage, reads every groupmst row and rebuilds the scroll
 * panel with one row per group. Each row's views carry the group id as their tag so that click
 * handlers can tell rows apart.
 */
public static String  _getdatagroupmst() throws Exception{
anywheresoftware.b4a.sql.SQL _sql = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursor = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _panelgroupmst = null;
anywheresoftware.b4a.objects.LabelWrapper _labelgroupmstindex = null;
anywheresoftware.b4a.objects.LabelWrapper _labelgroupmstname = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imageviewdelete = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imageviewrem = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imageviewadd = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxisselect = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbackground = null;
_sql = new anywheresoftware.b4a.sql.SQL();
// Copy the bundled database on first use
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite"))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite");
 }
// _sql is a fresh object on every call, so this check always passes and the file is opened on each
// rebuild.
if (anywheresoftware.b4a.keywords.Common.Not(_sql.IsInitialized())) { 
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dmxlight.sqlite",anywheresoftware.b4a.keywords.Common.False);
 }
anywheresoftware.b4a.keywords.Common.LogImpl("715466511","sSql:"+"select * from groupmst ",0);
_cursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _sql.ExecQuery("select * from groupmst "));
anywheresoftware.b4a.keywords.Common.LogImpl("715466515","Cursor.RowCount:"+BA.NumberToString(_cursor.getRowCount()),0);
mostCurrent._scrollview1.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
// Clearing first keeps repeated rebuilds from stacking new rows on top of the old ones.
mostCurrent._scrollview1.getPanel().RemoveAllViews();
// One row per group: panel with index, name and action icons, plus a checkbox on the right
{
// An empty table gives lastRow -1, so the loop body never runs and the panel height keeps its
// previous value.
final int lastRow = _cursor.getRowCount()-1;
_i = 0 ;
for (;_i <= lastRow ;_i++ ) {
_cursor.setPosition(_i);
anywheresoftware.b4a.keywords.Common.LogImpl("715466522","id:"+_cursor.GetString("id"),0);
anywheresoftware.b4a.keywords.Common.LogImpl("715466523","title:"+_cursor.GetString("title"),0);
anywheresoftware.b4a.keywords.Common.LogImpl("715466524","flag:"+_cursor.GetString("flag"),0);
anywheresoftware.b4a.keywords.Common.LogImpl("715466525","isopen:"+_cursor.GetString("isopen"),0);
anywheresoftware.b4a.keywords.Common.LogImpl("715466526","islightopen:"+_cursor.GetString("islightopen"),0);
anywheresoftware.b4a.keywords.Common.LogImpl("715466527","islightopen:"+_cursor.GetString("islightopen"),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_panelgroupmst = new anywheresoftware.b4a.objects.PanelWrapper();
_labelgroupmstindex = new anywheresoftware.b4a.objects.LabelWrapper();
_labelgroupmstname = new anywheresoftware.b4a.objects.LabelWrapper();
_imageviewdelete = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageviewrem = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageviewadd = new anywheresoftware.b4a.objects.ImageViewWrapper();
_checkboxisselect = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cdbackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Transparent fill with corner radius 20 and a 2-pixel border in the given ARGB colour.
_cdbackground.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,20,2,anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,89,222,251));
_panelgroupmst.Initialize(mostCurrent.activityBA,"PanelGroupMst");
_panelgroupmst.setBackground(_cdbackground.getObject());
// Row panel, index label and the three icons all carry the same id, so a tap on any of them can be
// matched to its database row.
_panelgroupmst.setTag(_cursor.GetString("id"));
_labelgroupmstindex.Initialize(mostCurrent.activityBA,"LabelGroupMstIndex");
_labelgroupmstindex.setTag(_cursor.GetString("id"));
// Shows the zero-based row position, not the stored id: the third row reads 2 whatever its id is.
_labelgroupmstindex.setText(BA.ObjectToCharSequence(_i));
_labelgroupmstindex.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labelgroupmstindex.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_labelgroupmstindex.setTextSize(20);
_labelgroupmstname.Initialize(mostCurrent.activityBA,"LabelGroupMstName");
// The name label's tag is the title, unlike the id tags used by the other views.
_labelgroupmstname.setTag(_cursor.GetString("title"));
_labelgroupmstname.setText(BA.ObjectToCharSequence(_cursor.GetString("title")));
_labelgroupmstname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labelgroupmstname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_labelgroupmstname.setTextSize(16);
_imageviewdelete.Initialize(mostCurrent.activityBA,"ImageViewDelete");
_imageviewdelete.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imageviewdelete.setTag(_cursor.GetString("id"));
_imageviewdelete.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_delete1.png").getObject());
_imageviewrem.Initialize(mostCurrent.activityBA,"ImageViewRem");
_imageviewrem.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imageviewrem.setTag(_cursor.GetString("id"));
_imageviewrem.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_rem1.png").getObject());
_imageviewadd.Initialize(mostCurrent.activityBA,"ImageViewAdd");
_imageviewadd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imageviewadd.setTag(_cursor.GetString("id"));
_imageviewadd.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_add.png").getObject());
_checkboxisselect.Initialize(mostCurrent.activityBA,"CheckBoxisSelect");
_checkboxisselect.setTag(_cursor.GetString("id"));
_checkboxisselect.setChecked(BA.ObjectToBoolean(_cursor.GetString("islightopen")));
anywheresoftware.b4a.keywords.Common.LogImpl("715466580","islightopen:"+_cursor.GetString("islightopen"),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
anywheresoftware.b4a.keywords.Common.LogImpl("715466581","CheckBoxisSelect.Checked:"+BA.ObjectToString(_checkboxisselect.getChecked()),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// Rows are placed every 10% of the screen height and are 8% tall, leaving a 2% gap. Row 3 starts
// at 30%, sits 10% from the left and is 70% wide.
mostCurrent._scrollview1.getPanel().AddView(_panelgroupmst.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA),_i*anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(70,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(8,mostCurrent.activityBA));
_panelgroupmst.AddView(_labelgroupmstindex.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(4,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(1,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(8,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(6,mostCurrent.activityBA));
_panelgroupmst.AddView(_labelgroupmstname.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(14,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(1,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(30,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(6,mostCurrent.activityBA));
// Icons sit at 46%, 54% and 62% across inside the row panel, each 6% wide and 3% tall, 2.5% down
// from the row's top.
_panelgroupmst.AddView(_imageviewadd.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(46,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(6,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA));
_panelgroupmst.AddView(_imageviewrem.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(54,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(6,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA));
_panelgroupmst.AddView(_imageviewdelete.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(62,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(6,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA));
// The checkbox is added to the scroll panel itself, at 85% across, not inside the row panel.
mostCurrent._scrollview1.getPanel().AddView(_checkboxisselect.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(85,mostCurrent.activityBA),_i*anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(8,mostCurrent.activityBA));
// Set on every pass to cover rows 0 to i, so after the last row it spans all of them. Four rows
// give 40% of the screen height.
mostCurrent._scrollview1.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA)*(_i+1));
 }
}
// The cursor is closed before the database that produced it.
_cursor.Close();
_sql.Close();
return "";
}
/**
 * Creates the wrapper objects that LoadLayout later fills. It is raised through initializeGlobals
 * from afterFirstLayout before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._dialog = new hjx.qihelink.b4xdialog();
mostCurrent._sf = new Object();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btngroupadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imageviewtool1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewtool2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewtool3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewtool4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewtool5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._labeltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._paneltool1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltool2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltool3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltool4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltool5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltoolback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
public static void  _imageviewdelete_click() throws Exception{
ResumableSub_ImageViewDelete_Click rsub = new ResumableSub_ImageViewDelete_Click(null);
rsub.resume(processBA, null);
}
public static void  _imageviewrem_click() throws Exception{
ResumableSub_ImageViewRem_Click rsub = new ResumableSub_ImageViewRem_Click(null);
rsub.resume(processBA, null);
}
/**
 * Stores the tapped row's id and the origin code 5 in shared fields of _main before starting
 * frmgroupdetail, so both are in place when that screen starts.
 */
public static String  _panelgroupmst_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _obj = null;
anywheresoftware.b4a.keywords.Common.LogImpl("715532033","----------------- PanelGroupMst_Click -----------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
_obj = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.LogImpl("715532037","obj.Tag:"+BA.ObjectToString(_obj.getTag()),0);
mostCurrent._main._g_lstgroupmstid = BA.ObjectToString(_obj.getTag());
mostCurrent._main._g_appfrom = 5;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmgroupdetail.getObject());
return "";
}
public static String  _paneltool1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmhome.getObject());
return "";
}
public static String  _paneltool2_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmfx.getObject());
return "";
}
public static String  _paneltool3_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmdmx.getObject());
return "";
}
public static String  _paneltool4_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmfan.getObject());
return "";
}
/**
 * The fifth tool has no action on this screen.
 */
public static String  _paneltool5_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Only values 0 and 1 change the labels. Any other value leaves the texts that the layout set.
 */
public static String  _setlang() throws Exception{
if (mostCurrent._main._g_lang==0) { 
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("场景"));
mostCurrent._labeltool1.setText(BA.ObjectToCharSequence("首页"));
mostCurrent._labeltool2.setText(BA.ObjectToCharSequence("效果"));
mostCurrent._labeltool3.setText(BA.ObjectToCharSequence("DMX"));
mostCurrent._labeltool4.setText(BA.ObjectToCharSequence("风扇"));
mostCurrent._labeltool5.setText(BA.ObjectToCharSequence("场景"));
 }
if (mostCurrent._main._g_lang==1) { 
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("Scene"));
mostCurrent._labeltool1.setText(BA.ObjectToCharSequence("HOME"));
mostCurrent._labeltool2.setText(BA.ObjectToCharSequence("FX"));
mostCurrent._labeltool3.setText(BA.ObjectToCharSequence("DMX"));
mostCurrent._labeltool4.setText(BA.ObjectToCharSequence("Fan"));
mostCurrent._labeltool5.setText(BA.ObjectToCharSequence("Scene"));
 }
return "";
}

/**
 * Posted by onResume. It raises activity_resume only if the activity it was created for is still
 * mostCurrent when it runs, and the weak reference avoids keeping a finished activity alive.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
    	frmscene mc = mostCurrent;
    	// A pause or a new instance between posting and running makes this a no-op.
    	if (mc == null || mc != activity.get())
    		return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmscene) Resume **");
		if (mc != mostCurrent)
			return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    }
}

    /**
     * Collects menu items added before the menu is built. The list is created lazily on the first
     * add.
     */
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
		if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
		}
        } catch (Exception e) {
		    e.printStackTrace();
		    }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // setShowAsAction shows the item in the action bar when there
				        // is room. It is called through reflection so the code still works below
				        // API 11.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lower-cased event name plus "_click" when tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
			
		return true;
	}    
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button is only reported when it was enabled in onCreateOptionsMenu. Other items go
    // to the framework.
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
       // The focus event is raised only when the sub exists, so it costs nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Routes a menu tap to the event named for that item, passing the item title as sender.
	 */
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
    /**
     * Class handle used by StartActivity and CallSubDelayed to target this activity.
     */
    public static Class<?> getObject() {
		return frmscene.class;
	}
/**
 * Raises activity_keypress for one key code. It can run inline from onKeyDown or later as a posted
 * Runnable.
 */
private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result or true means the key was consumed. Only a false result for the back
			// key finishes the activity, and this module's handler returns true for back, so it
			// never finishes here.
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
		// A hook that returns true consumes the key before the keypress sub is consulted.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back key is handled asynchronously on newer devices
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				// The back key is posted and reported as consumed at once, so the real keypress
				// result for it is never passed back to the system.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys get their result inline, and a false result falls through to the
				// default handling.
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
		if (onKeyUpSubExist == null) 
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Raised only when an activity_keyup sub exists. A null result or true consumes the key.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
		// Pauses that arrive before creation finished, or for an instance that is no longer
		// current, are ignored.
		if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmscene) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmscene) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its user-closed flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so that a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance is never finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public void onResume() {
		super.onResume();
        // Set again here because onPause cleared it. Static handlers depend on it being this
        // instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activity_resume for a first creation is raised by afterFirstLayout itself, so posting
        // here is skipped while activityBA is still null.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to processBA first and the hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals to create the view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // This loop relies on permissions and grantResults having the same length.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Runs the main module's process globals by reflection. Any failure is rethrown
                // unchecked, which stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Polls every 5 ms until the root layout has a non-zero width, then fixes its layout params to the
 * measured size and runs afterFirstLayout once.
 */
static class WaitForLayout implements Runnable {
    @Override
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
        // A width of 0 means layout has not happened yet. It is retried rather than building views
        // against a zero-sized layout.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
/**
 * Finishes creation once the layout has a size: it creates the activity BA, runs the globals,
 * raises activity_create and then activity_resume. It does nothing if another instance became
 * current first.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "hjx.qihelink", "hjx.qihelink.frmscene");
	
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before the layout for this instance is loaded.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first, and SHELL only on the first
        // creation.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);		
			processBA.raiseEvent2(null, true, "CREATE", true, "hjx.qihelink.frmscene", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the activity globals, and both run before activity_create
        // loads the layout.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmscene) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create caused another instance to become current, resume is not raised for
		// this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmscene) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Invalidating the options menu makes items added during activity_create show up.
				// It is called by reflection, guarded by the API 11 check.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
}
