package com.DorvoRix.Evrotia.Reciever;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.DorvoRix.Evrotia.AwakeScreen;
import com.DorvoRix.Evrotia.TimeReader;

import java.util.Calendar;

/**
 * Opens the azaan at the minute of a prayer whose speaker is on, when fired by the alarm it set
 * itself for that minute, then sets itself at the next one.
 */
public class PrayerAlarm extends BroadcastReceiver {

	/** The six rows in the order of the speaker keys btn1..btn6. */
	static final String[] PRAYERS = { "Fajar", "Sharook", "Zohar", "Asar",
			"Maghrib", "Isha" };

	@Override
	public void onReceive(Context context, Intent intent) {
		int[] minutes = Prayer_Times(context);
		if (minutes == null)
			return;
		boolean[] speakers = new boolean[6];
		boolean now = false;
		SharedPreferences buttons = context.getSharedPreferences(
				"Save_Pref_Button_State", Context.MODE_PRIVATE);
		for (int i = 0; i < 6; i++) {
			// The keys are 1-based: row i reads "btn" + (i + 1).
			speakers[i] = buttons.getBoolean("btn" + (i + 1), false);
			// The delay moves only the azaan minute. Auto-silence uses its own minutes.
			minutes[i] += Load_Int(context, PRAYERS[i] + "_Delay_Time", 0);
			now |= speakers[i] && minutes[i] == Current_Minute();
		}
		// Only the alarm set below opens the azaan; one that Azaan or TimeReader sets at the
		// current time just sets the next, so leaving the azaan does not bring it back.
		now &= intent.getBooleanExtra("At_Prayer_Minute", false);
		if (now) {
			// The screen is held on before the activity starts. AwakeScreen releases it when the
			// Azaan screen is left.
			AwakeScreen.acquire(context);
			// Azaan_State makes TimeReader open the Azaan screen.
			context.getSharedPreferences("Azaan_State", Context.MODE_PRIVATE)
					.edit().clear().putBoolean("Azaan_State", true).commit();
			Intent azaan = new Intent(context, TimeReader.class);
			// Starting an activity from a receiver's context requires a new task.
			azaan.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(azaan);
		}
		// Set even when nothing opened, so the chain of alarms continues.
		Set_Next_Alarm(context, PrayerAlarm.class, minutes, speakers);
	}

	/**
	 * The stored minute of each prayer with its adjust and the daylight minutes, Asar by the saved
	 * school; null when no times are stored.
	 */
	static int[] Prayer_Times(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("NAME",
				Context.MODE_PRIVATE);
		// Below 7 means the seven stored times, IntValue_0..6, are not all present.
		if (prefs.getInt("Count", 0) < 7)
			return null;
		String Juristic = context.getSharedPreferences("Juristic_Position",
				Context.MODE_PRIVATE).getString("Juristic_Position", "");
		// Any other value, including the empty default, reads the Hanafi Asar at index 4.
		int asar = Juristic.equals("SHAFI") || Juristic.equals("MALKI")
				|| Juristic.equals("HANBALI") ? 3 : 4;
		int[] index = { 0, 1, 2, asar, 5, 6 };
		int[] minutes = new int[6];
		for (int i = 0; i < 6; i++) {
			// Stored 780, adjust 2 and daylight 60 give 842.
			minutes[i] = prefs.getInt("IntValue_" + index[i], 0)
					+ Load_Int(context, PRAYERS[i] + "_Adjust_Time", 0)
					+ Load_Int(context, "daylight_Time", 0);
		}
		return minutes;
	}

	/** Each value lives in a preferences file of its own name. */
	static int Load_Int(Context context, String key, int defaultValue) {
		return context.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(
				key, defaultValue);
	}

	static int Current_Minute() {
		// Device-local time, from 0 to 1439.
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.HOUR_OF_DAY) * 60
				+ calendar.get(Calendar.MINUTE);
	}

	/**
	 * The first enabled minute after the given one; else the first of the day plus a day; -1 when
	 * none is enabled.
	 */
	static int Next_Minute(int[] minutes, boolean[] enabled, int after) {
		int next = -1;
		int first = -1;
		for (int i = 0; i < minutes.length; i++) {
			if (!enabled[i])
				continue;
			if (first == -1 || minutes[i] < first)
				first = minutes[i];
			// Strictly after, so the current minute itself is never next.
			if (minutes[i] > after && (next == -1 || minutes[i] < next))
				next = minutes[i];
		}
		// Minutes {300, 780, 1100} after 1200: no later one, so 300 + 1440 = 1740, tomorrow.
		return next != -1 || first == -1 ? next : first + 1440;
	}

	/**
	 * Sets the receiver at the next enabled minute with the PendingIntent that TimeReader sets and
	 * cancels (request code 0, FLAG_CANCEL_CURRENT); nothing when none is enabled.
	 */
	static void Set_Next_Alarm(Context context, Class<?> receiver,
			int[] minutes, boolean[] enabled) {
		int next = Next_Minute(minutes, enabled, Current_Minute());
		if (next == -1)
			return;
		// Local midnight today plus next. A value of 1440 or more rolls into tomorrow through
		// add().
		Calendar at = Calendar.getInstance();
		at.set(Calendar.HOUR_OF_DAY, 0);
		at.set(Calendar.MINUTE, 0);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		at.add(Calendar.MINUTE, next);
		// Intents match by component, not extras, so each receiver class keeps at most one pending
		// alarm, and FLAG_CANCEL_CURRENT replaces it.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0,
				new Intent(context, receiver).putExtra("At_Prayer_Minute", true),
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), sender);
	}
}
