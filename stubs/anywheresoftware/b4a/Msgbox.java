// Stand-in for the B4A runtime's Msgbox: the modal dialog state the activities reset.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean onlyIfVisible) {
	}
}
