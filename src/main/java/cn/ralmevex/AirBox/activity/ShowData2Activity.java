/*
 * Shows measurement detail for one device, whose "mac" comes from the intent, as seven tabs tv0 to
 * tv6 above a fragment area. Each tab builds an ItemFragment through initFragment with the mac and
 * the tab index as "type". replaceContent then swaps it into fl_data2_content under the tag
 * "ItemFragment" plus the index. On a tap, all tabs are first reset and made unclickable, then the
 * tapped one is highlighted, and after 800 ms every tab becomes clickable again.
 */
package cn.ralmevex.AirBox.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralmevex.AirBox.R;
import cn.ralmevex.AirBox.application.MyApplication;
import cn.ralmevex.AirBox.fragment.ItemFragment;
import cn.ralmevex.AirBox.ioc.view.ViewInjectUtils;
import cn.ralmevex.AirBox.ioc.view.annotation.ViewInject;

/**
 * 选择折线图详细数据界面 与 ShowDataActivity界面 差不多
 */
public class ShowData2Activity extends FragmentActivity implements
		View.OnClickListener {
	@ViewInject(R.id.iv_data2_back)
	ImageView iv_back2;
	@ViewInject(R.id.tv0)
	TextView tv0;
	@ViewInject(R.id.tv1)
	TextView tv1;
	@ViewInject(R.id.tv2)
	TextView tv2;
	@ViewInject(R.id.tv3)
	TextView tv3;
	@ViewInject(R.id.tv4)
	TextView tv4;
	@ViewInject(R.id.tv5)
	TextView tv5;
	@ViewInject(R.id.tv6)
	TextView tv6;
	@ViewInject(R.id.rl_parent_lable)
	RelativeLayout rl_parent;

	private String[] names = MyApplication.TITLE;
	private ItemFragment fragment;
	private String MAC;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_data2);
		ViewInjectUtils.inject(this);
		MAC = getIntent().getStringExtra("mac");
		iv_back2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initData();
	}

	/*
	 * 初始化itemFragment界面
	 */
	private void initData() {
		// Opens on tab 0 with the same look a tap on tv0 gives, without going through onClick.
		ItemFragment fragment = initFragment(0);
		replaceContent(fragment, "ItemFragment0");
		tv0.setBackgroundResource(R.drawable.selected_lable_bg);
		tv0.setTextColor(Color.WHITE);
		tv0.setOnClickListener(this);
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		tv5.setOnClickListener(this);
		tv6.setOnClickListener(this);
	}

	/*
	 * 切换时间标签
	 */
	@Override
	public void onClick(View view) {
		// Resetting all tabs must come before the switch, or it would overwrite the highlight just
		// set on the tapped tab.
		setTextViewBg();
		// Queues the re-enable now; until it runs, further taps on any tab are ignored.
		setNoClickable();
		switch (view.getId()) {
		case R.id.tv0:
			tv0.setBackgroundResource(R.drawable.selected_lable_bg);
			tv0.setTextColor(Color.WHITE);
			// Each case differs only in its tab and index; e.g. tv3 yields type "3" and tag
			// "ItemFragment3".
			fragment = initFragment(0);
			replaceContent(fragment, "ItemFragment0");
			break;
		case R.id.tv1:
			tv1.setBackgroundResource(R.drawable.selected_lable_bg);
			tv1.setTextColor(Color.WHITE);
			fragment = initFragment(1);
			replaceContent(fragment, "ItemFragment1");
			break;
		case R.id.tv2:
			tv2.setBackgroundResource(R.drawable.selected_lable_bg);
			tv2.setTextColor(Color.WHITE);
			fragment = initFragment(2);
			replaceContent(fragment, "ItemFragment2");
			break;
		case R.id.tv3:
			tv3.setBackgroundResource(R.drawable.selected_lable_bg);
			tv3.setTextColor(Color.WHITE);
			fragment = initFragment(3);
			replaceContent(fragment, "ItemFragment3");
			break;
		case R.id.tv4:
			tv4.setBackgroundResource(R.drawable.selected_lable_bg);
			tv4.setTextColor(Color.WHITE);
			fragment = initFragment(4);
			replaceContent(fragment, "ItemFragment4");
			break;
		case R.id.tv5:
			tv5.setBackgroundResource(R.drawable.selected_lable_bg);
			tv5.setTextColor(Color.WHITE);
			fragment = initFragment(5);
			replaceContent(fragment, "ItemFragment5");
			break;
		case R.id.tv6:
			tv6.setBackgroundResource(R.drawable.selected_lable_bg);
			tv6.setTextColor(Color.WHITE);
			fragment = initFragment(6);
			replaceContent(fragment, "ItemFragment6");
			break;
		}
	}

	/*
	 * 切换fragment的操作
	 */
	private void replaceContent(Fragment fragment, String tag) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// replace removes whatever fragment the container held, so only one tab's content exists
		// at a time; commit schedules the change rather than running it at once.
		transaction.replace(R.id.fl_data2_content, fragment, tag);
		transaction.commit();
	}

	/*
	 * 初始化frgment界面，传递mac地址和type
	 */
	private ItemFragment initFragment(int i) {
		ItemFragment fragment = new ItemFragment();
		Bundle args = new Bundle();
		args.putString("mac", MAC);
		// The index is passed as a string, e.g. 5 becomes "5".
		args.putString("type", i + "");
		fragment.setArguments(args);
		return fragment;
	}

	/*
	 * 设置标签的背景
	 */
	private void setTextViewBg() {
		// Sets every tab to the unselected background and title-bar text color and disables
		// clicks; setNoClickable later undoes the disabling.
		tv0.setBackgroundResource(R.drawable.lable_bg);
		tv1.setBackgroundResource(R.drawable.lable_bg);
		tv2.setBackgroundResource(R.drawable.lable_bg);
		tv3.setBackgroundResource(R.drawable.lable_bg);
		tv4.setBackgroundResource(R.drawable.lable_bg);
		tv5.setBackgroundResource(R.drawable.lable_bg);
		tv6.setBackgroundResource(R.drawable.lable_bg);
		tv0.setTextColor(getResources().getColor(R.color.titlebar_bg));
		tv1.setTextColor(getResources().getColor(R.color.titlebar_bg));
		tv2.setTextColor(getResources().getColor(R.color.titlebar_bg));
		tv3.setTextColor(getResources().getColor(R.color.titlebar_bg));
		tv4.setTextColor(getResources().getColor(R.color.titlebar_bg));
		tv5.setTextColor(getResources().getColor(R.color.titlebar_bg));
		tv6.setTextColor(getResources().getColor(R.color.titlebar_bg));
		tv0.setClickable(false);
		tv1.setClickable(false);
		tv2.setClickable(false);
		tv3.setClickable(false);
		tv4.setClickable(false);
		tv5.setClickable(false);
		tv6.setClickable(false);
	}

	/*
	 * 添加延迟，避免频繁点击
	 */
	private void setNoClickable() {
		// A Handler created here posts to the main thread's looper, so the tabs are changed on the
		// UI thread once the 800 ms delay passes.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				tv0.setClickable(true);
				tv1.setClickable(true);
				tv2.setClickable(true);
				tv3.setClickable(true);
				tv4.setClickable(true);
				tv5.setClickable(true);
				tv6.setClickable(true);
			}
		}, 800);
	}
}
