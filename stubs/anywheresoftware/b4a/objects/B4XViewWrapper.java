// Stand-in for the B4A runtime's B4XViewWrapper and its XUI: a cross-platform view handle, and
// Msgbox2Async, a real AlertDialog whose buttons raise msgbox_result with the dialog as sender.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	public static class XUI {
		public static final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE;
		public static final int DialogResponse_Negative = DialogInterface.BUTTON_NEGATIVE;
		public static final int DialogResponse_Cancel = DialogInterface.BUTTON_NEUTRAL;

		/**
		 * The icon argument is ignored in this stub, while XUI's Msgbox2Async shows it in the
		 * dialog.
		 */
		public Object Msgbox2Async(final BA ba, CharSequence message, CharSequence title, String positive, String cancel,
				String negative, CanvasWrapper.BitmapWrapper icon) {
			Activity a = ba.sharedProcessBA.activityBA.get().activity;
			DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					ba.raiseEvent(d, "msgbox_result", which);
				}
			};
			AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message);
			if (positive.length() > 0)
				b.setPositiveButton(positive, click);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, click);
			if (negative.length() > 0)
				b.setNegativeButton(negative, click);
			b.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface d) {
					ba.raiseEvent(d, "msgbox_result", DialogResponse_Cancel);
				}
			});
			return b.show();
		}
	}
}
