/*
 * Runs one screen of the app on the BA runtime. It creates the runtime context, waits for the
 * first layout pass, then raises named events such as activity_create, activity_resume and
 * activity_pause, which the static underscore methods below handle. Shared state lives in static
 * fields (mostCurrent, processBA, _timerbt) and in parallel lists held by _main, which this screen
 * reads and edits in step by index. A one-second timer rebuilds the device rows from those lists,
 * and taps on rows ask servicebt to connect, disconnect or rescan. A policy panel and a permission
 * flow are shown while _main._g_policy is "0", and handlers that wait are ResumableSub state
 * machines that return at each wait and re-enter resume when it ends.
 */
package hjx.qihelink;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Lifecycle callbacks forward to processBA hooks and events. One live instance is kept in
 * mostCurrent, and most static handlers below dereference mostCurrent, so they rely on being
 * called while an instance is current.
 */
public class frmbt extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. WaitForLayout,
	 * afterFirstLayout and ResumeMessage compare against it to drop work meant for an instance
	 * that has been replaced.
	 */
	public static frmbt mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a nonzero
	 * width, so the polling stops and afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create is raised; it is passed as the FirstTime argument and
	 * limits SHELL to one raise.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built on the first onCreate of the process and reused afterwards; the later branches of
	 * onCreate assume it already exists.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA paused.
     */
    public static boolean dontPause;
    /**
     * Weakly holds the last instance that paused without finishing, so a new onCreate can finish
     * it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * Returns the class object; StartActivity calls take such values, as this class does with
	 * frmhome and frmpolicy.
	 */
	public static Class<?> getObject() {
		return frmbt.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process: builds processBA, loads its sub table and records the
		// screen density for scaled layouts.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "hjx.qihelink", "hjx.qihelink.frmbt");
			 processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmbt).");
				p.finish();
			}
		}
        // The runtime stays marked paused until afterFirstLayout raises activity_resume. Clearing
        // the shared activityBA keeps events from reaching the context of an older instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// wl is also handed to StarterHelper.startFromActivity; only a true result posts it here,
		// with the first poll 5 ms later.
		WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, because activity_create lays views out
	 * in percentages of measured dimensions. Example: a first pass at width 0 makes the runnable
	 * repost itself and check again 5 ms later.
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
			// Pins the measured height and width into the layout params before any event code
			// runs.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance context, then raises globals, activity_create and activity_resume in
	 * that order. _activity_create uses the wrappers that _globals creates, so this order must
	 * stay.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "hjx.qihelink", "hjx.qihelink.frmbt");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the new view tree.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: the lifecycle is reported to the external runtime and the activity
        // wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "hjx.qihelink.frmbt", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmbt) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create so that later creations pass FirstTime as false.
		isFirst = false;
		// activity_create may have replaced this instance; resume is raised only if it is still
		// current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmbt) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection, so onCreateOptionsMenu runs again and
        // picks up items added during activity_create. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
    /**
     * Collects items that the event code adds, keeping duplicates; onCreateOptionsMenu turns them
     * into platform menu items.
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
            // The home button is enabled only if a handler for activity_actionbarhomeclick exists.
            // The ActionBar is reached through reflection, and failures are printed and ignored.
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
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar are shown in the action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lower-cased with BA.cul, and a click raises the name plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button arrives as android.R.id.home and is routed to activity_actionbarhomeclick;
    // other items go to the platform default.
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
       // Raised only when a handler exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item holds its lower-cased event name. Clicks are raised from the UI
	 * with the item title as sender and are always reported as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Runs the process-global setup of the main class by reflection, with the class name built
     * from the package name. Any failure, including a missing class or method, is rethrown as a
     * RuntimeException.
     */
    public static void initializeProcessGlobals() {
    	 try {
                    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
    }
    }
    
	/**
	 * Cached lookups: null means not checked yet, so subExists runs at most once per instance for
	 * each event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On JELLY_BEAN_MR2 and later, back is handled in a posted runnable and reported as
			// consumed at once. Other keys run the handler inline and fall back to the default
			// only when it returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				// The key code must be set before posting, because run reads it from the field.
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * A null or true result from activity_keypress means the key was handled. A false result
		 * for back finishes the activity, and false for any other key leaves it to the platform.
		 * Example: _activity_keypress returns true for back, so the screen is not finished.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res.booleanValue() == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
 @Override
public boolean onKeyUp(final int keyCode, final android.view.KeyEvent event) {
  if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
   return true;
 
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// An activity_keyup result of null or true consumes the key, and false passes it on.
		if (onKeyUpSubExist) {
			 Boolean res =(Boolean)processBA.raiseEvent2( _activity, false, "activity_keyup", false, keyCode);
			 if (res == null || res.booleanValue() == true)
				 return true;
	}
  return super.onKeyUp(keyCode, event);
}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause before afterFirstLayout has run, or for an instance that is no
        // longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (frmbt) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (frmbt) Pause event (activity is not paused). **");           
        }
        // activity_pause gets UserClosed from isFinishing(); here its handler stops the timer and
        // saves.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runs return early.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that may come back is remembered; a finishing one does not need to be
        // closed by the next onCreate.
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// ResumeMessage runs on a later handler pass and raises activity_resume only if this
        	// instance is still current at that point.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	/**
    	 * A weak reference, so the queued message does not keep the activity reachable.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume if another instance became current, or this one paused, before the
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmbt) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first. The hook gets only requestCode and resultCode, not
		// the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which _globals handles by creating fresh view wrappers for
	 * mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // permissions and grantResults are read by the same index, one event per permission.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // Example: grantResults [GRANTED, DENIED] for two names raises (name0, true) and then
            // (name1, false). The waiting ResumableSub in _panelpolicy_labelyes_click receives
            // each one.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so one timer exists per process and outlives recreation of the screen. _process_globals
 * creates it and _activity_create initializes it only once.
 */
