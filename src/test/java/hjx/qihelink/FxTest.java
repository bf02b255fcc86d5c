/*
 * Checks frmfx, opened from frmhome's tool strip. HomeTest supplies the setup, the frame builders
 * and the record of frames sent to lamp A. The test taps every effect image, every step image and
 * the open button. After each tap it compares the value in main, the label text or image, and the
 * last BD20 or BD01 frame. bd20 builds a body from BD20, the effect as two digits, the colour as
 * four hex digits, intensity and frequency as two hex digits each, and 24 zeros, which makes 38
 * characters before the checksum.
 */
package hjx.qihelink;

import static hjx.qihelink.HomeTest.Z24;
import static hjx.qihelink.HomeTest.Z30;
import static hjx.qihelink.HomeTest.Z32;
import static hjx.qihelink.HomeTest.frame;
import static hjx.qihelink.HomeTest.last;
import static hjx.qihelink.HomeTest.sent;
import static hjx.qihelink.HomeTest.shows;
import static hjx.qihelink.HomeTest.tap;
import static hjx.qihelink.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.ImageViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The effects screen, reached from the home screen's tool strip. */
@RunWith(RobolectricTestRunner.class)
public class FxTest {
	/**
	 * These are the name stems of the eight mode images, in order. Each image file is
	 * btnfx_<stem>eng1, or btnfx_<stem>eng2 when selected.
	 */
	static final String[] EFFECTS = {"tv", "lightning", "strobe", "fireworks", "police", "explosion", "paparazzi", "badbulb"};

	/** Opens frmfx from frmhome's tool strip, the lamp connected with its group light on. */
	static App fx() throws Exception {
		App app = HomeTest.home();
		tap(app, "paneltool2");
		// This extra run lets the screen's delayed frame go out before any test reads last().
		app.run(500);
		assertTrue(app.screen() instanceof frmfx);
		return app;
	}

	static String bd20(String fx, String colour, String intensity, String frequency) throws Exception {
		return frame("BD20" + fx + colour + intensity + frequency + Z24);
	}

	@Test
	public void eachEffectIsShownSelectedStoredAndSent() throws Exception {
		App app = fx();
		frmfx f = frmfx.mostCurrent;
		// Index i holds effect i + 1, which is stored in _g_lightfx and sent as the two digits
		// 0<i+1>.
		ImageViewWrapper[] modes = {f._imageviewmode1, f._imageviewmode2, f._imageviewmode3, f._imageviewmode4,
				f._imageviewmode5, f._imageviewmode6, f._imageviewmode7, f._imageviewmode8};
		// the page frame sent half a second after the screen comes up
		assertEquals(frame("BD01" + "02" + Z32), last());
		assertTrue(shows(modes[0].getObject().getDrawable(), "btnfx_tveng2.png"));
		for (int i = 0; i < 8; i++) {
			tap(app, modes[i], 1);
			assertEquals(String.valueOf(i + 1), main._g_lightfx);
			// Colour 4400K (1130), intensity 50% (32) and frequency 5 (05) stay at their starting
			// values while only the effect changes.
			assertEquals(bd20("0" + (i + 1), "1130", "32", "05"), last());
			for (int j = 0; j < 8; j++)
				assertTrue(i + "/" + j, shows(modes[j].getObject().getDrawable(), "btnfx_" + EFFECTS[j] + "eng" + (i == j ? 2 : 1) + ".png"));
		}
	}

