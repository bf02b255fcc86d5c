// Stand-in for the XUI Views library's B4XInputTemplate, which the B4A tool compiles into the
// app's package: the content of an input dialog, a title label and a one-line EditText. B4XDialog
// shows it (the label's text as the dialog's title) and, when the dialog closes, puts the typed
// text in _text.
package hjx.qihelink;

import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;

public class b4xinputtemplate {
	public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
	public String _text = "";
	BA ba;
	EditText _textfield1;
	/** Set by _configurefornumbers: the text that Yes accepts. */
	String accepted = ".*";

	public String _initialize(BA ba) {
		this.ba = ba;
		_lbltitle = new LabelWrapper();
		_lbltitle.Initialize(ba, "");
		_textfield1 = new EditText(ba.context);
		_textfield1.setSingleLine(true);
		_textfield1.setInputType(InputType.TYPE_CLASS_TEXT);
		return "";
	}

	/** Numbers only: a decimal point and a minus sign only when the arguments allow them. */
	public String _configurefornumbers(boolean allowDecimals, boolean allowNegative) {
		int type = InputType.TYPE_CLASS_NUMBER;
		if (allowDecimals)
			type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
		if (allowNegative)
			type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
		_textfield1.setInputType(type);
		accepted = (allowNegative ? "-?" : "") + (allowDecimals ? "\\d+(\\.\\d*)?|" + (allowNegative ? "-?" : "") + "\\.\\d+" : "\\d+");
		return "";
	}

	/** Whether the typed text may be accepted: with numbers configured, only a valid number. */
	boolean isValid() {
		return _textfield1.getText().toString().matches(accepted);
	}

	/** The title the dialog shows: the text of _lbltitle. */
	String getTitle() {
		return _lbltitle.getText();
	}

	/** The EditText that the dialog shows as its content. */
	EditText getEditText() {
		return _textfield1;
	}
}
