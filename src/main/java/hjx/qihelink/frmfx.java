/*
 * Drives a lighting-effect control screen: it runs the B4A activity lifecycle, turns taps and
 * seekbar drags into hex command frames sent through dm._sendbt, and keeps the shared settings in
 * main (effect, color, intensity, frequency, open flag, language) in step with the views. On
 * resume it reloads saved values, redraws the screen and, if servicebt reports a connection, sends
 * a page report. On pause it saves and stops the repeat timer. While a seekbar is held, the static
 * 500 ms timer streams values, and one more send goes out on release. Every UI handler reaches
 * views through the static mostCurrent, so it needs a live, laid-out instance.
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

/**
 * Static fields outlive any one instance, so a recreated activity reuses processBA, the send timer
 * and the first-run flag, while the view wrappers belong to whichever instance is mostCurrent.
 */
public class frmfx extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * handler below dereferences it, so a handler running while it is null throws
	 * NullPointerException.
	 */
	public static frmfx mostCurrent;
	/**
	 * Reset to false in every onCreate. WaitForLayout stops polling once it is true, so
	 * afterFirstLayout() runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create event, which receives it as firsttime. Because it
	 * is static, it stays false when the activity is recreated in the same process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process on the first onCreate and shared by every later instance; all events,
	 * hooks and the timer are raised through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that only one copy stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Filled lazily on the first key event, so subExists is asked at most once per instance for
     * each kind of key event.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
	public Common __c = null;
	/**
	 * Process-wide timer, created in _process_globals and initialized only once with a 500 ms
	 * interval and the timerSend event prefix. It is enabled only while a seekbar is pressed.
	 */
	public static Timer _timersend = null;
	public ButtonWrapper _btnback = null;
	public ButtonWrapper _btnopen = null;
	public ImageViewWrapper _imageviewmode1 = null;
	public ImageViewWrapper _imageviewmode2 = null;
	public ImageViewWrapper _imageviewmode3 = null;
	public ImageViewWrapper _imageviewmode4 = null;
	public ImageViewWrapper _imageviewmode5 = null;
	public ImageViewWrapper _imageviewmode6 = null;
	public ImageViewWrapper _imageviewmode7 = null;
	public ImageViewWrapper _imageviewmode8 = null;
	public ImageViewWrapper _imageviewtool1 = null;
	public ImageViewWrapper _imageviewtool2 = null;
	public ImageViewWrapper _imageviewtool3 = null;
	public ImageViewWrapper _imageviewtool4 = null;
	public ImageViewWrapper _imageviewtool5 = null;
	public LabelWrapper _labelcolorval = null;
	public LabelWrapper _labelferqval = null;
	public LabelWrapper _labelintval = null;
	public LabelWrapper _labeltitle = null;
	public LabelWrapper _labeltool1 = null;
	public LabelWrapper _labeltool2 = null;
	public LabelWrapper _labeltool3 = null;
	public LabelWrapper _labeltool4 = null;
	public LabelWrapper _labeltool5 = null;
	public PanelWrapper _panelcolor = null;
	public ImageViewWrapper _panelcolor_imageview1 = null;
	public ImageViewWrapper _panelcolor_imagviewadd = null;
	public ImageViewWrapper _panelcolor_imagviewdec = null;
	public LabelWrapper _panelcolor_labeltitle = null;
	public PanelWrapper _panelferq = null;
	public ImageViewWrapper _panelferq_imageview1 = null;
	public ImageViewWrapper _panelferq_imagviewadd = null;
	public ImageViewWrapper _panelferq_imagviewdec = null;
	public LabelWrapper _panelferq_labeltitle = null;
	public PanelWrapper _panelint = null;
	public ImageViewWrapper _panelint_imageview1 = null;
	public ImageViewWrapper _panelint_imagviewadd = null;
	public ImageViewWrapper _panelint_imagviewdec = null;
	public LabelWrapper _panelint_labeltitle = null;
	public PanelWrapper _paneltool1 = null;
	public PanelWrapper _paneltool2 = null;
	public PanelWrapper _paneltool3 = null;
	public PanelWrapper _paneltool4 = null;
	public PanelWrapper _paneltool5 = null;
	public PanelWrapper _paneltoolback = null;
	public PanelWrapper _paneltop = null;
	public b4xseekbar _seekbarcolor = null;
	public b4xseekbar _seekbarferq = null;
	public b4xseekbar _seekbarint = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public servicebt _servicebt = null;
	public frmbt _frmbt = null;
	public frmpolicy _frmpolicy = null;
	public frmhome _frmhome = null;
	public dm _dm = null;
	public frmdmx _frmdmx = null;
	public frmfan _frmfan = null;
	public frmgroupdetail _frmgroupdetail = null;
	public frmscene _frmscene = null;
	public xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first creation builds processBA and records the display density. A later creation
        // reuses processBA and instead finishes any older instance still held in previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "hjx.qihelink", "hjx.qihelink.frmfx");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check against this keeps an instance that is being recreated from finishing
			// itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmfx).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout finishes or ResumeMessage runs, because the views
        // are only built after the first layout pass.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the previous instance's activity BA; a fresh weak reference is stored in
		// afterFirstLayout once the new activityBA exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Clearing the flag before posting WaitForLayout makes the poll run again for this new
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll is started here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, pins the layout params to the
	 * measured size, then calls afterFirstLayout once. It quits early if the layout is already
	 * done or no instance is current, for example after a pause.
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
			// Fixing height and width to the measured pixels keeps later layout passes from
			// changing the size that the loaded layout was built against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A stale instance whose layout finishes after a newer one became current must not build
        // views or raise events.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "hjx.qihelink", "hjx.qihelink.frmfx");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for each instance's layout load.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode announces the activity to the shell runtime before the normal create path;
        // SHELL is raised only on the very first creation.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "hjx.qihelink.frmfx", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters: process globals, then globals (which creates the view wrappers), then
        // activity_create (which loads the layout), then resume (which writes into the views).
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmfx) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the activity_create handler may have made another instance
		// current; if so, the resume step is left to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmfx) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on Honeycomb and later so the menu is
        // rebuilt from menuItems; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first add; onCreateOptionsMenu turns each entry into a menu
		// item in insertion order.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; onOptionsItemSelected then raises that event for android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and the entries from menuItems are then
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items registered, returning false tells Android not to show a menu.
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
			// The event name is lower-cased with BA.cul, and a click raises "<name>_click" with
			// the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
       // The focus event is raised only when its sub exists, so an activity without that sub pays
       // no event cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return frmfx.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Hooks go first; after them, activity_keypress is consulted only if it exists, otherwise
        // the key goes to the system.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the keypress sub runs on a later
			// handler turn, where a False answer finishes the activity. Other keys run
			// synchronously, and a True answer consumes them.
			if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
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
	/**
	 * Runs the activity_keypress sub either directly or, for Back, from a handler post, with the
	 * key code stored in kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result counts as handled. With this file's _activity_keypress, Back returns
			// True (so finish() is never reached) and every other key returns False, falling
			// through to super.onKeyDown.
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same null-or-true rule as key presses, but with no delayed path and no finish on a
			// False answer.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see the newest one rather than
		// the one that first created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has built _activity there is nothing to pause, and a stale
        // instance must not pause the current one.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before pausing. Raising activity_pause here runs
		// _activity_pause, which saves to the database and stops the timer.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmfx) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmfx) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent; with dontPause set, handlers keep working after
        // the pause event.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is going to the background without finishing is remembered so the next
        // onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The resume event is deferred to ResumeMessage. On the first resume activityBA is still
        // null, so the event comes from afterFirstLayout instead.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity creation
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * Carries a weak reference to the instance that resumed. run does nothing if another instance
     * became current or none is current, so a late post cannot revive an old screen.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmfx) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Results go to processBA for any pending callers; the hook receives only the two codes,
        // not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and creates fresh view wrappers on
		// mostCurrent.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // The loop assumes both arrays have the same length.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            // One activity_permissionresult event is raised for each entry, carrying the
            // permission name and whether grantResults marks it as granted.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Reaches <package>.main.initializeProcessGlobals by reflection; any failure, such as
            // a missing class or method, is rethrown unchecked and aborts the layout step.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the frmFx layout into this instance. The timer is initialized only when it is not yet
// initialized, so recreating the activity keeps the same timer and interval.
mostCurrent._activity.LoadLayout("frmFx",mostCurrent.activityBA);
if (_timersend.IsInitialized()==Common.False) { 
_timersend.Initialize(processBA,"timerSend",500);
 }
return "";
}
/**
 * Back moves the task to the back and returns True, so HandleKeyDelayed keeps the activity. Other
 * keys fall through to the system.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._dm._movetasktoback(mostCurrent.activityBA);
return Common.True;
 }
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Current values are saved before the timer is disabled, so no tick fires while the screen is
// paused.
mostCurrent._dm._savetodb(mostCurrent.activityBA);
_timersend.setEnabled(Common.False);
return "";
}
public static void  _activity_resume() throws Exception{
// The parent is null, but parent.mostCurrent inside the sub reads a static field, which Java
// resolves without dereferencing the null reference.
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
// Loads the saved values, refreshes the screen and, when connected, reports the current page after a short delay.
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
/**
 * Every ResumableSub here receives null and only reaches static members through parent, so the
 * instance value is never used.
 */
