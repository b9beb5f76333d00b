/*
 * Shows a success screen whose single button closes it with finish, returning to the activity
 * beneath it in the back stack; onCreate also adds it to MyApplication.activityList.
 */
package cn.ralmevex.AirBox.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.ralmevex.AirBox.R;
import cn.ralmevex.AirBox.application.MyApplication;
import cn.ralmevex.AirBox.ioc.view.ViewInjectUtils;
import cn.ralmevex.AirBox.ioc.view.annotation.ViewInject;

/**
 * 成功提示界面
 */
public class Success_Activity extends BaseActivity {
	@ViewInject(R.id.btn_tolist)
	Button btn_tolist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);
		MyApplication.activityList.add(this);
		ViewInjectUtils.inject(this);
		InitEvent();
	}

	private void InitEvent() {
		btn_tolist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
