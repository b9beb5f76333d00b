// Stand-in for MPAndroidChart 2 (not served by any registry): see charts.LineChart.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** One line: its entries and how it is drawn. */
public class LineDataSet {
	private List<Entry> mYVals;
	private String mLabel;
	private int mColor = Color.rgb(64, 128, 255);
	private int mCircleColor = mColor;
	private int mHighLightColor = Color.BLACK;
	private float mLineWidth = 1;
	private float mCircleSize = 4;
	private boolean mDrawValues = true;

	public LineDataSet(List<Entry> yVals, String label) {
		mYVals = yVals;
		mLabel = label;
	}

	public List<Entry> getYVals() {
		return mYVals;
	}

	public int getColor() {
		return mColor;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	public void setColor(int color) {
		mColor = color;
	}

	/**
	 * These four settings are only stored, and no circles, highlight or values are drawn from
	 * them, while MPAndroidChart draws circles and values by default.
	 */
	public void setCircleColor(int color) {
		mCircleColor = color;
	}

	public void setHighLightColor(int color) {
		mHighLightColor = color;
	}

	public void setLineWidth(float width) {
		mLineWidth = width;
	}

	public void setCircleSize(float size) {
		mCircleSize = size;
	}

	public void setDrawValues(boolean enabled) {
		mDrawValues = enabled;
	}
}