public static anywheresoftware.b4a.objects.Timer _timerbt = null;
/**
 * Per-instance wrappers. _globals replaces the view wrappers with new objects on each creation,
 * before the layout is loaded.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public hjx.qihelink.b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmemumain = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltop = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnrefresh = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbrowse = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelbeiancode = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelpolicy = null;
public anywheresoftware.b4a.objects.LabelWrapper _panelpolicy_label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _panelpolicy_label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _panelpolicy_labelno = null;
public anywheresoftware.b4a.objects.LabelWrapper _panelpolicy_labelweb = null;
public anywheresoftware.b4a.objects.LabelWrapper _panelpolicy_labelyes = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelpermission = null;
public anywheresoftware.b4a.objects.LabelWrapper _panelpermission_label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _panelpermission_label2 = null;
public b4a.example.dateutils _dateutils = null;
public hjx.qihelink.main _main = null;
public hjx.qihelink.servicebt _servicebt = null;
public hjx.qihelink.frmpolicy _frmpolicy = null;
public hjx.qihelink.frmhome _frmhome = null;
public hjx.qihelink.frmfx _frmfx = null;
public hjx.qihelink.dm _dm = null;
public hjx.qihelink.frmdmx _frmdmx = null;
public hjx.qihelink.frmfan _frmfan = null;
public hjx.qihelink.frmgroupdetail _frmgroupdetail = null;
public hjx.qihelink.frmscene _frmscene = null;
public hjx.qihelink.xuiviewsutils _xuiviewsutils = null;
/**
 * Loads the "frmBt" layout into this activity and initializes the process timer once, with a 1000
 * ms interval and event prefix timerbt. It also sets the activity view as the dialog's parent. The
 * timer stays disabled until _activity_resume enables it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmBt",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.Not(_timerbt.IsInitialized())) { 
_timerbt.Initialize(processBA,"timerbt",1000);}
mostCurrent._dialog._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject())));
return "";
}
/**
 * Back sends the task to the background through _dm._movetasktoback. Every other key returns
 * false, so the platform default applies.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._dm._movetasktoback(mostCurrent.activityBA);
// Returning True tells HandleKeyDelayed the key was used, so this activity is not finished.
return true;
 }
return false;
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Stops the one-second refresh and calls _dm._savetodb while the screen is not visible.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_timerbt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dm._savetodb(mostCurrent.activityBA);
return "";
}
/**
 * Calls _dm._loadfromdb, applies texts for the current language, restarts the refresh timer and
 * hides the permission panel. The policy panel shows only while _main._g_policy equals the string
 * "0"; any other value hides it.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._dm._loadfromdb(mostCurrent.activityBA);
_setlang();
_timerbt.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_setvisableemenulpermission(anywheresoftware.b4a.keywords.Common.False);
if ((mostCurrent._main._g_policy).equals("0")) { 
_setvisableemenulpolicy(anywheresoftware.b4a.keywords.Common.True);
 }else {
_setvisableemenulpolicy(anywheresoftware.b4a.keywords.Common.False);
 }
return "";
}
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmhome.getObject());
return "";
}
/**
 * Starts the rescan flow. resume runs until the first wait and returns, and the rest continues
 * once the dialog is answered.
 */