public ResumableSub_Activity_Resume(frmfx parent) {
this.parent = parent;
}
frmfx parent;
/**
 * Holds the frame between states, because the Sleep in state 3 returns out of resume before the
 * frame is built in state 5.
 */
String _s = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before acting. A connected run goes 0, 1, 3, then Sleep
    // returns; Sleep later calls resume again, which enters 5, then 4 and -1. A disconnected run
    // goes 0, 1, 4, -1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The value is set before the frame is built because state 5 writes g_appfrom into the frame.
parent.mostCurrent._main._g_appfrom = 2;
// The saved values must be loaded before the seekbars read them. Each global is parsed with
// Double.parseDouble, so a non-numeric stored value throws NumberFormatException here.
parent.mostCurrent._dm._loadfromdb(mostCurrent.activityBA);
parent.mostCurrent._seekbarcolor._setvalue((int)(Double.parseDouble(parent.mostCurrent._main._g_lightcolor)));
parent.mostCurrent._seekbarint._setvalue((int)(Double.parseDouble(parent.mostCurrent._main._g_lightint)));
parent.mostCurrent._seekbarferq._setvalue((int)(Double.parseDouble(parent.mostCurrent._main._g_lightferq)));
_setlang();
_settextformbt();
break;

case 1:
this.state = 4;
// The report goes out only when servicebt says a link is up; otherwise the sub ends without
// sending.
if (parent.mostCurrent._servicebt._connected) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Sleep schedules the 500 ms wait, and resume returns right after state is set to 5, so the send
// happens in a later call.
Common.Sleep(mostCurrent.activityBA,this,500);
this.state = 5;
return;
case 5:
this.state = 4;
// The frame is "BD01", then g_appfrom (2) passed through _fillzore with width 2, then 32 zero
// characters. _calexor is computed over that whole string and appended to it.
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
// The back button opens the frmbt activity instead of finishing this one.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmbt.getObject());
return "";
}
public static String  _btnopen_click() throws Exception{
String _s = "";
anywheresoftware.b4a.keywords.Common.LogImpl("76684673","Main.g_isDriveropen:"+mostCurrent._main._g_isdriveropen,anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// Toggles the shared flag. "1" becomes "2" and shows btn_open1; any other value, including "2" or
// an empty string, becomes "1" and shows btn_open2. Each branch then sends the new value.
if (mostCurrent._main._g_isdriveropen.equals(BA.NumberToString(1))) { 
mostCurrent._main._g_isdriveropen = BA.NumberToString(2);
mostCurrent._btnopen.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_open1.png").getObject());
// The frame is "BD0102", then the new flag through _fillzore with width 2, then 30 zeros, then
// _calexor of all of that. Both branches build it the same way after the flag has changed.
_s = "BD0102"+mostCurrent._dm._fillzore(mostCurrent.activityBA,mostCurrent._main._g_isdriveropen,2)+"000000000000000000000000000000";
_s = _s+mostCurrent._dm._calexor(mostCurrent.activityBA,_s);
mostCurrent._dm._sendbt(mostCurrent.activityBA,_s);
 }else {
mostCurrent._main._g_isdriveropen = BA.NumberToString(1);
mostCurrent._btnopen.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_open2.png").getObject());
_s = "BD0102"+mostCurrent._dm._fillzore(mostCurrent.activityBA,mostCurrent._main._g_isdriveropen,2)+"000000000000000000000000000000";
_s = _s+mostCurrent._dm._calexor(mostCurrent.activityBA,_s);
mostCurrent._dm._sendbt(mostCurrent.activityBA,_s);
 }
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers replace the previous instance's ones each time globals is raised, which happens
// before _activity_create loads the layout.
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnopen = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imageviewmode1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewmode2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewmode3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewmode4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewmode5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewmode6 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewmode7 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewmode8 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewtool1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewtool2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewtool3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewtool4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageviewtool5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._labelcolorval = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelferqval = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelintval = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltool5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelcolor = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelcolor_imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelcolor_imagviewadd = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelcolor_imagviewdec = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelcolor_labeltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelferq = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelferq_imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelferq_imagviewadd = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelferq_imagviewdec = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelferq_labeltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelint = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelint_imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelint_imagviewadd = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelint_imagviewdec = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelint_labeltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._paneltool1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltool2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltool3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltool4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltool5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltoolback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._seekbarcolor = new b4xseekbar();
mostCurrent._seekbarferq = new b4xseekbar();
mostCurrent._seekbarint = new b4xseekbar();
return "";
}
public static String  _imageviewmode1_click() throws Exception{
// This handler and the seven after it store the mode number "1" to "8" as a string, send the full
// settings frame, then redraw so that only the chosen mode image is highlighted.
mostCurrent._main._g_lightfx = "1";
_sendbt();
_settextformbt();
return "";
}
public static String  _imageviewmode2_click() throws Exception{
mostCurrent._main._g_lightfx = "2";
_sendbt();
_settextformbt();
return "";
}
public static String  _imageviewmode3_click() throws Exception{
mostCurrent._main._g_lightfx = "3";
_sendbt();
_settextformbt();
return "";
}
public static String  _imageviewmode4_click() throws Exception{
mostCurrent._main._g_lightfx = "4";
_sendbt();
_settextformbt();
return "";
}
public static String  _imageviewmode5_click() throws Exception{
mostCurrent._main._g_lightfx = "5";
_sendbt();
_settextformbt();
return "";
}
public static String  _imageviewmode6_click() throws Exception{
mostCurrent._main._g_lightfx = "6";
_sendbt();
_settextformbt();
return "";
}
public static String  _imageviewmode7_click() throws Exception{
mostCurrent._main._g_lightfx = "7";
_sendbt();
_settextformbt();
return "";
}
public static String  _imageviewmode8_click() throws Exception{
mostCurrent._main._g_lightfx = "8";
_sendbt();
_settextformbt();
return "";
}
public static void  _panelcolor_imagviewadd_click() throws Exception{
// Starts the press animation and step as a resumable sub, so the 50 ms image swap does not block
// the UI thread.
ResumableSub_PanelColor_ImagViewAdd_Click rsub = new ResumableSub_PanelColor_ImagViewAdd_Click(null);
rsub.resume(processBA, null);
}
// Shows the pressed image briefly, then steps the value once if it is still in range and sends it.
public static class ResumableSub_PanelColor_ImagViewAdd_Click extends BA.ResumableSub {
/**
 * parent is always null here, as it is for the other ResumableSub classes below.
 */
public ResumableSub_PanelColor_ImagViewAdd_Click(frmfx parent) {
this.parent = parent;
}
frmfx parent;

/**
 * Flow: state 0 shows the pressed image and sleeps 50 ms; state 5 restores it; state 1 checks the
 * bound; state 3 steps; state 4 sends. Color steps up by 100 while below 5600, for example from
 * 5500 to 5600.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._panelcolor_imagviewadd.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_add2.png").getObject());
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
parent.mostCurrent._panelcolor_imagviewadd.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_add1.png").getObject());
break;

case 1:
this.state = 4;
// The bound is tested before the step. At 5600 the step is skipped, but state 4 still sends the
// unchanged values.
if (Double.parseDouble(parent.mostCurrent._main._g_lightcolor)<5600) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._main._g_lightcolor = BA.NumberToString(Double.parseDouble(parent.mostCurrent._main._g_lightcolor)+100);
// The label shows the stored string parsed as a base-10 int with a K suffix, and the seekbar is
// moved to match, so all three stay in step.
parent.mostCurrent._labelcolorval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(parent.mostCurrent._main._g_lightcolor,10))+"K"));
parent.mostCurrent._seekbarcolor._setvalue((int)(Double.parseDouble(parent.mostCurrent._main._g_lightcolor)));
break;

case 4:
this.state = -1;
// Every path through the machine ends here, so a tap always sends a frame, even when the value did
// not change.
_sendbt();
break;

            }
        }
    }
}
public static void  _panelcolor_imagviewdec_click() throws Exception{
ResumableSub_PanelColor_ImagViewDec_Click rsub = new ResumableSub_PanelColor_ImagViewDec_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same flow as the color add sub, stepping color down by 100 while it is above 3200. From 3300 it
 * goes to 3200; another tap skips the step but still sends.
 */
public static class ResumableSub_PanelColor_ImagViewDec_Click extends BA.ResumableSub {
public ResumableSub_PanelColor_ImagViewDec_Click(frmfx parent) {
this.parent = parent;
}
frmfx parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._panelcolor_imagviewdec.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_less2.png").getObject());
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
parent.mostCurrent._panelcolor_imagviewdec.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_less1.png").getObject());
break;

case 1:
this.state = 4;
if (Double.parseDouble(parent.mostCurrent._main._g_lightcolor)>3200) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._main._g_lightcolor = BA.NumberToString(Double.parseDouble(parent.mostCurrent._main._g_lightcolor)-100);
parent.mostCurrent._labelcolorval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(parent.mostCurrent._main._g_lightcolor,10))+"K"));
parent.mostCurrent._seekbarcolor._setvalue((int)(Double.parseDouble(parent.mostCurrent._main._g_lightcolor)));
break;

