package com.DorvoRix.Evrotia;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** Test helpers: the app's clock, stored times and alarms. */
public class Prayers {

	/** The current minute of the day, waiting first when the minute is about to turn. */
	public static int freshMinute() throws InterruptedException {
		Calendar now = Calendar.getInstance();
		// From second 50 on it waits 61 - s seconds, landing at second 1 of the next minute: at
		// :55 it sleeps 6 s. The caller then has almost a minute before the value goes stale.
		if (now.get(Calendar.SECOND) >= 50) {
			Thread.sleep((61 - now.get(Calendar.SECOND)) * 1000L);
			now = Calendar.getInstance();
		}
		return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
	}

	/** Stores the seven times as TimeReader.onPause does. */
	public static void storeTimes(Context context, int... minutes) {
		// clear() drops IntValue_ entries left over from a longer earlier list.
		SharedPreferences.Editor edit = context.getSharedPreferences("NAME", 0).edit().clear();
		edit.putInt("Count", minutes.length);
		for (int i = 0; i < minutes.length; i++)
			edit.putInt("IntValue_" + i, minutes[i]);
		// commit writes at once, so the app reads the values as soon as it starts.
		edit.commit();
	}

	public static void putInt(Context context, String key, int value) {
		// Each value has its own preferences file, named like its key.
		context.getSharedPreferences(key, 0).edit().putInt(key, value).commit();
	}

	public static void putBoolean(Context context, String file, String key, boolean value) {
		context.getSharedPreferences(file, 0).edit().putBoolean(key, value).commit();
	}

	/** hh:mm AM/PM as the screens show a minute of the day. */
	public static String clock(int minutes) {
		int hour = minutes / 60;
		// 750 gives 12:30 PM and 30 gives 00:30 AM. hour % 24 lets a minute past the next
		// midnight, such as 1450, read 00:10 AM.
		return String.format("%02d:%02d %s", hour > 12 ? hour % 12 : hour, minutes % 60,
				hour % 24 < 12 ? "AM" : "PM");
	}

	/** The alarm pending for the given receiver, or null. */
	public static ShadowAlarmManager.ScheduledAlarm alarmFor(Context context, Class<?> receiver) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Matched by the class of the receiver that the pending intent starts. Only the first
		// match is returned.
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms())
			if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()
					.equals(receiver.getName()))
				return alarm;
		return null;
	}

	/** Minute of the day at which an alarm is set. */
	public static int minuteOf(ShadowAlarmManager.ScheduledAlarm alarm) {
		Calendar at = Calendar.getInstance();
		// Read in the default time zone, as the app sets alarms in local time.
		at.setTimeInMillis(alarm.triggerAtTime);
		return at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
	}
}
