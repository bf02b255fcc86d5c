// Stand-in for the XUI Views library's XUIViewsUtils code module, which the B4A tool compiles into
// the app's package: the modules only hold it as a field type, and main runs its process globals.
package hjx.qihelink;

public class xuiviewsutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
