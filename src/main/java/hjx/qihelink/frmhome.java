/*
 * Runs the home screen as an Android Activity on the B4A runtime, passing lifecycle, menu, key and
 * permission callbacks to the static underscore handlers as processBA events. Creation waits until
 * the first layout pass, then raises globals, activity_create and activity_resume in that order.
 * The static handlers reach this screen's views through mostCurrent. They show three values kept
 * as strings in main (colour, intensity and focus) on seek bars and labels, and turn each change
 * into a hex frame that _sendbt10 passes to dm._sendbt. A 500 ms timer repeats that frame while a
 * seek bar is held; resume reloads stored values and pause saves them and stops the timer.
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
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static handlers below reach views through mostCurrent, which onResume sets and onPause
 * clears after activity_pause has been raised.
 */
public class frmhome extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; WaitForLayout,
	 * ResumeMessage and both checks in afterFirstLayout compare against it, so an instance that
	 * has been replaced does nothing.
	 */
	public static frmhome mostCurrent;
	/**
	 * Static so WaitForLayout can read it; each onCreate resets it to false, and it becomes true
	 * once the layout has a nonzero width, which ends the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process; it is passed to that event as the
	 * first-time flag and also decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, built by the first onCreate and reused by later instances;
	 * every hook and event in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance context tied to this layout; it stays null until afterFirstLayout, and onResume
     * uses that null to tell that creation is still pending.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate in a running
     * process finishes it if it is a different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of looking up activity_keypress; null means not checked yet, which is
     * why a Boolean wrapper is used.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public dateutils _dateutils = null;
public hjx.qihelink.main _main = null;
public hjx.qihelink.servicebt _servicebt = null;
public hjx.qihelink.frmbt _frmbt = null;
public hjx.qihelink.frmpolicy _frmpolicy = null;
public hjx.qihelink.frmfx _frmfx = null;
public hjx.qihelink.dm _dm = null;
public hjx.qihelink.frmdmx _frmdmx = null;
public hjx.qihelink.frmfan _frmfan = null;
public hjx.qihelink.frmgroupdetail _frmgroupdetail = null;
public hjx.qihelink.frmscene _frmscene = null;
public hjx.qihelink.xuiviewsutils _xuiviewsutils = null;
public B4XViewWrapper.XUI _xui = null;
public b4xdialog _dialog = null;
public ButtonWrapper _btnopen = null;
public ImageViewWrapper _imageviewdmx = null;
public ImageViewWrapper _imageviewfan = null;
public ImageViewWrapper _imageviewfx = null;
public ImageViewWrapper _imageviewscene = null;
public ImageViewWrapper _imageviewtool1 = null;
public ImageViewWrapper _imageviewtool2 = null;
public ImageViewWrapper _imageviewtool3 = null;
public ImageViewWrapper _imageviewtool4 = null;
public ImageViewWrapper _imageviewtool5 = null;
public LabelWrapper _labelcolorval = null;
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
public b4xseekbar _seekbarint = null;
public ButtonWrapper _btnback = null;
public ButtonWrapper _btnlangeng = null;
public ButtonWrapper _btnlanggb = null;
/**
 * Static so it outlives any one instance: _process_globals creates it, _activity_create
 * initializes it once at 500 ms, a held seek bar enables it, and release or pause disables it.
 */
public static Timer _timersend = null;
public LabelWrapper _labelfocusval = null;
public PanelWrapper _panelfocus = null;
public ImageViewWrapper _panelfocus_imageview1 = null;
public ImageViewWrapper _panelfocus_imageview2 = null;
public ImageViewWrapper _panelfocus_imagviewadd = null;
public ImageViewWrapper _panelfocus_imagviewdec = null;
public LabelWrapper _panelfocus_labeltitle = null;
public b4xseekbar _seekbarfocus = null;

/**
 * Lets other screens pass this class to StartActivity, the same way this file uses frmbt.getObject
 * and the others.
 */
