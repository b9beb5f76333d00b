/*
 * Adapter for the forecast grid: each WeatherBean in the given list becomes one item_weather cell
 * showing its date, day condition text and min~max temperature. The count and the items come
 * straight from that list.
 */
package cn.ralmevex.AirBox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralmevex.AirBox.R;
import cn.ralmevex.AirBox.bean.WeatherBean;

import java.util.List;

/**
 * The forecast grid: one cell a day with its date, condition and min/max temperature.
 */
public class WeatherAdapter extends BaseAdapter {
	private Context context;
	private List<WeatherBean> list;

	public WeatherAdapter(Context context, List<WeatherBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates item_weather only when the grid passes no recycled cell. All three texts are
		// set every time, so a reused cell never shows the previous day.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_weather, null);
		}
		WeatherBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_weather_date)).setText(bean.date);
		((TextView) convertView.findViewById(R.id.tv_weather_cond)).setText(bean.cond.txt_d);
		((TextView) convertView.findViewById(R.id.tv_weather_tmp)).setText(bean.tmp.min + "~" + bean.tmp.max + "℃");
		return convertView;
	}
}
