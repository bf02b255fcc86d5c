/*
 * Checks dm's frame helpers directly, with a BA built on the Robolectric application: hex
 * checksums, fixed-width fields and the text for a duration.
 */
package hjx.qihelink;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules every frame rests on: its fixed-width fields and its checksum. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	final BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "hjx.qihelink", "hjx.qihelink.dm");

	@Test
	public void checksumsOfHexFrames() throws Exception {
		// Each expected checksum is the XOR of the bytes: A5 XOR FF is 5A, a single byte 0F gives
		// itself, and no bytes give 00.
		assertEquals("5A", dm._calexor(ba, "A5FF"));
		assertEquals("0F", dm._calexor(ba, "0F"));
		assertEquals("00", dm._calexor(ba, ""));
		// text that is not hex is logged and counts as no bytes
		assertEquals("00", dm._calexor(ba, "ZZ"));
	}

	@Test
	public void fieldsArePaddedOrCutToTheirWidth() throws Exception {
		// Short fields gain zeros on the left ("1A" at width 4 is "001A"), and long ones keep
		// their rightmost characters ("12345" at width 2 is "45").
		assertEquals("001A", dm._fillzore(ba, "1A", 4));
		assertEquals("45", dm._fillzore(ba, "12345", 2));
	}

	@Test
	public void durationsReadTheSameInAnyTimeZone() throws Exception {
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		// A zone offset by half an hour would move the minutes if the milliseconds were formatted
		// as a time of day. The finally block restores the zone for later tests.
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			assertEquals("02:05", dm._convertsongtotime(ba, 125000));
			// 3725000 ms is 1 h 2 min 5 s, so the hours are dropped and only minutes and seconds
			// show.
			assertEquals("02:05", dm._convertsongtotime(ba, 3725000));
		} finally {
			java.util.TimeZone.setDefault(zone);
		}
	}
}
