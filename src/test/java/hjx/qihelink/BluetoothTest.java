/*
 * Drives the app through App with the lamps given in the qihelink.lamps property as name=address
 * pairs. It checks what servicebt's scanning, connecting and sending leave behind: main's lamp
 * lists, the rows on frmbt, the latest toast and the frames recorded in BleManager2.Written. agree
 * starts main, grants the Bluetooth and location permissions and clicks Yes on the policy overlay.
 * Each test then runs the looper long enough for the scan and the connections before asserting. ba
 * and switchOf read frmbt.mostCurrent, so they need frmbt to have been set up.
 */
package hjx.qihelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.BleManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** servicebt's scan, connect and send, joined from the device screen. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {
	static final String A = "AA:BB:CC:00:00:01", B = "AA:BB:CC:00:00:02", OTHER = "AA:BB:CC:00:00:09";

	/** Starts the app and agrees to the policy with the permissions granted. */
	static App agree(String lamps) throws Exception {
		App app = new App(lamps).start();
		// The permissions are granted before Yes is clicked, because Yes asks for them before any
		// scan (see FrmbtTest).
		shadowOf(app.app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
				Manifest.permission.ACCESS_FINE_LOCATION);
		frmbt.mostCurrent._panelpolicy_labelyes.getObject().performClick();
		return app;
	}

	static BA ba() {
		return frmbt.mostCurrent.activityBA;
	}

	/** The switch of a lamp's row on frmbt. */
	static View switchOf(String address) {
		// Each row is a direct child of the scroll view's panel and is tagged with its lamp's
		// address. The switch is the row's first child.
		ViewGroup panel = (ViewGroup) frmbt.mostCurrent._scrollview1.getPanel().getObject();
		for (int i = 0; i < panel.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) panel.getChildAt(i);
			if (address.equals(row.getTag()))
				return row.getChildAt(0);
		}
		// Null means no row carries that address, which is how a lamp left off the screen is
		// detected.
		return null;
	}

	@Test
	public void theServiceRunsInTheForegroundAndHearsTheScreen() throws Exception {
		App app = new App("").start();
		// The service must have posted its foreground notification by the time start returns.
		assertTrue(shadowOf(servicebt.mostCurrent).getLastForegroundNotification() != null);
		app.app().sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_SCREEN_OFF));
		// run(0) still makes one 50 ms pass, because its loop runs once for t = 0, and that
		// delivers the broadcast.
		app.run(0);
		boolean heard = false;
		// The receiver is proved through the B4A log tag: at least one line must mention
		// PE_ScreenOff.
		for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogsForTag("B4A"))
			heard |= l.msg.contains("PE_ScreenOff");
		assertTrue(heard);
	}

	@Test
	public void onlyQiheLampsAreListedConnectedAndShown() throws Exception {
		// other1 is not a qihe name, so its lamp must stay out of the lists and off the screen
		// even though it is found.
		App app = agree("qihe01=" + A + ",other1=" + OTHER);
		app.run(5000);
		assertEquals("1", main._g_policy);
		assertEquals(1, main._g_lstbtid.getSize());
		assertEquals(A, main._g_lstbtid.Get(0));
		assertEquals("qihe01", main._g_lstbtname.Get(0));
		assertEquals(true, main._g_lstbtisconnected.Get(0));
		assertTrue(servicebt._connected);
		assertTrue(switchOf(A) != null);
		assertNull(switchOf(OTHER));
	}

	@Test
	public void theSwitchDisconnectsOneLamp() throws Exception {
		// Both lamps share the name qihe01 and differ only by address, so each must still get its
		// own entry.
		App app = agree("qihe01=" + A + ",qihe01=" + B);
		app.run(8000);
		assertEquals(2, main._g_lstbtid.getSize());
		// the toasts count the lamps connected now, not every count made before
		assertEquals("Connected device 2", ShadowToast.getTextOfLatestToast());
		// Only A's switch is clicked, and 1500 ms gives its disconnect time to finish.
		switchOf(A).performClick();
		app.run(1500);
		// Entries are looked up by address with IndexOf, so the assertions hold whatever order the
		// lamps were listed in.
		assertEquals(false, main._g_lstbtisconnected.Get(main._g_lstbtid.IndexOf(A)));
		assertEquals(true, main._g_lstbtisconnected.Get(main._g_lstbtid.IndexOf(B)));
		assertEquals("DicConnected device 1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theConnectFrameReachesOnlyTheLampWhoseGroupLightIsOn() throws Exception {
		// The group rows are written before Yes, so they are already stored when the lamps
		// connect.
		App app = new App("qihe01=" + A + ",qihe01=" + B).start();
		dm._insertgroupmsttodb(ba(), "1");
		dm._insertgroupdetailtodb(ba(), "1", "qihe01", A);
		dm._insertgroupdetailtodb(ba(), "1", "qihe01", B);
		// Only A's group light is on; B is in the group with its light off.
		dm._updategroupdetailbymacislighttodb(ba(), A, "true");
		shadowOf(app.app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
				Manifest.permission.ACCESS_FINE_LOCATION);
		frmbt.mostCurrent._panelpolicy_labelyes.getObject().performClick();
		app.run(8000);
		// The expected write is this 38-character body followed by the checksum that dm._calexor
		// gives for it.
		String frame = "BD010000000000000000000000000000000000";
		assertTrue(BleManager2.Written.get(A).contains(frame + dm._calexor(ba(), frame)));
		// B is connected too, yet it must receive no frame at all.
		assertFalse(BleManager2.Written.containsKey(B));
	}

	@Test
	public void refreshDropsTheDisconnectedLampAndFindsItAgain() throws Exception {
		App app = agree("qihe01=" + A + ",qihe01=" + B);
		app.run(8000);
		switchOf(A).performClick();
		app.run(1500);
		frmbt.mostCurrent._btnrefresh.getObject().performClick();
		// Refresh asks for confirmation first; button1 is the dialog's positive button.
		shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOn(android.R.id.button1);
		app.run(0);
		// Straight after refresh only B, which is still connected, remains listed.
		assertEquals(1, main._g_lstbtid.getSize());
		app.run(5000);
		// The next scan finds A again and appends it after B, connected.
		assertEquals(B, main._g_lstbtid.Get(0));
		assertEquals(A, main._g_lstbtid.Get(1));
		assertEquals(true, main._g_lstbtisconnected.Get(1));
	}

	@Test
	public void withBluetoothOffTheUserIsSentToTheBluetoothSettings() throws Exception {
		// Setting qihelink.bluetooth to off puts the app in the Bluetooth-off case. The finally
		// block clears it so that later tests in the same JVM are not affected.
		System.setProperty("qihelink.bluetooth", "off");
		try {
			App app = agree("qihe01=" + A);
			app.run(5000);
			assertEquals("Please turn on the bluetooth!", ShadowToast.getTextOfLatestToast());
			// The settings intent names no component, so App.run keeps it in outside instead of
			// launching it.
			assertEquals("android.settings.BLUETOOTH_SETTINGS", app.outside.get(app.outside.size() - 1).getAction());
			assertEquals(0, main._g_lstbtid.getSize());
			assertNull(switchOf(A));
		} finally {
			System.clearProperty("qihelink.bluetooth");
		}
	}
}