case 4:
this.state = -1;
_sendbt();
break;

            }
        }
    }
}
public static void  _panelferq_imagviewadd_click() throws Exception{
ResumableSub_PanelFerq_ImagViewAdd_Click rsub = new ResumableSub_PanelFerq_ImagViewAdd_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same flow for frequency, stepping up by 1 while below 10. The label has no suffix, for example
 * "5" becomes "6".
 */
public static class ResumableSub_PanelFerq_ImagViewAdd_Click extends BA.ResumableSub {
public ResumableSub_PanelFerq_ImagViewAdd_Click(frmfx parent) {
this.parent = parent;
}
frmfx parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._panelferq_imagviewadd.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_add2.png").getObject());
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
parent.mostCurrent._panelferq_imagviewadd.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_add1.png").getObject());
break;

case 1:
this.state = 4;
if (Double.parseDouble(parent.mostCurrent._main._g_lightferq)<10) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._main._g_lightferq = BA.NumberToString(Double.parseDouble(parent.mostCurrent._main._g_lightferq)+1);
parent.mostCurrent._labelferqval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(parent.mostCurrent._main._g_lightferq,10))));
parent.mostCurrent._seekbarferq._setvalue((int)(Double.parseDouble(parent.mostCurrent._main._g_lightferq)));
break;

