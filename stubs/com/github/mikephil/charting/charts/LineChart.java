// Stand-in for MPAndroidChart 2's LineChart (a renderer; not served by any registry): it keeps
// its LineData and draws each set as a plain line, with the x labels below; with no data it
// shows the no-data text. Touch, zoom, grid and animation settings are taken and not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
	private LineData mData;
	private String mDescription = "";
	private String mNoDataText = "No chart data available.";
	private String mNoDataTextDescription = "";
	private XAxis mXAxis = new XAxis();
	private YAxis mAxisLeft = new YAxis();
	private YAxis mAxisRight = new YAxis();
	private Legend mLegend = new Legend();
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(LineData data) {
		mData = data;
		invalidate();
	}

	public LineData getData() {
		return mData;
	}

	public void setDescription(String desc) {
		mDescription = desc;
	}

	public void setNoDataText(String text) {
		mNoDataText = text;
	}

	public void setNoDataTextDescription(String text) {
		mNoDataTextDescription = text;
	}

	public XAxis getXAxis() {
		return mXAxis;
	}

	public YAxis getAxisLeft() {
		return mAxisLeft;
	}

	public YAxis getAxisRight() {
		return mAxisRight;
	}

	public Legend getLegend() {
		return mLegend;
	}

	public void setScaleEnabled(boolean enabled) {
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	public void setTouchEnabled(boolean enabled) {
	}

	public void setDragEnabled(boolean enabled) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	/**
	 * Offsets are ignored here, unlike MPAndroidChart, where they set fixed margins around the
	 * chart's content.
	 */
	public void setViewPortOffsets(float left, float top, float right, float bottom) {
	}

	public void animateX(int durationMillis) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPaint.setTextSize(24);
		mPaint.setStrokeWidth(1);
		mPaint.setColor(Color.GRAY);
		if (mData == null) {
			canvas.drawText(mNoDataText, 10, getHeight() / 2f, mPaint);
			canvas.drawText(mNoDataTextDescription, 10, getHeight() / 2f + 30, mPaint);
			return;
		}
		// The description is drawn at the top left here, while MPAndroidChart puts it at the
		// bottom right by default.
		canvas.drawText(mDescription, 10, 30, mPaint);
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (LineDataSet set : mData.getDataSets()) {
			for (Entry e : set.getYVals()) {
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
			}
		}
		int count = Math.max(2, mData.getXVals().size());
		float stepX = (getWidth() - 20f) / (count - 1);
		float scaleY = (getHeight() - 80f) / (max > min ? max - min : 1);
		// The x labels go below whatever position was set, while MPAndroidChart honours
		// XAxisPosition.
		if (mXAxis.isEnabled()) {
			for (int i = 0; i < mData.getXVals().size(); i++) {
				canvas.drawText(mData.getXVals().get(i), 10 + i * stepX, getHeight() - 10, mPaint);
			}
		}
		for (LineDataSet set : mData.getDataSets()) {
			mPaint.setColor(set.getColor());
			mPaint.setStrokeWidth(set.getLineWidth());
			float lastX = 0, lastY = 0;
			for (Entry e : set.getYVals()) {
				float x = 10 + e.getXIndex() * stepX;
				float y = getHeight() - 40 - (e.getVal() - min) * scaleY;
				if (e != set.getYVals().get(0)) {
					canvas.drawLine(lastX, lastY, x, y, mPaint);
				}
				lastX = x;
				lastY = y;
			}
		}
	}
}
