// Stand-in for the DateUtils library's code module (package b4a.example), which the B4A tool
// compiles into the app: the modules only hold it as a field type, and main runs its process
// globals.
package b4a.example;

public class dateutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
