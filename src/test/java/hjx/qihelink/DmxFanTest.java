/*
 * Checks the DMX address screen and the fan mode screen, both opened from frmhome's tool strip
 * once home has connected lamp A with its group light on. Each check compares three things against
 * expectations: the value kept in main, the text or image on screen, and the last frame A
 * received. That frame is matched against one rebuilt by hand with dm._calexor's checksum. drag
 * sends a down, a move and an up event to the seek bar, then runs the looper 100 ms so the release
 * is handled before the asserts.
 */
package hjx.qihelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BleManager2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The DMX and fan screens, reached from frmhome's tool strip, each through its own controls. */
@RunWith(RobolectricTestRunner.class)
public class DmxFanTest {
	static final String A = BluetoothTest.A;

	/** Starts the app with lamp A in a group whose light is on, agrees, connects it and browses to frmhome. */
	static App home() throws Exception {
		// Group 1 with A's light on is stored before Yes. As BluetoothTest shows, a lamp whose
		// group light is off receives no frames.
		App app = new App("qihe01=" + A).start();
		dm._insertgroupmsttodb(BluetoothTest.ba(), "1");
		dm._insertgroupdetailtodb(BluetoothTest.ba(), "1", "qihe01", A);
		dm._updategroupdetailbymacislighttodb(BluetoothTest.ba(), A, "true");
		shadowOf(app.app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
				Manifest.permission.ACCESS_FINE_LOCATION);
		frmbt.mostCurrent._panelpolicy_labelyes.getObject().performClick();
		app.run(8000);
		// Index 0 is A, the only lamp named in the lamps property.
		assertEquals(true, main._g_lstbtisconnected.Get(0));
		frmbt.mostCurrent._btnbrowse.getObject().performClick();
		app.run(1000);
		assertTrue(app.screen() instanceof frmhome);
		return app;
	}

	/** The last frame lamp A received. */
	static String last() {
		// A's frames are kept in the order they were written, so the last element is the newest.
		List<String> frames = BleManager2.Written.get(A);
		return frames.get(frames.size() - 1);
	}

	/** The BD30 frame for a DMX address, built by hand: 38 characters, then the checksum. */
	static String dmxFrame(String hex4) throws Exception {
		// The body is BD30, a 00 pair, the address as four hex digits, then zeros up to 38
		// characters. For example, address 512 gives 0200.
		String s = "BD30" + "00" + hex4 + "0000000000000000000000000000";
		assertEquals(38, s.length());
		return s + dm._calexor(frmdmx.processBA, s);
	}

	/** Drags the DMX seek bar from x to x2 and lets go. */
	static void drag(App app, float x, float x2) {
		View bar = frmdmx.mostCurrent._seekbardmx._view;
		// A zero width means layout has not run yet, and the touch positions would then not map to
		// values.
		assertTrue(bar.getWidth() > 0);
		long t = SystemClock.uptimeMillis();
		float y = bar.getHeight() / 2f;
		// All three events share the down time t; x2 is either the full width or 0, so the drag
		// ends at one end of the bar.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x2, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y, 0));
		app.run(100);
	}

	/**
	 * value is the decimal address shown and stored; hex4 is the same number in four hex digits,
	 * for example 2 and 0002.
	 */
	static void assertDmx(String value, String hex4) throws Exception {
		assertEquals(value, main._g_lightdmx);
		assertEquals(value, ((TextView) frmdmx.mostCurrent._labeldmxval.getObject()).getText().toString());
		assertEquals(dmxFrame(hex4), last());
	}

	@Test
	public void dmxAddressIsStoredShownAndSentAndKeptBetween1And512() throws Exception {
		App app = home();
		frmhome.mostCurrent._paneltool3.getObject().performClick();
		app.run(1000);
		assertTrue(app.screen() instanceof frmdmx);
		// The address starts at 1 on a fresh start.
		assertEquals("1", ((TextView) frmdmx.mostCurrent._labeldmxval.getObject()).getText().toString());
		int width = frmdmx.mostCurrent._seekbardmx._view.getWidth();
		// Dragging to the right edge gives the top value, 512 (0200).
		drag(app, width / 2f, width);
		assertDmx("512", "0200");
		// At 512 the add image leaves the address at 512, and the last frame still carries 0200.
		frmdmx.mostCurrent._paneldmx_imagviewadd.getObject().performClick();
		app.run(200);
		assertDmx("512", "0200");
		assertEquals(512, frmdmx.mostCurrent._seekbardmx._getvalue());
		// Dragging to x 0 gives 1, not 0, because the address is kept at 1 or above.
		drag(app, width / 2f, 0);
		assertDmx("1", "0001");
		frmdmx.mostCurrent._paneldmx_imagviewdec.getObject().performClick();
		app.run(200);
		assertDmx("1", "0001");
		// One add step from 1 gives 2, and the seek bar's own value follows it.
		frmdmx.mostCurrent._paneldmx_imagviewadd.getObject().performClick();
		app.run(200);
		assertDmx("2", "0002");
		assertEquals(2, frmdmx.mostCurrent._seekbardmx._getvalue());
	}

	static Bitmap shown(anywheresoftware.b4a.objects.ImageViewWrapper v) {
		// The image view is expected to hold a BitmapDrawable; any other drawable makes this cast
		// throw.
		return ((BitmapDrawable) ((ImageView) v.getObject()).getDrawable()).getBitmap();
	}

	static Bitmap asset(String name) throws Exception {
		// The asset is loaded through B4A's Common helpers so it can be compared pixel by pixel
		// with sameAs.
		return Common.LoadBitmap(Common.File.getDirAssets(), name).getObject();
	}

	@Test
	public void aFanModeIsStoredShownSelectedAndSent() throws Exception {
		App app = home();
		frmhome.mostCurrent._paneltool4.getObject().performClick();
		app.run(1000);
		assertTrue(app.screen() instanceof frmfan);
		// A _g_lang of 1 goes with the eng asset names checked below.
		assertEquals(1, main._g_lang);
		// The selected mode shows its ...eng2 image and the others show ...eng1; mode 1 is
		// selected before any tap.
		assertTrue(shown(frmfan.mostCurrent._imageviewmode1).sameAs(asset("btnfan_mode1eng2.png")));
		frmfan.mostCurrent._imageviewmode2.getObject().performClick();
		assertEquals("2", main._g_lightfan);
		assertTrue(shown(frmfan.mostCurrent._imageviewmode2).sameAs(asset("btnfan_mode2eng2.png")));
		assertFalse(shown(frmfan.mostCurrent._imageviewmode2).sameAs(asset("btnfan_mode2eng1.png")));
		assertTrue(shown(frmfan.mostCurrent._imageviewmode1).sameAs(asset("btnfan_mode1eng1.png")));
		assertTrue(shown(frmfan.mostCurrent._imageviewmode3).sameAs(asset("btnfan_mode3eng1.png")));
		// The body is BD40, the mode as two hex digits (02 for mode 2), then zeros up to 38
		// characters, with the checksum appended.
		String s = "BD40" + "02" + "00000000000000000000000000000000";
		assertEquals(38, s.length());
		assertEquals(s + dm._calexor(frmfan.processBA, s), last());
	}
}
