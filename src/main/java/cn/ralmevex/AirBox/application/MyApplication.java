package cn.ralmevex.AirBox.application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the opened screens and the names of the seven measures that the device reports;
 * CommonData reads the preferences through instance.
 */
public class MyApplication extends Application {
	public static List<Activity> activityList = new ArrayList<Activity>();
	public static final String[] TITLE = { "PM2.5", "PM10", "甲醛", "TVOC", "CO2", "温度", "湿度" };
	public static MyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
