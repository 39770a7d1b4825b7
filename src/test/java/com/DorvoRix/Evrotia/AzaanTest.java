/*
 * Robolectric tests of the azaan path. They cover PrayerAlarm deciding whether this minute is an
 * enabled prayer's, the wake lock it takes, and TimeReader handing on to the Azaan screen. They
 * also check which prayer and player Azaan shows, the recorder feeding the recorded azaan, and the
 * fallbacks when a chosen sound cannot be played.
 */
package com.DorvoRix.Evrotia;

import static com.DorvoRix.Evrotia.Prayers.alarmFor;
import static com.DorvoRix.Evrotia.Prayers.freshMinute;
import static com.DorvoRix.Evrotia.Prayers.minuteOf;
import static com.DorvoRix.Evrotia.Prayers.putBoolean;
import static com.DorvoRix.Evrotia.Prayers.putInt;
import static com.DorvoRix.Evrotia.Prayers.storeTimes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import com.DorvoRix.Evrotia.Reciever.PrayerAlarm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AzaanTest {

	private final Application context = RuntimeEnvironment.getApplication();

	/** As the alarm that PrayerAlarm sets for a prayer's minute delivers it. */
	private final Intent atPrayer = new Intent().putExtra("At_Prayer_Minute", true);

	@Before
	public void playableMedia() {
		// Every data source reports a 60000 ms duration and no preparation delay, so each player
		// the screens under test set up can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	/** Fires the pending PrayerAlarm as the alarm manager would and returns the activity it opens. */
	private Intent firePrayerAlarm() throws Exception {
		// Sends the alarm's PendingIntent by hand and idles the main looper so the broadcast
		// reaches PrayerAlarm; a null result means the receiver opened nothing.
		alarmFor(context, PrayerAlarm.class).operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(context).getNextStartedActivity();
	}

	private boolean keyguardEnabled() {
		// The keyguard state is read through a new lock's shadow, both before and after TimeReader
		// is destroyed.
		KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return shadowOf(keyguard.newKeyguardLock("test")).isEnabled();
	}

	/** TimeReader started by the alarm, as Azaan_State makes it, opening the Azaan screen. */
	private ActivityController<Azaan> azaanFrom(Intent alarmStart) {
		ActivityController<TimeReader> main = Robolectric.buildActivity(TimeReader.class, alarmStart).setup();
		// Started with the alarm's intent, TimeReader finishes at once, and its next started
		// activity must be Azaan.
		assertTrue(main.get().isFinishing());
		Intent azaan = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(Azaan.class.getName(), azaan.getComponent().getClassName());
		// The keyguard it lifts comes back when it is gone; the Azaan screen shows over it.
		assertFalse(keyguardEnabled());
		main.destroy();
		assertTrue(keyguardEnabled());
		// Azaan is built from the very intent TimeReader started, so it receives whatever
		// TimeReader passed on.
		return Robolectric.buildActivity(Azaan.class, azaan).setup();
	}

	@Test
	public void speakerOnSoundsTheAzaanAtItsMinuteAndArmsTheNext() throws Exception {
		ActivityController<TimeReader> main = Robolectric.buildActivity(TimeReader.class).setup();
		// Turns on the Zohar row's speaker, the only prayer enabled in this test.
		main.get().findViewById(R.id.Toggle3).performClick();
		main.pause();
		int now = freshMinute();
		// Zohar, read from the third stored time, index 2, falls on this minute; the others are
		// hours away.
		storeTimes(context, now - 400, now - 300, now, now + 60, now + 120, now + 200, now + 300);

		// The alarm TimeReader sets at once only arms the next Zohar: only Zohar is on, and this
		// minute's has begun, so tomorrow's.
		assertNull(firePrayerAlarm());
		assertTomorrowsZoharIsNext(now);
		// That alarm, fired at Zohar's minute, opens the azaan.
		Intent started = firePrayerAlarm();
		assertEquals(TimeReader.class.getName(), started.getComponent().getClassName());
		// PrayerAlarm took the AwakeScreen wake lock before starting the activity.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTomorrowsZoharIsNext(now);

		ActivityController<Azaan> azaan = azaanFrom(started);
		assertEquals("Zohar", ((TextView) azaan.get().findViewById(R.id.Current_Namaz_Arabic)).getText());
		// The time and its AM or PM part, joined by a space, must match the helper's clock text
		// for this minute.
		assertEquals(Prayers.clock(now), ((TextView) azaan.get().findViewById(R.id.Current_Namaz_Time)).getText()
				+ " " + ((TextView) azaan.get().findViewById(R.id.Current_Namaz_AMorPM)).getText());
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification is posted while the azaan plays.
		assertEquals(1, shadowOf(notifications).size());
		MediaPlayer player = ReflectionHelpers.getField(azaan.get(), "m_Player");
		assertTrue(player.isPlaying());
		// PlayPause toggles the same player between paused and playing.
		azaan.get().findViewById(R.id.PlayPause).performClick();
		assertFalse(player.isPlaying());
		azaan.get().findViewById(R.id.PlayPause).performClick();
		assertTrue(player.isPlaying());

		// Back within the minute: the alarm Azaan sets at once opens nothing and arms the next.
		azaan.get().onBackPressed();
		// Pausing the screen stops the player and releases the wake lock the alarm took.
		azaan.pause();
		assertFalse(player.isPlaying());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Azaan's alarm is due at once, not at a later minute.
		assertTrue(alarmFor(context, PrayerAlarm.class).triggerAtTime <= System.currentTimeMillis());
		assertNull(firePrayerAlarm());
		assertTomorrowsZoharIsNext(now);
	}

	private void assertTomorrowsZoharIsNext(int zohar) {
		// A minute equal to Zohar's but more than 23 hours ahead can only be tomorrow's Zohar,
		// since today's has already begun.
		ShadowAlarmManager.ScheduledAlarm next = alarmFor(context, PrayerAlarm.class);
		assertEquals(zohar, minuteOf(next));
		assertTrue(next.triggerAtTime > System.currentTimeMillis() + 23 * 3600000L);
	}

	@Test
	public void atAnotherMinuteOrWithTheSpeakerOffNothingOpens() throws Exception {
		int now = freshMinute();
		// No speaker key is set, so nothing is enabled: nothing opens, Next_Minute returns -1 and
		// no alarm is set.
		storeTimes(context, now, now, now, now, now, now, now);
		new PrayerAlarm().onReceive(context, atPrayer);
		assertNull(shadowOf(context).getNextStartedActivity());
		assertNull(alarmFor(context, PrayerAlarm.class));

		// With btn3 on, Zohar at now + 1 is enabled but is not this minute, so nothing opens and
		// the alarm goes to now + 1.
		storeTimes(context, now - 400, now - 300, now + 1, now + 60, now + 120, now + 200, now + 300);
		putBoolean(context, "Save_Pref_Button_State", "btn3", true);
		new PrayerAlarm().onReceive(context, atPrayer);
		assertNull(shadowOf(context).getNextStartedActivity());
		// The remainder keeps the expected minute inside the day should now + 1 pass midnight.
		assertEquals((now + 1) % 1440, minuteOf(alarmFor(context, PrayerAlarm.class)));
	}

	@Test
	public void delayAdjustAndDaylightMoveTheMinuteAndAsarFollowsTheSchool() throws Exception {
		int now = freshMinute();
		storeTimes(context, now - 400, now - 300, now - 200, now - 10, now - 100, now + 200, now + 300);
		putBoolean(context, "Save_Pref_Button_State", "btn4", true);
		// Hanafi reads Asar at index 4: now - 100 + 90 delay + 30 adjust - 20 daylight.
		putInt(context, "Asar_Delay_Time", 90);
		putInt(context, "Asar_Adjust_Time", 30);
		putInt(context, "daylight_Time", -20);
		new PrayerAlarm().onReceive(context, atPrayer);
		assertTrue(context.getSharedPreferences("Azaan_State", 0).getBoolean("Azaan_State", false));

		// Shafi reads index 3 (now + 90), which is not this minute: tomorrow's Asar is next.
		context.getSharedPreferences("Azaan_State", 0).edit().clear().commit();
		context.getSharedPreferences("Juristic_Position", 0).edit().putString("Juristic_Position", "SHAFI").commit();
		// Index 3 holds now - 10; adding 30 adjust, -20 daylight and 90 delay gives now + 90.
		new PrayerAlarm().onReceive(context, atPrayer);
		assertFalse(context.getSharedPreferences("Azaan_State", 0).getBoolean("Azaan_State", false));
		assertEquals((now + 90) % 1440, minuteOf(alarmFor(context, PrayerAlarm.class)));
		assertTrue(alarmFor(context, PrayerAlarm.class).triggerAtTime > System.currentTimeMillis());
	}

	@Test
	public void recordedAzaanIsPreviewedAndPlayedAtPrayerTime() throws Exception {
		PrayerTimeShow settings = Robolectric.buildActivity(PrayerTimeShow.class).setup().get();
		// The settings audio row opens the sound dialog, whose record row starts AudioRecorder.
		settings.findViewById(R.id.Adhan_Audio_part).performClick();
		Dialog sounds = ShadowDialog.getLatestDialog();
		sounds.findViewById(R.id.Record_Audio_layout).performClick();
		Intent toRecorder = shadowOf(settings).getNextStartedActivity();
		AudioRecorder recorder = Robolectric.buildActivity(AudioRecorder.class, toRecorder).setup().get();
		recorder.findViewById(R.id.btnRecord).performClick();
		// The recorder field is read by reflection so its shadow can be inspected while recording.
		MediaRecorder microphone = ReflectionHelpers.getField(recorder, "recorder");
		ShadowMediaRecorder shadow = shadowOf(microphone);
		File file = new File(Environment.getExternalStorageDirectory(), "MyQalam/Adhan.amr");
		assertEquals(file.getAbsolutePath(), shadow.getOutputPath());
		assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.AMR_NB, shadow.getOutputFormat());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
		// The record click created the MyQalam folder before recording into it.
		assertTrue(file.getParentFile().isDirectory());
		// The host's recorder writes nothing; the microphone's bytes stand in its place.
		new FileOutputStream(file).close();
		recorder.findViewById(R.id.btnStop).performClick();
		// Stop releases the recorder and closes the screen.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
		assertTrue(recorder.isFinishing());

		sounds.findViewById(R.id.Play_btn).performClick();
		MediaPlayer preview = ReflectionHelpers.getField(settings, "m_recorded_player");
		// The preview player's source is the recording's absolute path.
		assertEquals(DataSource.toDataSource(file.getAbsolutePath()), shadowOf(preview).getDataSource());

		int now = freshMinute();
		// Maghrib is the sixth stored time, index 5, and falls on this minute; its speaker key is
		// btn5, matching PRAYERS[4].
		storeTimes(context, now - 400, now - 300, now - 200, now - 120, now - 100, now, now + 300);
		putBoolean(context, "Save_Pref_Button_State", "btn5", true);
		new PrayerAlarm().onReceive(context, atPrayer);
		Azaan azaan = azaanFrom(shadowOf(context).getNextStartedActivity()).get();
		assertEquals("Maghrib", ((TextView) azaan.findViewById(R.id.Current_Namaz_Arabic)).getText());
		MediaPlayer player = ReflectionHelpers.getField(azaan, "m_recorded_player");
		// Azaan plays that same recording through m_recorded_player.
		assertEquals(DataSource.toDataSource(file.getAbsolutePath()), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());

		// With the recording gone the default sound plays, and the choice falls back to it.
		file.delete();
		Azaan fallback = Robolectric.buildActivity(Azaan.class).setup().get();
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(fallback, "m_Player")).isPlaying());
		assertEquals(1, context.getSharedPreferences("Azaan_Dialog", 0).getInt("Azaan_Dialog", 0));
	}

	@Test
	public void fullAdhanPlaysFromFajarsMinuteWithItsDelayAndDaylight() throws Exception {
		int now = freshMinute();
		storeTimes(context, now - 5, now + 100, now + 200, now + 300, now + 310, now + 400, now + 500);
		// Fajar's now - 5, plus 3 delay and 2 daylight, is this minute, so Azaan shows Fajar and
		// plays the full adhan.
		putInt(context, "Fajar_Delay_Time", 3);
		putInt(context, "daylight_Time", 2);
		Azaan azaan = Robolectric.buildActivity(Azaan.class).setup().get();
		assertEquals("Fajar", ((TextView) azaan.findViewById(R.id.Current_Namaz_Arabic)).getText());
		MediaPlayer player = ReflectionHelpers.getField(azaan, "m_Player");
		assertEquals(R.raw.adhan, shadowOf(player).getSourceResId());
	}

	@Test
	public void aChosenSoundThatCannotBePlayedFallsBackToTheRemainingClip() throws Exception {
		int now = freshMinute();
		// Maghrib falls on this minute here.
		storeTimes(context, now - 400, now - 300, now - 200, now - 120, now - 100, now, now + 300);
		Uri gone = Uri.parse("content://media/external/audio/media/8");
		// The shadow player throws IOException when given this URI, as when the chosen item cannot
		// be opened.
		ShadowMediaPlayer.addException(DataSource.toDataSource(context, gone), new IOException());
		context.getSharedPreferences("Save_File_Location", 0).edit()
				.putString("Save_File_Location", gone.toString()).commit();
		// Azaan_Dialog 2 chooses the picked sound saved in Save_File_Location.
		putInt(context, "Azaan_Dialog", 2);
		MediaPlayer player = ReflectionHelpers.getField(
				Robolectric.buildActivity(Azaan.class).setup().get(), "m_picked_player");
		// After that failure the player holds the remaining-adhan clip, and it is still playing.
		assertEquals(R.raw.adhan_remaining, shadowOf(player).getSourceResId());
		assertTrue(player.isPlaying());

		File unreadable = new File(Environment.getExternalStorageDirectory(), "MyQalam/Adhan.amr");
		unreadable.getParentFile().mkdirs();
		// The file must exist, because a missing recording falls back to the default player
		// instead, as recordedAzaanIsPreviewedAndPlayedAtPrayerTime shows.
		new FileOutputStream(unreadable).close();
		ShadowMediaPlayer.addException(DataSource.toDataSource(unreadable.getAbsolutePath()), new IOException());
		// Azaan_Dialog 3 chooses the recording, which now exists but cannot be played.
		putInt(context, "Azaan_Dialog", 3);
		player = ReflectionHelpers.getField(Robolectric.buildActivity(Azaan.class).setup().get(), "m_recorded_player");
		assertEquals(R.raw.adhan_remaining, shadowOf(player).getSourceResId());
		assertTrue(player.isPlaying());
	}
}
