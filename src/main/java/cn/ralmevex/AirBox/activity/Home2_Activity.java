/*
 * Shows weather for the stored address: onCreate injects views, starts a location lookup when no
 * address is stored, and prepares the loading dialog, the forecast list and both charts. Every
 * onResume then clears the list and calls loadWeather, whose callback fills the text views, the
 * AQI circle, the forecast grid and the max/min chart from the parsed response. MyHandler receives
 * the located address from Location, stores it and updates the address label. onDestroy clears
 * both chart fields so that a callback arriving later skips chart setup.
 */
package cn.ralmevex.AirBox.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralmevex.AirBox.Common.CommonData;
import cn.ralmevex.AirBox.R;
import cn.ralmevex.AirBox.adapter.WeatherAdapter;
import cn.ralmevex.AirBox.application.MyApplication;
import cn.ralmevex.AirBox.bean.WeatherBean;
import cn.ralmevex.AirBox.ioc.view.ViewInjectUtils;
import cn.ralmevex.AirBox.ioc.view.annotation.ViewInject;
import cn.ralmevex.AirBox.utils.Location;
import cn.ralmevex.AirBox.view.FullGridView;
import cn.ralmevex.AirBox.view.SeekCircle;

import com.baidu.apistore.sdk.ApiCallBack;
import com.baidu.apistore.sdk.ApiStoreSDK;
import com.baidu.apistore.sdk.network.Parameters;
import com.flyco.dialog.widget.NormalDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.mingle.widget.ShapeLoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weather screen for the stored address. It shows current conditions, AQI, a daily forecast grid
 * and a max/min temperature chart, all loaded from the weather API on every resume, the first
 * one included.
 */
