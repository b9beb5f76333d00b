/*
 * Lets the user type a city and, when it is not blank, stores it as the address through
 * BaseActivity's AdressEditor and closes. A blank entry only shows a toast and keeps the screen
 * open. The views are filled by ViewInjectUtils from their @ViewInject ids, and the screen adds
 * itself to MyApplication.activityList.
 */
package cn.ralmevex.AirBox.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.ralmevex.AirBox.R;
import cn.ralmevex.AirBox.application.MyApplication;
import cn.ralmevex.AirBox.ioc.view.ViewInjectUtils;
import cn.ralmevex.AirBox.ioc.view.annotation.ViewInject;

/**
 * 地址设置界面: a typed city becomes the stored address, which Home2_Activity shows on resume.
 */
public class Location_Activity extends BaseActivity {
	@ViewInject(R.id.iv_location_back)
	ImageView iv_back;
	@ViewInject(R.id.et_location_city)
	EditText et_city;
	@ViewInject(R.id.btn_location_save)
	Button btn_save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		MyApplication.activityList.add(this);
		// Must come after setContentView, because injection looks each id up in the content view;
		// before it, the fields would stay null and InitEvent would fail on them.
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
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed first, so a field of only spaces is refused like an empty one, and " 上海市
				// " is stored as "上海市".
				String city = et_city.getText().toString().trim();
				if (TextUtils.isEmpty(city)) {
					Toast.makeText(Location_Activity.this, "请输入城市", Toast.LENGTH_SHORT).show();
					return;
				}
				AdressEditor.putString("adress", city);
				// commit writes the value before finish, so the screen that resumes next already
				// reads the new address.
				AdressEditor.commit();
				finish();
			}
		});
	}
}