public static Class<?> getObject() {
		return frmhome.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds processBA, registers this class's handler
        // methods with loadHtSubs and records the display density for layout scaling; later
        // instances reuse all of this.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "hjx.qihelink", "hjx.qihelink.frmhome");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmhome).");
                p.finish();
            }
        }
        // Stays marked paused until afterFirstLayout clears it just before raising
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature has to run before setContentView; Android rejects it once content has
        // been added.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Clears the shared activity context until afterFirstLayout stores the new one, so the
        // previous instance's context is no longer handed out.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for each instance so that WaitForLayout runs afterFirstLayout again for this one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true; wl is also
        // passed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Checks every 5 ms on the main handler until the layout has been measured (width not 0),
	 * copies the measured height and width into its layout params and calls afterFirstLayout once;
	 * the flag and null checks make late or repeated runs return at once.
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
	/**
	 * Builds the per-instance context and activity wrapper, then raises the create and resume
	 * events in order; it runs only after WaitForLayout sees a measured layout.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent during polling; the replaced instance then
        // builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "hjx.qihelink", "hjx.qihelink.frmhome");
        
        // Shared with the process context through a weak reference, so it does not keep this
        // instance alive after destruction.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new screen instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "hjx.qihelink.frmhome", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up first, then the globals event; _activity_create needs the
        // wrappers that _globals creates, for example it calls _dialog._initialize.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmhome) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is read here and set to false right after, so every later creation passes false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent can change while activity_create runs; in that case
		// this instance neither unpauses nor raises activity_resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmhome) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, reflection calls invalidateOptionsMenu so that onCreateOptionsMenu
        // runs again after create; any failure only prints the stack trace.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are kept in the order they are added; the list is created on first use, so it stays
	 * null when nothing is added and onCreateOptionsMenu then returns false.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; this is done by reflection, and any exception is printed and
            // ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            }
        catch(Exception e) {
        	e.printStackTrace();
        }
		// A hook that returns true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false means no menu is shown when no item was ever added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // On API 11 and above, items flagged addToBar are shown in the action bar when there
            // is room.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        java.lang.reflect.Method m = MenuItem.class.getMethod("setShowAsAction", int.class);
                        m.invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul, so an item whose event name is Save raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button arrives as android.R.id.home; it raises
    // activity_actionbarhomeclick and is reported as handled.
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
    // Hooks may change the menu before it is shown; their result is ignored and true is returned,
    // so the menu is shown.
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
    /**
     * activity_windowfocuschanged is raised only when a handler for it exists, and it receives the
     * new focus state.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName plus _click with the item title as sender, from the UI thread, and reports
	 * every click as handled.
	 */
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
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Looked up once per instance and then cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is reported as consumed at once and HandleKeyDelayed
			// raises activity_keypress on a later handler turn, where it may finish the activity;
			// other keys run synchronously and fall through to the default handling when not
			// consumed.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
	 * kc is read only by run, for the posted Back case; runDirectly takes its key as an argument.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result counts as consumed; false for Back calls finish() and still
			// reports the key as handled; false for any other key returns false so onKeyDown
			// passes it on.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same pattern as onKeyDown for activity_keyup, except that nothing is posted and a false
        // result falls through to the default handling.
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
		// setIntent makes later getIntent calls return this newest intent instead of the one that
		// first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while creation still waits for the layout, so a pause at that point
        // raises no event.
        if (_activity == null)
            return;
		// A replaced instance that pauses late must not pause the process or clear the current
		// instance.
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised below, but the process stays
        // unpaused and mostCurrent is kept.
        if (!dontPause)
            BA.LogInfo("** Activity (frmhome) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmhome) Pause event (activity is not paused). **");
        // activity_pause is raised before mostCurrent is cleared because _activity_pause reads
        // mostCurrent.activityBA for dm._savetodb.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered only when not finishing, so that a later onCreate can finish this instance; a
        // finishing instance needs no such cleanup.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
		// Dropped so that the next onCreate does not try to finish an instance that is already
		// destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	@Override 
	public void onResume() {
		super.onResume();
        
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted instead of raised directly, and ResumeMessage drops it if another
        	// instance became current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so that a queued message does not keep a destroyed instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// A null mostCurrent and a different current instance both cancel this resume.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmhome) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// processBA receives the full result first; the hook gets only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and gives mostCurrent a new set of view
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // One activity_permissionresult event is raised per requested permission.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Looks up the package's main class by reflection and calls its static initializeProcessGlobals;
 * any failure, including a missing class or method, is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Loads the frmHome layout into the wrappers from _globals and initializes _dialog on the
 * activity's root view. The Timer object from _process_globals survives recreation, so
 * IsInitialized makes sure Initialize runs only once. Its ticks raise timerSend_tick, which
 * reaches _timersend_tick, every 500 ms while it is enabled.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmHome",mostCurrent.activityBA);
mostCurrent._dialog._initialize(mostCurrent.activityBA,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (mostCurrent._activity.getObject()))));
if (!_timersend.IsInitialized()) { 
_timersend.Initialize(processBA,"timerSend",500);
 }