public static void  _btnrefresh_click() throws Exception{
ResumableSub_btnRefresh_Click rsub = new ResumableSub_btnRefresh_Click(null);
rsub.resume(processBA, null);
}
/**
 * Each case is one step: state holds the next step, and -1 ends the sub. A return after WaitFor
 * suspends the sub until msgbox_result arrives and resume is called again with the result.
 */
public static class ResumableSub_btnRefresh_Click extends BA.ResumableSub {
public ResumableSub_btnRefresh_Click(hjx.qihelink.frmbt parent) {
this.parent = parent;
}
hjx.qihelink.frmbt parent;
Object _sf = null;
int _result = 0;
anywheresoftware.b4a.objects.collections.List _toremove = null;
int _i = 0;
int lastDevice;
int lastToRemove;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// A placeholder sender; only languages 0 and 1 replace it with a dialog handle.
_sf = new Object();
if (true) break;

case 1:
//if
this.state = 6;
if (parent.mostCurrent._main._g_lang==0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
_sf = parent.mostCurrent._xui.Msgbox2Async(processBA,BA.ObjectToCharSequence("重新查找设备?"),BA.ObjectToCharSequence("信息"),"是","取消","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)));
 if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 12;
if (parent.mostCurrent._main._g_lang==1) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
_sf = parent.mostCurrent._xui.Msgbox2Async(processBA,BA.ObjectToCharSequence("Rescan device?"),BA.ObjectToCharSequence("Info"),"Yes","Cancel","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)));
 if (true) break;

case 12:
//C
this.state = 13;
// Waits for msgbox_result from the dialog whose handle is _sf. State 35 reads the answer from
// result[0] when resume is called again.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf);
this.state = 35;
return;
case 35:
//C
this.state = 13;
_result = (Integer) result[0];
if (true) break;

case 13:
//if
this.state = 34;
// Any answer other than the positive one jumps to state 34 and ends without touching the lists.
if (_result==parent.mostCurrent._xui.DialogResponse_Positive) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
// Collects the indexes of disconnected devices. The five _main lists are kept parallel, so each
// collected index is removed from all of them.
_toremove = new anywheresoftware.b4a.objects.collections.List();
_toremove.Initialize();
_toremove.Clear();
anywheresoftware.b4a.keywords.Common.LogImpl("72031636","Main.g_lstBtisconnected.Size:"+BA.NumberToString(parent.mostCurrent._main._g_lstbtisconnected.getSize()),0);
if (true) break;

case 16:
//for
this.state = 23;
// Scans every device index. A False connected flag marks the entry for removal, so flags [True,
// False, True, False] give toremove [1, 3].
this.lastDevice = parent.mostCurrent._main._g_lstbtisconnected.getSize()-1;
_i = 0 ;
this.state = 36;
if (true) break;

case 36:
//C
this.state = 23;
if (_i <= lastDevice) this.state = 18;
if (true) break;

case 37:
//C
this.state = 36;
_i = _i + 1 ;
if (true) break;

case 18:
//C
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("72031638","i:"+BA.NumberToString(_i),0);
anywheresoftware.b4a.keywords.Common.LogImpl("72031639","Main.g_lstBtisconnected.Get(i):"+BA.ObjectToString(parent.mostCurrent._main._g_lstbtisconnected.Get(_i)),0);
if (true) break;

case 19:
//if
this.state = 22;
if ((parent.mostCurrent._main._g_lstbtisconnected.Get(_i)).equals(anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
_toremove.Add(_i);
 if (true) break;

case 22:
//C
this.state = 37;
 if (true) break;

case 23:
//C
this.state = 24;
// highest index first, so removing an entry does not shift the ones still to remove
_toremove.Sort(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 24:
//for
this.state = 33;
// When no device is disconnected, lastToRemove is -1, so the removal loop is skipped and only the
// rescan runs.
this.lastToRemove = _toremove.getSize()-1;
_i = 0 ;
this.state = 38;
if (true) break;

case 38:
//C
this.state = 33;
if (_i <= lastToRemove) this.state = 26;
if (true) break;

case 39:
//C
this.state = 38;
_i = _i + 1 ;
if (true) break;

case 26:
//C
this.state = 27;
anywheresoftware.b4a.keywords.Common.LogImpl("72031648","lst:"+BA.ObjectToString(_toremove.Get(_i)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("72031649","Main.g_lstBtid.Size:"+BA.NumberToString(parent.mostCurrent._main._g_lstbtid.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("72031650","Main.g_lstBtname.Size:"+BA.NumberToString(parent.mostCurrent._main._g_lstbtname.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("72031651","Main.g_lstBtisconnected.Size:"+BA.NumberToString(parent.mostCurrent._main._g_lstbtisconnected.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("72031652","Main.g_lstBtislightopen.Size:"+BA.NumberToString(parent.mostCurrent._main._g_lstbtislightopen.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("72031653","Main.g_lstBtischecked.Size:"+BA.NumberToString(parent.mostCurrent._main._g_lstbtischecked.getSize()),0);
if (true) break;

case 27:
//if
this.state = 32;
// When g_lstbtid holds one entry or none, all five lists are cleared instead of removing one
// index. Example: two devices, both disconnected, give toremove [1, 0]. The first pass removes
// index 1, leaving size 1, so the second pass clears every list.
if (parent.mostCurrent._main._g_lstbtid.getSize()<=1) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
//C
this.state = 32;
parent.mostCurrent._main._g_lstbtid.Clear();
parent.mostCurrent._main._g_lstbtname.Clear();
parent.mostCurrent._main._g_lstbtisconnected.Clear();
parent.mostCurrent._main._g_lstbtislightopen.Clear();
parent.mostCurrent._main._g_lstbtischecked.Clear();
 if (true) break;

case 31:
//C
this.state = 32;
{
// The same position is removed from all five lists, which keeps their entries lined up.
final int _pos = (int) BA.ObjectToNumber(_toremove.Get(_i));
parent.mostCurrent._main._g_lstbtid.RemoveAt(_pos);
parent.mostCurrent._main._g_lstbtname.RemoveAt(_pos);
parent.mostCurrent._main._g_lstbtisconnected.RemoveAt(_pos);
parent.mostCurrent._main._g_lstbtislightopen.RemoveAt(_pos);
parent.mostCurrent._main._g_lstbtischecked.RemoveAt(_pos);
}
 if (true) break;

case 32:
//C
this.state = 39;
 if (true) break;

case 33:
//C
this.state = 34;
// Queues BleScan on servicebt to run after this sub returns; the timer redraws the rows from
// whatever the lists then hold.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,parent.mostCurrent._servicebt.getObject(),"BleScan");
 if (true) break;

case 34:
//C
this.state = -1;
if (true) break;
            }
        }
    }
}
/**
 * Runs on each creation through initializeGlobals and gives mostCurrent fresh wrapper objects
 * before _activity_create loads the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._dialog = new hjx.qihelink.b4xdialog();
mostCurrent._labeltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelmemumain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnrefresh = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnbrowse = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._labelbeiancode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelpolicy = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelpolicy_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelpolicy_label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelpolicy_labelno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelpolicy_labelweb = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelpolicy_labelyes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelpermission = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelpermission_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelpermission_label2 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Handles the switch image that _timerbt_tick builds for each row, whose tag is the device id. It
 * shows the loading indicator with that tag, looks the id up in g_lstbtid, and asks servicebt for
 * the opposite of the stored connected flag. Example: a stored True gives connect = False. An id
 * that is not found (index -1) shows the indicator but sends nothing.
 */
public static String  _imageviewbtswitch_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _obj = null;
int _index = 0;
boolean _connect = false;
anywheresoftware.b4a.keywords.Common.LogImpl("71900545","----------------- ImageViewBtSwitch_Click -----------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
_obj = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.LogImpl("71900549","obj.Tag:"+BA.ObjectToString(_obj.getTag()),0);
_setloadingindicator(BA.ObjectToString(_obj.getTag()),anywheresoftware.b4a.keywords.Common.True);
_index = mostCurrent._main._g_lstbtid.IndexOf(_obj.getTag());
if (_index!=-1) { 
_connect = anywheresoftware.b4a.keywords.Common.Not(BA.ObjectToBoolean(mostCurrent._main._g_lstbtisconnected.Get(_index)));
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,mostCurrent._servicebt.getObject(),"btConnectByID",_obj.getTag(),_connect);
 }
return "";
}
/**
 * Clears the id, name, connected and light lists and shows a toast. It then queues btDisconnectAll
 * and BleScan on servicebt, in that order.
 */
public static String  _imageviewgroupreload_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("71966081","------------------ ImageViewGroupReload_Click ------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._main._g_lstbtid.Clear();
mostCurrent._main._g_lstbtname.Clear();
mostCurrent._main._g_lstbtisconnected.Clear();
mostCurrent._main._g_lstbtislightopen.Clear();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Rescan Bt"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._servicebt.getObject(),"btDisconnectAll");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._servicebt.getObject(),"BleScan");
return "";
}
/**
 * Opens a web page through an ACTION_VIEW intent, handled by whichever app the system picks.
 */
public static String  _labelbeiancode_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,"https://beian.miit.gov.cn");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_in.getObject());
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Flashes the sender panel gray for 50 ms. The Sleep returns from resume, and state 2 restores the
 * transparent color.
 */
public static void  _panelgroup_click() throws Exception{
ResumableSub_PanelGroup_Click rsub = new ResumableSub_PanelGroup_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_PanelGroup_Click extends BA.ResumableSub {
public ResumableSub_PanelGroup_Click(hjx.qihelink.frmbt parent) {
this.parent = parent;
}
hjx.qihelink.frmbt parent;
anywheresoftware.b4a.objects.PanelWrapper _obj = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("71835009","----------------- PanelGroup_Click -----------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
_obj = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_obj.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,50);
this.state = 2;
return;
case 2:
//C
this.state = 1;
_obj.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
if (true) break;

case 1:
//C
this.state = -1;
 if (true) break;
            }
        }
    }
}
/**
 * Declining the policy sends the task to the background and leaves _main._g_policy unchanged.
 */
public static String  _panelpolicy_labelno_click() throws Exception{
mostCurrent._dm._movetasktoback(mostCurrent.activityBA);
return "";
}
public static String  _panelpolicy_labelweb_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._frmpolicy.getObject());
return "";
}
/**
 * Accepting the policy hides the panel, sets _main._g_policy to "1" and saves it, so
 * _activity_resume hides the panel while that value holds. It then requests location and walks a
 * permission list, waiting for each result in turn.
 */
public static void  _panelpolicy_labelyes_click() throws Exception{
ResumableSub_PanelPolicy_LabelYes_Click rsub = new ResumableSub_PanelPolicy_LabelYes_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_PanelPolicy_LabelYes_Click extends BA.ResumableSub {
public ResumableSub_PanelPolicy_LabelYes_Click(hjx.qihelink.frmbt parent) {
this.parent = parent;
}
hjx.qihelink.frmbt parent;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
anywheresoftware.b4a.objects.collections.List _permissions = null;
anywheresoftware.b4a.phone.Phone _phone = null;
BA.IterableList group;
int index;
int groupLen;
String _per = "";
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_setvisableemenulpolicy(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._main._g_policy = BA.NumberToString(1);
parent.mostCurrent._dm._savetodb(mostCurrent.activityBA);
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_permissions = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 1:
//if
this.state = 4;
if (_permissions.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_permissions.Initialize();
 if (true) break;

case 4:
//C
this.state = 5;
// Location is requested here before the loop, and again by the loop, because both lists contain
// it.
_rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
_phone = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 5:
//if
this.state = 10;
// On SDK 31 (S) and later the list holds the two Bluetooth runtime permissions plus location;
// earlier versions get location only.
if (_phone.getSdkVersion()>=android.os.Build.VERSION_CODES.S) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
//C
this.state = 10;
_permissions = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{"android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_CONNECT","android.permission.ACCESS_FINE_LOCATION"});
 if (true) break;

case 9:
//C
this.state = 10;
_permissions = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{"android.permission.ACCESS_FINE_LOCATION"});
anywheresoftware.b4a.keywords.Common.LogImpl("72293781","SDK不等于 31",0);
 if (true) break;

case 10:
//C
this.state = 11;
if (true) break;

case 11:
//for
this.state = 35;
group = _permissions;
index = 0;
groupLen = group.getSize();
this.state = 36;
if (true) break;

case 36:
//C
this.state = 35;
// Each pass loads the next name into _per. When index reaches groupLen, the sub moves to state 35
// and ends.
if (index < groupLen) {
this.state = 12;
_per = BA.ObjectToString(group.Get(index));}
if (true) break;

case 37:
//C
this.state = 36;
index++;
if (true) break;

case 12:
//C
this.state = 13;
// Sleep(0) yields to the message loop once before each request, and resume continues at state 38.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 38;
return;
case 38:
//C
this.state = 13;
_rp.CheckAndRequest(processBA,_per);
anywheresoftware.b4a.keywords.Common.LogImpl("72293789","per:"+_per,anywheresoftware.b4a.keywords.Common.Colors.Yellow);
if (true) break;

case 13:
//if
this.state = 16;
// The explanation panel appears only for the scan permission. Showing it also hides the refresh
// and browse buttons until a grant hides the panel again.
if ((_per).equals("android.permission.BLUETOOTH_SCAN")) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
parent.mostCurrent._panelpermission_label1.setText(BA.ObjectToCharSequence("位置信息权限使用说明"));
parent.mostCurrent._panelpermission_label2.setText(BA.ObjectToCharSequence("当您使用您设备的蓝牙扫描附近蓝牙设备时,需要访问设备的位置信息相关权限,不授权该权限则此功能不能正常使用,但是不会影响APP其他功能"));
_setvisableemenulpermission(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 16:
//C
this.state = 17;
// Waits for the next activity_permissionresult from onRequestPermissionsResult. State 39 reads the
// name from result[0] and the granted flag from result[1].
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 39;
return;
case 39:
//C
this.state = 17;
_permission = (String) result[0];
_result = (Boolean) result[1];
anywheresoftware.b4a.keywords.Common.LogImpl("72293806","Permission:"+_permission,anywheresoftware.b4a.keywords.Common.Colors.Magenta);
if (true) break;

case 17:
//if
this.state = 34;
// A denial shows a toast, for language 0 or 1 only, and moves on to the next permission. A grant
// hides the explanation panel and queues BleScan, so each granted permission queues one scan.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
}else {
this.state = 33;
}if (true) break;

case 19:
//C
this.state = 20;
if (true) break;

case 20:
//if
this.state = 25;
if (parent.mostCurrent._main._g_lang==0) { 
this.state = 22;
}if (true) break;

case 22:
//C
this.state = 25;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("没有允许蓝牙权限!"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 25:
//C
this.state = 26;
if (true) break;

case 26:
//if
this.state = 31;
if (parent.mostCurrent._main._g_lang==1) { 
this.state = 28;
}if (true) break;

case 28:
//C
this.state = 31;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission to allow Bluetooth"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 31:
//C
this.state = 34;
 if (true) break;

case 33:
//C
this.state = 34;
_setvisableemenulpermission(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,parent.mostCurrent._servicebt.getObject(),"BleScan");
 if (true) break;

case 34:
//C
this.state = 37;
 if (true) break;

case 35:
//C
this.state = -1;
if (true) break;
            }
        }
    }
}
/**
 * Creates the static timer; _activity_create initializes it only if it is not yet initialized.
 */
public static String  _process_globals() throws Exception{
_timerbt = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Sets the title, browse button and footer texts for language 0, 1 or 2; any other value leaves
 * the texts as the layout loaded them. The title appends _main._g_ver to one word per language,
 * and the footer text and size are the same in all three branches.
 */
public static String  _setlang() throws Exception{
if (mostCurrent._main._g_lang==0) { 
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("设备"+mostCurrent._main._g_ver));
mostCurrent._btnbrowse.setText(BA.ObjectToCharSequence("浏览进入"));
mostCurrent._labelbeiancode.setText(BA.ObjectToCharSequence("ICP备案号：浙ICP备2024058480号-1A"));
mostCurrent._labelbeiancode.setTextSize(14);
mostCurrent._labelbeiancode.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }
if (mostCurrent._main._g_lang==1) { 
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("Drivers"+mostCurrent._main._g_ver));
mostCurrent._btnbrowse.setText(BA.ObjectToCharSequence("Browse"));
mostCurrent._labelbeiancode.setText(BA.ObjectToCharSequence("ICP备案号：浙ICP备2024058480号-1A"));
mostCurrent._labelbeiancode.setTextSize(14);
mostCurrent._labelbeiancode.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }
if (mostCurrent._main._g_lang==2) { 
mostCurrent._labeltitle.setText(BA.ObjectToCharSequence("Matériel"+mostCurrent._main._g_ver));
mostCurrent._btnbrowse.setText(BA.ObjectToCharSequence("Entrée"));
mostCurrent._labelbeiancode.setText(BA.ObjectToCharSequence("ICP备案号：浙ICP备2024058480号-1A"));
mostCurrent._labelbeiancode.setTextSize(14);
mostCurrent._labelbeiancode.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }
return "";
}
/**
 * Walks every view under the scroll panel, at any depth. It sets visibility on each
 * AVLoadingIndicatorView whose tag equals the given tag and leaves other views alone; when nothing
 * matches, nothing changes.
 */
public static String  _setloadingindicator(String _tag,boolean _visible) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
com.wang.avi.AVLoadingIndicatorView _pb = null;
de.donmanfred.AVLoadingIndicatorViewWrapper _indicator = null;
{
final BA.IterableList group = mostCurrent._scrollview1.getPanel().GetAllViewsRecursive();
final int groupLen = group.getSize();
int index = 0;
for (; index < groupLen; index++) {
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group.Get(index)));
if (_v.getObjectOrNull() instanceof com.wang.avi.AVLoadingIndicatorView) { 
_pb = (com.wang.avi.AVLoadingIndicatorView)(_v.getObject());
_indicator = (de.donmanfred.AVLoadingIndicatorViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.donmanfred.AVLoadingIndicatorViewWrapper(), _pb);
if ((_indicator.getTag()).equals(_tag)) { 
_indicator.setVisible(_visible);
 }
 }
 }
}
return "";
}
/**
 * Shows or hides the permission panel and its two labels, and sets the refresh and browse buttons
 * to the opposite state, so the buttons are hidden while the panel is up.
 */
public static String  _setvisableemenulpermission(boolean _enabled) throws Exception{
mostCurrent._panelpermission.setEnabled(_enabled);
mostCurrent._panelpermission.setVisible(_enabled);
mostCurrent._panelpermission_label1.setEnabled(_enabled);
mostCurrent._panelpermission_label1.setVisible(_enabled);
mostCurrent._panelpermission_label2.setEnabled(_enabled);
mostCurrent._panelpermission_label2.setVisible(_enabled);
mostCurrent._btnrefresh.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_enabled));
mostCurrent._btnrefresh.setVisible(anywheresoftware.b4a.keywords.Common.Not(_enabled));
mostCurrent._btnbrowse.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_enabled));
mostCurrent._btnbrowse.setVisible(anywheresoftware.b4a.keywords.Common.Not(_enabled));
return "";
}
/**
 * Follows the same pattern for the policy panel and its five labels. Both setters drive the same
 * two buttons, so whichever runs last decides their state.
 */