public class Home2_Activity extends BaseActivity {
	@ViewInject(R.id.seekCircle2)
	SeekCircle mCircle;
	@ViewInject(R.id.chart1)
	LineChart mLineChart;
	/**
	 * Filled once in InitData with random integer sets from generateDataLine; loadWeather never
	 * updates it.
	 */
	@ViewInject(R.id.chart3)
	LineChart mLineChart3;
	@ViewInject(R.id.tv_temp_value)
	TextView tv_temp_value;
	@ViewInject(R.id.tv_hum_value)
	TextView tv_hum_value;
	@ViewInject(R.id.tv_winds_value)
	TextView tv_winds_value;
	@ViewInject(R.id.tv_bodytem_value)
	TextView tv_bodytem_value;
	@ViewInject(R.id.scroll)
	ScrollView scroll;
	@ViewInject(R.id.home2_temperature)
	TextView temperature;
	@ViewInject(R.id.home2_humidity)
	TextView humidity;
	@ViewInject(R.id.home2_wind)
	TextView wind;
	@ViewInject(R.id.home2_Body_tem)
	TextView Body_tem;
	@ViewInject(R.id.gridview)
	FullGridView mFullGridView;
	/**
	 * Replaced by a new adapter over list on each successful load, and null until the first one,
	 * which is why onResume checks it before notifying.
	 */
	WeatherAdapter mWeatherAdapter;
	@ViewInject(R.id.tv_home2_adress)
	TextView tv_adress;
	@ViewInject(R.id.iv_home2_back)
	TextView iv_back;
	@ViewInject(R.id.iv_home2_setting)
	ImageView iv_setting;
	@ViewInject(R.id.home2_qlty)
	TextView qlty;
	@ViewInject(R.id.home2_pm25)
	TextView pm25;
	@ViewInject(R.id.home2_flu)
	TextView flu;
	@ViewInject(R.id.home2_sport)
	TextView sport;
	@ViewInject(R.id.home2_comf)
	TextView comf;
	@ViewInject(R.id.home2_drsg)
	TextView drsg;
	@ViewInject(R.id.home2_uv)
	TextView uv;
	@ViewInject(R.id.home2_trav)
	TextView trav;
	/**
	 * X-axis labels for mLineChart, used in this order. getData cycles through them, so
	 * a count above five repeats them.
	 */
	protected String[] mXLabels = new String[] {" 3", "5", "6", "4", "2" };
	/**
	 * Daily maxima of the first five forecast days, filled in loadWeather just before getData
	 * reads them; the length matches the fixed count of five passed to getData.
	 */
	protected float[] maxTemps = new float[5];
	/**
	 * Daily minima, matching maxTemps by index.
	 */
	protected float[] minTemps = new float[5];
	/**
	 * Forecast days parsed by loadWeather and shared with mWeatherAdapter; onResume clears it
	 * before each request so days from earlier loads do not pile up.
	 */
	List<WeatherBean> list;
	/**
	 * Created in onCreate only when no address is stored, so it can stay null; onDestroy checks
	 * for that, while MyHandler calls StopLocation on it directly.
	 */
	private Location location;
	private ShapeLoadingDialog shapeLoadingDialog;
	String city;
	/**
	 * Passed to Location so that the located address comes back through MyHandler.handleMessage.
	 */
	private MyHandler handler;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home2);
		handler=new MyHandler(this);
		MyApplication.activityList.add(this);
		ViewInjectUtils.inject(this);
		// The lookup result arrives later through handler and is stored there, but city is only
		// re-read in onResume, so the address found this way reaches a request on a later resume.
		if (TextUtils.isEmpty(CommonData.GETADRESS())) {
			location = new Location(this,handler);
			location.StartLocation();
		}
		tv_adress.setText(CommonData.GETADRESS());
		city =CommonData.GETADRESS();
		// Removes every occurrence of the R.string.city text before the address is sent as the
		// city parameter; onResume recomputes city the same way before each request, overriding
		// this value.
		city = city.replace(getString(R.string.city), "");
		qlty.setFocusable(true);
		qlty.setFocusableInTouchMode(true);
		qlty.requestFocus();
		InitData();
		InitEvent();
	}

	/**
	 * Must run before loadWeather, which shows shapeLoadingDialog and appends to list.
	 */
	private void InitData() {
		shapeLoadingDialog = new ShapeLoadingDialog(this);
		shapeLoadingDialog.setLoadingText(getString(R.string.loading));
		list = new ArrayList<WeatherBean>();
		tv_adress.setText(CommonData.GETADRESS());
		setData_Chart1();
		setData_Chart3();
	}

	/**
	 * Only makes mLineChart non-focusable; its data and styling come later from setupChart once
	 * weather arrives.
	 */
	private void setData_Chart1() {
		mLineChart.setFocusable(false);
	}

	private void setData_Chart3() {
		// no description text
		mLineChart3.setDescription("");
		mLineChart3.setScaleEnabled(false);
		mLineChart3.setDrawGridBackground(false);

		XAxis xAxis = mLineChart3.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);

		YAxis leftAxis = mLineChart3.getAxisLeft();
		// Five labels on each y axis, with the second argument false so the library does not force
		// them to be evenly spaced.
		leftAxis.setLabelCount(5, false);

		YAxis rightAxis = mLineChart3.getAxisRight();
		rightAxis.setLabelCount(5, false);
		rightAxis.setDrawGridLines(false);

		// add data
		mLineChart3.setData(generateDataLine(1));

		mLineChart3.animateX(750);
	}

	/**
	 * Back closes the screen; the address label opens Location_Activity, and the stored address is
	 * read again in onResume when this screen comes back.
	 */
	private void InitEvent() {
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		tv_adress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Home2_Activity.this,
						Location_Activity.class));
			}
		});
	}

	/**
	 * Turns a chart into a display-only view: touch, drag, scaling and pinch zoom are off, the
	 * legend and all three axes are hidden, and it animates along x over 1000 ms. The legend is
	 * fetched only after setData because the library builds it from the data.
	 */
	private void setupChart(LineChart chart, LineData data, int color) {
		chart.setDescription("");
		// 如果没有数据的时候，会显示这个，类似ListView的EmptyView
		chart.setNoDataTextDescription("You need to provide data for the chart.");
		// enable / disable grid background
		chart.setDrawGridBackground(false);

		// enable touch gestures
		chart.setTouchEnabled(false);

		// enable scaling and dragging
		chart.setDragEnabled(false);
		chart.setScaleEnabled(false);

		// if disabled, scaling can be done on x- and y-axis separately
		chart.setPinchZoom(false);

		// set an alternative background color
		chart.setBackgroundColor(color);
		// 设置图表四周的偏移面距
		chart.setViewPortOffsets(1f, 0, 1f, 0);
		// add data
		chart.setData(data);

		// get the legend (only possible after setting data)
		Legend l = chart.getLegend();
		l.setEnabled(false);

		chart.getAxisLeft().setEnabled(false);
		chart.getAxisRight().setEnabled(false);
		chart.getXAxis().setEnabled(false);

		chart.animateX(1000);
	}

	/**
	 * Builds two white lines of count points: val feeds the first and val2 the second, both read
	 * from index 0, so each array needs at least count elements. Labels cycle, e.g. count 7 gives
	 * " 3", "5", "6", "4", "2", " 3", "5".
	 */
	private LineData getData(int count, float range,float[] val,float[] val2) {

		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			xVals.add(mXLabels[i % mXLabels.length]);
		}
		ArrayList<Entry> vals = new ArrayList<Entry>();
		ArrayList<Entry> vals2 = new ArrayList<Entry>();

		for (int i = 0; i < count; i++) {
			vals.add(new Entry(val[i], i));
		}

		for (int i = 0; i < count; i++) {
			vals2.add(new Entry(val2[i], i));
		}

		LineDataSet set1 = new LineDataSet(vals, "DataSet 1");
		set1.setLineWidth(1.75f);
		set1.setCircleSize(3f);
		set1.setColor(Color.WHITE);// 显示颜色
		set1.setCircleColor(Color.WHITE);// 圆形的颜色
		set1.setHighLightColor(Color.WHITE); // 高亮的线的颜色
		set1.setDrawValues(false);

		LineDataSet set2 = new LineDataSet(vals2, "DataSet 2");
		set2.setLineWidth(1.75f);
		set2.setCircleSize(3f);
		set2.setColor(Color.WHITE);// 显示颜色
		set2.setCircleColor(Color.WHITE);// 圆形的颜色
		set2.setHighLightColor(Color.WHITE); // 高亮的线的颜色
		set2.setDrawValues(false);

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

		dataSets.add(set1); // add the datasets
		dataSets.add(set2);

		// create a data object with the datasets
		return new LineData(xVals, dataSets);
	}

	/**
	 * Shows the loading dialog and sends a GET with the city parameter; onSuccess, onComplete and
	 * onError each dismiss the dialog.
	 */
	private void loadWeather() {
		shapeLoadingDialog.show();
		Parameters para = new Parameters();
		para.put("city", city);
		ApiStoreSDK.execute("http://apis.baidu.com/heweather/pro/weather",
				"GET", para, new ApiCallBack() {
					@TargetApi(19)
					@Override
					public void onSuccess(int status, String responseString) {
						// The response nests objects: the array under "HeWeather data service 3.0"
						// holds the city entry at index 0, whose aqi, now, daily_forecast and
						// suggestion parts are read by key, each fetched as a string and parsed
						// again. A missing key throws JSONException and jumps to the catch, which
						// only logs and dismisses the dialog.
						try {
							JSONObject object = new JSONObject(responseString);
							JSONArray jsonArray = new JSONArray(
									object.getString("HeWeather data service 3.0"));
							JSONObject objweather = jsonArray.getJSONObject(0);
							JSONObject aqi = new JSONObject(
									objweather.getString("aqi"));
							JSONObject now = new JSONObject(
									objweather.getString("now"));
							JSONArray daily = new JSONArray(
									objweather.getString("daily_forecast"));
							JSONObject objsuggestion = new JSONObject(
									objweather.getString("suggestion"));
							JSONObject objcomf = new JSONObject(
									objsuggestion.getString("comf"));
							new JSONObject(
									objsuggestion.getString("cw"));
							JSONObject objdrsg = new JSONObject(
									objsuggestion.getString("drsg"));
							JSONObject objflu = new JSONObject(
									objsuggestion.getString("flu"));
							JSONObject objsport = new JSONObject(
									objsuggestion.getString("sport"));
							JSONObject objtrav = new JSONObject(
									objsuggestion.getString("trav"));
							JSONObject objuv = new JSONObject(
									objsuggestion.getString("uv"));
							
							JSONObject objwind = new JSONObject(
									now.getString("wind"));
							JSONObject objcity = new JSONObject(aqi.getString("city"));

							// Circle progress is the AQI divided by ten with integer division,
							// e.g. an AQI of 87 gives 8.
							mCircle.setProgress(Integer.parseInt(objcity
									.getString("aqi")) / 10);
							qlty.setText("PM2.5："+objcity.getString("qlty"));
							pm25.setText(objcity.getString("pm25"));
							// Parsed as integers before display, e.g. "23" for tmp shows as 23℃.
							int int_tmp = Integer.parseInt(now.getString("tmp"));
							int int_hum = Integer.parseInt(now.getString("hum"));
							Integer.parseInt(objwind.getString("spd"));
							int int_fl = Integer.parseInt(now.getString("fl"));
							temperature.setText(getString(R.string.temperature));
							tv_temp_value.setText(int_tmp + "℃");
							humidity.setText(getString(R.string.humidity));
							tv_hum_value.setText(int_hum + "%");
							wind.setText(getString(R.string.winds));
							// Wind shows the scale string sc followed by the level suffix, not the
							// speed.
							tv_winds_value.setText(objwind.getString("sc")+getString(R.string.level));
							Body_tem.setText(getString(R.string.apparent_temperature));
							tv_bodytem_value.setText(int_fl + "℃");
							
							
		                      comf.setText(objcomf.getString("brf"));
		                      drsg.setText(objdrsg.getString("brf"));
		                      flu.setText(objflu.getString("brf"));
		                      uv.setText(objuv.getString("brf"));
		                      sport.setText(objsport.getString("brf"));
		                      trav.setText(objtrav.getString("brf"));
							
							
							
							// Each forecast day is turned back into JSON text and mapped by Gson
							// onto WeatherBean, then appended to list in response order.
							Gson gson = new Gson();
							String str_daily;
							for (int i = 0; i < daily.length(); i++) {
								str_daily = daily.getJSONObject(i).toString();
								WeatherBean bean = gson.fromJson(str_daily,WeatherBean.class);
								list.add(bean);
							}
							// A fresh adapter is set on every successful load instead of notifying
							// the previous one.
							mWeatherAdapter = new WeatherAdapter(
									Home2_Activity.this, list);
							mFullGridView.setAdapter(mWeatherAdapter);

							// 初始化y轴的值
							for (int i = 0; i < 5; i++) {
								maxTemps[i] = Float.parseFloat(list.get(i).tmp.max);
								minTemps[i] = Float.parseFloat(list.get(i).tmp.min);
							}

							// Five points per line, labeled from mXLabels.
							LineData data1 = getData(5, 10f,maxTemps,minTemps);
							// onDestroy has cleared mLineChart when the answer comes after it.
							if (mLineChart != null) {
								setupChart(mLineChart, data1, Color.WHITE);
							}

							shapeLoadingDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							shapeLoadingDialog.dismiss();
						}
					}

					@Override
					public void onComplete() {
						// 完成
						shapeLoadingDialog.dismiss();

					}

					@Override
					public void onError(int status, String responseString,
							Exception e) {

						shapeLoadingDialog.dismiss();

						// Only the status and exception message are logged; the grid stays empty
						// because onResume cleared list before this request.
						Log.i("sdkdemo", "onError, status: " + status);
						Log.i("sdkdemo",
								"errMsg: " + (e == null ? "" : e.getMessage()));
					}

				});

	}

	/**
	 * Five data sets of five random integers in 0..99 each, labeled with the weekday strings from
	 * getWeekdays. cnt appears only in the set labels, e.g. cnt 1 gives "c11, (1)". d1 keeps the
	 * library's default color.
	 */
	private LineData generateDataLine(int cnt) {

		ArrayList<Entry> e1 = new ArrayList<Entry>();

		for (int i = 0; i < 5; i++) {
			e1.add(new Entry((int) (Math.random() * 100), i));
		}

		LineDataSet d1 = new LineDataSet(e1, "c1" + cnt + ", (1)");
		d1.setLineWidth(2.5f);
		d1.setCircleSize(4.5f);
		d1.setHighLightColor(Color.rgb(244, 117, 117));
		d1.setDrawValues(false);

		ArrayList<Entry> e2 = new ArrayList<Entry>();
		for (int i = 0; i < 5; i++) {
			e2.add(new Entry((int) (Math.random() * 100), i));  
		}

		LineDataSet d2 = new LineDataSet(e2, "c2" + cnt + ", (2)");
		d2.setLineWidth(2.5f);
		d2.setCircleSize(4.5f);
		d2.setHighLightColor(Color.rgb(244, 117, 117));
		d2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
		d2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
		d2.setDrawValues(false);

		ArrayList<Entry> e3 = new ArrayList<Entry>();
		for (int i = 0; i < 5; i++) {
			e3.add(new Entry( (int)(Math.random() * 100), i));
		}

		LineDataSet d3 = new LineDataSet(e3, "c3" + cnt + ", (3)");
		d3.setLineWidth(2.5f);
		d3.setCircleSize(4.5f);
		d3.setHighLightColor(Color.rgb(244, 117, 117));
		d3.setColor(ColorTemplate.VORDIPLOM_COLORS[1]);
		d3.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[1]);
		d3.setDrawValues(false);

		ArrayList<Entry> e4 = new ArrayList<Entry>();
		for (int i = 0; i < 5; i++) {
			e4.add(new Entry( (int)(Math.random() * 100), i));
		}

		LineDataSet d4 = new LineDataSet(e4, "c4" + cnt + ", (4)");
		d4.setLineWidth(2.5f);
		d4.setCircleSize(4.5f);
		d4.setHighLightColor(Color.rgb(244, 117, 117));
		d4.setColor(ColorTemplate.VORDIPLOM_COLORS[2]);
		d4.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[2]);
		d4.setDrawValues(false);

		ArrayList<Entry> e5 = new ArrayList<Entry>();
		for (int i = 0; i < 5; i++) {
			e5.add(new Entry((int)(Math.random() * 100), i));
		}

		LineDataSet d5 = new LineDataSet(e5, "c5" + cnt + ", (5)");
		d5.setLineWidth(2.5f);
		d5.setCircleSize(4.5f);
		d5.setHighLightColor(Color.rgb(244, 117, 117));
		d5.setColor(ColorTemplate.VORDIPLOM_COLORS[4]);
		d5.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[4]);
		d5.setDrawValues(false);

		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
		sets.add(d1);
		sets.add(d2);
		sets.add(d3);
		sets.add(d4);
		sets.add(d5);

		// getWeekdays supplies five labels, one for each x index 0 to 4 used by the sets.
		return new LineData(getWeekdays(), sets);
	}

	/**
	 * Five labels from the monday to friday string resources, in that order.
	 */
	private ArrayList<String> getWeekdays() {

		ArrayList<String> m = new ArrayList<String>();
		m.add(getString(R.string.monday));
		m.add(getString(R.string.tuesday));
		m.add(getString(R.string.wednesday));
		m.add(getString(R.string.thursday));
		m.add(getString(R.string.friday));


		return m;
	}

	/**
	 * Also runs right after onCreate, so this is where the first load happens. Clearing list and
	 * notifying the old adapter empties the grid while the new request runs; the address is
	 * re-read because Location_Activity or MyHandler may have changed it since the last load.
	 */
	protected void onResume() {
		scroll.smoothScrollTo(0, 0);// 重置Scrollview的滚动位置
		list.clear();
		if (mWeatherAdapter != null) {
			mWeatherAdapter.notifyDataSetChanged();
		}
		city = CommonData.GETADRESS();
		city = city.replace(getString(R.string.city), "");
		tv_adress.setText(CommonData.GETADRESS());
		loadWeather();
		super.onResume();

	}

	/**
	 * Stops a location lookup if one was started and closes the loading dialog so it does not stay
	 * attached to a destroyed window.
	 */
	public void onDestroy() {

		if (mLineChart != null) {
			mLineChart = null;
		}
		if (mLineChart3 != null) {
			mLineChart3 = null;
		}
		
		if (location!=null) {
			location.StopLocation();
		}
		shapeLoadingDialog.dismiss();

		super.onDestroy();
	}
	
	
	/**
	 * One-button notice with the agree_location text, shown by MyHandler when handling the located
	 * address throws.
	 */
	private void showLocationNotice() {

		final NormalDialog dialog = new NormalDialog(this);

		dialog.content(getString(R.string.agree_location))
		.btnNum(1)
		.btnText(getString(R.string.i_konw))

		.show();
	}
	
	
	
	/**
	 * Holds the activity through a WeakReference so queued messages do not keep a finished
	 * activity alive; once it is cleared, messages are ignored.
	 */
	static class MyHandler extends Handler {
		WeakReference<Activity> weakReference;

		public MyHandler(Activity activity) {
			weakReference = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final Home2_Activity activity = (Home2_Activity) weakReference
					.get();
			if (activity != null) {

				try {
					activity.AdressEditor.putString("adress", msg.obj.toString());
					activity.AdressEditor.commit();
					activity.tv_adress.setText(CommonData.GETADRESS());
					activity.location.StopLocation();
				} catch (Exception e) {
					activity.showLocationNotice();
				}

			}
		}
	}

	
	
}
