/*
 * Drives the group screen through Robolectric and checks both its view tree and the rows stored in
 * the app's SQLite file. scene() seeds two lamps, two groups and their members, then clicks from
 * the device screen to the group screen. q() reads the database file directly, and rows(),
 * titles(), row() and checkOf() read the list built in the scroll panel. answer() and field() fill
 * in and press the latest AlertDialog. Each test starts from scene(), so the ids and the order of
 * groups are the same in every test.
 */
package hjx.qihelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The group screen (frmscene), reached from the device screen through the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {
	/**
	 * Lamp A belongs to both groups, which shows that switching one group leaves the other group's
	 * row for the same lamp alone.
	 */
	static final String A = "AA:BB:CC:00:00:01", B = "AA:BB:CC:00:00:02";

	/** Starts the app with groups "Stage" (lamps A, B) and "Hall" (lamp A), then opens frmscene as a user does. */
	static App scene() throws Exception {
		App app = BluetoothTest.agree("qihe01=" + A + ",qihe01=" + B);
		BA ba = BluetoothTest.ba();
		// The groups go in before their members because each member row needs the group's id,
		// looked up by title. Stage is inserted first, so lists ordered by id read Stage, then
		// Hall.
		dm._insertgroupmsttodb(ba, "Stage");
		dm._insertgroupmsttodb(ba, "Hall");
		dm._insertgroupdetailtodb(ba, id("Stage"), "qihe01", A);
		dm._insertgroupdetailtodb(ba, id("Stage"), "qihe01", B);
		dm._insertgroupdetailtodb(ba, id("Hall"), "qihe01", A);
		// Each click is followed by a wait so that the next screen is in front before its views
		// are touched. The assertion that follows makes the test fail early if the group screen
		// did not open.
		frmbt.mostCurrent._btnbrowse.getObject().performClick();
		app.run(500);
		frmhome.mostCurrent._paneltool5.getObject().performClick();
		app.run(1000);
		assertTrue(app.screen() instanceof frmscene);
		return app;
	}

	/** The rows of a query on the app's database, each row's columns joined with "|". */
	static List<String> q(String sql) {
		// A new read-only connection is opened and then closed in the finally block on each call,
		// so no handle stays open while the app writes.
		String path = RuntimeEnvironment.getApplication().getFilesDir() + "/dmxlight.sqlite";
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		List<String> out = new ArrayList<String>();
		try (Cursor c = db.rawQuery(sql, null)) {
			while (c.moveToNext()) {
				StringBuilder s = new StringBuilder();
				for (int i = 0; i < c.getColumnCount(); i++)
					s.append(i == 0 ? "" : "|").append(c.getString(i));
				out.add(s.toString());
			}
		} finally {
			db.close();
		}
		return out;
	}

	static String id(String title) {
		// The id comes back as text. get(0) throws when no group has that title.
		return q("select id from groupmst where title='" + title + "'").get(0);
	}

	/** The group panels of the list (the scroll panel holds each row's panel then its checkbox). */
	static List<ViewGroup> rows() {
		// The scroll panel holds each row's panel followed by its checkbox, so dropping the
		// CheckBoxes leaves only the row panels, in list order.
		ViewGroup list = (ViewGroup) frmscene.mostCurrent._scrollview1.getPanel().getObject();
		List<ViewGroup> out = new ArrayList<ViewGroup>();
		for (int i = 0; i < list.getChildCount(); i++)
			if (!(list.getChildAt(i) instanceof CheckBox))
				out.add((ViewGroup) list.getChildAt(i));
		return out;
	}

	static List<String> titles() {
		List<String> out = new ArrayList<String>();
		for (ViewGroup r : rows())
			out.add(((TextView) r.getChildAt(1)).getText().toString());
		return out;
	}

	static ViewGroup row(String title) {
		// For a title that is not listed, indexOf gives -1 and get throws.
		return rows().get(titles().indexOf(title));
	}

	static CheckBox checkOf(String title) {
		ViewGroup list = (ViewGroup) frmscene.mostCurrent._scrollview1.getPanel().getObject();
		// A row's checkbox is the child that comes right after its panel.
		return (CheckBox) list.getChildAt(list.indexOfChild(row(title)) + 1);
	}

	/** Types text (when not null) in the latest dialog's field and presses one of its buttons. */
	static void answer(App app, String text, int button) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		if (text != null)
			field(d.getWindow().getDecorView()).setText(text);
		d.getButton(button).performClick();
		app.run(200);
	}

	static EditText field(View v) {
		if (v instanceof EditText)
			return (EditText) v;
		// The search is depth first. The loop condition also ends it at once for views that are
		// not groups.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = field(((ViewGroup) v).getChildAt(i));
			if (e != null)
				return e;
		}
		return null;
	}

	@Test
	public void theListShowsEachGroupOfGroupmst() throws Exception {
		scene();
		assertEquals(Arrays.asList("Stage", "Hall"), titles());
		// The row's tag holds the group id as the same text that q() returns.
		assertEquals(id("Hall"), row("Hall").getTag());
		// Child 0 of Hall's row shows 1, and Hall has one member.
		assertEquals("1", ((TextView) row("Hall").getChildAt(0)).getText().toString());
		assertFalse(checkOf("Stage").isChecked());
	}

	@Test
	public void addStoresTheTypedNumberAndCancelAddsNothing() throws Exception {
		App app = scene();
		frmscene.mostCurrent._btngroupadd.getObject().performClick();
		// The add dialog asks for a number, which is why its answer here is "12".
		assertEquals(InputType.TYPE_CLASS_NUMBER, field(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getInputType());
		answer(app, "12", AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Stage", "Hall", "12"), titles());
		frmscene.mostCurrent._btngroupadd.getObject().performClick();
		// The neutral button cancels. The table is checked as well as the list, so a row drawn
		// without being stored would also be caught.
		answer(app, "34", AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Arrays.asList("Stage", "Hall", "12"), q("select title from groupmst order by id"));
		assertEquals(3, rows().size());
	}

	@Test
	public void renameRefusesOverTenCharactersAndStoresUpToTen() throws Exception {
		App app = scene();
		// Child 3 of a row opens the rename dialog, and child 4 (used below) opens the delete
		// dialog.
		row("Hall").getChildAt(3).performClick();
		// "Front Stage" has 11 characters, one over the limit, so only a toast appears.
		// "FrontStage" has exactly 10 and is stored.
		answer(app, "Front Stage", AlertDialog.BUTTON_POSITIVE);
		assertEquals("The name cannot be more than 10 characters!", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Stage", "Hall"), q("select title from groupmst order by id"));
		row("Hall").getChildAt(3).performClick();
		answer(app, "FrontStage", AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Stage", "FrontStage"), q("select title from groupmst order by id"));
		assertEquals(Arrays.asList("Stage", "FrontStage"), titles());
	}

	@Test
	public void deleteAfterYesRemovesTheGroupAndItsMembersCancelKeepsIt() throws Exception {
		App app = scene();
		String stage = id("Stage"), hall = id("Hall");
		row("Stage").getChildAt(4).performClick();
		answer(app, null, AlertDialog.BUTTON_NEUTRAL);
		// Member rows ordered by id are Stage-A, Stage-B and Hall-A, so after cancelling all three
		// remain.
		assertEquals(Arrays.asList(stage, stage, hall), q("select groupid from groupdetail order by id"));
		assertEquals(Arrays.asList("Stage", "Hall"), titles());
		row("Stage").getChildAt(4).performClick();
		// Yes removes the group row and both of its member rows. Hall's single member stays.
		answer(app, null, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Hall"), q("select title from groupmst"));
		assertEquals(Arrays.asList(hall), q("select groupid from groupdetail"));
		assertEquals(Arrays.asList("Hall"), titles());
	}

	@Test
	public void theCheckboxSwitchesTheLightOfTheGroupAndItsMembers() throws Exception {
		App app = scene();
		checkOf("Stage").performClick();
		app.run(200);
		// islightopen is read back as the text true or false. Only the clicked group changes.
		assertEquals(Arrays.asList("Stage|true", "Hall|false"), q("select title, islightopen from groupmst order by id"));
		// Both of Stage's member rows switch, while Hall's row for the same lamp A keeps false.
		assertEquals(Arrays.asList("true", "true", "false"), q("select islightopen from groupdetail order by id"));
		checkOf("Stage").performClick();
		app.run(200);
		assertEquals(Arrays.asList("Stage|false", "Hall|false"), q("select title, islightopen from groupmst order by id"));
		assertEquals(Arrays.asList("false", "false", "false"), q("select islightopen from groupdetail order by id"));
	}

	@Test
	public void aRowTapOpensTheGroupDetailOfThatGroup() throws Exception {
		App app = scene();
		row("Hall").performClick();
		app.run(500);
		assertTrue(app.screen() instanceof frmgroupdetail);
		// The tapped group's id is left in main._g_lstgroupmstid for the detail screen.
		assertEquals(id("Hall"), main._g_lstgroupmstid);
	}
}
