/*
 * Runs the DMX screen inside the B4A activity lifecycle. The Android callbacks build the process
 * and activity BA objects, wait for the first real layout, then raise the lowercase subs further
 * down: globals, activity_create, activity_resume, pause and the view events. Shared values live
 * in main's g_ fields, which dm loads on resume and saves on pause. The address in g_lightdmx is
 * shown on a label and a b4xseekbar, and the step buttons stop it at 1 and 512. Each change goes
 * out as a BD30 frame through dm._sendbt, and while the bar is held the static timerSend timer
 * resends it every 500 ms. The open button sends a BD01 frame with page field 03, and the tool
 * panels start the other screens.
 */
package hjx.qihelink;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class frmdmx extends Activity implements B4AActivity{
	/**
	 * The instance the static subs act on. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set, so between a pause and the next resume it is null.
	 */
	public static frmdmx mostCurrent;
	/**
	 * Static flag that WaitForLayout checks so afterFirstLayout runs once per creation. onCreate
	 * resets it to false for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as
	 * FirstTime and limits the SHELL event to one time.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by later instances, so the sub table
	 * and the timer's BA outlive any single activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the BA
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Looked up lazily on the first key event and then cached for this instance. Null means not
     * yet checked.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
	public Common __c = null;
	/**
	 * Static, so the same Timer survives activity recreation. _process_globals creates it, and the
	 * first _activity_create initializes it.
	 */
	public static Timer _timersend = null;
	public ButtonWrapper _btnback = null;
	public ButtonWrapper _btnopen = null;
	public ImageViewWrapper _imageviewtool1 = null;
	public ImageViewWrapper _imageviewtool2 = null;
	public ImageViewWrapper _imageviewtool3 = null;
	public ImageViewWrapper _imageviewtool4 = null;
	public ImageViewWrapper _imageviewtool5 = null;
	public LabelWrapper _labeldmxval = null;
	public LabelWrapper _labeltitle = null;
	public LabelWrapper _labeltool1 = null;
	public LabelWrapper _labeltool2 = null;
	public LabelWrapper _labeltool3 = null;
	public LabelWrapper _labeltool4 = null;
	public LabelWrapper _labeltool5 = null;
	public PanelWrapper _paneldmx = null;
	public ImageViewWrapper _paneldmx_imageview1 = null;
	public ImageViewWrapper _paneldmx_imagviewadd = null;
	public ImageViewWrapper _paneldmx_imagviewdec = null;
	public ImageViewWrapper _paneldmx_imagviewlogo = null;
	public PanelWrapper _paneltool1 = null;
	public PanelWrapper _paneltool2 = null;
	public PanelWrapper _paneltool3 = null;
	public PanelWrapper _paneltool4 = null;
	public PanelWrapper _paneltool5 = null;
	public PanelWrapper _paneltoolback = null;
	public PanelWrapper _paneltop = null;
	/**
	 * Mirrors g_lightdmx. _setvalue moves it, and its ValueChanged and TouchStateChanged events
	 * write back into g_lightdmx.
	 */
	public b4xseekbar _seekbardmx = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public servicebt _servicebt = null;
	public frmbt _frmbt = null;
	public frmpolicy _frmpolicy = null;
	public frmhome _frmhome = null;
	public frmfx _frmfx = null;
	public dm _dm = null;
	public frmfan _frmfan = null;
	public frmgroupdetail _frmgroupdetail = null;
	public frmscene _frmscene = null;
	public xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, because WaitForLayout and afterFirstLayout only act on whichever instance
		// mostCurrent names.
		mostCurrent = this;
        // First instance in this process: build the process BA, load this class's subs and record
        // the screen density for layout scaling.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "hjx.qihelink", "hjx.qihelink.frmdmx");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// Later instance: a previous copy kept at pause is finished here, so only one copy of
			// this screen stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmdmx).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has built the activity BA and raised
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the old instance's activity BA until afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The flag is static, so it must be reset for this instance or WaitForLayout would return
		// at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The same runnable is handed to startFromActivity. The 5 ms wait is posted from here only
        // when that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the BALayout reports a nonzero width. It then copies the measured
	 * size into the layout params and calls afterFirstLayout. It stops early once the flag is set
	 * or when no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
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
	private void afterFirstLayout() {
        // A newer instance may have become current during the wait. Only that one continues.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "hjx.qihelink", "hjx.qihelink.frmdmx");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the shared view id counter before this activity's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE on every creation, and the
        // activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "hjx.qihelink.frmdmx", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // _activity_create calls IsInitialized on _timersend, which only _process_globals assigns,
        // so the process globals must be set up before activity_create is raised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmdmx) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create receives isFirst: true for the first creation in the process, false for
        // later recreations.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, resume is not raised for this stale
		// instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmdmx) Resume **");
        // The first resume is raised here, because onResume posts no ResumeMessage while
        // activityBA is still null.
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so the options menu is rebuilt after activity_create, which may
        // have added items through addMenuItem. A failure is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Keeps items in the order added. onCreateOptionsMenu copies them into the real menu, and the
	 * list is created on first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists.
            // Reflection errors are printed and otherwise ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and the stored items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items, returning false tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" through
			// the listener below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home item is handled here. It raises activity_actionbarhomeclick and
    // consumes the selection.
    if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
     else
         return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, and it carries the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the event sender, and the click is always reported as
			// handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * The class that StartActivity calls use to open this screen, as the tool panel subs here do
     * for the other screens.
     */
    public static Class<?> getObject() {
		return frmdmx.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The hook is asked first, and a true result consumes the key.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 and later is posted and reported as handled at once. The decision to
			// finish is made later in runDirectly.
			if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				// Other keys run activity_keypress immediately and fall through to the default
				// handling only when it answers False.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Null or True means handled. False on Back finishes the activity, and False on any other
		 * key returns false. In this screen _activity_keypress answers True for Back, so Back does
		 * not reach finish().
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same rule as key down: a hook returning true, or activity_keyup answering null or True,
        // consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity stays null until afterFirstLayout, so a pause during creation raises nothing.
        if (_activity == null)
            return;
		// Only the current instance reports a pause. An old copy being replaced skips it.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmdmx) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmdmx) Pause event (activity is not paused). **");
        // UserClosed is whether the activity is finishing. mostCurrent is still set here because
        // it is cleared only afterwards.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the BA is marked paused and mostCurrent is cleared, so static
        // subs see null until the next resume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a later onCreate has nothing stale to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity creation
			// Posted rather than raised directly, so activity_resume runs after onResume returns.
			// ResumeMessage checks again that this is still the current instance.
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume if another instance took over or this one paused before the message
			// ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmdmx) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The BA gets the full result first. The hook then receives only the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which rebuilds the view wrappers for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // The loop assumes both arrays have the same length.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            // Raises one activity_permissionresult per permission, carrying its name and whether
            // it was granted.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Looks up main in the app's package and calls its initializeProcessGlobals by
            // reflection. Any failure becomes a RuntimeException that aborts creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


/**
 * _timersend is static and outlives this activity instance, so it is initialized only once.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmDmx",mostCurrent.activityBA);
if (_timersend.IsInitialized()==Common.False) { 
// The prefix timerSend routes ticks to _timersend_tick. After Initialize the timer stays disabled
// until the bar is pressed.
_timersend.Initialize(processBA,"timerSend",500);
 }
return "";
}
/**
 * As on the other screens: Back moves the task to the back, and returning True keeps this
 * activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._dm._movetasktoback(mostCurrent.activityBA);
return Common.True;
 }
return Common.False;
}
/**
 * Saves the values and stops the timer, so no BD30 frames go out while another screen is shown.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Saves through dm first, then stops the timer, so the last stored address is the one saved.
mostCurrent._dm._savetodb(mostCurrent.activityBA);
// Disabled on every pause, so a bar still held when the screen leaves stops resending.
_timersend.setEnabled(Common.False);
return "";
}
public static void  _activity_resume() throws Exception{
// The parent is null. The sub reaches mostCurrent only through it, and Java resolves that static
// field without an instance.
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
// Loads the saved values, refreshes the screen and, when connected, reports the current page after a short delay.
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(frmdmx parent) {
this.parent = parent;
}
frmdmx parent;
/**
 * Kept as a field like every local of a resumable sub, so it would survive a return at Sleep.
 */
String _s = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop runs states until -1. break only leaves the switch, while a return after Sleep
    // exits until resume is called again at the stored state.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// 3 is the DMX page. The saved values are loaded before _settextformbt shows them.
parent.mostCurrent._main._g_appfrom = 3;
parent.mostCurrent._dm._loadfromdb(mostCurrent.activityBA);
_setlang();
_settextformbt();
break;

case 1:
this.state = 4;
// Only a connected link goes to state 3, which waits and then reports the page. Otherwise state 4
// ends the sub.
if (parent.mostCurrent._servicebt._connected) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Sleep registers this object to be resumed after 500 ms. state is set to 5 after the call, so the
// resume lands in case 5.
Common.Sleep(mostCurrent.activityBA,this,500);
this.state = 5;
return;
case 5:
this.state = 4;
// With g_appfrom 3 and a two-character page field this is "BD01", "03" and 32 zeros, 4 + 2 + 32 =
// 38 characters, before _calexor's checksum is appended.
_s = "BD01"+parent.mostCurrent._dm._fillzore(mostCurrent.activityBA,BA.NumberToString(parent.mostCurrent._main._g_appfrom),2)+"00000000000000000000000000000000";
_s = _s+parent.mostCurrent._dm._calexor(mostCurrent.activityBA,_s);
parent.mostCurrent._dm._sendbt(mostCurrent.activityBA,_s);
break;

case 4:
this.state = -1;
break;

            }
        }
    }
}
public static String  _btnback_click() throws Exception{
// Back opens the frmbt screen instead of finishing this one.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmbt.getObject());
return "";
}
/**
 * Toggles the drive-open flag between "1" and "2" as the other screens do. This page's frame
 * carries "03" after "BD01".
 */
