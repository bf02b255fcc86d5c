/*
 * Runs an Android foreground service that finds BLE devices, connects to them and keeps their
 * connection state in lists held by main. BleScan creates a new BleManager2 under the event prefix
 * Manager. Its Manager_* handlers receive that manager as Sender and store it in the shared
 * _managers map, with the device id as the value. They then connect, subscribe to notifications
 * and request BleScan again. After each connect or disconnect, the connected and disconnected
 * totals are recounted from main's per-device flag list and shown as a toast in the language set
 * by main._g_lang. The lifecycle methods at the top route Android's Service callbacks to the
 * service_create, service_start and service_destroy subs through processBA.
 */
package hjx.qihelink;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class servicebt extends  android.app.Service{

	/**
	 * Hands a broadcast to the service by starting servicebt with the received intent attached
	 * under b4a_internal_intent, where handleStart's starter helper can unwrap it later.
	 */
	public static class servicebt_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (servicebt) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, servicebt.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The handlers reach main's lists through it, so an
     * event arriving after destroy would find it null.
     */
    static servicebt mostCurrent;
	/**
	 * Static and created only when it is still null in onCreate, so a recreated service instance
	 * reuses the same BA and its loaded subs.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return servicebt.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs only on the first create: build the BA, call main's
        // initializeProcessGlobals by reflection, and load this class's subs into htSubs, where
        // handleStart looks up service_start.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "hjx.qihelink", "hjx.qihelink.servicebt");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Any reflection failure is rethrown unchecked, so service creation stops rather
                // than going on with uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "hjx.qihelink.servicebt", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When startFromServiceCreate returns false, service_create is not raised here;
        // onStartCommand's deferred runnable raises it instead, just before the start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (servicebt) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The old onStart entry point goes through onStartCommand, so both entry points share one
		// start path.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper takes the Runnable, it runs handleStart itself. Otherwise create
    	// and start are queued together, and service_create is raised before handleStart, so the
    	// subs still run in the order create then start.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (servicebt) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY, Android does not restart the service with a null intent after
		// killing it.
		return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * The intent is wrapped only when the service_start sub declares a parameter. _service_start
     * below takes one, so the intent branch is the one taken.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (servicebt) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        // service_destroy is raised before mostCurrent and processBA.service are cleared, so the
        // sub can still reach them. _service_destroy exits the whole application.
        super.onDestroy();
        BA.LogInfo("** Service (servicebt) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

/**
 * Binding is not supported, so clients can only start this service.
 */
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Module references, read by the handlers as mostCurrent._main and mostCurrent._dm.
 */
public b4a.example.dateutils _dateutils = null;
public hjx.qihelink.main _main = null;
public hjx.qihelink.frmbt _frmbt = null;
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
 * Key is a BleManager2 and value is the device id it connected to. Handlers look entries up by
 * Sender and also walk them by index in insertion order.
 */
public static anywheresoftware.b4a.objects.collections.Map _managers = null;
public static hjx.qihelink.callsubutils _csu = null;
public static String _currentstatetext = "";
/**
 * The last adapter state passed to Manager_StateChanged.
 */
public static int _currentstate = 0;
public static boolean _connected = false;
/**
 * Overwritten by every found device, including names that fail the filter.
 */
public static String _connectedname = "";
/**
 * Replaced by the service list of the most recent connection.
 */
public static anywheresoftware.b4a.objects.collections.List _connectedservices = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Keeps no reference to the new manager. It enters _managers only when Manager_DeviceFound stores
 * it, and Manager_StateChanged issues its Scan once powered on.
 */
public static String  _blescan() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("71048577","------------------- BleScan -------------------",anywheresoftware.b4a.keywords.Common.Colors.Cyan);
anywheresoftware.b4a.keywords.Common.LogImpl("71048578",("Now: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),anywheresoftware.b4a.keywords.Common.Colors.Cyan);
new anywheresoftware.b4a.objects.BleManager2().Initialize(processBA,"Manager");
return "";
}
/**
 * Acts on every manager whose stored id equals mac: val true connects through it with auto-connect
 * off, val false disconnects it. No match does nothing.
 */
public static String  _btconnectbyid(String _mac,boolean _val) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.BleManager2 _m = null;
anywheresoftware.b4a.keywords.Common.LogImpl("71114113","------------------- btConnectByID -------------------",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
anywheresoftware.b4a.keywords.Common.LogImpl("71114114","Mac:"+_mac,0);
anywheresoftware.b4a.keywords.Common.LogImpl("71114115","val:"+BA.ObjectToString(_val),0);
anywheresoftware.b4a.keywords.Common.LogImpl("71114116",("managers.Size: "+BA.NumberToString(_managers.getSize())),0);
{
final int lastIndex = _managers.getSize()-1;
for (_i = 0; _i <= lastIndex; _i++) {
anywheresoftware.b4a.keywords.Common.LogImpl("71114122","i: "+BA.NumberToString(_i),0);
anywheresoftware.b4a.keywords.Common.LogImpl("71114123","Key: "+BA.ObjectToString(_managers.GetKeyAt(_i)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("71114124","Value: "+BA.ObjectToString(_managers.GetValueAt(_i)),0);
if (_managers.GetValueAt(_i).equals(_mac)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("71114128","BLE: "+BA.ObjectToString(_managers.GetKeyAt(_i)),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
anywheresoftware.b4a.keywords.Common.LogImpl("71114129","ID: "+BA.ObjectToString(_managers.GetValueAt(_i)),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_m = (anywheresoftware.b4a.objects.BleManager2)(_managers.GetKeyAt(_i));
// Exactly one of the two tests holds, because val is either true or false.
if (_val) { 
_m.Connect2(_mac,anywheresoftware.b4a.keywords.Common.False);}
if (_val==anywheresoftware.b4a.keywords.Common.False) { 
_m.Disconnect();}
 }
 }
}
return "";
}
/**
 * Disconnects every stored manager, then empties the map after the loop, so indexes stay valid
 * while iterating.
 */
public static String  _btdisconnectall() throws Exception{
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("71179649","------------------- btDisconnectAll -------------------",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
{
final int lastIndex = _managers.getSize()-1;
for (_i = 0; _i <= lastIndex; _i++) {
anywheresoftware.b4a.keywords.Common.LogImpl("71179653","i: "+BA.NumberToString(_i),0);
anywheresoftware.b4a.keywords.Common.LogImpl("71179654","Key: "+BA.ObjectToString(_managers.GetKeyAt(_i)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("71179655","Value: "+BA.ObjectToString(_managers.GetValueAt(_i)),0);
((anywheresoftware.b4a.objects.BleManager2)(_managers.GetKeyAt(_i))).Disconnect();
 }
}
_managers.Clear();
return "";
}
/**
 * Entry for a completed connection. It is wrapped in a resumable sub so that its Sleep pauses the
 * handler without blocking the thread. services holds the service ids that were found.
 */
public static void  _manager_connected(anywheresoftware.b4a.objects.collections.List _services) throws Exception{
ResumableSub_Manager_Connected rsub = new ResumableSub_Manager_Connected(null,_services);
rsub.resume(processBA, null);
}
// State machine: each case is one step; Sleep stores the next state and returns until resumed.
public static class ResumableSub_Manager_Connected extends BA.ResumableSub {
/**
 * Created with a null parent. Locals live as fields so that their values survive across the Sleep
 * at case 30.
 */
public ResumableSub_Manager_Connected(hjx.qihelink.servicebt parent,anywheresoftware.b4a.objects.collections.List _services) {
this.parent = parent;
this._services = _services;
}
hjx.qihelink.servicebt parent;
anywheresoftware.b4a.objects.collections.List _services;
String _mac = "";
int _iindex = 0;
int _i = 0;
anywheresoftware.b4a.objects.BleManager2 _m = null;
String _s = "";
/**
 * Loop bounds, fixed when each loop starts; both loops reuse _i.
 */
int lastDevice;
int lastService;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("7983041","------------------- Manager_Connected -------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("7983042","Manager_Connected: "+BA.ObjectToString(_managers.Get(anywheresoftware.b4a.keywords.Common.Sender(processBA))),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
anywheresoftware.b4a.keywords.Common.LogImpl("7983043","Sender: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// The id stored for this manager by Manager_DeviceFound. Its index in main's id list picks which
// connected flag to set.
_mac = BA.ObjectToString(_managers.Get(anywheresoftware.b4a.keywords.Common.Sender(processBA)));
_iindex = mostCurrent._main._g_lstbtid.IndexOf(_mac);
if (true) break;

case 1:
//if
state = 4;
// An id missing from main's list (-1) skips the flag update but is still counted below.
if (_iindex!=-1) { 
state = 3;
}if (true) break;

case 3:
//C
state = 4;
mostCurrent._main._g_lstbtisconnected.Set(_iindex,anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 4:
//for
state = 13;
// Both totals are reset and rebuilt from the flags. For example, flags [True, False, True] pass
// through cases 34, 6, 7, 9 or 11, 12 and 35 three times, ending with connected 2 and disconnected
// 1.
mostCurrent._main._g_btconnectedtotal = 0;
mostCurrent._main._g_btdisconnectedtotal = 0;
lastDevice = mostCurrent._main._g_lstbtisconnected.getSize()-1;
_i = 0;
this.state = 34;
if (true) break;

case 6:
//C
state = 7;
if (true) break;

case 7:
//if
state = 12;
if (mostCurrent._main._g_lstbtisconnected.Get(_i).equals(anywheresoftware.b4a.keywords.Common.True)) { 
state = 9;
}else {
state = 11;
}if (true) break;

case 9:
//C
state = 12;
mostCurrent._main._g_btconnectedtotal = mostCurrent._main._g_btconnectedtotal+1;
 if (true) break;

case 11:
//C
state = 12;
mostCurrent._main._g_btdisconnectedtotal = mostCurrent._main._g_btdisconnectedtotal+1;
 if (true) break;

case 12:
//C
state = 35;
 if (true) break;

case 13:
//if
state = 18;
// A toast appears only for lang 0 or 1; any other value shows none.
if (mostCurrent._main._g_lang==0) { 
state = 15;
}if (true) break;

case 15:
//C
state = 18;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("已连接设备 "+BA.NumberToString(mostCurrent._main._g_btconnectedtotal)),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 18:
//C
state = 19;
if (true) break;

case 19:
//if
state = 24;
if (mostCurrent._main._g_lang==1) { 
state = 21;
}if (true) break;

case 21:
//C
state = 24;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connected device "+BA.NumberToString(mostCurrent._main._g_btconnectedtotal)),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 24:
//C
state = 25;
// From here the sender is the connected manager. _connected stays true after this.
_m = (anywheresoftware.b4a.objects.BleManager2)(anywheresoftware.b4a.keywords.Common.Sender(processBA));
_connected = anywheresoftware.b4a.keywords.Common.True;
_connectedservices = _services;
if (true) break;

case 25:
//for
state = 28;
// This loop only logs each service id. It restarts _i at 0 now that the device loop has finished
// with it.
lastService = _services.getSize()-1;
_i = 0;
this.state = 36;
if (true) break;

case 27:
//C
state = 37;
anywheresoftware.b4a.keywords.Common.LogImpl("7983078","services:"+BA.ObjectToString(_services.Get(_i)),0);
 if (true) break;

case 28:
//try
state = 33;
// Opens the try block. catchState 32 sends any exception from SetNotify, the Sleep or the send to
// the error log in case 32 instead of out of the sub.
this.catchState = 32;
this.state = 30;
 if (true) break;

case 30:
//C
state = 33;
this.catchState = 32;
// Subscribes to notifications on one service and characteristic pair. The 2000 ms Sleep returns
// here and resumes at case 38, so the send comes 2 seconds after subscribing.
_m.SetNotify("55535343-fe7d-4ae5-8fa9-9fafd205e455","49535343-1e4d-4bd9-ba61-23c647249616",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,2000);
this.state = 38;
return;
case 38:
//C
this.state = 33;
_s = "BD010000000000000000000000000000000000";
// The string sent is the fixed command followed by whatever _calexor returns for it.
_s = _s+mostCurrent._dm._calexor(processBA,_s);
mostCurrent._dm._sendbt(processBA,_s);
anywheresoftware.b4a.keywords.Common.LogImpl("7983097",("已经订阅:"+BA.ObjectToString(_m)),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 if (true) break;

case 32:
//C
this.state = 33;
// catchState is cleared inside the handler, so a second failure leaves the sub instead of looping
// back here.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("7983099","订阅生产错误",anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 33:
//C
state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("7983106",("Time Connected: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
// Both the success path and the error path reach this step, so BleScan is requested even when
// subscribing failed.
_csu._callsubdelayedplus(servicebt.getObject(),"BleScan",500);
 if (true) break;

case 34:
//for
this.state = 13;
// Loop test over the flag list. With an empty list lastDevice is -1, so the body never runs and
// both totals stay 0.
if (_i <= lastDevice) { 
this.state = 6;
}if (true) break;

case 35:
//C
state = 34;
_i = _i + 1 ;
if (true) break;

case 36:
//for
this.state = 28;
if (_i <= lastService) { 
this.state = 27;
}if (true) break;

case 37:
//C
state = 36;
_i = _i + 1 ;
if (true) break;
}
} 
       catch (Exception e) {
			// catchState 0 means no try block is active, so the exception leaves the sub.
			// Otherwise the next pass runs the handler case, and the exception is kept as the last
			// exception.
			if (catchState == 0) throw e;
			state = catchState;
			processBA.setLastException(e);}
    }
}
}
/**
 * Raised for each advertisement a scanning manager reports. It is resumable because the new-device
 * path sleeps before connecting.
 */
public static void  _manager_devicefound(String _name,String _id,anywheresoftware.b4a.objects.collections.Map _advertisingdata,double _rssi) throws Exception{
ResumableSub_Manager_DeviceFound rsub = new ResumableSub_Manager_DeviceFound(null,_name,_id,_advertisingdata,_rssi);
rsub.resume(processBA, null);
}
// State machine: each case is one step; Sleep stores the next state and returns until resumed.
public static class ResumableSub_Manager_DeviceFound extends BA.ResumableSub {
public ResumableSub_Manager_DeviceFound(hjx.qihelink.servicebt parent,String _name,String _id,anywheresoftware.b4a.objects.collections.Map _advertisingdata,double _rssi) {
this.parent = parent;
this._name = _name;
this._id = _id;
this._advertisingdata = _advertisingdata;
this._rssi = _rssi;
}
hjx.qihelink.servicebt parent;
String _name;
String _id;
anywheresoftware.b4a.objects.collections.Map _advertisingdata;
double _rssi;
int _iindex = 0;
int _i = 0;
anywheresoftware.b4a.objects.BleManager2 _mtmp = null;
anywheresoftware.b4a.objects.BleManager2 _m = null;
String _mac = "";
int lastManager;
int lastManagerId;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("7851969",("Found: "+_name+", "+_id+", RSSI = "+BA.NumberToString(_rssi)),0);
_connectedname = _name;
if (true) break;

case 1:
//if
state = 34;
// Only names exactly 6 characters long pass, so substring(0,6) is the whole name: qihe01 is
// accepted and qihe012 is not.
if (_name.length()==6 && !(_name).equals("")) { 
state = 3;
}if (true) break;

case 3:
//C
state = 4;
 if (true) break;

case 4:
//if
state = 33;
if (_name.substring(0,6).equals("qihe01")) { 
state = 6;
}if (true) break;

case 6:
//C
state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("7851991",_name.substring(0,6),0);
anywheresoftware.b4a.keywords.Common.LogImpl("7851992",("Now2: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),anywheresoftware.b4a.keywords.Common.Colors.Red);
// A -1 means main does not know this id yet, so it is added and connected. Otherwise the existing
// entry held by this Sender reconnects.
_iindex = mostCurrent._main._g_lstbtid.IndexOf(_id);
if (true) break;

case 7:
//if
state = 32;
if (_iindex==-1) { 
state = 9;
}else {
state = 19;
}if (true) break;

case 9:
//C
state = 10;
if (true) break;

case 10:
//for
state = 17;
lastManager = _managers.getSize()-1;
_i = 0;
this.state = 35;
if (true) break;

case 12:
//C
state = 13;
// If the Sender is already a key in _managers, the handler returns, so one manager never stores a
// second device.
_mtmp = (anywheresoftware.b4a.objects.BleManager2)(_managers.GetKeyAt(_i));
_m = (anywheresoftware.b4a.objects.BleManager2)(anywheresoftware.b4a.keywords.Common.Sender(processBA));
if (true) break;

case 13:
//if
state = 16;
if (_mtmp.equals(_m)) { 
state = 15;
}if (true) break;

case 15:
//C
state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("7852007","已经存在M:",anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("7852008","M:"+BA.ObjectToString(_m),anywheresoftware.b4a.keywords.Common.Colors.Red);
// Returning without setting state -1 still ends the sub, because nothing resumes it.
if (true) return ;
 if (true) break;

case 16:
//C
state = 36;
 if (true) break;

case 17:
//C
state = 32;
// The five lists in main grow together, keeping one index aligned per device. A new device starts
// with all three flags False.
mostCurrent._main._g_lstbtid.Add(_id);
mostCurrent._main._g_lstbtname.Add(_name);
mostCurrent._main._g_lstbtisconnected.Add(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._g_lstbtislightopen.Add(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._g_lstbtischecked.Add(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("7852021","Id:"+_id,anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_m = (anywheresoftware.b4a.objects.BleManager2)(anywheresoftware.b4a.keywords.Common.Sender(processBA));
// Stored before connecting, so the Connected and Disconnected handlers can find the id by Sender.
// Scanning stops, and after the 1000 ms Sleep the sub resumes at case 37 and connects with
// auto-connect off.
_managers.Put(_m,_id);
_m.StopScan();
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,1000);
this.state = 37;
return;
case 37:
//C
this.state = 32;
_m.Connect2(_id,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("7852032","Sender:"+BA.ObjectToString(_m),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
anywheresoftware.b4a.keywords.Common.LogImpl("7852033",("managers.Size: "+BA.NumberToString(_managers.getSize())),0);
 if (true) break;

case 19:
//C
state = 20;
if (true) break;

case 20:
//for
state = 31;
lastManagerId = _managers.getSize()-1;
_i = 0;
this.state = 38;
if (true) break;

case 22:
//C
state = 23;
// Known-id path: every entry whose value equals the id is checked, and only the one whose key is
// this Sender reconnects, so another manager holding the same id is left alone.
_mac = BA.ObjectToString(_managers.GetValueAt(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("7852042","mac:"+_mac,0);
 if (true) break;

case 23:
//if
state = 30;
if (_mac.equals(_id)) { 
state = 25;
}if (true) break;

case 25:
//C
state = 26;
if (true) break;

case 26:
//if
state = 29;
if (_managers.GetKeyAt(_i).equals(anywheresoftware.b4a.keywords.Common.Sender(processBA))) { 
state = 28;
}if (true) break;

case 28:
//C
state = 29;
_m = (anywheresoftware.b4a.objects.BleManager2)(_managers.GetKeyAt(_i));
_m.StopScan();
_m.Connect2(_id,anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 29:
//C
state = 30;
 if (true) break;

case 30:
//C
state = 39;
 if (true) break;

case 31:
//C
state = 32;
 if (true) break;

case 32:
//C
state = 33;
 if (true) break;

case 33:
//C
state = 34;
 if (true) break;

case 34:
//C
state = -1;
 if (true) break;

case 35:
//for
this.state = 17;
if (_i <= lastManager) { 
this.state = 12;
}if (true) break;

case 36:
//C
state = 35;
_i = _i + 1 ;
if (true) break;

case 38:
//for
this.state = 31;
if (_i <= lastManagerId) { 
this.state = 22;
}if (true) break;

case 39:
//C
state = 38;
_i = _i + 1 ;
if (true) break;
}
    }
}
}
/**
 * Logs the map entry that matches the sender, then each characteristic value as hex. A value whose
 * hex is not 40 characters (20 bytes) returns at once, so the keys after it are not logged.
 */
public static String  _manager_dataavailable(String _serviceid,anywheresoftware.b4a.objects.collections.Map _characteristics) throws Exception{
String _sdata = "";
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
BA.IterableList _keys = null;
anywheresoftware.b4a.objects.BleManager2 _m = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("7786433","------------------- Manager_DataAvailable -------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("7786434","ServiceId:"+_serviceid,0);
anywheresoftware.b4a.keywords.Common.LogImpl("7786435","Characteristics:"+BA.ObjectToString(_characteristics),0);
_m = (anywheresoftware.b4a.objects.BleManager2)(anywheresoftware.b4a.keywords.Common.Sender(processBA));
{
final int lastIndex = _managers.getSize()-1;
_i = 0;
for (;_i <= lastIndex ;_i++) {
if (_managers.GetKeyAt(_i).equals(_m)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("7786443","Key:"+BA.ObjectToString(_managers.GetKeyAt(_i)),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
anywheresoftware.b4a.keywords.Common.LogImpl("7786444","Value:"+BA.ObjectToString(_managers.GetValueAt(_i)),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 }
 }
}
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_keys = _characteristics.Keys();
{
final int size = _keys.getSize();
for (_i = 0; _i < size; _i++) {
_sdata = _bc.HexFromBytes((byte[])(_characteristics.Get(BA.ObjectToString(_keys.Get(_i)))));
anywheresoftware.b4a.keywords.Common.LogImpl("7786459","sData:"+_sdata,anywheresoftware.b4a.keywords.Common.Colors.Yellow);
anywheresoftware.b4a.keywords.Common.LogImpl("7786460","sData.Length:"+BA.NumberToString(_sdata.length()),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
if (_sdata.length() != 40) { 
return "";
 }
 }
}
return "";
}
/**
 * Clears the flag for the sender's stored id and recounts both totals over all flags. For example,
 * [True, True] with the second device dropping becomes [True, False], and the toast shows 1.
 */
public static String  _manager_disconnected() throws Exception{
int _iindex = 0;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("7917505","------------------- Disconnected -------------------",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("7917506","Manager_Disconnected: "+BA.ObjectToString(_managers.Get(anywheresoftware.b4a.keywords.Common.Sender(processBA))),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
anywheresoftware.b4a.keywords.Common.LogImpl("7917507",("Time Disconnected: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
anywheresoftware.b4a.keywords.Common.LogImpl("7917508","Sender: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// The sender's entry is still in _managers here. It is removed only at the end, because these
// lookups need it.
_iindex = mostCurrent._main._g_lstbtid.IndexOf(BA.ObjectToString(_managers.Get(anywheresoftware.b4a.keywords.Common.Sender(processBA))));
if (_iindex!=-1) { 
mostCurrent._main._g_lstbtisconnected.Set(_iindex,anywheresoftware.b4a.keywords.Common.False);}
mostCurrent._main._g_btconnectedtotal = 0;
mostCurrent._main._g_btdisconnectedtotal = 0;
{
final int lastIndex = mostCurrent._main._g_lstbtisconnected.getSize()-1;
_i = 0;
for (;_i <= lastIndex ;_i++) {
if (mostCurrent._main._g_lstbtisconnected.Get(_i).equals(anywheresoftware.b4a.keywords.Common.True)) { 
mostCurrent._main._g_btconnectedtotal = mostCurrent._main._g_btconnectedtotal+1;
 }else {
mostCurrent._main._g_btdisconnectedtotal = mostCurrent._main._g_btdisconnectedtotal+1;
 }
 }
}
if (mostCurrent._main._g_lang==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("断开设备 "+BA.NumberToString(mostCurrent._main._g_btconnectedtotal)),anywheresoftware.b4a.keywords.Common.False);
 }
if (mostCurrent._main._g_lang==1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("DicConnected device "+BA.NumberToString(mostCurrent._main._g_btconnectedtotal)),anywheresoftware.b4a.keywords.Common.False);
 }
// After removal, btConnectByID can no longer find a manager for this id.
_managers.Remove(anywheresoftware.b4a.keywords.Common.Sender(processBA));
return "";
}
/**
 * Entry for adapter state changes on a manager; resumable because the powered-on path sleeps.
 */
public static void  _manager_statechanged(int _state) throws Exception{
ResumableSub_Manager_StateChanged rsub = new ResumableSub_Manager_StateChanged(null,_state);
rsub.resume(processBA, null);
}
// State machine: each case is one step; Sleep stores the next state and returns until resumed.
public static class ResumableSub_Manager_StateChanged extends BA.ResumableSub {
public ResumableSub_Manager_StateChanged(hjx.qihelink.servicebt parent,int _state) {
this.parent = parent;
this._state = _state;
}
hjx.qihelink.servicebt parent;
int _state;
anywheresoftware.b4a.objects.BleManager2 _m = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("7720897","*************************************************",0);
// Cast from Sender, the manager whose adapter state changed.
_m = (anywheresoftware.b4a.objects.BleManager2)(anywheresoftware.b4a.keywords.Common.Sender(processBA));
if (true) break;

case 1:
//if
state = 4;
// When powered on, the sub waits 1000 ms, resumes at case 23 and scans with a List wrapping Null,
// so no service filter is applied.
if (_state==_m.STATE_POWERED_ON) { 
state = 3;
}if (true) break;

case 3:
//C
state = 4;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,1000);
this.state = 23;
return;
case 23:
//C
this.state = 4;
_m.Scan((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("7720904","POWERED ON",0);
 if (true) break;

// The three state tests are independent. After the powered-on branch resumes, it still falls
// through the off and unsupported tests, which fail for that state.
case 4:
//if
state = 19;
if (_state==_m.STATE_POWERED_OFF) { 
state = 6;
}if (true) break;

case 6:
//C
state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("7720909","POWERED OFF",0);
 if (true) break;

case 7:
//if
state = 12;
if (mostCurrent._main._g_lang==0) { 
state = 9;
}if (true) break;

case 9:
//C
state = 12;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("请打开手机蓝牙!"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 12:
//C
state = 13;
 if (true) break;

case 13:
//if
state = 18;
if (mostCurrent._main._g_lang==1) { 
state = 15;
}if (true) break;

case 15:
//C
state = 18;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please turn on the bluetooth!"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 18:
//C
state = 19;
// After the toast, the system Bluetooth settings screen is opened from the service.
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize("android.settings.BLUETOOTH_SETTINGS","");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_intent.getObject());
 if (true) break;

case 19:
//if
state = 22;
if (_state==_m.STATE_UNSUPPORTED) { 
state = 21;
}if (true) break;

case 21:
//C
state = 22;
anywheresoftware.b4a.keywords.Common.LogImpl("7720920","UNSUPPORTED",0);
 if (true) break;

case 22:
//C
state = -1;
// Updated last, after any Sleep, so for powered on the value changes only once the scan has been
// requested.
_currentstate = _state;
 if (true) break;
}
    }
}
}
/**
 * PhoneEvents handlers, registered under the PE prefix in _service_create; they only log.
 */
public static String  _pe_screenoff(anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("7589825","------------------ PE_ScreenOff  ------------------",anywheresoftware.b4a.keywords.Common.Colors.Red);
return "";
}
public static String  _pe_screenon(anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("7655361","------------------ PE_ScreenOn  ------------------",anywheresoftware.b4a.keywords.Common.Colors.Red);
return "";
}
/**
 * Sets the initial values. _managers is created here but initialized in _service_create, so the
 * handlers rely on create having run first.
 */
public static String  _process_globals() throws Exception{
_managers = new anywheresoftware.b4a.objects.collections.Map();
_csu = new hjx.qihelink.callsubutils();
_currentstatetext = "UNKNOWN";
_currentstate = 0;
_connected = false;
_connectedname = "";
_connectedservices = new anywheresoftware.b4a.objects.collections.List();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Puts the service in the foreground with a minimum-importance notification that opens main. It
 * then takes a partial wake lock with keep-alive and registers PhoneEvents under the PE prefix.
 */
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _nw = null;
anywheresoftware.b4a.phone.PhoneEvents _pe = null;
_managers.Initialize();
_csu._initialize(processBA);
_nw = new anywheresoftware.b4a.objects.NotificationWrapper();
_nw.Initialize2(android.app.NotificationManager.IMPORTANCE_MIN);
_nw.setIcon("icon");
_nw.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_nw.setSound(anywheresoftware.b4a.keywords.Common.False);
_nw.setLight(anywheresoftware.b4a.keywords.Common.False);
_nw.SetInfoNew(processBA,BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(""),mostCurrent._main.getObject());
mostCurrent._service.StartForeground(1,_nw.getObject());
mostCurrent._service.AutomaticForegroundMode = 3;
anywheresoftware.b4a.phone.Phone.PhoneWakeState.PartialLock(processBA);
anywheresoftware.b4a.phone.Phone.PhoneWakeState.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
_pe.Initialize(processBA,"PE");
return "";
}
/**
 * Destroying the service ends the whole application, not just this service.
 */
public static String  _service_destroy() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("7524289","------------------ Service_Destroy  ------------------",anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Declares the starting intent so that handleStart passes a wrapped intent; the body does not use
 * it.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