public static String  _setvisableemenulpolicy(boolean _enabled) throws Exception{
mostCurrent._panelpolicy.setEnabled(_enabled);
mostCurrent._panelpolicy.setVisible(_enabled);
mostCurrent._panelpolicy_label1.setEnabled(_enabled);
mostCurrent._panelpolicy_label1.setVisible(_enabled);
mostCurrent._panelpolicy_label2.setEnabled(_enabled);
mostCurrent._panelpolicy_label2.setVisible(_enabled);
mostCurrent._panelpolicy_labelweb.setEnabled(_enabled);
mostCurrent._panelpolicy_labelweb.setVisible(_enabled);
mostCurrent._panelpolicy_labelno.setEnabled(_enabled);
mostCurrent._panelpolicy_labelno.setVisible(_enabled);
mostCurrent._panelpolicy_labelyes.setEnabled(_enabled);
mostCurrent._panelpolicy_labelyes.setVisible(_enabled);
mostCurrent._btnrefresh.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_enabled));
mostCurrent._btnrefresh.setVisible(anywheresoftware.b4a.keywords.Common.Not(_enabled));
mostCurrent._btnbrowse.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_enabled));
mostCurrent._btnbrowse.setVisible(anywheresoftware.b4a.keywords.Common.Not(_enabled));
return "";
}
/**
 * Runs every 1000 ms while the timer is enabled and redraws the device list from scratch: all rows
 * are removed, then one row is added per entry of g_lstbtid. It does nothing before g_lstbtid is
 * initialized.
 */