public static String  _btnopen_click() throws Exception{
String _s = "";
anywheresoftware.b4a.keywords.Common.LogImpl("79043585","Main.g_isDriveropen:"+mostCurrent._main._g_isdriveropen,anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// Any value other than "1", including "2" or an unexpected string, takes the else branch and
// becomes "1".
if (mostCurrent._main._g_isdriveropen.equals(BA.NumberToString(1))) { 
mostCurrent._main._g_isdriveropen = BA.NumberToString(2);
mostCurrent._btnopen.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_open1.png").getObject());
// Worked: "1" becomes "2", the image switches to btn_open1 and the frame is "BD01", "03", "02" and
// 30 zeros, 38 characters before the checksum.
_s = "BD01"+"03"+mostCurrent._dm._fillzore(mostCurrent.activityBA,mostCurrent._main._g_isdriveropen,2)+"000000000000000000000000000000";
_s = _s+mostCurrent._dm._calexor(mostCurrent.activityBA,_s);
mostCurrent._dm._sendbt(mostCurrent.activityBA,_s);
 }else {
mostCurrent._main._g_isdriveropen = BA.NumberToString(1);
mostCurrent._btnopen.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_open2.png").getObject());
// Same frame layout with "01" in the flag field.
_s = "BD01"+"03"+mostCurrent._dm._fillzore(mostCurrent.activityBA,mostCurrent._main._g_isdriveropen,2)+"000000000000000000000000000000";
_s = _s+mostCurrent._dm._calexor(mostCurrent.activityBA,_s);
mostCurrent._dm._sendbt(mostCurrent.activityBA,_s);
 }
return "";
}
/**
 * Creates fresh wrappers on every activity creation. LoadLayout in _activity_create then binds
 * them to the views.
 */
public static String  _globals() throws Exception{
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnopen = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imageviewtool1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewtool2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewtool3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewtool4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewtool5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._labeldmxval = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._paneldmx = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneldmx_imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._paneldmx_imagviewadd = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._paneldmx_imagviewdec = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._paneldmx_imagviewlogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._paneltool1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltool2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltool3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltool4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltool5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltoolback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltop = new anywheresoftware.b4a.objects.PanelWrapper();
// The bar wrapper is created empty here. LoadLayout fills it, and _settextformbt then moves it
// with _setvalue.
mostCurrent._seekbardmx = new b4xseekbar();
return "";
}
public static void  _paneldmx_imagviewadd_click() throws Exception{
// Each click starts a new resumable sub with no parent, like the resume sub above.
ResumableSub_PanelDmx_ImagViewAdd_Click rsub = new ResumableSub_PanelDmx_ImagViewAdd_Click(null);
rsub.resume(processBA, null);
}
// Shows the pressed image briefly, then raises the address one step (up to 512) and sends it.
public static class ResumableSub_PanelDmx_ImagViewAdd_Click extends BA.ResumableSub {
public ResumableSub_PanelDmx_ImagViewAdd_Click(frmdmx parent) {
this.parent = parent;
}
frmdmx parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._paneldmx_imagviewadd.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_add2.png").getObject());
// The pressed image shows for 50 ms. state 5 then restores the normal image and falls into the
// range check in case 1.
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
parent.mostCurrent._paneldmx_imagviewadd.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_add1.png").getObject());
break;

case 1:
this.state = 4;
// Below 512 the address steps up. At 512 control goes straight to state 4.
if (Double.parseDouble(parent.mostCurrent._main._g_lightdmx)<512) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Example: "511" parses to 511.0, and adding 1 gives 512, which is stored back as text. The label
// and the bar then show 512.
parent.mostCurrent._main._g_lightdmx = BA.NumberToString(Double.parseDouble(parent.mostCurrent._main._g_lightdmx)+1);
// The label value passes through Bit.ParseInt with base 10, so it shows a whole number.
parent.mostCurrent._labeldmxval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(parent.mostCurrent._main._g_lightdmx,10))));
parent.mostCurrent._seekbardmx._setvalue((int)(Double.parseDouble(parent.mostCurrent._main._g_lightdmx)));
break;

