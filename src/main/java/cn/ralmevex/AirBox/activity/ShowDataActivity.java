/*
 * Shows the measure names from MyApplication.TITLE as a list beside a fragment area for one
 * device, given by the intent's "mac". It starts with row 0's ItemFragment, and tapping row n
 * swaps in an ItemFragment with type n. The field selected is set by the click listener and read
 * by ListAdapter.getView, which keeps the gray mark on the shown row when rows are recycled.
 */
package cn.ralmevex.AirBox.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralmevex.AirBox.R;
import cn.ralmevex.AirBox.application.MyApplication;
import cn.ralmevex.AirBox.fragment.ItemFragment;
import cn.ralmevex.AirBox.ioc.view.ViewInjectUtils;
import cn.ralmevex.AirBox.ioc.view.annotation.ViewInject;

/**
 * 微统计界面
 */
public class ShowDataActivity extends FragmentActivity {
	@ViewInject(R.id.iv_data_back)
	ImageView iv_data_back;
	@ViewInject(R.id.lv_name)
	ListView lv_name;
	@ViewInject(R.id.fl_data_content)
	FrameLayout fl_data_content;

	private String[] names = MyApplication.TITLE;//界面的显示字段

	private String MAC;
	/** The row whose measure is shown; initFirst shows row 0. */
	private int selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_data);
		MyApplication.activityList.add(this);
		ViewInjectUtils.inject(this);
		MAC = getIntent().getStringExtra("mac");
		initData();
	}

	/*
	 * 初始化listview的数据
	 */
	private void initData() {
		// Loads row 0's content before the list is built, matching the initial 0 of selected.
		initFirst();

		lv_name.setAdapter(new ListAdapter());
		lv_name.setOnItemClickListener(new MyClickListener());

		iv_data_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/*
	 * 切换fragment的操作
	 */
	private void replaceContent(Fragment fragment, String tag) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.fl_data_content, fragment, tag);
		transaction.commit();
	}

	/*
	 * 初始化itemFragment界面
	 */
	private void initFirst() {
		Fragment fragment = new ItemFragment();
		Bundle args = new Bundle();
		args.putString("mac", MAC);
		args.putString("type", 0 + "");
		fragment.setArguments(args);
		replaceContent(fragment, "ItemFragment0");
	}

	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One row per title; getItem and getItemId carry no data, so the click listener works
			// from the position alone.
			return names.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// Reuses a recycled row when one is given, inflating a new view only when none is
			// available.
			if (convertView == null) {
				view = View.inflate(getApplicationContext(),
						R.layout.data_name_item, null);
			} else {
				view = convertView;
			}
			RelativeLayout mView = view.findViewById(R.id.rl_list);
			TextView tv_name = view.findViewById(R.id.tv_name);
			tv_name.setText(names[position]);
			// The shown row is marked gray; a reused row for another position is cleared and
			// passes its taps to the list.
			if (position == selected) {
				mView.setBackgroundColor(getResources().getColor(
						R.color.gray_bg));
			} else {
				mView.setBackgroundColor(Color.WHITE);
				mView.setClickable(false);
			}
			return view;
		}
	}

	private class MyClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Clears only the rows currently on screen; off-screen rows get their look from
			// getView when they scroll back.
			for (int i = 0; i < parent.getChildCount(); i++) {
				RelativeLayout tmpView = (RelativeLayout) parent
						.getChildAt(i);
				tmpView.setBackgroundColor(Color.WHITE);
				tmpView.setClickable(false);
			}

			// 点击的条目本身，列表滚动后 position 与子视图下标不一致
			RelativeLayout mView = (RelativeLayout) view;
			mView.setBackgroundColor(getResources().getColor(R.color.gray_bg));
			// A clickable row takes its own taps, so tapping the shown row again does not reach
			// this listener and does not reload its fragment.
			mView.setClickable(true);
			selected = position;

			Fragment fragment = new ItemFragment();
			Bundle args = new Bundle();
			args.putString("mac", MAC);
			args.putString("type", "" + position);
			fragment.setArguments(args);
			// Tag and type follow the position, e.g. row 4 gives type "4" and tag "ItemFragment4".
			replaceContent(fragment, "ItemFragment" + position);
		}
	}

}
