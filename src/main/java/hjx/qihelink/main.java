/*
 * Runs the app's launcher activity, turning Android lifecycle, menu, key, permission and
 * activity-result callbacks into named events raised through a process-wide BA object, and holds
 * the state the other screens share. onCreate builds processBA on first use and installs a
 * BALayout. When ServiceHelper.StarterHelper.startFromActivity returns true, it posts
 * WaitForLayout, which repeats every 5 ms until the layout has a width. afterFirstLayout then
 * creates the per-activity BA, runs the process and activity globals, and raises activity_create
 * followed by activity_resume. Later resumes arrive through ResumeMessage, and a real pause clears
 * mostCurrent. _activity_create picks the language index, starts servicebt and opens frmbt.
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

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set; the deferred runnables check it so that a replaced instance does nothing.
	 */
	public static main mostCurrent;
	/**
	 * Static so the WaitForLayout runnable can read it. Each onCreate resets it to false, and it
	 * becomes true once the layout has been measured and afterFirstLayout has run.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process. It is passed to that event as its
	 * firsttime argument and makes SHELL fire only once.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that every module's _process_globals runs only once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both flags are false, so onCreate always removes the title bar and never sets the fullscreen
	 * flag.
	 */
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the instance is not finishing, so that a later onCreate in the same
     * process can finish that instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves processBA
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Lazy caches of whether activity_keypress and activity_keyup handlers exist; null means the
     * lookup has not happened yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public dateutils _dateutils = null;
public hjx.qihelink.servicebt _servicebt = null;
public hjx.qihelink.frmbt _frmbt = null;
public hjx.qihelink.dm _dm = null;
// The five device lists are parallel: one index describes one lamp found by the scan.
public static List _g_lstbtid = null;
public static List _g_lstbtname = null;
public static List _g_lstbtisconnected = null;
public static List _g_lstbtislightopen = null;
public static List _g_lstbtischecked = null;
public static String _g_lstgroupmstid = "";
public static String _g_lightcolor = "";
public static String _g_lightint = "";
public static String _g_lightferq = "";
public static String _g_lightfx = "";
public static String _g_lightdmx = "";
public static String _g_lightfan = "";
public static String _g_lightfocus = "";
public static String _g_policy = "";
public static String _g_isdriveropen = "";
public static String _g_ver = "";
public static int _g_lang = 0;
public static int _g_appfrom = 0;
public static int _g_btconnectedtotal = 0;
public static int _g_btdisconnectedtotal = 0;

/**
 * Lets callers pass this activity's class where a class object is expected, the same pattern
 * _activity_create uses with servicebt and frmbt.
 */
public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first onCreate in the process builds processBA, loads this class's subs and records
        // the display density. A later onCreate instead finishes any older instance still held in
        // previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "hjx.qihelink", "hjx.qihelink.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout clears the flag after
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android only accepts requestFeature before content is set, so this must come before
        // setContentView.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // The shared activity BA stays empty until afterFirstLayout installs one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Does nothing if the first layout already ran or no instance is current. While the width is
	 * still zero it reposts itself; once the layout has a size, it copies that size into the
	 * layout params and runs afterFirstLayout exactly once.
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
        // A replaced instance must not build its BA objects.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "hjx.qihelink", "hjx.qihelink.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process, and CREATE hands over the new BA
        // objects before the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "hjx.qihelink.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before activity globals and activity_create. _activity_create
        // sets _g_lang, which _process_globals would otherwise reset to 0.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is passed as firsttime and then cleared, so only the first creation in the
        // process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The event handler ran in between. If this instance is no longer current, it stays paused
		// and activity_resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is rebuilt by reflection on API 11 and later, so items added through
        // addMenuItem during activity_create reach onCreateOptionsMenu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into menu entries in insertion
	 * order.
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
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists; onOptionsItemSelected then routes
            // android.R.id.home to that handler.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            }
        catch(Exception e) {
        	e.printStackTrace();
        }
		// A hook that returns true takes over menu building, so the stored items are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when there are no items shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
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
			// Each entry raises its event name lower-cased with BA.cul plus _click. For example,
			// an event name Settings raises settings_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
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
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and handled on a later handler turn;
			// that deferred handling may still finish the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, so the handler's answer decides whether
				// the default key handling runs.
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
		 * A null or true result from activity_keypress consumes the key. A false result finishes
		 * the activity for Back and lets any other key fall through; for example, returning false
		 * for KEYCODE_BACK closes this screen.
		 */
		public boolean runDirectly(int keyCode) {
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result consumes the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before the first layout finished, so there is
        // nothing to pause yet.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent; ResumeMessage and WaitForLayout both return early
        // while it is null.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a new onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised on a later handler turn, and ResumeMessage drops it if another
        	// instance has become current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	/**
    	 * Held weakly so that a pending message does not keep a destroyed activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// processBA receives the full result first; the hook gets only the two codes, without the
		// Intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals with no arguments, so _globals runs for each new instance after the process
	 * globals exist.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        // permissions[i] is paired with grantResults[i]. For example, two permissions with only
        // the second granted raise (first, false) and then (second, true). An empty array raises
        // nothing.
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
 * Runs every module's _process_globals once per process. The other modules call it by reflection
 * before their first event.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a re-entrant call made during initialization returns at
    // once. If a module throws, the error is rethrown wrapped in a RuntimeException and is not
    // retried, because the flag stays true.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        // This class's own globals run first, before the modules that may read them.
		        main._process_globals();
frmbt._process_globals();
servicebt._process_globals();
frmpolicy._process_globals();
frmhome._process_globals();
frmfx._process_globals();
dm._process_globals();
frmdmx._process_globals();
frmfan._process_globals();
frmgroupdetail._process_globals();
frmscene._process_globals();
xuiviewsutils._process_globals();
dateutils._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Loads the splash layout, takes the phone's language, starts the BLE service and opens the
 * device screen, which every Back button returns to.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the layout named main into this activity's view.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
// 0 = Chinese, 1 = English
if ((dm._getdefaultlanguage(mostCurrent.activityBA)).equals("zh")) { 
_g_lang = 0;
 }else {
_g_lang = 1;
 }
// The service is started before frmbt opens.
Common.StartService(processBA,servicebt.getObject());
Common.StartActivity(processBA,frmbt.getObject());
return "";
}
/**
 * These empty handlers receive the activity_pause, activity_resume and globals events raised by
 * the lifecycle code.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
/**
 * Creates the five device lists empty and resets every shared setting. It runs once per process
 * through initializeProcessGlobals, so new activity instances keep the current values.
 */
public static String  _process_globals() throws Exception{
_g_lstbtid = new List();
_g_lstbtid.Initialize();
_g_lstbtname = new List();
_g_lstbtname.Initialize();
_g_lstbtisconnected = new List();
_g_lstbtisconnected.Initialize();
_g_lstbtislightopen = new List();
_g_lstbtislightopen.Initialize();
_g_lstbtischecked = new List();
_g_lstbtischecked.Initialize();
_g_lstgroupmstid = "";
// The light settings are read from the config table by dm._loadfromdb.
_g_lightcolor = "";
_g_lightint = "";
_g_lightferq = "";
_g_lightfx = "";
_g_lightdmx = "";
_g_lightfan = "";
_g_lightfocus = "";
_g_policy = "";
// "1" = open, "2" = closed
_g_isdriveropen = "2";
// The version label keeps its leading space.
_g_ver = " V1.0";
_g_lang = 0;
_g_appfrom = 0;
_g_btconnectedtotal = 0;
_g_btdisconnectedtotal = 0;
return "";
}
}