case 4:
this.state = -1;
_sendbt();
break;

            }
        }
    }
}
public static void  _panelferq_imagviewdec_click() throws Exception{
ResumableSub_PanelFerq_ImagViewDec_Click rsub = new ResumableSub_PanelFerq_ImagViewDec_Click(null);
rsub.resume(processBA, null);
}
/**
 * Frequency step-down by 1 while above 1, so taps stop at 1. For example, "2" becomes "1", and a
 * tap at "1" sends unchanged values.
 */
public static class ResumableSub_PanelFerq_ImagViewDec_Click extends BA.ResumableSub {
public ResumableSub_PanelFerq_ImagViewDec_Click(frmfx parent) {
this.parent = parent;
}
frmfx parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._panelferq_imagviewdec.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_less2.png").getObject());
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
parent.mostCurrent._panelferq_imagviewdec.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_less1.png").getObject());
break;

case 1:
this.state = 4;
if (Double.parseDouble(parent.mostCurrent._main._g_lightferq)>1) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._main._g_lightferq = BA.NumberToString(Double.parseDouble(parent.mostCurrent._main._g_lightferq)-1);
parent.mostCurrent._labelferqval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(parent.mostCurrent._main._g_lightferq,10))));
parent.mostCurrent._seekbarferq._setvalue((int)(Double.parseDouble(parent.mostCurrent._main._g_lightferq)));
break;