// Reached whether or not the value changed, so a press at the limit still resends the address.
case 4:
this.state = -1;
_sendbt();
break;

            }
        }
    }
}
public static void  _paneldmx_imagviewdec_click() throws Exception{
ResumableSub_PanelDmx_ImagViewDec_Click rsub = new ResumableSub_PanelDmx_ImagViewDec_Click(null);
rsub.resume(processBA, null);
}
// Shows the pressed image briefly, then lowers the address one step (down to 1) and sends it.
public static class ResumableSub_PanelDmx_ImagViewDec_Click extends BA.ResumableSub {
public ResumableSub_PanelDmx_ImagViewDec_Click(frmdmx parent) {
this.parent = parent;
}
frmdmx parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._paneldmx_imagviewdec.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_less2.png").getObject());
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
parent.mostCurrent._paneldmx_imagviewdec.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_less1.png").getObject());
break;

case 1:
this.state = 4;
// Above 1 the address steps down. At 1 it stays, and state 4 still sends it.
if (Double.parseDouble(parent.mostCurrent._main._g_lightdmx)>1) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Example: "2" becomes 1, the lower limit, and the next press leaves it there.
parent.mostCurrent._main._g_lightdmx = BA.NumberToString(Double.parseDouble(parent.mostCurrent._main._g_lightdmx)-1);
parent.mostCurrent._labeldmxval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(parent.mostCurrent._main._g_lightdmx,10))));
parent.mostCurrent._seekbardmx._setvalue((int)(Double.parseDouble(parent.mostCurrent._main._g_lightdmx)));
break;

