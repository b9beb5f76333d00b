package cn.ralmevex.AirBox.flatui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * A flat on/off button: a click flips it, and its colour and text show the state.
 */
public class FlatToggleButton extends ToggleButton {

	public FlatToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextOn("开");
		setTextOff("关");
		setChecked(isChecked());
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		setBackgroundColor(checked ? 0xFF2EB872 : 0xFFBBBBBB);
	}
}