case 4:
this.state = -1;
_sendbt();
break;

            }
        }
    }
}
public static void  _panelint_imagviewadd_click() throws Exception{
ResumableSub_PanelInt_ImagViewAdd_Click rsub = new ResumableSub_PanelInt_ImagViewAdd_Click(null);
rsub.resume(processBA, null);
}
/**
 * Intensity step-up by 1 while below 100, shown with a % suffix, for example "99" becomes "100%".
 */
public static class ResumableSub_PanelInt_ImagViewAdd_Click extends BA.ResumableSub {
public ResumableSub_PanelInt_ImagViewAdd_Click(frmfx parent) {
this.parent = parent;
}
frmfx parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._panelint_imagviewadd.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_add2.png").getObject());
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
parent.mostCurrent._panelint_imagviewadd.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_add1.png").getObject());
break;

case 1:
this.state = 4;
if (Double.parseDouble(parent.mostCurrent._main._g_lightint)<100) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._main._g_lightint = BA.NumberToString(Double.parseDouble(parent.mostCurrent._main._g_lightint)+1);
parent.mostCurrent._labelintval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(parent.mostCurrent._main._g_lightint,10))+"%"));
parent.mostCurrent._seekbarint._setvalue((int)(Double.parseDouble(parent.mostCurrent._main._g_lightint)));
break;

case 4:
this.state = -1;
_sendbt();
break;

            }
        }
    }
}
public static void  _panelint_imagviewdec_click() throws Exception{
ResumableSub_PanelInt_ImagViewDec_Click rsub = new ResumableSub_PanelInt_ImagViewDec_Click(null);
rsub.resume(processBA, null);
}
/**
 * Intensity step-down by 1 while above 0, so taps stop at 0, and the updated label reads with a %
 * suffix.
 */
