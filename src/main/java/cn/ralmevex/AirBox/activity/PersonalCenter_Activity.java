/*
 * Personal centre screen: the back image closes it and its one row starts
 * Information_Centre_Activity. The views come from their @ViewInject ids, and the screen adds
 * itself to MyApplication.activityList.
 */
package cn.ralmevex.AirBox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralmevex.AirBox.R;
import cn.ralmevex.AirBox.application.MyApplication;
import cn.ralmevex.AirBox.ioc.view.ViewInjectUtils;
import cn.ralmevex.AirBox.ioc.view.annotation.ViewInject;

/**
 * 个人中心界面: its row opens the information centre.
 */
public class PersonalCenter_Activity extends BaseActivity {
	@ViewInject(R.id.iv_personal_back)
	ImageView iv_back;
	@ViewInject(R.id.rl_personal_information)
	RelativeLayout rl_information;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		MyApplication.activityList.add(this);
		// Runs after setContentView, since it resolves each @ViewInject id in the inflated layout;
		// InitEvent then needs those fields to be non-null.
		ViewInjectUtils.inject(this);
		InitEvent();
	}

	private void InitEvent() {
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rl_information.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PersonalCenter_Activity.this,
						Information_Centre_Activity.class));
			}
		});
	}
}
