// Stand-in for MPAndroidChart 2 (not served by any registry): see charts.LineChart.
package com.github.mikephil.charting.components;

public class Legend {
	private boolean mEnabled = true;

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}
}