case 4:
this.state = -1;
_sendbt();
break;

            }
        }
    }
}
public static String  _paneltool1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmhome.getObject());
return "";
}
public static String  _paneltool2_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmfx.getObject());
return "";
}
/**
 * Tool 3 is this screen, so clicking it starts nothing.
 */
public static String  _paneltool3_click() throws Exception{
return "";
}
public static String  _paneltool4_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmfan.getObject());
return "";
}
public static String  _paneltool5_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmscene.getObject());
return "";
}
/**
 * Creates only the Timer object. It gets a BA and an interval later, in _activity_create.
 */
public static String  _process_globals() throws Exception{
_timersend = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Pressing starts the 500 ms timer, so frames keep going out while the bar is dragged. Releasing
 * stores the final value, sends it at once and stops the timer.
 */
public static String  _seekbardmx_touchstatechanged(boolean _pressed) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79371265","-------------------- SeekBarDmx_TouchStateChanged --------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("79371266","Pressed:"+BA.ObjectToString(_pressed),0);
// On release, the bar's final value becomes the stored address and is shown on the label.
if (_pressed==Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("79371269","SeekBarDmx.Value:"+BA.NumberToString(mostCurrent._seekbardmx._getvalue()),0);
mostCurrent._main._g_lightdmx = BA.NumberToString(mostCurrent._seekbardmx._getvalue());
mostCurrent._labeldmxval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(mostCurrent._main._g_lightdmx,10))));
// Sent before the timer is disabled, so a press too short for any tick still sends one frame.
_timersend_tick();
_timersend.setEnabled(Common.False);
 }else {
// Pressing only enables the timer. The first timed frame goes out 500 ms later, and ValueChanged
// keeps g_lightdmx current for each tick.
_timersend.setEnabled(Common.True);
 }
