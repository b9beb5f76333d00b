// Stand-in for MPAndroidChart 2 (not served by any registry): see charts.LineChart.
package com.github.mikephil.charting.components;

public class AxisBase {
	protected boolean mEnabled = true;
	protected boolean mDrawGridLines = true;
	protected boolean mDrawAxisLine = true;

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	/**
	 * Only stored and never read here, while MPAndroidChart draws grid and axis lines according to
	 * these flags.
	 */
	public void setDrawGridLines(boolean enabled) {
		mDrawGridLines = enabled;
	}

	public void setDrawAxisLine(boolean enabled) {
		mDrawAxisLine = enabled;
	}
}