	@Test
	public void theStepImagesMoveOneStepKeepTheLimitsAndAlwaysSend() throws Exception {
		App app = fx();
		frmfx f = frmfx.mostCurrent;
		// Colour moves in steps of 100, so 4400 becomes 4500, which is 1130 becoming 1194 in hex.
		tap(app, f._panelcolor_imagviewadd, 1);
		assertEquals("4500K", text(f._labelcolorval));
		assertEquals(bd20("01", "1194", "32", "05"), last());
		tap(app, f._panelcolor_imagviewdec, 1);
		assertEquals("4400K", text(f._labelcolorval));
		assertEquals(bd20("01", "1130", "32", "05"), last());
		tap(app, f._panelint_imagviewadd, 1);
		assertEquals("51%", text(f._labelintval));
		assertEquals(bd20("01", "1130", "33", "05"), last());
		tap(app, f._panelint_imagviewdec, 1);
		assertEquals("50%", text(f._labelintval));
		assertEquals(bd20("01", "1130", "32", "05"), last());
		// Frequency moves in steps of 1, starting from 5.
		tap(app, f._panelferq_imagviewadd, 1);
		assertEquals("6", text(f._labelferqval));
		assertEquals(bd20("01", "1130", "32", "06"), last());
		tap(app, f._panelferq_imagviewdec, 1);
		assertEquals("5", text(f._labelferqval));
		assertEquals(bd20("01", "1130", "32", "05"), last());

		// at the limits a tap keeps the value and still sends the frame
		tap(app, f._panelferq_imagviewadd, 5);
		// From 5, five taps reach 10 (0A). The sixth tap must keep 10 and still add one frame.
		int n = sent().size();
		tap(app, f._panelferq_imagviewadd, 1);
		assertEquals("10", text(f._labelferqval));
		assertEquals(n + 1, sent().size());
		assertEquals(bd20("01", "1130", "32", "0A"), last());
		// Nine taps down from 10 reach 1, the lower limit, and the next tap keeps 1 (01).
		tap(app, f._panelferq_imagviewdec, 9);
		n = sent().size();
		tap(app, f._panelferq_imagviewdec, 1);
		assertEquals("1", text(f._labelferqval));
		assertEquals(n + 1, sent().size());
		assertEquals(bd20("01", "1130", "32", "01"), last());
		// From 4400, twelve steps reach 5600 (15E0), so the thirteenth tap shows the upper limit
		// holding.
		tap(app, f._panelcolor_imagviewadd, 13);
		assertEquals("5600K", text(f._labelcolorval));
		assertEquals(bd20("01", "15E0", "32", "01"), last());
		// From 50%, fifty taps reach 0%, and the fifty-first keeps 00.
		tap(app, f._panelint_imagviewdec, 51);
		assertEquals("0%", text(f._labelintval));
		assertEquals(bd20("01", "15E0", "00", "01"), last());
	}

	@Test
	public void theOpenButtonTogglesTheDriverAndTheToolStripOpensTheScreens() throws Exception {
		App app = fx();
		frmfx f = frmfx.mostCurrent;
		// _g_isdriveropen toggles between "1", shown with the btn_open2 background, and "2", shown
		// with btn_open1. The BD01 frame carries 02 for this screen, then that value, then 30
		// zeros.
		tap(app, f._btnopen, 1);
		assertEquals("1", main._g_isdriveropen);
		assertTrue(shows(f._btnopen.getObject().getBackground(), "btn_open2.png"));
		assertEquals(frame("BD01" + "02" + "01" + Z30), last());
		tap(app, f._btnopen, 1);
		assertEquals("2", main._g_isdriveropen);
		assertTrue(shows(f._btnopen.getObject().getBackground(), "btn_open1.png"));
		assertEquals(frame("BD01" + "02" + "02" + Z30), last());

		// Tapping the effects tool while frmfx is in front leaves the same screen class in front.
		tap(app, "paneltool2");
		assertEquals(frmfx.class, app.screen().getClass());
		String[] tools = {"paneltool1", "paneltool3", "paneltool4", "paneltool5"};
		Class<?>[] screens = {frmhome.class, frmdmx.class, frmfan.class, frmscene.class};
		// Each other tool opens its own screen, and the effects tool then brings frmfx back.
		for (int i = 0; i < tools.length; i++) {
			tap(app, tools[i]);
			assertEquals(tools[i], screens[i], app.screen().getClass());
			tap(app, "paneltool2");
			assertEquals(frmfx.class, app.screen().getClass());
		}
	}

	@Test
	public void leavingAtOnceHoldsThePageFrameUntilTheScreenIsBack() throws Exception {
		App app = HomeTest.home();
		frmhome.mostCurrent._paneltool2.getObject().performClick();
		// A click followed by run(0) leaves frmfx in front for only one 50 ms step, which is
		// shorter than the half second before its page frame is sent.
		app.run(0);
		assertTrue(app.screen() instanceof frmfx);
		frmfx.mostCurrent._paneltool1.getObject().performClick();
		app.run(1000);
		assertTrue(app.screen() instanceof frmhome);
		tap(app, "paneltool2");
		app.run(500);
		// Even though the first visit was cut short, the page frame is the last one sent once
		// frmfx is back.
		assertEquals(frame("BD01" + "02" + Z32), last());
	}
}
