// Stand-in for the BLE library's BleManager2: a lamp is a device, so this one simulates the lamps
// in range instead of using the phone's radio. The lamps come from the system property
// qihelink.lamps, a list of name=address pairs ("qihe01=AA:BB:CC:00:00:01,other=AA:BB:CC:00:00:02"),
// and the phone's adapter state from qihelink.bluetooth: on (the default), off or unsupported.
// Events reach the module that initialized the manager, through the message loop, with the
// manager as sender. Every frame written is logged in hex with its address and kept in Written.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BleManager2 {
	public static final int STATE_POWERED_OFF = 10, STATE_POWERED_ON = 12, STATE_UNSUPPORTED = 1;
	/** The frames each lamp received, in hex, by address. */
	public static final LinkedHashMap<String, java.util.List<String>> Written = new LinkedHashMap<String, java.util.List<String>>();
	private BA ba;
	private String eventName;
	private int state;
	private boolean scanning;
	private String connected;

	/** The lamps in range, name by address. */
	private static LinkedHashMap<String, String> lamps() {
		LinkedHashMap<String, String> m = new LinkedHashMap<String, String>();
		for (String pair : System.getProperty("qihelink.lamps", "").split(",")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				m.put(pair.substring(eq + 1).trim(), pair.substring(0, eq).trim());
		}
		return m;
	}

	private void raise(String event, Object... params) {
		ba.raiseEventFromUI(this, eventName + event, params);
	}

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		String bluetooth = System.getProperty("qihelink.bluetooth", "on");
		state = bluetooth.equals("off") ? STATE_POWERED_OFF : bluetooth.equals("unsupported") ? STATE_UNSUPPORTED : STATE_POWERED_ON;
		raise("_statechanged", state);
	}

	public void Scan(List serviceUUIDs) {
		if (state != STATE_POWERED_ON)
			return;
		scanning = true;
		for (final java.util.Map.Entry<String, String> lamp : lamps().entrySet()) {
			BA.handler.post(new Runnable() {
				public void run() {
					if (!scanning)
						return;
					Map advertising = new Map();
					advertising.Initialize();
					ba.raiseEvent(BleManager2.this, eventName + "_devicefound", lamp.getValue(), lamp.getKey(), advertising, -50.0);
				}
			});
		}
	}

	public void StopScan() {
		scanning = false;
	}

	public void Connect2(String address, boolean autoConnect) {
		if (!lamps().containsKey(address))
			return;
		connected = address;
		BA.LogInfo("BleManager2: connected " + address);
		List services = new List();
		services.Initialize();
		services.Add("55535343-fe7d-4ae5-8fa9-9fafd205e455");
		raise("_connected", services);
	}

	public void Disconnect() {
		if (connected == null)
			return;
		BA.LogInfo("BleManager2: disconnected " + connected);
		connected = null;
		raise("_disconnected");
	}

	public void SetNotify(String service, String characteristic, boolean notify) {
		if (connected == null)
			throw new RuntimeException("Not connected");
	}

	public void WriteData(String service, String characteristic, byte[] data) {
		if (connected == null)
			throw new RuntimeException("Not connected");
		String hex = new ByteConverter().HexFromBytes(data);
		BA.LogInfo("BleManager2: WriteData " + connected + " " + hex);
		if (!Written.containsKey(connected))
			Written.put(connected, new ArrayList<String>());
		Written.get(connected).add(hex);
	}
}