public static class ResumableSub_PanelInt_ImagViewDec_Click extends BA.ResumableSub {
public ResumableSub_PanelInt_ImagViewDec_Click(frmfx parent) {
this.parent = parent;
}
frmfx parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._panelint_imagviewdec.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_less2.png").getObject());
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
parent.mostCurrent._panelint_imagviewdec.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_less1.png").getObject());
break;

case 1:
this.state = 4;
if (Double.parseDouble(parent.mostCurrent._main._g_lightint)>0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._main._g_lightint = BA.NumberToString(Double.parseDouble(parent.mostCurrent._main._g_lightint)-1);
parent.mostCurrent._labelintval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(parent.mostCurrent._main._g_lightint,10))+"%"));
parent.mostCurrent._seekbarint._setvalue((int)(Double.parseDouble(parent.mostCurrent._main._g_lightint)));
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
// The bottom tool panels switch to other screens: tool1 opens frmhome, tool3 frmdmx, tool4 frmfan
// and tool5 frmscene.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmhome.getObject());
return "";
}
public static String  _paneltool2_click() throws Exception{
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
public static String  _paneltool5_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmscene.getObject());
return "";
}
public static String  _process_globals() throws Exception{
// Only creates the timer object; its interval and event name are set later, in _activity_create.
_timersend = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _seekbarcolor_touchstatechanged(boolean _pressed) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("76815745","-------------------- SeekBarColor_TouchStateChanged --------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("76815746","Pressed:"+BA.ObjectToString(_pressed),0);
// On release the final seekbar value is written to the global and label, one frame is sent at
// once, and the timer is then stopped, so a drag always ends with its last value sent.
if (_pressed==Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("76815749","SeekBarColor.Value:"+BA.NumberToString(mostCurrent._seekbarcolor._getvalue()),0);
mostCurrent._main._g_lightcolor = BA.NumberToString(mostCurrent._seekbarcolor._getvalue());
mostCurrent._labelcolorval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(mostCurrent._main._g_lightcolor,10))+"K"));
_timersend_tick();
_timersend.setEnabled(Common.False);
 }else {
// While pressed, the timer sends a frame every 500 ms. _seekbarcolor_valuechanged keeps
// g_lightcolor current during the drag, so each tick carries the latest position.
_timersend.setEnabled(Common.True);
 }
return "";
}
public static String  _seekbarcolor_valuechanged(int _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("76750209","-------------------- SeekBarColor_ValueChanged --------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("76750210","Value:"+BA.NumberToString(_value),0);
// Only the shared value and label are updated here; sending is left to the timer ticks and the
// release handler.
mostCurrent._main._g_lightcolor = BA.NumberToString(_value);
mostCurrent._labelcolorval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(mostCurrent._main._g_lightcolor,10))+"K"));
return "";
}
/**
 * Same press, stream and release scheme as the color seekbar, applied to g_lightferq with a label
 * that has no suffix.
 */
public static String  _seekbarferq_touchstatechanged(boolean _pressed) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("77340033","-------------------- SeekBarFerq_TouchStateChanged --------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("77340034","Pressed:"+BA.ObjectToString(_pressed),0);
if (_pressed==Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("77340037","SeekBarFerq.Value:"+BA.NumberToString(mostCurrent._seekbarferq._getvalue()),0);
mostCurrent._main._g_lightferq = BA.NumberToString(mostCurrent._seekbarferq._getvalue());
mostCurrent._labelferqval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(mostCurrent._main._g_lightferq,10))));
_timersend_tick();
_timersend.setEnabled(Common.False);
 }else {
_timersend.setEnabled(Common.True);
 }
return "";
}
/**
 * Tracks frequency during a drag without sending, so the 500 ms timer decides how often frames go
 * out.
 */
public static String  _seekbarferq_valuechanged(int _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("77274497","-------------------- SeekBarFerq_ValueChanged --------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("77274498","Value:"+BA.NumberToString(_value),0);
mostCurrent._main._g_lightferq = BA.NumberToString(_value);
mostCurrent._labelferqval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(mostCurrent._main._g_lightferq,10))));
return "";
}
/**
 * Same scheme for g_lightint, with the label showing a % suffix.
 */
public static String  _seekbarint_touchstatechanged(boolean _pressed) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("77077889","-------------------- SeekBarInt_TouchStateChanged --------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("77077890","Pressed:"+BA.ObjectToString(_pressed),0);
if (_pressed==Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("77077893","SeekBarInt.Value:"+BA.NumberToString(mostCurrent._seekbarint._getvalue()),0);
mostCurrent._main._g_lightint = BA.NumberToString(mostCurrent._seekbarint._getvalue());
mostCurrent._labelintval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(mostCurrent._main._g_lightint,10))+"%"));
_timersend_tick();
_timersend.setEnabled(Common.False);
 }else {
_timersend.setEnabled(Common.True);
 }
return "";
}
/**
 * Keeps g_lightint and its label current during a drag; the timer and the release handler send it.
 */