return "";
}
/**
 * Returning true for the back key after dm._movetasktoback keeps the activity; returning false
 * would make HandleKeyDelayed.runDirectly call finish().
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyEvent.KEYCODE_BACK) { 
dm._movetasktoback(mostCurrent.activityBA);
return true;
 }
return false;
}
/**
 * Saves state through dm._savetodb and stops the timer, so a paused screen produces no timed
 * frames; _userclosed is not used.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
dm._savetodb(mostCurrent.activityBA);
_timersend.setEnabled(false);
return "";
}
/**
 * Starts ResumableSub_Activity_Resume at state 0; the call returns at its Sleep, and processBA
 * resumes it later.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * State machine for resume. State 0 restores stored values, applies the language and refreshes the
 * controls. State 1 goes to 3 when servicebt._connected is true, otherwise straight to 4. State 3
 * sleeps 500 ms and returns, and the framework re-enters at 5, which builds and sends a BD01
 * frame. State 4 sets -1 and ends; between calls only state and _s are kept.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(frmhome parent) {
this.parent = parent;
}
frmhome parent;
String _s = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The frame built in state 5 reads g_appfrom, which is set here to 1.
main._g_appfrom = 1;
dm._loadfromdb(mostCurrent.activityBA);
// Stored values are strings; Double.parseDouble followed by an int cast truncates, so "5600.0"
// gives 5600, and a non-numeric string throws NumberFormatException.
mostCurrent._seekbarcolor._setvalue((int) (Double.parseDouble(main._g_lightcolor)));
mostCurrent._seekbarint._setvalue((int) (Double.parseDouble(main._g_lightint)));
mostCurrent._seekbarfocus._setvalue((int) (Double.parseDouble(main._g_lightfocus)));
_setlang();
_settextformbt();
 if (true) break;

case 1:
this.state = 4;
if (servicebt._connected) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Common.Sleep schedules a resume after 500 ms; returning here ends this call, and the next call
// enters at state 5.
Common.Sleep(mostCurrent.activityBA,this,500);
this.state = 5;
return;
case 5:
this.state = 4;
// The frame starts with BD01, then g_appfrom as text ("1" here) passed to dm._fillzore with width
// 2, then a fixed run of zeros.
_s = "BD01"+dm._fillzore(mostCurrent.activityBA,BA.NumberToString(main._g_appfrom),2)+"00000000000000000000000000000000";
// dm._calexor receives the whole frame built so far and its result is appended last, so any new
// field has to be added before this line.
_s = _s+dm._calexor(mostCurrent.activityBA,_s);
dm._sendbt(mostCurrent.activityBA,_s);
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Opens frmbt through processBA; this screen is not finished here.
 */
public static String  _btnback_click() throws Exception{
Common.StartActivity(processBA,frmbt.getObject());
return "";
}
/**
 * The chosen language is stored in main._g_lang before _setlang redraws the texts and images.
 */
public static String  _btnlangeng_click() throws Exception{
main._g_lang = 1;
_setlang();
return "";
}
public static String  _btnlanggb_click() throws Exception{
main._g_lang = 0;
_setlang();
return "";
}
/**
 * Toggles main._g_isdriveropen between "1" and "2", updates the button image and sends a BD01
 * frame carrying the new value.
 */
public static String  _btnopen_click() throws Exception{
String _s = "";
Common.LogImpl("74259841","Main.g_isDriveropen:"+main._g_isdriveropen,Common.Colors.Yellow);
// Only "1" changes to "2"; any other string, including "2", "0" or an empty one, becomes "1".
if ((main._g_isdriveropen).equals(BA.NumberToString(1))) { 
main._g_isdriveropen = BA.NumberToString(2);
mostCurrent._btnopen.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"btn_open1.png").getObject());
// After BD0101 the frame carries the new value passed to dm._fillzore with width 2; the images
// match _settextformbt, where "2" shows btn_open1 and "1" shows btn_open2.
_s = "BD01"+"01"+dm._fillzore(mostCurrent.activityBA,main._g_isdriveropen,2)+"000000000000000000000000000000";
_s = _s+dm._calexor(mostCurrent.activityBA,_s);
dm._sendbt(mostCurrent.activityBA,_s);
 }else {
main._g_isdriveropen = BA.NumberToString(1);
mostCurrent._btnopen.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"btn_open2.png").getObject());
_s = "BD01"+"01"+dm._fillzore(mostCurrent.activityBA,main._g_isdriveropen,2)+"000000000000000000000000000000";
_s = _s+dm._calexor(mostCurrent.activityBA,_s);
dm._sendbt(mostCurrent.activityBA,_s);
 }
return "";
}
/**
 * Creates new, empty wrappers for every view and helper of this screen on each creation;
 * LoadLayout and _dialog._initialize in _activity_create then work on these objects, so a new
 * instance never reuses the previous instance's views.
 */
