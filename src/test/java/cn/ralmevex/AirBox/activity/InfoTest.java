/*
 * Robolectric tests of the settings screens: the information centre's do-not-disturb toggle and
 * rows, the push toggle, the alarm music list with app and phone sources, and the success screen.
 * Each choice is checked in the TOGLE_STATE and MUSIC preferences and by reopening the screen.
 */
package cn.ralmevex.AirBox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Audio.Media;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

public class InfoTest extends AppTest {

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Before
	public void mediaKnown() {
		// Every media source reports a length of 1000 ms and prepares with no delay, so
		// ShadowMediaPlayer can prepare and start any chosen file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static Setting_Music_Activity openMusic() throws Exception {
		// The list adapter arrives after start-up, so the test waits for it, then idles once more
		// for any main-thread work still pending.
		final Setting_Music_Activity activity = Robolectric.setupActivity(Setting_Music_Activity.class);
		await(() -> activity.mListView.getAdapter() != null);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static void choose(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, 0);
	}

	@Test
	public void informationCentreKeepsToggleAndOpensRows() {
		Information_Centre_Activity centre = Robolectric.setupActivity(Information_Centre_Activity.class);
		// With no stored value the toggle starts off. A click stores true under is_disturb_open,
		// and a new screen reads it back as on.
		assertFalse(centre.tgbtn_yn.isChecked());
		centre.tgbtn_yn.performClick();
		assertTrue(prefs("TOGLE_STATE").getBoolean("is_disturb_open", false));
		centre = Robolectric.setupActivity(Information_Centre_Activity.class);
		assertTrue(centre.tgbtn_yn.isChecked());
		centre.rl_push.performClick();
		assertEquals(Push_Activity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
		centre.rl_set_music.performClick();
		assertEquals(Setting_Music_Activity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
		centre.iv_back.performClick();
		assertTrue(centre.isFinishing());
	}

	@Test
	public void pushToggleIsKept() {
		Push_Activity push = Robolectric.setupActivity(Push_Activity.class);
		push.tgbtn_push.performClick();
		assertTrue(prefs("TOGLE_STATE").getBoolean("is_push_open", false));
		push = Robolectric.setupActivity(Push_Activity.class);
		assertTrue(push.tgbtn_push.isChecked());
		push.iv_back.performClick();
		assertTrue(push.isFinishing());
	}

	@Test
	public void appMusicPlaysAndIsKept() throws Exception {
		Setting_Music_Activity activity = openMusic();
		assertEquals(3, activity.mListView.getCount());
		assertEquals("无", activity.mListView.getItemAtPosition(2));
		// Choosing an app song starts a looping player at once, stores its music/ asset path with
		// APP as the source, and turns do-not-disturb off.
		choose(activity.mListView, 1);
		assertEquals(State.STARTED, shadowOf(activity.mp).getState());
		assertTrue(activity.mp.isLooping());
		assertEquals("music/" + activity.fileNames[1], prefs("MUSIC").getString("music", ""));
		assertEquals("APP", prefs("MUSIC").getString("status", ""));
		assertFalse(prefs("TOGLE_STATE").getBoolean("is_disturb_open", true));

		activity = openMusic();
		// Reopening the screen restores the saved choice as the checked row.
		assertEquals(1, activity.mListView.getCheckedItemPosition());
		// Choosing 无, the last row, turns do-not-disturb back on and records position 2.
		choose(activity.mListView, 2);
		assertTrue(prefs("TOGLE_STATE").getBoolean("is_disturb_open", false));
		assertEquals(2, prefs("MUSIC").getInt("music_position", 0));
	}

	@Test
	public void phoneMusicListsOnlyMusicAndPlaysIt() throws Exception {
		// Only the second row has IS_MUSIC set to 1, so the phone list must skip the ringtone and
		// show just 晨曲.
		final MatrixCursor cursor = new MatrixCursor(new String[] { Media._ID, Media.TITLE, Media.ARTIST,
				Media.DURATION, Media.SIZE, Media.DATA, Media.IS_MUSIC });
		cursor.addRow(new Object[] { 1, "铃声", "", 1000, 10, "/sdcard/ring.mp3", 0 });
		cursor.addRow(new Object[] { 2, "晨曲", "", 2000, 20, "/sdcard/morning.mp3", 1 });
		// Registers a provider for the media authority, so every MediaStore query the screen makes
		// gets this cursor.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
				return cursor;
			}

			public String getType(Uri uri) {
				return null;
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		Setting_Music_Activity activity = openMusic();
		activity.btn__phone_music.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The screen must close the cursor once it has read it.
		assertTrue(cursor.isClosed());
		assertEquals(1, activity.mListView.getCount());
		assertEquals("晨曲", activity.mListView.getItemAtPosition(0));
		choose(activity.mListView, 0);
		// The chosen song is played from its DATA path, and that path is stored with PHONE as the
		// source.
		assertEquals(DataSource.toDataSource("/sdcard/morning.mp3"), shadowOf(activity.mp).getDataSource());
		assertEquals(State.STARTED, shadowOf(activity.mp).getState());
		assertEquals("/sdcard/morning.mp3", prefs("MUSIC").getString("MUSIC_PATH", ""));
		assertEquals("PHONE", prefs("MUSIC").getString("status", ""));
	}

	@Test
	public void successButtonClosesIt() {
		Success_Activity success = Robolectric.setupActivity(Success_Activity.class);
		success.btn_tolist.performClick();
		assertTrue(success.isFinishing());
	}
}
