/*
 * Shows one swipeable ItemFragment page per entry of MyApplication.TITLE for the device named by
 * the intent's "mac", with a TabPageIndicator drawing the titles as tabs. The adapter must be set
 * on the pager before the indicator is bound to it. The back image finishes the screen and the
 * settings image opens PersonalCenter_Activity.
 */
package cn.ralmevex.AirBox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.ralmevex.AirBox.R;
import cn.ralmevex.AirBox.application.MyApplication;
import cn.ralmevex.AirBox.fragment.ItemFragment;
import cn.ralmevex.AirBox.ioc.view.ViewInjectUtils;
import cn.ralmevex.AirBox.ioc.view.annotation.ViewInject;

import com.viewpagerindicator.TabPageIndicator;

/**
 * 统计界面
 */
public class Statistics_Activity extends FragmentActivity {
	@ViewInject(R.id.pager)
	ViewPager pager;
	@ViewInject(R.id.indicator)
	TabPageIndicator indicator;
	@ViewInject(R.id.iv_statistics_back)
	ImageView iv_back; // 返回
	@ViewInject(R.id.iv_statistics_setting)
	ImageView iv_setting; // 打开个人中心

	private FragmentPagerAdapter adapter;
	private String  MAC;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);
		MyApplication.activityList.add(this);
		ViewInjectUtils.inject(this);
		MAC = getIntent().getStringExtra("mac");
		adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		// Keeps up to six pages on each side alive, so with seven titles every page, once built,
		// stays in memory while swiping.
		pager.setOffscreenPageLimit(6);
		indicator.setViewPager(pager);
		InitEvent();
	}

	// 初始化点击事件
	private void InitEvent() {
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		iv_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Statistics_Activity.this,
						PersonalCenter_Activity.class));
			}
		});
	}

	// viewpager的适配器
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The pager calls this only when it holds no fragment for a position; type is the page
			// index, e.g. page 2 gets "2".
			Fragment fragment = new ItemFragment();
			Bundle args = new Bundle();
			args.putString("mac", MAC);
			args.putString("type", position + "");
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Positions run from 0 to length minus one, so the modulo leaves them unchanged, e.g.
			// position 3 of 7 gives title 3.
			return MyApplication.TITLE[position % MyApplication.TITLE.length];
		}

		@Override
		public int getCount() {
			return MyApplication.TITLE.length;
		}
	}
}