return "";
}
/**
 * Only stores and shows the value. Sending is left to the timer and to the release.
 */
public static String  _seekbardmx_valuechanged(int _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79305729","-------------------- SeekBarDmx_ValueChanged --------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("79305730","Value:"+BA.NumberToString(_value),0);
// Example: dragging to 200 stores "200", and the label shows 200.
mostCurrent._main._g_lightdmx = BA.NumberToString(_value);
mostCurrent._labeldmxval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(mostCurrent._main._g_lightdmx,10))));
return "";
}
/**
 * Builds the BD30 frame: "BD30", "00", the address in four hex digits (1 gives "0001", 512 gives
 * "0200") and 28 zeros, 38 characters, then the checksum over all of them.
 */
public static String  _sendbt() throws Exception{
String _s = "";
// The stored text is parsed, truncated to int and written in hex. For example 300 is 0x12C, three
// hex digits, so padding adds one leading zero.
_s = "BD30"+"00"+mostCurrent._dm._fillzore(mostCurrent.activityBA,Bit.ToHexString((int) (Double.parseDouble(mostCurrent._main._g_lightdmx))),4);
_s = _s+"0000000000000000000000000000";
// The checksum from _calexor covers all 38 characters and is appended after them.
_s = _s+mostCurrent._dm._calexor(mostCurrent.activityBA,_s);
mostCurrent._dm._sendbt(mostCurrent.activityBA,_s);
return "";
}
/**
 * Language 0 is Chinese and 1 is English. Any other value changes no text.
 */
public static String  _setlang() throws Exception{
// Both ifs are tested separately, so with g_lang 0 only the first block applies.
if (mostCurrent._main._g_lang==0) { 
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("DMX"));
mostCurrent._labeltool1.setText(BA.ObjectToCharSequence("首页"));
mostCurrent._labeltool2.setText(BA.ObjectToCharSequence("效果"));
mostCurrent._labeltool3.setText(BA.ObjectToCharSequence("DMX"));
mostCurrent._labeltool4.setText(BA.ObjectToCharSequence("风扇"));
mostCurrent._labeltool5.setText(BA.ObjectToCharSequence("场景"));
 }
if (mostCurrent._main._g_lang==1) { 
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("DMX"));
mostCurrent._labeltool1.setText(BA.ObjectToCharSequence("HOME"));
mostCurrent._labeltool2.setText(BA.ObjectToCharSequence("FX"));
mostCurrent._labeltool3.setText(BA.ObjectToCharSequence("DMX"));
mostCurrent._labeltool4.setText(BA.ObjectToCharSequence("Fan"));
mostCurrent._labeltool5.setText(BA.ObjectToCharSequence("Scene"));
 }
return "";
}
/**
 * Shows the open button's state and the stored address on the bar and the label.
 */
public static String  _settextformbt() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79633793","Main.g_isDriveropen:"+mostCurrent._main._g_isdriveropen,0);
// A flag other than "1" or "2" leaves the button image as it was.
if (mostCurrent._main._g_isdriveropen.equals(BA.NumberToString(1))) { 
mostCurrent._btnopen.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_open2.png").getObject());
 }
if (mostCurrent._main._g_isdriveropen.equals(BA.NumberToString(2))) { 
mostCurrent._btnopen.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_open1.png").getObject());
 }
// The bar is set from the parsed value, while the label shows the stored text as it is, without
// the ParseInt step used elsewhere.
mostCurrent._seekbardmx._setvalue((int)(Double.parseDouble(mostCurrent._main._g_lightdmx)));
mostCurrent._labeldmxval.setText(BA.ObjectToCharSequence(mostCurrent._main._g_lightdmx));
return "";
}
/**
 * Called by the timer while the bar is held and directly on release.
 */
public static String  _timersend_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79699329","-------------------- timerSend_Tick --------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
// Each tick sends whatever g_lightdmx holds at that moment.
_sendbt();
return "";
}
}