public static String  _globals() throws Exception{
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._dialog = new b4xdialog();
mostCurrent._btnopen = new ButtonWrapper();
mostCurrent._imageviewdmx = new ImageViewWrapper();
mostCurrent._imageviewfan = new ImageViewWrapper();
mostCurrent._imageviewfx = new ImageViewWrapper();
mostCurrent._imageviewscene = new ImageViewWrapper();
mostCurrent._imageviewtool1 = new ImageViewWrapper();
mostCurrent._imageviewtool2 = new ImageViewWrapper();
mostCurrent._imageviewtool3 = new ImageViewWrapper();
mostCurrent._imageviewtool4 = new ImageViewWrapper();
mostCurrent._imageviewtool5 = new ImageViewWrapper();
mostCurrent._labelcolorval = new LabelWrapper();
mostCurrent._labelintval = new LabelWrapper();
mostCurrent._labeltitle = new LabelWrapper();
mostCurrent._labeltool1 = new LabelWrapper();
mostCurrent._labeltool2 = new LabelWrapper();
mostCurrent._labeltool3 = new LabelWrapper();
mostCurrent._labeltool4 = new LabelWrapper();
mostCurrent._labeltool5 = new LabelWrapper();
mostCurrent._panelcolor = new PanelWrapper();
mostCurrent._panelcolor_imageview1 = new ImageViewWrapper();
mostCurrent._panelcolor_imagviewadd = new ImageViewWrapper();
mostCurrent._panelcolor_imagviewdec = new ImageViewWrapper();
mostCurrent._panelcolor_labeltitle = new LabelWrapper();
mostCurrent._panelint = new PanelWrapper();
mostCurrent._panelint_imageview1 = new ImageViewWrapper();
mostCurrent._panelint_imagviewadd = new ImageViewWrapper();
mostCurrent._panelint_imagviewdec = new ImageViewWrapper();
mostCurrent._panelint_labeltitle = new LabelWrapper();
mostCurrent._paneltool1 = new PanelWrapper();
mostCurrent._paneltool2 = new PanelWrapper();
mostCurrent._paneltool3 = new PanelWrapper();
mostCurrent._paneltool4 = new PanelWrapper();
mostCurrent._paneltool5 = new PanelWrapper();
mostCurrent._paneltoolback = new PanelWrapper();
mostCurrent._paneltop = new PanelWrapper();
mostCurrent._seekbarcolor = new b4xseekbar();
mostCurrent._seekbarint = new b4xseekbar();
mostCurrent._btnback = new ButtonWrapper();
mostCurrent._btnlangeng = new ButtonWrapper();
mostCurrent._btnlanggb = new ButtonWrapper();
mostCurrent._labelfocusval = new LabelWrapper();
mostCurrent._panelfocus = new PanelWrapper();
mostCurrent._panelfocus_imageview1 = new ImageViewWrapper();
mostCurrent._panelfocus_imageview2 = new ImageViewWrapper();
mostCurrent._panelfocus_imagviewadd = new ImageViewWrapper();
mostCurrent._panelfocus_imagviewdec = new ImageViewWrapper();
mostCurrent._panelfocus_labeltitle = new LabelWrapper();
mostCurrent._seekbarfocus = new b4xseekbar();
return "";
}
/**
 * Each tile opens another screen through processBA; paneltool2 to paneltool5 below open the same
 * four screens from the bottom bar.
 */
public static String  _imageviewdmx_click() throws Exception{
Common.StartActivity(processBA,frmdmx.getObject());
return "";
}
public static String  _imageviewfan_click() throws Exception{
Common.StartActivity(processBA,frmfan.getObject());
return "";
}
public static String  _imageviewfx_click() throws Exception{
Common.StartActivity(processBA,frmfx.getObject());
return "";
}
public static String  _imageviewscene_click() throws Exception{
Common.StartActivity(processBA,frmscene.getObject());
return "";
}
/**
 * Starts the resumable sub; the call returns after the pressed image is shown, and the sub
 * finishes 50 ms later.
 */
public static void  _panelcolor_imagviewadd_click() throws Exception{
ResumableSub_PanelColor_ImagViewAdd_Click rsub = new ResumableSub_PanelColor_ImagViewAdd_Click(null);
rsub.resume(processBA, null);
}
// Shows the pressed image briefly, then raises the colour temperature one step (up to 5600K) and sends it.
public static class ResumableSub_PanelColor_ImagViewAdd_Click extends BA.ResumableSub {
public ResumableSub_PanelColor_ImagViewAdd_Click(frmhome parent) {
this.parent = parent;
}
frmhome parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._panelcolor_imagviewadd.setBitmap(Common.LoadBitmap(File.getDirAssets(),"btn_add2.png").getObject());
// Sleep gives up control for 50 ms so the pressed image is drawn before the released image
// replaces it.
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
mostCurrent._panelcolor_imagviewadd.setBitmap(Common.LoadBitmap(File.getDirAssets(),"btn_add1.png").getObject());
if (true) break;

case 1:
this.state = 4;
// The bound is strict: 5500 becomes 5600, and a press at 5600 changes nothing; state 4 runs
// _sendbt10 either way, so every press sends the current values.
if (Double.parseDouble(main._g_lightcolor)<5600) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The sum is computed as a double and stored back as a string; the label parses it with
// Bit.ParseInt in base 10, so the stored text has to be a whole number.
main._g_lightcolor = BA.NumberToString(Double.parseDouble(main._g_lightcolor)+100);
mostCurrent._labelcolorval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(main._g_lightcolor,10))+"K"));
mostCurrent._seekbarcolor._setvalue((int) (Double.parseDouble(main._g_lightcolor)));
 if (true) break;

