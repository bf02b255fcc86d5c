/*
 * Starts the app from main and checks that the device screen is in front with its policy overlay
 * showing, and that the starting globals and the Bluetooth service are set.
 */
package hjx.qihelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: main brings up the device screen; on a fresh install it shows the policy overlay. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void mainOpensTheDeviceScreenWithThePolicyOverlay() throws Exception {
		// The lamps can be given through the system property qihelink.lamps. Without it, one lamp
		// is used.
		App app = new App(System.getProperty("qihelink.lamps", "qihe01=AA:BB:CC:00:00:01")).start();
		System.out.println("Screen in front: " + app.screen().getClass().getSimpleName());
		assertTrue(app.screen() instanceof frmbt);
		assertEquals(View.VISIBLE, frmbt.mostCurrent._panelpolicy.getObject().getVisibility());
		assertTrue(main._g_lstbtid.IsInitialized());
		// The expected starting values are the light colour "4400" and the policy flag "0".
		assertEquals("4400", main._g_lightcolor);
		assertEquals("0", main._g_policy);
		assertTrue(servicebt.mostCurrent != null);
	}
}
