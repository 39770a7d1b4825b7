/*
 * Robolectric tests for the auto-silence receivers. Prayers are enabled through the main screen's
 * dialogs or by writing their flags directly. The seven stored times are placed around the current
 * minute. Each receiver is then fired or called, and the tests check the ringer mode it leaves and
 * the minute of the alarm it sets itself next.
 */
package com.DorvoRix.Evrotia;

import static com.DorvoRix.Evrotia.Prayers.alarmFor;
import static com.DorvoRix.Evrotia.Prayers.freshMinute;
import static com.DorvoRix.Evrotia.Prayers.minuteOf;
import static com.DorvoRix.Evrotia.Prayers.putBoolean;
import static com.DorvoRix.Evrotia.Prayers.storeTimes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.CheckBox;

import com.DorvoRix.Evrotia.Reciever.Auto_Silence_After;
import com.DorvoRix.Evrotia.Reciever.Auto_Silence_Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AutoSilenceTest {

	private final Application context = RuntimeEnvironment.getApplication();
	private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

	/**
	 * Clicks a prayer row, then the Auto_Silence entry of the dialog it opens, ticks the switch in
	 * the next dialog and confirms with OK.
	 */
	private void turnOn(TimeReader main, int row) {
		main.findViewById(row).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.Auto_Silence).performClick();
		Dialog silence = ShadowDialog.getLatestDialog();
		((CheckBox) silence.findViewById(R.id.Auto_silence_On_Off)).setChecked(true);
		silence.findViewById(R.id.btnOK_Silence).performClick();
	}

	/**
	 * Sends the receiver's pending alarm and idles the main looper so the broadcast is handled
	 * before the asserts run.
	 */
	private void fire(Class<?> receiver) throws Exception {
		alarmFor(context, receiver).operation.send();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ringerGoesSilentBeforeAndBackAfterThePrayersTurnedOn() throws Exception {
		ActivityController<TimeReader> main = Robolectric.buildActivity(TimeReader.class).setup();
		turnOn(main.get(), R.id.ZoharLayout);
		turnOn(main.get(), R.id.AsarLayout);
		main.pause();
		int now = freshMinute();
		// Zohar is 5 minutes ahead (silent now), Asar (Hanafi, index 4) was 10 minutes ago.
		storeTimes(context, now - 400, now - 300, now + 5, now - 200, now - 10, now + 200, now + 300);

		// The expected values use 5 minutes before and 10 after. Zohar's now + 5, less 5, is this
		// minute, so the ringer goes silent.
		fire(Auto_Silence_Before.class);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		// Asar's now - 10, less 5, is now - 15. Nothing enabled lies later today, so Next_Minute
		// adds 1440 and the alarm is tomorrow's.
		assertEquals((now + 1440 - 10 - 5) % 1440, minuteOf(alarmFor(context, Auto_Silence_Before.class)));

		// After adds 10, so Asar's now - 10 reaches this minute and the ringer returns to normal,
		// while Zohar's now + 15 is set next.
		fire(Auto_Silence_After.class);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals((now + 5 + 10) % 1440, minuteOf(alarmFor(context, Auto_Silence_After.class)));
	}

	@Test
	public void aPrayerTurnedOffLeavesTheRingerAndSetsNothing() throws Exception {
		int now = freshMinute();
		storeTimes(context, now + 5, now + 5, now + 5, now + 5, now + 5, now + 5, now + 5);
		putBoolean(context, "Auto_Silence_Start_Fajar", "Auto_Silence_Start_Fajar", false);
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		// No Auto_Silence_Start flag is true, so the ringer is left alone, Next_Minute returns -1
		// and no alarm is set.
		new Auto_Silence_Before().onReceive(context, new Intent());
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertNull(alarmFor(context, Auto_Silence_Before.class));
	}

	@Test
	public void afterTodaysLastTheNextIsTomorrowsFirst() throws Exception {
		int now = freshMinute();
		storeTimes(context, now - 60, now - 50, now - 40, now - 30, now - 20, now - 10, now - 5);
		putBoolean(context, "Auto_Silence_Start_Maghrib", "Auto_Silence_Start_Maghrib", true);
		putBoolean(context, "Auto_Silence_Start_Isha", "Auto_Silence_Start_Isha", true);
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		new Auto_Silence_After().onReceive(context, new Intent());
		// Maghrib (now - 10) + 10 is this minute; Isha (now - 5) + 10 is still to come.
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		// The remainder wraps the expected minute when now + 5 passes midnight.
		assertEquals((now + 5) % 1440, minuteOf(alarmFor(context, Auto_Silence_After.class)));

		// Now Maghrib gives now - 20 and Isha now - 15, both past, so the earlier one, Maghrib, is
		// set a day on.
		storeTimes(context, now - 60, now - 50, now - 40, now - 30, now - 20, now - 30, now - 25);
		new Auto_Silence_After().onReceive(context, new Intent());
		// A trigger more than 23 hours ahead shows the 1440 was added rather than a time already
		// gone being set.
		assertTrue(alarmFor(context, Auto_Silence_After.class).triggerAtTime > System.currentTimeMillis() + 23 * 3600000L);
		assertEquals((now - 20 + 1440) % 1440, minuteOf(alarmFor(context, Auto_Silence_After.class)));
	}
}
