package cn.ralmevex.AirBox.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.ralmevex.AirBox.Common.CommonData;

/**
 * Base of the screens: AdressEditor writes the stored address ("adress"), mEditor the chosen
 * alarm music (music_position, music, status, APPMUSIC, MUSIC_PATH).
 */
public class BaseActivity extends Activity {
	protected SharedPreferences.Editor AdressEditor;
	protected SharedPreferences.Editor mEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdressEditor = getSharedPreferences(CommonData.ADRESS, MODE_PRIVATE).edit();
		mEditor = getSharedPreferences(CommonData.MUSIC, MODE_PRIVATE).edit();
	}
}
