// Stand-in for the AVLoadingIndicatorView library (not served by the registry): a plain view.
package com.wang.avi;

import android.content.Context;
import android.view.View;

public class AVLoadingIndicatorView extends View {
	public AVLoadingIndicatorView(Context context) {
		super(context);
	}
}
