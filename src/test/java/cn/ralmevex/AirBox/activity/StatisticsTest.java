/*
 * Robolectric tests of the device screens, each opened with a "mac" extra: Statistics_Activity's
 * seven-page pager and tabs, ShowDataActivity's measure list and ShowData2Activity's tabs. They
 * check that each shown ItemFragment chart gets the values the server returns for that device and
 * measure, and that an unknown device leaves the chart empty.
 */
package cn.ralmevex.AirBox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import cn.ralmevex.AirBox.R;

public class StatisticsTest extends AppTest {

	static <T extends android.app.Activity> T open(Class<T> screen, String mac) {
		return Robolectric.buildActivity(screen, new Intent().putExtra("mac", mac)).setup().get();
	}

	@Test
	public void statisticsPagesShowTheDevicesMeasures() throws Exception {
		final Statistics_Activity activity = open(Statistics_Activity.class, "5CCF7F000001");
		assertEquals(7, activity.pager.getAdapter().getCount());
		ViewGroup tabs = (ViewGroup) activity.indicator.getChildAt(0);
		assertEquals("CO2", ((TextView) tabs.getChildAt(4)).getText().toString());
		tabs.getChildAt(4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, activity.pager.getCurrentItem());
		// FragmentPagerAdapter tags its fragments with the pager id and the position, so this
		// finds page 4's fragment.
		final String page = "android:switcher:" + R.id.pager + ":4";
		await(() -> chart(activity, page) != null);
		// Tab 4 is CO2, so the chart holds this device's CO2 values; the first is 661.17, at
		// 08:00.
		assertEquals(661.17f, first(chart(activity, page)), 0.001f);
		assertEquals("08:00", chart(activity, page).getXVals().get(0));

		activity.iv_setting.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PersonalCenter_Activity.class.getName(), next.getComponent().getClassName());
		PersonalCenter_Activity center = Robolectric.buildActivity(PersonalCenter_Activity.class, next).setup().get();
		center.rl_information.performClick();
		assertEquals(Information_Centre_Activity.class.getName(),
				shadowOf(center).getNextStartedActivity().getComponent().getClassName());
		activity.iv_back.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void showDataListPicksTheMeasure() throws Exception {
		final ShowDataActivity activity = open(ShowDataActivity.class, "5CCF7F000002");
		// The list screen shows the first measure at once, under the tag ItemFragment0.
		await(() -> chart(activity, "ItemFragment0") != null);
		assertEquals(26.06f, first(chart(activity, "ItemFragment0")), 0.001f);

		ListView list = activity.lv_name;
		assertEquals(7, list.getCount());
		list.performItemClick(list.getChildAt(2), 2, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The picked row turns gray_bg and the first row goes back to white, so only the current
		// measure is marked.
		assertEquals(activity.getResources().getColor(R.color.gray_bg),
				((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
		assertEquals(0xFFFFFFFF, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
		await(() -> chart(activity, "ItemFragment2") != null);
		assertEquals(0.06f, first(chart(activity, "ItemFragment2")), 0.001f);
	}

	@Test
	public void showData2TabsPickTheMeasureAndPauseClicks() throws Exception {
		final ShowData2Activity activity = open(ShowData2Activity.class, "5CCF7F000001");
		activity.tv6.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Right after a tab click the other tabs stop taking clicks; within 800 ms they take them
		// again.
		assertFalse(activity.tv1.isClickable());
		await(() -> chart(activity, "ItemFragment6") != null);
		assertEquals(32.19f, first(chart(activity, "ItemFragment6")), 0.001f);
		// The new fragment replaces the first one instead of being added beside it.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("ItemFragment0"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		assertTrue(activity.tv1.isClickable());
	}

	@Test
	public void unknownDeviceLeavesTheChartEmpty() throws Exception {
		ShowData2Activity activity = open(ShowData2Activity.class, "000000000000");
		// The server answers 404 for this device, and ItemFragment's onError only logs it, so the
		// chart never gets data.
		await(() -> !ShadowLog.getLogsForTag("ItemFragment").isEmpty());
		assertEquals("onError, status: 404", ShadowLog.getLogsForTag("ItemFragment").get(0).msg);
		assertNull(chart(activity, "ItemFragment0"));
	}
}
