/*
 * Settings hub: the push and music rows open their own screens, and the toggle saves its checked
 * state to the private "TOGLE_STATE" preferences under "is_disturb_open" on every click. initData
 * restores that state when the screen opens and must run before InitEvent, because the click
 * handler writes through sp.
 */
package cn.ralmevex.AirBox.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralmevex.AirBox.R;
import cn.ralmevex.AirBox.application.MyApplication;
import cn.ralmevex.AirBox.flatui.views.FlatToggleButton;
import cn.ralmevex.AirBox.ioc.view.ViewInjectUtils;
import cn.ralmevex.AirBox.ioc.view.annotation.ViewInject;

public class Information_Centre_Activity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.iv_information_back)
	ImageView iv_back;
	@ViewInject(R.id.rl_information_push)
	RelativeLayout rl_push;
	@ViewInject(R.id.rl_information_set_music)
	RelativeLayout rl_set_music;
	@ViewInject(R.id.tgbtn_information_yesno)
	FlatToggleButton tgbtn_yn;
	@ViewInject(R.id.rl_information_trouble_free)
	RelativeLayout rl_trouble_free;
	
    private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_centre);
		MyApplication.activityList.add(this);
		ViewInjectUtils.inject(this);
		initData();
		InitEvent();
	}

	private void initData() {
		sp = getSharedPreferences("TOGLE_STATE", MODE_PRIVATE);
		// A missing key reads as false, so on first launch the toggle shows off.
		boolean isOpen = sp.getBoolean("is_disturb_open", false);
		tgbtn_yn.setChecked(isOpen);
	}

	private void InitEvent() {
		rl_push.setOnClickListener(this);
		rl_set_music.setOnClickListener(this);
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		tgbtn_yn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The row cases only set the target class; startActivity runs once, after the switch.
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.rl_information_push:
			intent.setClass(this, Push_Activity.class);
			break;
		case R.id.rl_information_set_music:
			intent.setClass(this, Setting_Music_Activity.class);
			break;
		// The toggle commits its state and returns early, so no activity is started for it.
		case R.id.tgbtn_information_yesno:
			// 存储开关状态
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("is_disturb_open", tgbtn_yn.isChecked());
			editor.commit();
			return;

		default:
			break;
		}
		startActivity(intent);
		
	}

	
}
