/*
 * Push settings screen. On create the toggle is loaded from the TOGLE_STATE preferences, and each
 * click writes its new state back, so reopening the screen shows the last choice.
 */
package cn.ralmevex.AirBox.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.ralmevex.AirBox.R;
import cn.ralmevex.AirBox.application.MyApplication;
import cn.ralmevex.AirBox.flatui.views.FlatToggleButton;
import cn.ralmevex.AirBox.ioc.view.ViewInjectUtils;
import cn.ralmevex.AirBox.ioc.view.annotation.ViewInject;

/**
 * 推送设置界面: whether push messages are received, kept in "TOGLE_STATE" under "is_push_open".
 */
public class Push_Activity extends BaseActivity {
	@ViewInject(R.id.iv_push_back)
	ImageView iv_back;
	@ViewInject(R.id.tgbtn_push_yesno)
	FlatToggleButton tgbtn_push;

	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push);
		MyApplication.activityList.add(this);
		ViewInjectUtils.inject(this);
		sp = getSharedPreferences("TOGLE_STATE", MODE_PRIVATE);
		// Defaults to false, so the toggle shows off until the first click. FlatToggleButton's
		// setChecked also colours it to match.
		tgbtn_push.setChecked(sp.getBoolean("is_push_open", false));
		InitEvent();
	}

	private void InitEvent() {
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tgbtn_push.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A ToggleButton flips itself before the click listener runs, so isChecked already
				// holds the new state that is stored here.
				sp.edit().putBoolean("is_push_open", tgbtn_push.isChecked()).commit();
			}
		});
	}
}
