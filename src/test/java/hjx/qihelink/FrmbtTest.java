/*
 * Checks frmbt's own controls: the policy overlay shown on first start with its Yes, No and
 * policy-link labels, the Browse button, the registration-code link and the titles in each
 * language. Yes must store the policy, hide the overlay and request BLUETOOTH_SCAN. A refused
 * result then shows a toast, while a granted one hides the permission panel and lets the scan list
 * the lamp. Intents for other apps are read from App's outside list.
 */
package hjx.qihelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The device screen's jobs: the first-start policy overlay, Browse, the ICP link, the texts. */
@RunWith(RobolectricTestRunner.class)
public class FrmbtTest {
	static final String SCAN = Manifest.permission.BLUETOOTH_SCAN;

	static int visibility(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
		return v.getObject().getVisibility();
	}

	@Test
	public void yesSavesThePolicyAndAsksThePermissionsBeforeScanning() throws Exception {
		App app = new App("qihe01=AA:BB:CC:00:00:01").start();
		frmbt.mostCurrent._panelpolicy_labelyes.getObject().performClick();
		app.run(100);
		assertEquals(View.GONE, visibility(frmbt.mostCurrent._panelpolicy));
		// Blanking the value and reloading it from the database proves that Yes wrote it there and
		// not only into memory.
		main._g_policy = "";
		dm._loadfromdb(frmbt.mostCurrent.activityBA);
		assertEquals("1", main._g_policy);
		assertEquals(SCAN, shadowOf(app.screen()).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals(View.VISIBLE, visibility(frmbt.mostCurrent._panelpermission));
		// Permission results are fed in by hand with request code 1: -1 is PERMISSION_DENIED, and
		// the 0 used below is PERMISSION_GRANTED.
		app.screen().onRequestPermissionsResult(1, new String[] {SCAN}, new int[] {-1});
		app.run(100);
		assertEquals("No permission to allow Bluetooth", ShadowToast.getTextOfLatestToast());
		app.screen().onRequestPermissionsResult(1, new String[] {Manifest.permission.BLUETOOTH_CONNECT}, new int[] {0});
		app.run(3000);
		assertEquals(View.GONE, visibility(frmbt.mostCurrent._panelpermission));
		// A granted result lets the scan run, which finds the one lamp named in the lamps
		// property.
		assertEquals(1, main._g_lstbtid.getSize());
		// a later start keeps the overlay hidden
		frmbt.mostCurrent._btnbrowse.getObject().performClick();
		app.run(500);
		frmhome.mostCurrent._btnback.getObject().performClick();
		app.run(500);
		assertEquals(View.GONE, visibility(frmbt.mostCurrent._panelpolicy));
	}

	@Test
	public void noMovesTheAppToTheBackAndTheLinkOpensThePolicy() throws Exception {
		App app = new App("").start();
		// No moves the task to the back but leaves frmbt in front, so the policy link can still be
		// clicked.
		frmbt.mostCurrent._panelpolicy_labelno.getObject().performClick();
		assertTrue(shadowOf(app.screen()).isTaskMovedToBack());
		frmbt.mostCurrent._panelpolicy_labelweb.getObject().performClick();
		app.run(500);
		assertTrue(app.screen() instanceof frmpolicy);
		String url = shadowOf((android.webkit.WebView) frmpolicy.mostCurrent._webview1.getObject()).getLastLoadedUrl();
		// The English policy page is loaded from the app's assets, matching the default language.
		assertEquals("file:///android_asset/policy_en.html", url);
		// The back key on frmpolicy returns to frmbt, where the overlay must still be visible
		// because the policy was refused.
		app.screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.run(500);
		assertTrue(app.screen() instanceof frmbt);
		assertEquals(View.VISIBLE, visibility(frmbt.mostCurrent._panelpolicy));
	}

	@Test
	public void browseTheIcpLinkAndTheLanguageTexts() throws Exception {
		App app = new App("").start();
		// The title starts in English.
		assertEquals("Drivers V1.0", ((TextView) frmbt.mostCurrent._labeltitle.getObject()).getText().toString());
		frmbt.mostCurrent._labelbeiancode.getObject().performClick();
		app.run(100);
		// The link's intent names no component, so App.run puts it in outside instead of launching
		// it.
		Intent web = app.outside.get(app.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://beian.miit.gov.cn", web.getDataString());
		frmbt.mostCurrent._btnbrowse.getObject().performClick();
		app.run(500);
		assertTrue(app.screen() instanceof frmhome);
		// The language button is clicked without running the looper, then Back is clicked. The new
		// language must be in effect when frmbt shows again.
		frmhome.mostCurrent._btnlanggb.getObject().performClick();
		frmhome.mostCurrent._btnback.getObject().performClick();
		app.run(500);
		assertTrue(app.screen() instanceof frmbt);
		assertEquals("设备 V1.0", ((TextView) frmbt.mostCurrent._labeltitle.getObject()).getText().toString());
		assertEquals("浏览进入", ((TextView) frmbt.mostCurrent._btnbrowse.getObject()).getText().toString());
	}
}
