/*
 * Checks frmhome and supplies helpers that FxTest also uses. home connects lamp A with its group
 * light on and browses to frmhome. sent and last read A's record of written frames. frame and bd10
 * build the expected frames with dm._calexor's checksum. tap clicks a view and runs the looper 100
 * ms per tap, so each tap's handling, including the pressed image, is over before the next. The
 * tap that takes a name reads the public _name wrapper field of the screen in front through
 * reflection. Each test then compares stored values, label texts, images and the last frame with
 * what the controls should have produced.
 */
package hjx.qihelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home screen (colour, intensity, focus), reached from the device screen's Browse button. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	static final String A = "AA:BB:CC:00:00:01";
	/**
	 * These zero runs pad frame bodies to 38 characters and are 24, 30 and 32 characters long.
	 */
	static final String Z24 = "000000000000000000000000", Z30 = Z24 + "000000", Z32 = Z30 + "00";

	/** Starts the app with one lamp whose group light is on, waits for it to connect, opens frmhome. */
	static App home() throws Exception {
		App app = BluetoothTest.agree("qihe01=" + A);
		// The group rows are written after Yes but before the looper runs, so they are stored by
		// the time A connects.
		BA ba = frmbt.mostCurrent.activityBA;
		dm._insertgroupmsttodb(ba, "1");
		dm._insertgroupdetailtodb(ba, "1", "qihe01", A);
		dm._updategroupdetailbymacislighttodb(ba, A, "true");
		// 6000 ms of looper time lets the scan find A and connect it before Browse opens frmhome.
		app.run(6000);
		assertTrue(servicebt._connected);
		frmbt.mostCurrent._btnbrowse.getObject().performClick();
		return app.run(1000);
	}

	/** The frames lamp A received. */
	static List<String> sent() {
		return BleManager2.Written.get(A);
	}

	static String last() {
		// If A has received nothing, the list is empty and get(-1) throws.
		return sent().get(sent().size() - 1);
	}

	/** A frame body with its checksum appended. */
	static String frame(String body) throws Exception {
		// Every body must be exactly 38 characters before the checksum is appended.
		assertEquals(38, body.length());
		return body + dm._calexor(frmhome.processBA, body);
	}

	static String bd10(String colour, String intensity, String focus) throws Exception {
		// The body is BD10, 00, colour as four hex digits, then intensity and focus as two each,
		// then 24 zeros. For example, 4500K, 50% and focus 5 give 1194, 32 and 05.
		return frame("BD10" + "00" + colour + intensity + focus + Z24);
	}

	/** Taps a view n times as a user does, letting each tap's pressed image time pass. */
	static void tap(App app, ViewWrapper<?> v, int n) {
		// The 100 ms run per tap matters, because a step image shows its pressed picture straight
		// after a click and returns to normal 100 ms later.
		for (int i = 0; i < n; i++) {
			v.getObject().performClick();
			app.run(100);
		}
	}

	/** Taps the view named in the screen in front (its wrapper field `_name`) and lets it start what it starts. */
	static void tap(App app, String name) throws Exception {
		((ViewWrapper<?>) app.screen().getClass().getField("_" + name).get(app.screen())).getObject().performClick();
		// 500 ms lets App.run launch and set up any screen the click started.
		app.run(500);
	}

	static Bitmap asset(String name) throws Exception {
		// Decodes the asset straight from the app's assets so it can be compared pixel by pixel.
		return BitmapFactory.decodeStream(BA.applicationContext.getAssets().open(name));
	}

	/** Whether the drawable shows the asset's picture. */
	static boolean shows(Drawable d, String name) throws Exception {
		// A drawable that is not a BitmapDrawable makes this throw a ClassCastException instead of
		// returning false.
		return ((BitmapDrawable) d).getBitmap().sameAs(asset(name));
	}

	static String text(anywheresoftware.b4a.objects.LabelWrapper l) {
		return l.getObject().getText().toString();
	}

	static void touch(View v, int action, float x) {
		// The touch lands at mid-height with down and event time 0. The event is recycled after
		// dispatch because obtain takes it from a shared pool.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, v.getHeight() / 2f, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void theStepImagesMoveOneStepKeepTheLimitsAndAlwaysSend() throws Exception {
		App app = home();
		frmhome h = frmhome.mostCurrent;
		assertTrue(app.screen() instanceof frmhome);
		// the page frame sent half a second after the screen comes up
		assertEquals(frame("BD01" + "01" + Z32), last());
		// The starting values are colour 4400K, intensity 50% and focus 5.
		assertEquals("4400K", text(h._labelcolorval));

		h._panelcolor_imagviewadd.getObject().performClick();
		// Straight after the click the add image shows btn_add2, and after 100 ms of looper time
		// it is back to btn_add1.
		assertTrue(shows(h._panelcolor_imagviewadd.getObject().getDrawable(), "btn_add2.png"));
		app.run(100);
		assertTrue(shows(h._panelcolor_imagviewadd.getObject().getDrawable(), "btn_add1.png"));
		assertEquals("4500K", text(h._labelcolorval));
		assertEquals(bd10("1194", "32", "05"), last());
		tap(app, h._panelcolor_imagviewdec, 1);
		assertEquals("4400K", text(h._labelcolorval));
		assertEquals(bd10("1130", "32", "05"), last());
		tap(app, h._panelint_imagviewadd, 1);
		assertEquals("51%", text(h._labelintval));
		assertEquals(bd10("1130", "33", "05"), last());
		tap(app, h._panelint_imagviewdec, 1);
		assertEquals("50%", text(h._labelintval));
		assertEquals(bd10("1130", "32", "05"), last());
		tap(app, h._panelfocus_imagviewadd, 1);
		assertEquals("6", text(h._labelfocusval));
		assertEquals(bd10("1130", "32", "06"), last());
		tap(app, h._panelfocus_imagviewdec, 1);
		assertEquals("5", text(h._labelfocusval));
		assertEquals(bd10("1130", "32", "05"), last());

		// at the limits a tap keeps the value and still sends the frame
		tap(app, h._panelcolor_imagviewadd, 12);
		// After the steps above colour is back at 4400, so twelve taps reach 5600 and the
		// thirteenth must keep 5600 yet add one frame.
		int n = sent().size();
		tap(app, h._panelcolor_imagviewadd, 1);
		assertEquals("5600K", text(h._labelcolorval));
		assertEquals(n + 1, sent().size());
		assertEquals(bd10("15E0", "32", "05"), last());
		// Fifty steps down from 50% reach 0%, and the next tap keeps 0 (00).
		tap(app, h._panelint_imagviewdec, 50);
		n = sent().size();
		tap(app, h._panelint_imagviewdec, 1);
		assertEquals("0%", text(h._labelintval));
		assertEquals(n + 1, sent().size());
		assertEquals(bd10("15E0", "00", "05"), last());
		// Five steps down from 5 reach focus 0, the lower limit, and the next tap keeps 0.
		tap(app, h._panelfocus_imagviewdec, 5);
		n = sent().size();
		tap(app, h._panelfocus_imagviewdec, 1);
		assertEquals("0", text(h._labelfocusval));
		assertEquals(n + 1, sent().size());
		assertEquals(bd10("15E0", "00", "00"), last());
	}

	@Test
	public void aSeekBarSendsEveryHalfSecondWhilePressedAndOnceOnRelease() throws Exception {
		App app = home();
		frmhome h = frmhome.mostCurrent;
		View colour = h._seekbarcolor._view;
		// Pressing at x 0 sets 3200K (0C80) at once, the low end of the colour range.
		touch(colour, MotionEvent.ACTION_DOWN, 0);
		assertEquals("3200K", text(h._labelcolorval));
		int n = sent().size();
		// While the bar is held a frame goes out every half second, so 1100 ms adds two.
		app.run(1100);
		assertEquals(n + 2, sent().size());
		assertEquals(bd10("0C80", "32", "05"), last());
		// The label follows the move. On release _g_lightcolor becomes 5600 and the 15E0 frame is
		// the last one sent.
		touch(colour, MotionEvent.ACTION_MOVE, colour.getWidth());
		assertEquals("5600K", text(h._labelcolorval));
		touch(colour, MotionEvent.ACTION_UP, colour.getWidth());
		assertEquals("5600", main._g_lightcolor);
		assertEquals(bd10("15E0", "32", "05"), last());
		n = sent().size();
		// After release no more frames are sent while time passes.
		app.run(1100);
		assertEquals(n, sent().size());

		View intensity = h._seekbarint._view, focus = h._seekbarfocus._view;
		// Intensity at full width is 100% (64) and focus at x 0 is 0 (00). The two quick
		// press-and-release pairs add two frames in all.
		touch(intensity, MotionEvent.ACTION_DOWN, intensity.getWidth());
		touch(intensity, MotionEvent.ACTION_UP, intensity.getWidth());
		assertEquals("100%", text(h._labelintval));
		assertEquals(bd10("15E0", "64", "05"), last());
		touch(focus, MotionEvent.ACTION_DOWN, 0);
		touch(focus, MotionEvent.ACTION_UP, 0);
		assertEquals("0", text(h._labelfocusval));
		assertEquals(bd10("15E0", "64", "00"), last());
		assertEquals(n + 2, sent().size());
	}

	@Test
	public void theOpenButtonTogglesTheDriverAndTheLanguageButtonsSwitchTheTexts() throws Exception {
		App app = home();
		frmhome h = frmhome.mostCurrent;
		// The driver value starts as "2".
		assertEquals("2", main._g_isdriveropen);
		tap(app, h._btnopen, 1);
		assertEquals("1", main._g_isdriveropen);
		assertTrue(shows(h._btnopen.getObject().getBackground(), "btn_open2.png"));
		// BD01 carries 01 for this screen and then the new driver value, followed by 30 zeros.
		assertEquals(frame("BD01" + "01" + "01" + Z30), last());
		tap(app, h._btnopen, 1);
		assertEquals("2", main._g_isdriveropen);
		assertTrue(shows(h._btnopen.getObject().getBackground(), "btn_open1.png"));
		assertEquals(frame("BD01" + "01" + "02" + Z30), last());

		assertEquals("HOME", text(h._labeltitle));
		// The Chinese button switches the labels and the large effects image to their gb versions,
		// and the English button switches them back.
		tap(app, h._btnlanggb, 1);
		assertEquals("首页", text(h._labeltitle));
		assertEquals("色温", text(h._panelcolor_labeltitle));
		assertEquals("效果", text(h._labeltool2));
		assertTrue(shows(h._imageviewfx.getObject().getBackground(), "btn_fxgb.png"));
		tap(app, h._btnlangeng, 1);
		assertEquals("HOME", text(h._labeltitle));
		assertEquals("COLOR", text(h._panelcolor_labeltitle));
		assertEquals("FX", text(h._labeltool2));
		assertTrue(shows(h._imageviewfx.getObject().getBackground(), "btn_fxeng.png"));
	}

	@Test
	public void theToolStripTheLargeImagesAndBackOpenTheirScreens() throws Exception {
		App app = home();
		// Tapping the home tool while frmhome is in front stays on frmhome.
		tap(app, "paneltool1");
		assertEquals(frmhome.class, app.screen().getClass());
		String[] views = {"paneltool2", "paneltool3", "paneltool4", "paneltool5", "imageviewfx", "imageviewdmx",
				"imageviewfan", "imageviewscene"};
		Class<?>[] screens = {frmfx.class, frmdmx.class, frmfan.class, frmscene.class, frmfx.class, frmdmx.class,
				frmfan.class, frmscene.class};
		// Each tool and each large image opens its screen, and the home tool then returns to
		// frmhome.
		for (int i = 0; i < views.length; i++) {
			tap(app, views[i]);
			assertEquals(views[i], screens[i], app.screen().getClass());
			tap(app, "paneltool1");
			assertEquals(frmhome.class, app.screen().getClass());
		}
		// Back from frmhome returns to frmbt.
		tap(app, "btnback");
		assertEquals(frmbt.class, app.screen().getClass());
	}

	@Test
	public void changedValuesAreSavedOnPauseAndShownAgainOnResume() throws Exception {
		App app = home();
		frmhome h = frmhome.mostCurrent;
		tap(app, h._panelcolor_imagviewadd, 1);
		tap(app, h._panelint_imagviewadd, 1);
		tap(app, h._panelfocus_imagviewadd, 1);
		// Leaving frmhome pauses it, and the pause must write the three values into the config
		// table of dmxlight.sqlite in the files directory.
		tap(app, "btnback");
		assertEquals(frmbt.class, app.screen().getClass());
		android.database.Cursor c = android.database.sqlite.SQLiteDatabase
				.openDatabase(app.app().getFilesDir() + "/dmxlight.sqlite", null, 0)
				.rawQuery("select g_lightColor, g_lightInt, g_lightFocus from config", null);
		assertTrue(c.moveToFirst());
		// 4500, 51 and 6 are one add step above the starting 4400, 50 and 5.
		assertEquals("4500 51 6", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
		c.close();
		int n = sent().size();
		// Browsing again builds a new frmhome, so mostCurrent is read again. The new screen shows
		// the saved values and sends only the page frame.
		tap(app, "btnbrowse");
		app.run(500);
		h = frmhome.mostCurrent;
		assertEquals("4500K", text(h._labelcolorval));
		assertEquals("51%", text(h._labelintval));
		assertEquals("6", text(h._labelfocusval));
		assertEquals(n + 1, sent().size());
		assertEquals(frame("BD01" + "01" + Z32), last());
	}
}
