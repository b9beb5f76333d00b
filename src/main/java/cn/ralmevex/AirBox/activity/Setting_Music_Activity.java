/*
 * Lets the user pick a sound from the app's "music" assets or a track from the device media
 * library, and stores the choice in preferences. The asset names are read on a background thread
 * and passed to MyHandler. MyHandler shows them with a trailing "无" row and re-checks the saved
 * row. The two tab buttons switch _appnow and refill the list, either from the assets or from
 * getMp3Infos, whose musicpath entries line up with the shown titles. Tapping a row stops the one
 * shared MediaPlayer, records the choice through mEditor and the TOGLE_STATE flag
 * "is_disturb_open", then plays the pick until onDestroy releases the player.
 */
package cn.ralmevex.AirBox.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.ralmevex.AirBox.Common.CommonData;
import cn.ralmevex.AirBox.R;
import cn.ralmevex.AirBox.application.MyApplication;
import cn.ralmevex.AirBox.ioc.view.ViewInjectUtils;
import cn.ralmevex.AirBox.ioc.view.annotation.ViewInject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置声音界面
 */
public class Setting_Music_Activity extends BaseActivity implements
		android.view.View.OnClickListener {
	@ViewInject(R.id.iv_setting_music_back)
	ImageView iv_back;
	@ViewInject(R.id.btn_setting_music_app_music)
	Button btn__app_music;
	@ViewInject(R.id.btn_setting_music_phone_music)
	Button btn__phone_music;
	@ViewInject(R.id.setting_music_listview)
	ListView mListView;
	/**
	 * Asset names under "music", set by the loader thread; a row position indexes this array
	 * directly when playing app sounds, e.g. row 1 opens "music/" + fileNames[1].
	 */
	String[] fileNames;
	/**
	 * Built before InitData starts the loader thread, because that thread posts its result through
	 * it.
	 */
	private MyHandler handler;
	/**
	 * Full file paths of the phone tracks, in the same order as the titles getMp3Infos returns, so
	 * a tapped position picks its own path.
	 */
	List<String> musicpath;
	/**
	 * Holds the "is_disturb_open" flag; assigned in InitEvent, which runs before any row can be
	 * tapped.
	 */
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_music);
		MyApplication.activityList.add(this);
		// The handler and the player must exist before InitData and InitEvent run, since the
		// thread and listeners they set up use both.
		handler = new MyHandler(this);
		ViewInjectUtils.inject(this);
		mp = new MediaPlayer();
		InitData();
		InitEvent();
	}

	// 初始化数据
	private void InitData() {
		musicpath = new ArrayList<String>();
		// 耗时操作放子线程中
		new Thread() {
			public void run() {
				super.run();
				try {
					// Runs off the main thread; the names travel as message.obj and the views are
					// touched only in handleMessage on the main thread. An IOException is only
					// printed, so no list appears.
					fileNames = getAssets().list("music");
					Message message = new Message();
					message.obj = fileNames;
					handler.sendMessage(message);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}.start();
	}

	// 初始化点击事件
	private void InitEvent() {
		sp = getSharedPreferences("TOGLE_STATE", Context.MODE_PRIVATE);
		btn__app_music.setOnClickListener(this);
		btn__phone_music.setOnClickListener(this);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CheckedTextView checkedTextView = (CheckedTextView) view;
				String musicName = checkedTextView.getText().toString().trim();//获取音乐名字
				// The "无" row means no sound: it sets "is_disturb_open" to true, saves the row
				// position and stops any playback.
				if ("无".equals(musicName)) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("is_disturb_open", true);
					editor.commit();
					mEditor.putInt("music_position", position);
					mEditor.commit();
					mp.stop();
				} else {
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("is_disturb_open", false);
					editor.commit();
					mEditor.putInt("music_position", position);
					try {
						// stop and reset return the shared player to its idle state so a new data
						// source can be set on it.
						mp.stop();
						mp.reset();
						// _appnow tells which list is showing, so the same position is read from
						// fileNames or from musicpath.
						if (_appnow) {
							AssetFileDescriptor afd = getAssets().openFd(
									"music/" + fileNames[position]);
							mEditor.putString("music",
									"music/" + fileNames[position]).commit();
							mEditor.putString("status", "APP");
							mEditor.putInt("APPMUSIC", 0);
							if (afd == null) {
								afd.close();
							} else {
								// An asset is played from its descriptor by offset and length,
								// looped; the descriptor is closed once the player has been
								// prepared.
								mp.setDataSource(afd.getFileDescriptor(),
										afd.getStartOffset(), afd.getLength());
								mp.setLooping(true);
								mp.prepare();
								mp.start();
								afd.close();
							}
							mEditor.putString("MUSIC_PATH", "");
						} else {
							// Phone tracks are played by file path and, unlike asset sounds, not
							// looped; "MUSIC_PATH" and "music" are swapped so only one source is
							// stored.
							mEditor.putString("MUSIC_PATH",
									musicpath.get(position)).commit();
							mEditor.putString("music", "");
							mEditor.putString("status", "PHONE");
							mEditor.putInt("APPMUSIC", 1);
							mEditor.commit();
							mp.setDataSource(musicpath.get(position));
							mp.prepare();
							mp.start();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Commits the position and the other values put above; this still runs after
					// an IOException, which is only printed.
					mEditor.commit();
				}
			}
		});
	}

	/**
	 * True while the app-sound list is shown, false for the phone list; set by the tab buttons.
	 */
	boolean _appnow = true;

	/**
	 * Holds the activity weakly, so a pending message does not keep a finished activity alive; if
	 * it is gone, the message is dropped.
	 */
	static class MyHandler extends Handler {
		WeakReference<Activity> weakReference;

		public MyHandler(Activity activity) {
			weakReference = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			Setting_Music_Activity activity = (Setting_Music_Activity) weakReference
					.get();
			if (activity != null) {
				String[] musicArr = (String[]) msg.obj;
				// Appends "无" after the assets so asset rows keep their array index; with a.mp3
				// and b.mp3 the rows are a.mp3, b.mp3, 无, and position 2 is "无".
				String[] newList = new String[musicArr.length + 1];//把“无”添加到array的最后一项
				for (int i = 0; i < musicArr.length; i++) {
					newList[i] = musicArr[i];
				}
				newList[newList.length - 1] = "无";
				activity.mListView.setAdapter(new ArrayAdapter(activity,
						android.R.layout.simple_list_item_single_choice,
						newList));
				// The saved position is checked only when the saved source kind matches the list
				// shown.
				if (activity._appnow) {
					if (CommonData.GETMUSICSTATUS().equals("APP")) {
						activity.mListView.setItemChecked(CommonData.GETMUSICPOSITION(), true);
					}
				} else {
					if (CommonData.GETMUSICSTATUS().equals("PHONE")) {
						activity.mListView.setItemChecked(CommonData.GETMUSICPOSITION(), true);
					}
				}
			}
		}
	}

	/**
	 * The single player shared by every row; released in onDestroy and not usable afterwards.
	 */
	MediaPlayer mp;

	@Override
	protected void onDestroy() {
		// Stopped before release so playback ends together with the screen.
		mp.stop();
		mp.release();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tab stops playback, highlights itself, refills the list and re-checks the saved row
		// when the saved source is of its kind.
		case R.id.btn_setting_music_app_music:
			_appnow = true;
			mp.stop();
			btn__app_music.setBackground(getResources().getDrawable(
					R.drawable.biaoqian_green));
			btn__app_music.setTextColor(getResources().getColor(R.color.white));
			btn__phone_music.setBackground(getResources().getDrawable(
					R.drawable.biaoqian_white));
			btn__phone_music.setTextColor(getResources().getColor(R.color.black));

			mListView.setAdapter(new ArrayAdapter(this,
					android.R.layout.simple_list_item_single_choice, fileNames));
			if (CommonData.GETMUSICSTATUS().equals("APP")) {
				mListView.setItemChecked(CommonData.GETMUSICPOSITION(), true);
			}

			break;
		case R.id.btn_setting_music_phone_music:
			_appnow = false;
			mp.stop();
			btn__app_music.setBackground(getResources().getDrawable(
					R.drawable.biaoqian_white));
			btn__app_music.setTextColor(getResources().getColor(R.color.black));
			btn__phone_music.setBackground(getResources().getDrawable(
					R.drawable.biaoqian_green));
			btn__phone_music.setTextColor(getResources().getColor(R.color.white));

			// getMp3Infos also refills musicpath, so the phone rows and their paths line up by
			// index.
			List<String> list = getMp3Infos();//获得从系统媒体库中获得的音乐
			String[] arr = list.toArray(new String[list.size()]);
			mListView.setAdapter(new ArrayAdapter(this,
					android.R.layout.simple_list_item_single_choice, arr));
			if (CommonData.GETMUSICSTATUS().equals("PHONE")) {
				mListView
						.setItemChecked(CommonData.GETMUSICPOSITION(), true);
			}
			break;
		}

	}

	/**
	 * 获取mp3的信息
	 */
	public List<String> getMp3Infos() {
		// Queries the external audio library sorted by title key; a row's title and DATA path are
		// added together only when IS_MUSIC is non-zero, so mp3Infos[i] and musicpath[i] describe
		// the same track.
		Cursor cursor = getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
				MediaStore.Audio.Media.TITLE_KEY); // 更据歌名排序
		List<String> mp3Infos = new ArrayList<String>();
		// Paths of an earlier visit are dropped, so index i matches the titles listed now.
		musicpath.clear();
		// Steps the cursor once per row, starting from before the first row.
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToNext();
			@SuppressWarnings("unused")
			long id = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Audio.Media._ID));// 音乐id
			String title = cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.TITLE));// 音乐标题
			@SuppressWarnings("unused")
			String artist = cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.ARTIST));// 艺术家
			@SuppressWarnings("unused")
			long duration = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Audio.Media.DURATION));// 时长
			@SuppressWarnings("unused")
			long size = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Audio.Media.SIZE)); // 文件大小
			String url = cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.DATA)); // 文件路径
			int isMusic = cursor.getInt(cursor
					.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));// 是否为音乐
			if (isMusic != 0) { // 只把音乐添加到集合当中
				mp3Infos.add(title);
				musicpath.add(url);
			}
		}
		// Closed after the loop so the query's resources are freed before returning.
		cursor.close();
		return mp3Infos;
	}
}
