// Stand-in for the B4A wrapper of the AVLoadingIndicatorView library.
package de.donmanfred;

import anywheresoftware.b4a.objects.ViewWrapper;

import com.wang.avi.AVLoadingIndicatorView;

public class AVLoadingIndicatorViewWrapper extends ViewWrapper<AVLoadingIndicatorView> {
}