case 4:
this.state = -1;
_sendbt10();
if (true) break;

            }
        }
    }
}
public static void  _panelcolor_imagviewdec_click() throws Exception{
ResumableSub_PanelColor_ImagViewDec_Click rsub = new ResumableSub_PanelColor_ImagViewDec_Click(null);
rsub.resume(processBA, null);
}
// Shows the pressed image briefly, then lowers the colour temperature one step (down to 3200K) and sends it.
public static class ResumableSub_PanelColor_ImagViewDec_Click extends BA.ResumableSub {
public ResumableSub_PanelColor_ImagViewDec_Click(frmhome parent) {
this.parent = parent;
}
frmhome parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._panelcolor_imagviewdec.setBitmap(Common.LoadBitmap(File.getDirAssets(),"btn_less2.png").getObject());
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
mostCurrent._panelcolor_imagviewdec.setBitmap(Common.LoadBitmap(File.getDirAssets(),"btn_less1.png").getObject());
if (true) break;

case 1:
this.state = 4;
// 3300 becomes 3200, but a value off the 100 grid such as 3250 drops to 3150, below the 3200
// bound; at 3200 nothing changes but the send still happens.
if (Double.parseDouble(main._g_lightcolor)>3200) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
main._g_lightcolor = BA.NumberToString(Double.parseDouble(main._g_lightcolor)-100);
mostCurrent._labelcolorval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(main._g_lightcolor,10))+"K"));
mostCurrent._seekbarcolor._setvalue((int) (Double.parseDouble(main._g_lightcolor)));
 if (true) break;

case 4:
this.state = -1;
_sendbt10();
if (true) break;

            }
        }
    }
}
public static void  _panelfocus_imagviewadd_click() throws Exception{
ResumableSub_PanelFocus_ImagViewAdd_Click rsub = new ResumableSub_PanelFocus_ImagViewAdd_Click(null);
rsub.resume(processBA, null);
}
// Shows the pressed image briefly, then raises the focus one step (up to 10) and sends it.
public static class ResumableSub_PanelFocus_ImagViewAdd_Click extends BA.ResumableSub {
public ResumableSub_PanelFocus_ImagViewAdd_Click(frmhome parent) {
this.parent = parent;
}
frmhome parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._panelfocus_imagviewadd.setBitmap(Common.LoadBitmap(File.getDirAssets(),"btn_addright2.png").getObject());
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
mostCurrent._panelfocus_imagviewadd.setBitmap(Common.LoadBitmap(File.getDirAssets(),"btn_addright1.png").getObject());
if (true) break;

case 1:
this.state = 4;
// 9 becomes 10 and a press at 10 only resends; the label shows the bare number with no unit.
if (Double.parseDouble(main._g_lightfocus)<10) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
main._g_lightfocus = BA.NumberToString(Double.parseDouble(main._g_lightfocus)+1);
mostCurrent._labelfocusval.setText(BA.ObjectToCharSequence(""+BA.NumberToString(Bit.ParseInt(main._g_lightfocus,10))));
mostCurrent._seekbarfocus._setvalue((int) (Double.parseDouble(main._g_lightfocus)));
 if (true) break;

case 4:
this.state = -1;
_sendbt10();
if (true) break;

            }
        }
    }
}
public static void  _panelfocus_imagviewdec_click() throws Exception{
ResumableSub_PanelFocus_ImagViewDec_Click rsub = new ResumableSub_PanelFocus_ImagViewDec_Click(null);
rsub.resume(processBA, null);
}
// Shows the pressed image briefly, then lowers the focus one step (down to 0) and sends it.
public static class ResumableSub_PanelFocus_ImagViewDec_Click extends BA.ResumableSub {
public ResumableSub_PanelFocus_ImagViewDec_Click(frmhome parent) {
this.parent = parent;
}
frmhome parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._panelfocus_imagviewdec.setBitmap(Common.LoadBitmap(File.getDirAssets(),"btn_lessleft2.png").getObject());
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
mostCurrent._panelfocus_imagviewdec.setBitmap(Common.LoadBitmap(File.getDirAssets(),"btn_lessleft1.png").getObject());
if (true) break;

case 1:
this.state = 4;
// 1 becomes 0; at 0 the value stays and the current frame is still sent.
if (Double.parseDouble(main._g_lightfocus)>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
main._g_lightfocus = BA.NumberToString(Double.parseDouble(main._g_lightfocus)-1);
mostCurrent._labelfocusval.setText(BA.ObjectToCharSequence(""+BA.NumberToString(Bit.ParseInt(main._g_lightfocus,10))));
mostCurrent._seekbarfocus._setvalue((int) (Double.parseDouble(main._g_lightfocus)));
 if (true) break;

case 4:
this.state = -1;
_sendbt10();
if (true) break;

            }
        }
    }
}
public static void  _panelint_imagviewadd_click() throws Exception{
ResumableSub_PanelInt_ImagViewAdd_Click rsub = new ResumableSub_PanelInt_ImagViewAdd_Click(null);
rsub.resume(processBA, null);
}
// Shows the pressed image briefly, then raises the intensity one step (up to 100) and sends it.
public static class ResumableSub_PanelInt_ImagViewAdd_Click extends BA.ResumableSub {
public ResumableSub_PanelInt_ImagViewAdd_Click(frmhome parent) {
this.parent = parent;
}
frmhome parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._panelint_imagviewadd.setBitmap(Common.LoadBitmap(File.getDirAssets(),"btn_add2.png").getObject());
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
mostCurrent._panelint_imagviewadd.setBitmap(Common.LoadBitmap(File.getDirAssets(),"btn_add1.png").getObject());
if (true) break;

case 1:
this.state = 4;
// 99 becomes 100, which the label shows as 100%; at 100 the press only resends.
if (Double.parseDouble(main._g_lightint)<100) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
main._g_lightint = BA.NumberToString(Double.parseDouble(main._g_lightint)+1);
mostCurrent._labelintval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(main._g_lightint,10))+"%"));
mostCurrent._seekbarint._setvalue((int) (Double.parseDouble(main._g_lightint)));
 if (true) break;