public static String  _seekbarint_valuechanged(int _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("77012353","-------------------- SeekBarInt_ValueChanged --------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("77012354","Value:"+BA.NumberToString(_value),0);
mostCurrent._main._g_lightint = BA.NumberToString(_value);
mostCurrent._labelintval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(mostCurrent._main._g_lightint,10))+"%"));
return "";
}
public static String  _sendbt() throws Exception{
String _s = "";
// Builds the settings frame: "BD20", then the hex of each value through _fillzore (effect width 2,
// color width 4, intensity 2, frequency 2). For example, color 4500 gives hex 1194, and intensity
// 100 gives 64.
_s = "BD20"+mostCurrent._dm._fillzore(mostCurrent.activityBA,Bit.ToHexString((int) (Double.parseDouble(mostCurrent._main._g_lightfx))),2);
_s = _s+mostCurrent._dm._fillzore(mostCurrent.activityBA,Bit.ToHexString((int) (Double.parseDouble(mostCurrent._main._g_lightcolor))),4);
_s = _s+mostCurrent._dm._fillzore(mostCurrent.activityBA,Bit.ToHexString((int) (Double.parseDouble(mostCurrent._main._g_lightint))),2);
_s = _s+mostCurrent._dm._fillzore(mostCurrent.activityBA,Bit.ToHexString((int) (Double.parseDouble(mostCurrent._main._g_lightferq))),2);
// A fixed run of 24 zero characters follows the four value fields.
_s = _s+"000000000000000000000000";
// The _calexor result is computed over everything built so far and appended last, so any field
// added or changed must come before this line.
_s = _s+mostCurrent._dm._calexor(mostCurrent.activityBA,_s);
mostCurrent._dm._sendbt(mostCurrent.activityBA,_s);
return "";
}
public static String  _setlang() throws Exception{
// g_lang 0 sets the Chinese label texts and the gb images, and 1 sets English texts and the eng
// images; any other value leaves texts and images unchanged.
if (mostCurrent._main._g_lang==0) { 
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("效果"));
mostCurrent._panelcolor_labeltitle.setText(BA.ObjectToCharSequence("色温"));
mostCurrent._panelint_labeltitle.setText(BA.ObjectToCharSequence("亮度"));
mostCurrent._panelferq_labeltitle.setText(BA.ObjectToCharSequence("频率"));
mostCurrent._imageviewmode1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_tvgb1.png").getObject());
mostCurrent._imageviewmode2.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_lightninggb1.png").getObject());
mostCurrent._imageviewmode3.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_strobegb1.png").getObject());
mostCurrent._imageviewmode4.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_fireworksgb1.png").getObject());
mostCurrent._imageviewmode5.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_policegb1.png").getObject());
mostCurrent._imageviewmode6.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_explosiongb1.png").getObject());
mostCurrent._imageviewmode7.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_paparazzigb1.png").getObject());
mostCurrent._imageviewmode8.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_badbulbgb1.png").getObject());
mostCurrent._labeltool1.setText(BA.ObjectToCharSequence("首页"));
mostCurrent._labeltool2.setText(BA.ObjectToCharSequence("效果"));
mostCurrent._labeltool3.setText(BA.ObjectToCharSequence("DMX"));
mostCurrent._labeltool4.setText(BA.ObjectToCharSequence("风扇"));
mostCurrent._labeltool5.setText(BA.ObjectToCharSequence("场景"));
 }
if (mostCurrent._main._g_lang==1) { 
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("FX"));
mostCurrent._panelcolor_labeltitle.setText(BA.ObjectToCharSequence("COLOR"));
mostCurrent._panelint_labeltitle.setText(BA.ObjectToCharSequence("INT"));
mostCurrent._panelferq_labeltitle.setText(BA.ObjectToCharSequence("FERQ"));
mostCurrent._imageviewmode1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_tveng1.png").getObject());
mostCurrent._imageviewmode2.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_lightningeng1.png").getObject());
mostCurrent._imageviewmode3.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_strobeeng1.png").getObject());
mostCurrent._imageviewmode4.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_fireworkseng1.png").getObject());
mostCurrent._imageviewmode5.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_policeeng1.png").getObject());
mostCurrent._imageviewmode6.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_explosioneng1.png").getObject());
mostCurrent._imageviewmode7.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_paparazzieng1.png").getObject());
mostCurrent._imageviewmode8.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_badbulbeng1.png").getObject());
mostCurrent._labeltool1.setText(BA.ObjectToCharSequence("HOME"));
mostCurrent._labeltool2.setText(BA.ObjectToCharSequence("FX"));
mostCurrent._labeltool3.setText(BA.ObjectToCharSequence("DMX"));
mostCurrent._labeltool4.setText(BA.ObjectToCharSequence("Fan"));
mostCurrent._labeltool5.setText(BA.ObjectToCharSequence("Scene"));
 }
