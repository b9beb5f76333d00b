package cn.ralmevex.AirBox.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import apistore.StubServer;

/** Starts the stand-in server once and points the ApiStore SDK stand-in at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startServer() throws IOException {
		if (System.getProperty("apistore.host") == null) {
			System.setProperty("apistore.host", "127.0.0.1:" + StubServer.start(0).getAddress().getPort());
		}
	}

	/** Runs the main looper until done holds, five seconds at most. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The chart data of the activity's ItemFragment with that tag, null while it has none. */
	static LineData chart(FragmentActivity activity, String tag) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		return ((LineChart) ReflectionHelpers.getField(fragment, "mLineChart")).getData();
	}

	/** The first value a chart shows. */
	static float first(LineData data) {
		return data.getDataSets().get(0).getYVals().get(0).getVal();
	}
}
