package com.DorvoRix.Evrotia.Reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Silences the ringer the set minutes before each prayer with auto-silence on, then sets itself
 * at the next such minute.
 */
public class Auto_Silence_Before extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Sign -1 moves each minute earlier by "<Prayer>_Auto_Silence", default 5: a prayer at 780
		// silences at 775.
		Auto_Silence(context, this, "_Auto_Silence", -1, 5,
				AudioManager.RINGER_MODE_SILENT);
	}

	/**
	 * Sets the ringer mode when this is the shown time of a prayer with auto-silence on, moved by
	 * its minutes (before: sign -1, after: sign 1), and sets the receiver at the next such time.
	 */
	static void Auto_Silence(Context context, BroadcastReceiver receiver,
			String suffix, int sign, int defaultMinutes, int ringerMode) {
		int[] minutes = PrayerAlarm.Prayer_Times(context);
		if (minutes == null)
			return;
		// Rows follow PrayerAlarm.PRAYERS, Fajar to Isha.
		boolean[] enabled = new boolean[6];
		boolean now = false;
		for (int i = 0; i < 6; i++) {
			String prayer = PrayerAlarm.PRAYERS[i];
			enabled[i] = context.getSharedPreferences(
					"Auto_Silence_Start_" + prayer, Context.MODE_PRIVATE)
					.getBoolean("Auto_Silence_Start_" + prayer, false);
			// The shift is applied before both the comparison and scheduling, so the next alarm
			// lands on a shifted minute.
			minutes[i] += sign
					* PrayerAlarm.Load_Int(context, prayer + suffix, defaultMinutes);
			now |= enabled[i] && minutes[i] == PrayerAlarm.Current_Minute();
		}
		// The ringer changes only when an enabled prayer's shifted minute is this minute.
		// Otherwise the receiver only reschedules.
		if (now) {
			AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setRingerMode(ringerMode);
		}
		// Rescheduled whether or not the ringer changed. With nothing enabled, no alarm is set.
		PrayerAlarm.Set_Next_Alarm(context, receiver.getClass(), minutes, enabled);
	}
}
