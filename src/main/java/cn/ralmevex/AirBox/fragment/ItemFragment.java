/*
 * Builds a LineChart for one measure of one device and fills it asynchronously. onCreateView
 * creates the chart, titles it from the "type" argument, then sends a GET to the device data
 * service with the "mac" and "type" arguments. On success the JSON array becomes x labels from
 * each "time" and points from each "value", as one data set named after the measure. A failed
 * request or malformed JSON is only logged, so the chart keeps its no-data text.
 */
package cn.ralmevex.AirBox.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ralmevex.AirBox.Common.CommonData;
import cn.ralmevex.AirBox.application.MyApplication;

import com.baidu.apistore.sdk.ApiCallBack;
import com.baidu.apistore.sdk.ApiStoreSDK;
import com.baidu.apistore.sdk.network.Parameters;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One measure of one device: the arguments "mac" and "type" (an index into MyApplication.TITLE)
 * choose the recorded values that the device data service gives, shown as a line chart labelled
 * with their times. With no values the chart shows its no-data text.
 */
public class ItemFragment extends Fragment {
	/**
	 * Created in onCreateView and given data later by the request's callback.
	 */
	LineChart mLineChart;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mLineChart = new LineChart(getActivity());
		mLineChart.setDescription(getTitle());
		mLineChart.setNoDataText("暂无数据");
		loadData();
		return mLineChart;
	}

	private String getTitle() {
		// "type" must be a decimal index into TITLE, 0 to 6; for example "4" gives "CO2". A
		// non-number or an out-of-range index throws.
		return MyApplication.TITLE[Integer.parseInt(getArguments().getString("type"))];
	}

	private void loadData() {
		Parameters para = new Parameters();
		para.put("mac", getArguments().getString("mac"));
		para.put("type", getArguments().getString("type"));
		ApiStoreSDK.execute(CommonData.DATA_URL, "GET", para, new ApiCallBack() {
			@Override
			public void onSuccess(int status, String responseString) {
				try {
					JSONArray array = new JSONArray(responseString);
					ArrayList<String> xVals = new ArrayList<String>();
					ArrayList<Entry> vals = new ArrayList<Entry>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						xVals.add(object.getString("time"));
						// Entry takes the value first and the x index second, so point i sits
						// under label i. For example, [{"time":"08:00","value":661.17}] gives one
						// point 661.17 at x 0, labelled 08:00.
						vals.add(new Entry((float) object.getDouble("value"), i));
					}
					ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
					dataSets.add(new LineDataSet(vals, getTitle()));
					mLineChart.setData(new LineData(xVals, dataSets));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(int status, String responseString, Exception e) {
				Log.i("ItemFragment", "onError, status: " + status);
			}
		});
	}
}
