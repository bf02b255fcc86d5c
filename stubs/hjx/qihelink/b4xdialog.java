// Stand-in for the XUI Views library's B4XDialog, which the B4A tool compiles into the app's
// package: ShowTemplate shows a real AlertDialog titled with the template's title, with the
// template's EditText as its content and a button for each non-empty text. When it closes, the
// typed text goes to the template's _text and "complete" is raised with the response
// (xui.DialogResponse_Positive, _Negative or _Cancel; Back counts as Cancel) and with the object
// that _showtemplate returned as the sender, which is what Wait For (... Complete) waits for.
package hjx.qihelink;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
	BA ba;
	B4XViewWrapper _mparent;

	public String _initialize(BA ba, anywheresoftware.b4a.objects.B4XViewWrapper parent) {
		this.ba = ba;
		_mparent = parent;
		return "";
	}

	/** Shows the dialog and returns it: the sender of the "complete" event raised when it closes. */
	public Object _showtemplate(final b4xinputtemplate template, String yes, String no, String cancel) {
		final EditText et = template.getEditText();
		if (et.getParent() instanceof ViewGroup)
			((ViewGroup) et.getParent()).removeView(et);
		et.setText(template._text);
		et.setSelection(et.getText().length());
		final boolean[] done = new boolean[1];
		final AlertDialog[] token = new AlertDialog[1];
		final DialogCloser closer = new DialogCloser() {
			public void close(int response) {
				if (done[0])
					return;
				done[0] = true;
				template._text = et.getText().toString();
				ba.raiseEvent(token[0], "complete", Integer.valueOf(response));
			}
		};
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				// which is BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL: the XUI response values
				closer.close(which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(((View) _mparent.getObject()).getContext())
				.setTitle(template.getTitle()).setView(et);
		if (yes.length() > 0)
			b.setPositiveButton(yes, click);
		if (no.length() > 0)
			b.setNegativeButton(no, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				closer.close(B4XViewWrapper.XUI.DialogResponse_Cancel);
			}
		});
		// any other way of closing (a dismiss from code) also completes, as Cancel
		b.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				closer.close(B4XViewWrapper.XUI.DialogResponse_Cancel);
			}
		});
		token[0] = b.create();
		token[0].show();
		// as in the library, Yes stays disabled while the text is not accepted (not a number)
		final android.widget.Button positive = token[0].getButton(DialogInterface.BUTTON_POSITIVE);
		if (positive != null) {
			positive.setEnabled(template.isValid());
			et.addTextChangedListener(new android.text.TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(android.text.Editable s) {
					positive.setEnabled(template.isValid());
				}
			});
		}
		return token[0];
	}

	private interface DialogCloser {
		void close(int response);
	}
}