return "";
}
public static String  _settextformbt() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("77667713","Main.g_isDriveropen:"+mostCurrent._main._g_isdriveropen,0);
// Picks the open-button image from the shared flag, matching the pairing in _btnopen_click: "1"
// shows btn_open2, "2" shows btn_open1, and other values leave the button as it is.
if (mostCurrent._main._g_isdriveropen.equals(BA.NumberToString(1))) { 
mostCurrent._btnopen.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_open2.png").getObject());
 }
if (mostCurrent._main._g_isdriveropen.equals(BA.NumberToString(2))) { 
mostCurrent._btnopen.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_open1.png").getObject());
 }
if (mostCurrent._main._g_lang==0) { 
// All eight mode images are first reset to their unselected suffix-1 form, then only the one whose
// number equals g_lightfx as a string gets the suffix-2 image. A value outside "1" to "8" leaves
// none highlighted.
mostCurrent._imageviewmode1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_tvgb1.png").getObject());
mostCurrent._imageviewmode2.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_lightninggb1.png").getObject());
mostCurrent._imageviewmode3.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_strobegb1.png").getObject());
mostCurrent._imageviewmode4.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_fireworksgb1.png").getObject());
mostCurrent._imageviewmode5.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_policegb1.png").getObject());
mostCurrent._imageviewmode6.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_explosiongb1.png").getObject());
mostCurrent._imageviewmode7.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_paparazzigb1.png").getObject());
mostCurrent._imageviewmode8.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_badbulbgb1.png").getObject());
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(1))) { 
mostCurrent._imageviewmode1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_tvgb2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(2))) { 
mostCurrent._imageviewmode2.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_lightninggb2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(3))) { 
mostCurrent._imageviewmode3.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_strobegb2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(4))) { 
mostCurrent._imageviewmode4.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_fireworksgb2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(5))) { 
mostCurrent._imageviewmode5.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_policegb2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(6))) { 
mostCurrent._imageviewmode6.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_explosiongb2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(7))) { 
mostCurrent._imageviewmode7.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_paparazzigb2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(8))) { 
mostCurrent._imageviewmode8.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_badbulbgb2.png").getObject());
 }
 }
if (mostCurrent._main._g_lang==1) { 
// The English branch repeats the same reset-then-highlight pass with the eng images.
mostCurrent._imageviewmode1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_tveng1.png").getObject());
mostCurrent._imageviewmode2.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_lightningeng1.png").getObject());
mostCurrent._imageviewmode3.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_strobeeng1.png").getObject());
mostCurrent._imageviewmode4.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_fireworkseng1.png").getObject());
mostCurrent._imageviewmode5.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_policeeng1.png").getObject());
mostCurrent._imageviewmode6.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_explosioneng1.png").getObject());
mostCurrent._imageviewmode7.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_paparazzieng1.png").getObject());
mostCurrent._imageviewmode8.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_badbulbeng1.png").getObject());
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(1))) { 
mostCurrent._imageviewmode1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_tveng2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(2))) { 
mostCurrent._imageviewmode2.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_lightningeng2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(3))) { 
mostCurrent._imageviewmode3.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_strobeeng2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(4))) { 
mostCurrent._imageviewmode4.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_fireworkseng2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(5))) { 
mostCurrent._imageviewmode5.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_policeeng2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(6))) { 
mostCurrent._imageviewmode6.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_explosioneng2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(7))) { 
mostCurrent._imageviewmode7.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_paparazzieng2.png").getObject());
 }
if (mostCurrent._main._g_lightfx.equals(BA.NumberToString(8))) { 
mostCurrent._imageviewmode8.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnfx_badbulbeng2.png").getObject());
 }
 }
// The seekbars are set from the parsed values, but the labels show the stored strings as they are,
// unlike the step handlers, which pass them through Bit.ParseInt first.
mostCurrent._seekbarint._setvalue((int)(Double.parseDouble(mostCurrent._main._g_lightint)));
mostCurrent._labelintval.setText(BA.ObjectToCharSequence(mostCurrent._main._g_lightint+"%"));
mostCurrent._seekbarcolor._setvalue((int)(Double.parseDouble(mostCurrent._main._g_lightcolor)));
mostCurrent._labelcolorval.setText(BA.ObjectToCharSequence(mostCurrent._main._g_lightcolor+"K"));
mostCurrent._seekbarferq._setvalue((int)(Double.parseDouble(mostCurrent._main._g_lightferq)));
mostCurrent._labelferqval.setText(BA.ObjectToCharSequence(mostCurrent._main._g_lightferq));
return "";
}
public static String  _timersend_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("77536641","-------------------- timerSend_Tick --------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
// Called by the timer while a seekbar is held, and directly once on release, so every send uses
// the current shared values.
_sendbt();
return "";
}
}