case 4:
this.state = -1;
_sendbt10();
if (true) break;

            }
        }
    }
}
public static void  _panelint_imagviewdec_click() throws Exception{
ResumableSub_PanelInt_ImagViewDec_Click rsub = new ResumableSub_PanelInt_ImagViewDec_Click(null);
rsub.resume(processBA, null);
}
// Shows the pressed image briefly, then lowers the intensity one step (down to 0) and sends it.
public static class ResumableSub_PanelInt_ImagViewDec_Click extends BA.ResumableSub {
public ResumableSub_PanelInt_ImagViewDec_Click(frmhome parent) {
this.parent = parent;
}
frmhome parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._panelint_imagviewdec.setBitmap(Common.LoadBitmap(File.getDirAssets(),"btn_less2.png").getObject());
Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 5;
return;
case 5:
this.state = 1;
mostCurrent._panelint_imagviewdec.setBitmap(Common.LoadBitmap(File.getDirAssets(),"btn_less1.png").getObject());
if (true) break;

case 1:
this.state = 4;
// 1 becomes 0%; at 0 nothing changes but _sendbt10 still runs in state 4.
if (Double.parseDouble(main._g_lightint)>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
main._g_lightint = BA.NumberToString(Double.parseDouble(main._g_lightint)-1);
mostCurrent._labelintval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(main._g_lightint,10))+"%"));
mostCurrent._seekbarint._setvalue((int) (Double.parseDouble(main._g_lightint)));
 if (true) break;

case 4:
this.state = -1;
_sendbt10();
if (true) break;

            }
        }
    }
}
/**
 * The first bar entry is this screen, so a click does nothing.
 */
public static String  _paneltool1_click() throws Exception{
return "";
}
public static String  _paneltool2_click() throws Exception{
Common.StartActivity(processBA,frmfx.getObject());
return "";
}
public static String  _paneltool3_click() throws Exception{
Common.StartActivity(processBA,frmdmx.getObject());
return "";
}
public static String  _paneltool4_click() throws Exception{
Common.StartActivity(processBA,frmfan.getObject());
return "";
}
public static String  _paneltool5_click() throws Exception{
Common.StartActivity(processBA,frmscene.getObject());
return "";
}
/**
 * Creates only the Timer object; _activity_create initializes it, because that needs processBA and
 * the event name.
 */
public static String  _process_globals() throws Exception{
_timersend = new Timer();
return "";
}
/**
 * While a bar is held, the enabled timer sends every 500 ms using g_lightcolor, which
 * _seekbarcolor_valuechanged keeps updating. On release, the final value is read back from the
 * seek bar, stored, shown and sent.
 */
public static String  _seekbarcolor_touchstatechanged(boolean _pressed) throws Exception{
Common.LogImpl("74390913","-------------------- SeekBarColor_TouchStateChanged --------------------",Common.Colors.Green);
Common.LogImpl("74390914","Pressed:"+BA.ObjectToString(_pressed),0);
// released: store the value and send it once; pressed: send periodically
if (!_pressed) { 
Common.LogImpl("74390917","SeekBarColor.Value:"+BA.NumberToString(mostCurrent._seekbarcolor._getvalue()),0);
main._g_lightcolor = BA.NumberToString(mostCurrent._seekbarcolor._getvalue());
mostCurrent._labelcolorval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(main._g_lightcolor,10))+"K"));
// The direct tick sends before the timer stops, so a release within the first 500 ms still sends,
// and the released value is the last frame.
_timersend_tick();
_timersend.setEnabled(false);
 }else {
_timersend.setEnabled(true);
 }
