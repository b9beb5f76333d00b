// Stand-in for MPAndroidChart 2 (not served by any registry): see charts.LineChart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
	private int mLabelCount = 6;
	private boolean mForceLabels;

	public void setLabelCount(int count, boolean force) {
		mLabelCount = count;
		mForceLabels = force;
	}
}
