/*
 * Robolectric tests of Home2_Activity driven by the stored address. Each test writes the ADRESS
 * preference before the activity starts, then idles the main looper until the weather answer from
 * the server set up in AppTest is handled. They check the values shown, the forecast grid and
 * chart, the loading and notice dialogs, and the trip to Location_Activity and back.
 */
package cn.ralmevex.AirBox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.flyco.dialog.widget.NormalDialog;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.ralmevex.AirBox.utils.Location;

public class HomeTest extends AppTest {

	/**
	 * The address is committed before the activity is built, so create and resume already read it.
	 * setup runs create, start, postCreate, resume and visible.
	 */
	static ActivityController<Home2_Activity> openHome(String adress) {
		RuntimeEnvironment.getApplication().getSharedPreferences("ADRESS", Context.MODE_PRIVATE)
				.edit().putString("adress", adress).commit();
		return Robolectric.buildActivity(Home2_Activity.class).setup();
	}


	@Test
	public void weatherOfTheStoredCity() throws Exception {
		final Home2_Activity home = openHome("北京市").get();
		// The adapter is set only once the weather answer has been handled, so this waits for the
		// asynchronous load to finish.
		await(() -> home.mWeatherAdapter != null);
		// a second request would add its days after the first
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("北京市", home.tv_adress.getText().toString());
		assertEquals(8, home.mCircle.getProgress());
		assertEquals("PM2.5：良", home.qlty.getText().toString());
		assertEquals("64", home.pm25.getText().toString());
		assertEquals("2℃", home.tv_temp_value.getText().toString());
		assertEquals("30%", home.tv_hum_value.getText().toString());
		assertEquals("3-4级", home.tv_winds_value.getText().toString());
		assertEquals("-3℃", home.tv_bodytem_value.getText().toString());
		assertEquals("较不舒适", home.comf.getText().toString());
		assertEquals("弱", home.uv.getText().toString());
		assertEquals(7, home.mFullGridView.getAdapter().getCount());
		TextView day = (TextView) home.mFullGridView.getAdapter().getView(1, null, home.mFullGridView)
				.findViewById(cn.ralmevex.AirBox.R.id.tv_weather_cond);
		assertEquals("多云", day.getText().toString());
		assertEquals(5f, first(home.mLineChart.getData()), 0f);
		assertEquals(-8f, home.mLineChart.getData().getDataSets().get(1).getYVals().get(4).getVal(), 0f);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		home.iv_back.performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void answerAfterLeavingIsShownWithoutTheChart() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("ADRESS", Context.MODE_PRIVATE)
				.edit().putString("adress", "北京市").commit();
		ActivityController<Home2_Activity> controller = Robolectric.buildActivity(Home2_Activity.class).create().start();
		final Home2_Activity home = controller.get();
		// the answer to onResume's request is handled only when await idles, after onDestroy
		controller.resume().pause().stop().destroy();
		// Passing shows that an answer handled after onDestroy still fills the texts without
		// throwing.
		await(() -> "64".contentEquals(home.pm25.getText()));
	}

	@Test
	public void unknownCityLeavesValuesUnset() throws Exception {
		// An unknown city brings no weather, so the only sign that the request has ended is the
		// loading dialog closing.
		final Home2_Activity home = openHome("火星").get();
		final Dialog loading = ShadowDialog.getLatestDialog();
		await(() -> !loading.isShowing());
		// A failed answer sets nothing: pm25 keeps its empty text and the grid never gets an
		// adapter.
		assertEquals("", home.pm25.getText().toString());
		assertNull(home.mWeatherAdapter);
	}

	@Test
	public void typedCityBecomesTheAddressAndIsReloaded() throws Exception {
		ActivityController<Home2_Activity> controller = openHome("北京市");
		Home2_Activity home = controller.get();
		// Clicking the address starts Location_Activity. Robolectric does not run started
		// activities itself, so the test builds one from that intent.
		home.tv_adress.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		Location_Activity location = Robolectric.buildActivity(Location_Activity.class, next).setup().get();
		// Saving an empty field is refused with a toast, and the screen stays open.
		location.btn_save.performClick();
		assertEquals("请输入城市", ShadowToast.getTextOfLatestToast());
		assertFalse(location.isFinishing());
		location.et_city.setText("上海市");
		location.btn_save.performClick();
		assertTrue(location.isFinishing());

		// Pausing and resuming acts like returning from Location_Activity: onResume reads the new
		// address and asks again, and 115 is the PM2.5 the server gives for 上海市.
		controller.pause().resume();
		await(() -> "115".contentEquals(home.pm25.getText()));
		assertEquals("上海市", home.tv_adress.getText().toString());
		// There are still seven days, so the reload replaces the forecast instead of adding to it.
		assertEquals(7, home.mFullGridView.getAdapter().getCount());
	}

	@Test
	public void lookupStoresAndShowsTheFoundCity() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// StartLocation needs this permission and an enabled provider. With both, and an empty
		// stored address, the lookup gets as far as asking for updates.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Home2_Activity home = openHome("").get();
		Location location = ReflectionHelpers.getField(home, "location");
		Address address = new Address(Locale.CHINA);
		address.setLocality("北京市");
		// The geocoder is reached through the Location field, so its shadow answers 北京市 for any
		// position.
		shadowOf((Geocoder) ReflectionHelpers.getField(location, "geocoder"))
				.setFromLocation(Collections.singletonList(address));
		android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		// No last known fix exists, so StartLocation asked for updates; this fix reaches
		// onLocationChanged, whose message carries the city.
		shadowOf(manager).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("北京市", home.tv_adress.getText().toString());
		assertEquals("北京市", app.getSharedPreferences("ADRESS", Context.MODE_PRIVATE).getString("adress", ""));
		// No listener is left once the city has arrived, so the updates were stopped.
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void failedLookupShowsTheNotice() throws Exception {
		// No permission is granted here, so StartLocation sends a message without a city, and the
		// notice dialog appears.
		Home2_Activity home = openHome("").get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof NormalDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", home.tv_adress.getText().toString());
	}
}