return "";
}
/**
 * Only stores and shows the value; sending is left to the timer and the release, so dragging does
 * not send one frame per change.
 */
public static String  _seekbarcolor_valuechanged(int _value) throws Exception{
Common.LogImpl("74325377","-------------------- SeekBarColor_ValueChanged --------------------",Common.Colors.Green);
Common.LogImpl("74325378","Value:"+BA.NumberToString(_value),0);
main._g_lightcolor = BA.NumberToString(_value);
mostCurrent._labelcolorval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(main._g_lightcolor,10))+"K"));
return "";
}
/**
 * Same press and release pattern as the colour bar, for focus; the label shows the bare number.
 */
public static String  _seekbarfocus_touchstatechanged(boolean _pressed) throws Exception{
Common.LogImpl("74915201","-------------------- SeekBarFocus_TouchStateChanged --------------------",Common.Colors.Green);
Common.LogImpl("74915202","Pressed:"+BA.ObjectToString(_pressed),0);
if (!_pressed) { 
Common.LogImpl("74915205","SeekBarFocus.Value:"+BA.NumberToString(mostCurrent._seekbarfocus._getvalue()),0);
main._g_lightfocus = BA.NumberToString(mostCurrent._seekbarfocus._getvalue());
mostCurrent._labelfocusval.setText(BA.ObjectToCharSequence(""+BA.NumberToString(Bit.ParseInt(main._g_lightfocus,10))));
_timersend_tick();
_timersend.setEnabled(false);
 }else {
_timersend.setEnabled(true);
 }
return "";
}
/**
 * Stores and shows focus only; frames come from the timer or the release.
 */
public static String  _seekbarfocus_valuechanged(int _value) throws Exception{
Common.LogImpl("74849665","-------------------- SeekBarFocus_ValueChanged --------------------",Common.Colors.Green);
Common.LogImpl("74849666","Value:"+BA.NumberToString(_value),0);
main._g_lightfocus = BA.NumberToString(_value);
mostCurrent._labelfocusval.setText(BA.ObjectToCharSequence(""+BA.NumberToString(Bit.ParseInt(main._g_lightfocus,10))));
return "";
}
/**
 * Same pattern for intensity, with a % suffix on the label.
 */
public static String  _seekbarint_touchstatechanged(boolean _pressed) throws Exception{
Common.LogImpl("74653057","-------------------- SeekBarInt_TouchStateChanged --------------------",Common.Colors.Green);
Common.LogImpl("74653058","Pressed:"+BA.ObjectToString(_pressed),0);
if (!_pressed) { 
Common.LogImpl("74653061","SeekBarInt.Value:"+BA.NumberToString(mostCurrent._seekbarint._getvalue()),0);
main._g_lightint = BA.NumberToString(mostCurrent._seekbarint._getvalue());
mostCurrent._labelintval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(main._g_lightint,10))+"%"));
_timersend_tick();
_timersend.setEnabled(false);
 }else {
_timersend.setEnabled(true);
 }
return "";
}
/**
 * Stores and shows intensity only; frames come from the timer or the release.
 */
public static String  _seekbarint_valuechanged(int _value) throws Exception{
Common.LogImpl("74587521","-------------------- SeekBarInt_ValueChanged --------------------",Common.Colors.Green);
Common.LogImpl("74587522","Value:"+BA.NumberToString(_value),0);
main._g_lightint = BA.NumberToString(_value);
mostCurrent._labelintval.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(main._g_lightint,10))+"%"));
return "";
}
/**
 * Builds one BD10 frame from all three current values, so changing any one of them resends the
 * other two unchanged.
 */
public static String  _sendbt10() throws Exception{
String _frame = "";
// Each value is parsed, truncated to an int and turned into lower-case hex before dm._fillzore:
// colour 5600 gives "15e0", passed with width 4.
_frame = "BD10"+"00"+dm._fillzore(mostCurrent.activityBA,Bit.ToHexString((int)(Double.parseDouble(main._g_lightcolor))),4);
// Intensity 100 gives "64", passed with width 2.
_frame = _frame+dm._fillzore(mostCurrent.activityBA,Bit.ToHexString((int)(Double.parseDouble(main._g_lightint))),2);
// Focus 10 gives "a", passed with width 2.
_frame = _frame+dm._fillzore(mostCurrent.activityBA,Bit.ToHexString((int)(Double.parseDouble(main._g_lightfocus))),2);
_frame = _frame+"000000000000000000000000";
// dm._calexor covers every field before it, so its result has to be appended last.
_frame = _frame+dm._calexor(mostCurrent.activityBA,_frame);
dm._sendbt(mostCurrent.activityBA,_frame);
return "";
}
/**
 * Sets titles, tile images and bar labels for main._g_lang; the two blocks are separate ifs, so
 * any value other than 0 or 1 leaves the current texts and images as they are.
 */