public static String  _timerbt_tick() throws Exception{
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _labelbtname = null;
anywheresoftware.b4a.objects.LabelWrapper _labelbtid = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgbtn = null;
anywheresoftware.b4a.keywords.Common.LogImpl("71703937","----------------- timerbt_Tick -----------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
if (mostCurrent._main._g_lstbtid.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";}
// The panel is set to the full activity width before rows are added.
mostCurrent._scrollview1.getPanel().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
mostCurrent._scrollview1.getPanel().RemoveAllViews();
{
// g_lstbtname and g_lstbtisconnected are read at the same index, so they must be at least as long
// as g_lstbtid.
final int lastIndex = mostCurrent._main._g_lstbtid.getSize()-1;
_index = 0 ;
for (;_index <= lastIndex ;_index++ ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_labelbtname = new anywheresoftware.b4a.objects.LabelWrapper();
_labelbtid = new anywheresoftware.b4a.objects.LabelWrapper();
_imgbtn = new anywheresoftware.b4a.objects.ImageViewWrapper();
_p.Initialize(mostCurrent.activityBA,"PanelBt");
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The device id goes into the tags of the row panel, the id label and the switch image;
// _imageviewbtswitch_click reads it back from the image.
_p.setTag(mostCurrent._main._g_lstbtid.Get(_index));
_labelbtid.Initialize(mostCurrent.activityBA,"LabelBtid");
_labelbtid.setTag(mostCurrent._main._g_lstbtid.Get(_index));
_labelbtid.setText(BA.ObjectToCharSequence(mostCurrent._main._g_lstbtid.Get(_index)));
_labelbtid.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_labelbtid.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_labelbtid.setTextSize(12);
_labelbtname.Initialize(mostCurrent.activityBA,"LabelBtname");
_labelbtname.setTag(mostCurrent._main._g_lstbtname.Get(_index));
_labelbtname.setText(BA.ObjectToCharSequence(mostCurrent._main._g_lstbtname.Get(_index)));
_labelbtname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_labelbtname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_labelbtname.setTextSize(12);
_imgbtn.Initialize(mostCurrent.activityBA,"ImageViewBtSwitch");
_imgbtn.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgbtn.setTag(mostCurrent._main._g_lstbtid.Get(_index));
// A connected flag equal to True picks btn_driveropen.png, and anything else picks
// btn_driverclose.png, both from assets.
if ((mostCurrent._main._g_lstbtisconnected.Get(_index)).equals(anywheresoftware.b4a.keywords.Common.True)) { 
_imgbtn.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_driveropen.png").getObject());
 }else {
_imgbtn.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_driverclose.png").getObject());
 }
// Row i sits at top (i+1)*8% of the activity height, with height 8% and width 70%. Row 0 starts at
// 8%, leaving the first slot empty.
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),(_index+1)*anywheresoftware.b4a.keywords.Common.PerYToCurrent(8,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(70,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(8,mostCurrent.activityBA));
// Inside a row, the switch image sits at x 9% and y 1%, 14% wide and 6% tall. The name and id
// labels follow at y 1% and 4%, each 44% wide and 3% tall.
_p.AddView(_imgbtn.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(9,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(1,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(14,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(6,mostCurrent.activityBA));
_p.AddView(_labelbtname.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(26,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(1,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(44,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA));
_p.AddView(_labelbtid.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(26,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(4,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(44,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA));
// Grows the panel on each pass to (i+2)*8%, one slot past the last row. Example: three devices end
// at i = 2, giving 32% of the height, with rows at 8, 16 and 24%.
mostCurrent._scrollview1.getPanel().setHeight((_index+2)*anywheresoftware.b4a.keywords.Common.PerYToCurrent(8,mostCurrent.activityBA));
 }
}
return "";
}
}
