// Stand-in for FlycoDialog's NormalDialog (not served by any registry): a plain dialog with the
// content and its buttons, each of which closes it.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalDialog extends Dialog {
	private TextView content;
	private LinearLayout buttons;
	private int btnNum = 2;

	public NormalDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		content = new TextView(context);
		content.setPadding(40, 40, 40, 40);
		buttons = new LinearLayout(context);
		root.addView(content);
		root.addView(buttons);
		setContentView(root);
	}

	public NormalDialog content(String text) {
		content.setText(text);
		return this;
	}

	public NormalDialog btnNum(int num) {
		btnNum = num;
		return this;
	}

	/**
	 * Buttons are built at this call from the current btnNum, so btnNum must come first, and texts
	 * needs at least btnNum entries.
	 */
	public NormalDialog btnText(String... texts) {
		buttons.removeAllViews();
		for (int i = 0; i < btnNum; i++) {
			Button button = new Button(getContext());
			button.setText(texts[i]);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
			buttons.addView(button);
		}
		return this;
	}
}