public static String  _setlang() throws Exception{
// 0 = Chinese
if (main._g_lang==0) { 
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("首页"));
mostCurrent._panelcolor_labeltitle.setText(BA.ObjectToCharSequence("色温"));
mostCurrent._panelint_labeltitle.setText(BA.ObjectToCharSequence("亮度"));
mostCurrent._panelfocus_labeltitle.setText(BA.ObjectToCharSequence("调焦"));
mostCurrent._imageviewfx.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"btn_fxgb.png").getObject());
mostCurrent._imageviewdmx.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"btn_dmxgb.png").getObject());
mostCurrent._imageviewfan.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"btn_fangb.png").getObject());
mostCurrent._imageviewscene.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"btn_scenegb.png").getObject());
mostCurrent._labeltool1.setText(BA.ObjectToCharSequence("首页"));
mostCurrent._labeltool2.setText(BA.ObjectToCharSequence("效果"));
mostCurrent._labeltool3.setText(BA.ObjectToCharSequence("DMX"));
mostCurrent._labeltool4.setText(BA.ObjectToCharSequence("风扇"));
mostCurrent._labeltool5.setText(BA.ObjectToCharSequence("场景"));
 }
// 1 = English
if (main._g_lang==1) { 
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("HOME"));
mostCurrent._panelcolor_labeltitle.setText(BA.ObjectToCharSequence("COLOR"));
mostCurrent._panelint_labeltitle.setText(BA.ObjectToCharSequence("INT"));
mostCurrent._panelfocus_labeltitle.setText(BA.ObjectToCharSequence("FOCUS"));
mostCurrent._imageviewfx.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"btn_fxeng.png").getObject());
mostCurrent._imageviewdmx.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"btn_dmxeng.png").getObject());
mostCurrent._imageviewfan.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"btn_faneng.png").getObject());
mostCurrent._imageviewscene.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"btn_sceneeng.png").getObject());
mostCurrent._labeltool1.setText(BA.ObjectToCharSequence("HOME"));
mostCurrent._labeltool2.setText(BA.ObjectToCharSequence("FX"));
mostCurrent._labeltool3.setText(BA.ObjectToCharSequence("DMX"));
mostCurrent._labeltool4.setText(BA.ObjectToCharSequence("Fan"));
mostCurrent._labeltool5.setText(BA.ObjectToCharSequence("Scene"));
 }
return "";
}
/**
 * Copies main's stored values onto the open button, the seek bars and the labels; a g_isdriveropen
 * other than "1" or "2" leaves the button image unchanged.
 */
public static String  _settextformbt() throws Exception{
Common.LogImpl("75242881","-------------------- settextformbt --------------------",Common.Colors.Green);
Common.LogImpl("75242882","Main.g_isDriveropen:"+main._g_isdriveropen,0);
Common.LogImpl("75242883","Main.g_lightInt:"+main._g_lightint,0);
Common.LogImpl("75242884","Main.g_lightcolor:"+main._g_lightcolor,0);
if ((main._g_isdriveropen).equals(BA.NumberToString(1))) { 
mostCurrent._btnopen.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"btn_open2.png").getObject());
 }
if ((main._g_isdriveropen).equals(BA.NumberToString(2))) { 
mostCurrent._btnopen.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"btn_open1.png").getObject());
 }
mostCurrent._seekbarint._setvalue((int) (Double.parseDouble(main._g_lightint)));
// Labels show the raw strings, so "50" appears as 50%, unlike the step handlers, which reformat
// the value through Bit.ParseInt.
mostCurrent._labelintval.setText(BA.ObjectToCharSequence(main._g_lightint+"%"));
mostCurrent._seekbarcolor._setvalue((int) (Double.parseDouble(main._g_lightcolor)));
mostCurrent._labelcolorval.setText(BA.ObjectToCharSequence(main._g_lightcolor+"K"));
mostCurrent._seekbarfocus._setvalue((int) (Double.parseDouble(main._g_lightfocus)));
mostCurrent._labelfocusval.setText(BA.ObjectToCharSequence(""+main._g_lightfocus));
return "";
}
/**
 * Raised by _timersend every 500 ms while it is enabled, and called directly on seek bar release;
 * each call builds a new frame from the current values in main.
 */
public static String  _timersend_tick() throws Exception{
Common.LogImpl("75111809","-------------------- timerSend_Tick --------------------",Common.Colors.Green);
_sendbt10();
return "";
}
}
