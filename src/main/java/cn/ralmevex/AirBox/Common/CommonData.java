package cn.ralmevex.AirBox.Common;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralmevex.AirBox.application.MyApplication;

/**
 * Stored settings, read from the preferences that BaseActivity's editors write, and the device
 * data service's address.
 */
public class CommonData {
	/** GET with mac and type; answers a JSON array of {"time", "value"}. */
	public static final String DATA_URL = "http://apis.baidu.com/airbox/device/data";
	/** Preference files of BaseActivity.AdressEditor and BaseActivity.mEditor. */
	public static final String ADRESS = "ADRESS";
	public static final String MUSIC = "MUSIC";

	private static SharedPreferences get(String name) {
		return MyApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The stored address, "" when none. */
	public static String GETADRESS() {
		return get(ADRESS).getString("adress", "");
	}

	/** "APP", "PHONE", or "" when no music was chosen. */
	public static String GETMUSICSTATUS() {
		return get(MUSIC).getString("status", "");
	}

	public static int GETMUSICPOSITION() {
		return get(MUSIC).getInt("music_position", 0);
	}
}
