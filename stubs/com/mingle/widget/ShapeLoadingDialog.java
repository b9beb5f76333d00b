// Stand-in for ShapeLoadingDialog (not served by any registry): a plain dialog with the text.
package com.mingle.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ShapeLoadingDialog extends Dialog {
	private TextView text;

	public ShapeLoadingDialog(Context context) {
		super(context);
		text = new TextView(context);
		text.setPadding(40, 40, 40, 40);
		setContentView(text);
	}

	public void setLoadingText(CharSequence loadingText) {
		text.setText(loadingText);
	}
}
