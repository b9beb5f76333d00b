// Stand-in for MPAndroidChart 2 (not served by any registry): see charts.LineChart.
package com.github.mikephil.charting.data;

/** One value at the x index of its label. */
public class Entry {
	private float mVal;
	private int mXIndex;

	public Entry(float val, int xIndex) {
		mVal = val;
		mXIndex = xIndex;
	}

	public float getVal() {
		return mVal;
	}

	public int getXIndex() {
		return mXIndex;
	}
}
