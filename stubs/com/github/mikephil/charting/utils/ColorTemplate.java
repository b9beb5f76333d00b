// Stand-in for MPAndroidChart 2 (not served by any registry): see charts.LineChart.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
	/** Five soft colours for lines that sit side by side. */
	public static final int[] VORDIPLOM_COLORS = { Color.rgb(150, 210, 120), Color.rgb(250, 200, 90),
			Color.rgb(240, 130, 110), Color.rgb(120, 170, 230), Color.rgb(190, 140, 220) };
}
