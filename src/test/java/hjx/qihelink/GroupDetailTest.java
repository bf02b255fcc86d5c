/*
 * Checks frmgroupdetail, which is reached by connecting two lamps, browsing to frmscene, adding
 * group 1 through the input dialog and clicking the group's row. The member list is a panel whose
 * children are member rows, each followed by its light checkbox. listed and rowOf skip the
 * checkboxes and read the address from child 2 of each row. The tests check three things: Add
 * lists each connected lamp once without leaving a database open, a row's checkbox limits later
 * frames to that lamp, and a member is deleted only on the dialog's positive button.
 */
package hjx.qihelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.objects.BleManager2;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The group detail screen: reached from frmscene's group row; its lamps, their lights, delete and Back. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailTest {
	static final String A = BluetoothTest.A, B = BluetoothTest.B;

	/** Two lamps connected; Browse, the scene tool, a new group "1", and its row opens the detail screen. */
	static App detail() throws Exception {
		App app = BluetoothTest.agree("qihe01=" + A + ",qihe01=" + B);
		app.run(8000);
		assertEquals(2, main._g_lstbtid.getSize());
		frmbt.mostCurrent._btnbrowse.getObject().performClick();
		app.run(1000);
		frmhome.mostCurrent._paneltool5.getObject().performClick();
		app.run(1000);
		assertTrue(app.screen() instanceof frmscene);
		frmscene.mostCurrent._btngroupadd.getObject().performClick();
		AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
		// The group name is typed into the first EditText found anywhere in the dialog's views.
		find(input.getWindow().getDecorView(), EditText.class).setText("1");
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// run(0) lets the dialog's click finish before the new group's row is read.
		app.run(0);
		openGroup(app);
		return app;
	}

	static void openGroup(App app) {
		((ViewGroup) frmscene.mostCurrent._scrollview1.getPanel().getObject()).getChildAt(0).performClick();
		app.run(500);
		assertTrue(app.screen() instanceof frmgroupdetail);
	}

	/**
	 * Searches depth first with the children in order. It returns the view itself if it matches,
	 * otherwise the first match below it, or null when there is none.
	 */
	@SuppressWarnings("unchecked")
	static <T extends View> T find(View v, Class<T> c) {
		if (c.isInstance(v))
			return (T) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), c);
				if (t != null)
					return t;
			}
		return null;
	}

	static ViewGroup list() {
		return (ViewGroup) frmgroupdetail.mostCurrent._scrollview1.getPanel().getObject();
	}

	/** The addresses listed, one per member row (its second label). */
	static ArrayList<String> listed() {
		ArrayList<String> macs = new ArrayList<String>();
		// Every child that is not a CheckBox is treated as a member row.
		for (int i = 0; i < list().getChildCount(); i++)
			if (!(list().getChildAt(i) instanceof CheckBox))
				macs.add(((TextView) ((ViewGroup) list().getChildAt(i)).getChildAt(2)).getText().toString());
		return macs;
	}

	/** The member row of an address; its checkbox is the view after it. */
	static int rowOf(String mac) {
		for (int i = 0; i < list().getChildCount(); i++)
			if (!(list().getChildAt(i) instanceof CheckBox)
					&& mac.equals(((TextView) ((ViewGroup) list().getChildAt(i)).getChildAt(2)).getText().toString()))
				return i;
		// -1 means no row shows the address.
		return -1;
	}

	static int openDatabases() {
		// Counts the open SQLite databases by calling SQLiteDatabase's static getActiveDatabases
		// through Robolectric's reflection helper.
		return ReflectionHelpers.<java.util.List<?>>callStaticMethod(SQLiteDatabase.class, "getActiveDatabases").size();
	}

	@Test
	public void addListsEachLampOnceAndTheRowCheckboxLightsOnlyThatLamp() throws Exception {
		App app = detail();
		assertEquals(0, listed().size());
		frmgroupdetail.mostCurrent._btnadd.getObject().performClick();
		// Both connected lamps are listed, in the order they appear in main's list.
		assertEquals(Arrays.asList(A, B), listed());
		int open = openDatabases();
		// A second Add must not list either lamp twice.
		frmgroupdetail.mostCurrent._btnadd.getObject().performClick();
		assertEquals(Arrays.asList(A, B), listed());
		// looking the lamps up in the group leaves no database open
		assertEquals(open, openDatabases());
		CheckBox lightA = (CheckBox) list().getChildAt(rowOf(A) + 1);
		assertFalse(lightA.isChecked());
		// Checking A's box turns on A's group light, so the frame sent later from frmhome must
		// reach A only.
		lightA.performClick();
		frmgroupdetail.mostCurrent._btnback.getObject().performClick();
		app.run(500);
		assertTrue(app.screen() instanceof frmscene);
		frmscene.mostCurrent._paneltool1.getObject().performClick();
		app.run(1000);
		assertTrue(app.screen() instanceof frmhome);
		// Clearing the record leaves only the frames caused by the tap below.
		BleManager2.Written.clear();
		frmhome.mostCurrent._panelcolor_imagviewadd.getObject().performClick();
		app.run(200);
		// colour 4400 + 100 = 4500 (1194), intensity 50 (32), focus 5 (05)
		String s = "BD10" + "00" + "1194" + "32" + "05" + "000000000000000000000000";
		assertEquals(38, s.length());
		assertEquals(Arrays.asList(s + dm._calexor(frmhome.processBA, s)), BleManager2.Written.get(A));
		assertFalse(BleManager2.Written.containsKey(B));
	}

	@Test
	public void aMemberIsDeletedOnlyAfterYesAndBackReturnsToTheScenes() throws Exception {
		App app = detail();
		frmgroupdetail.mostCurrent._btnadd.getObject().performClick();
		// Child 3 of a member row is its delete control.
		View deleteA = ((ViewGroup) list().getChildAt(rowOf(A))).getChildAt(3);
		deleteA.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// After the neutral button both lamps are still listed; only the positive button below
		// deletes.
		app.run(0);
		assertEquals(Arrays.asList(A, B), listed());
		deleteA.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(0);
		assertEquals(Arrays.asList(B), listed());
		// The back key leads to frmscene, and reopening the group shows that the deletion was
		// stored, not just removed from the screen.
		app.screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.run(500);
		assertTrue(app.screen() instanceof frmscene);
		openGroup(app);
		assertEquals(Arrays.asList(B), listed());
	}
}
