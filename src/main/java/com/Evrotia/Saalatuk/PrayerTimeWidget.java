/*
 * Draws a home-screen widget that lists six daily times, highlights the next one, shows six
 * speaker icons and a countdown to the next time. The provider's onUpdate and onReceive only start
 * UpdateService, whose onStart calls buildUpdate and pushes the result to every placed instance.
 * buildUpdate reads stored minute-of-day values from SharedPreferences, adds a per-time adjustment
 * and a shared daylight offset, then compares them with the current minute of the day. All of this
 * runs through instance fields, so the order inside buildUpdate matters: context is set first,
 * then the times and toggle states are loaded, then value is computed, and only then are the
 * differences taken.
 */
package com.Evrotia.Saalatuk;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.DorvoRix.Evrotia.CountryName;
import com.DorvoRix.Evrotia.R;
import com.DorvoRix.Evrotia.TimeReader;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;

public class PrayerTimeWidget extends AppWidgetProvider {
	/**
	 * Broadcast action checked in onReceive; sending an intent with this action forces the service
	 * to restart and rebuild the widget.
	 */
	public static String MY_WIDGET_UPDATE = "MY_OWN_WIDGET_UPDATE";

	@SuppressLint("Registered")
	public static class UpdateService extends Service {
		/**
		 * Runs on every start command; the ComponentName targets the provider class, so every
		 * placed copy of the widget receives the same views.
		 */
		@Override
		public void onStart(Intent intent, int startId) {
			// Build the widget update for today
			RemoteViews updateViews = buildUpdate(this);

			// Push update for this widget to the home screen
			ComponentName thisWidget = new ComponentName(this, PrayerTimeWidget.class);
			AppWidgetManager manager = AppWidgetManager.getInstance(this);
			manager.updateAppWidget(thisWidget, updateViews);
		}

		/**
		 * Minutes from now until each time, filled by UpdateActvity; they turn negative once that
		 * time has passed, and only the one for the current period is shown.
		 */
		int Fajar_Remaining, Sharook_Remaining, Zohar_Remaining,
				Asar_Remaining, Maghrib_Remaining, Isha_Remaining;

		public RemoteViews buildUpdate(Context context) {
			// Must come first, because Time_initialize, LoadSEtting and every preference loader
			// read this field.
			this.context=context;
			// Build an update that holds the updated widget contents
			RemoteViews updateViews = new RemoteViews(context.getPackageName(),
					R.layout.widget_layout);
			Time_initialize();
			LoadSEtting();

			// Clock
			Calendar now = Calendar.getInstance();
			hour = now.get(Calendar.HOUR_OF_DAY);
			mins = now.get(Calendar.MINUTE);
			// Minutes since midnight, the same unit as the stored times; for example, 14:35 gives
			// 14 * 60 + 35 = 875.
			value = hour * 60 + mins;
			UpdateActvity();
			// Each period is (previous, next], so a time exactly equal to Fajar falls into the
			// outer else. That else also covers every minute after Isha, and in both cases Fajar
			// is highlighted.
			if (value > Fajar && value <= Isha) {

				if (value > Fajar && value <= Sharook) {

					// The highlighted entry is the next one to come, not the one just passed. For
					// example, with value 400, Fajar 300 and Sharook 420, Sharook turns white and
					// the other five turn black.
					updateViews.setTextColor(R.id.Widget_Sharook_Time, context
							.getResources().getColor(R.color.white));
					updateViews.setTextColor(R.id.Widget_Fajar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Zohar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Asar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Maghrib_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Isha_Time, context
							.getResources().getColor(R.color.black));

				} else if (value > Sharook && value <= Zohar) {

					updateViews.setTextColor(R.id.Widget_Zohar_Time, context
							.getResources().getColor(R.color.white));
					updateViews.setTextColor(R.id.Widget_Fajar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Sharook_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Asar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Maghrib_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Isha_Time, context
							.getResources().getColor(R.color.black));

				} else if (value > Zohar && value <= Asar) {

					updateViews.setTextColor(R.id.Widget_Asar_Time, context
							.getResources().getColor(R.color.white));
					updateViews.setTextColor(R.id.Widget_Fajar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Sharook_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Zohar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Maghrib_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Isha_Time, context
							.getResources().getColor(R.color.black));

				} else if (value > Asar && value <= Maghrib) {

					updateViews.setTextColor(R.id.Widget_Maghrib_Time, context
							.getResources().getColor(R.color.white));
					updateViews.setTextColor(R.id.Widget_Fajar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Sharook_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Zohar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Asar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Isha_Time, context
							.getResources().getColor(R.color.black));

				} else if (value > Maghrib && value <= Isha) {

					updateViews.setTextColor(R.id.Widget_Isha_Time, context
							.getResources().getColor(R.color.white));
					updateViews.setTextColor(R.id.Widget_Fajar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Sharook_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Zohar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Asar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Maghrib_Time, context
							.getResources().getColor(R.color.black));

				} else {

					updateViews.setTextColor(R.id.Widget_Fajar_Time, context
							.getResources().getColor(R.color.white));
					updateViews.setTextColor(R.id.Widget_Sharook_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Zohar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Asar_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Maghrib_Time, context
							.getResources().getColor(R.color.black));
					updateViews.setTextColor(R.id.Widget_Isha_Time, context
							.getResources().getColor(R.color.black));

				}

			} else {
				// Reached at or before Fajar and after Isha; in both cases the next time is Fajar,
				// today's or tomorrow's.
				updateViews.setTextColor(R.id.Widget_Fajar_Time, context
						.getResources().getColor(R.color.white));
				updateViews.setTextColor(R.id.Widget_Sharook_Time, context
						.getResources().getColor(R.color.black));
				updateViews.setTextColor(R.id.Widget_Zohar_Time, context
						.getResources().getColor(R.color.black));
				updateViews.setTextColor(R.id.Widget_Asar_Time, context
						.getResources().getColor(R.color.black));
				updateViews.setTextColor(R.id.Widget_Maghrib_Time, context
						.getResources().getColor(R.color.black));
				updateViews.setTextColor(R.id.Widget_Isha_Time, context
						.getResources().getColor(R.color.black));
			}

			// Text is a 12-hour clock value from ConvertTime; the AM/PM label is set separately
			// below.
			updateViews.setTextViewText(R.id.Widget_Fajar_Time,
					ConvertTime(Fajar));
			updateViews.setTextViewText(R.id.Widget_Sharook_Time,
					ConvertTime(Sharook));
			updateViews.setTextViewText(R.id.Widget_Zohar_Time,
					ConvertTime(Zohar));
			updateViews.setTextViewText(R.id.Widget_Asar_Time,
					ConvertTime(Asar));
			updateViews.setTextViewText(R.id.Widget_Maghrib_Time,
					ConvertTime(Maghrib));
			updateViews.setTextViewText(R.id.Widget_Isha_Time,
					ConvertTime(Isha));

			// Azan Button
			if (values[0]) {
				updateViews.setImageViewResource(R.id.Toggle1,
						R.drawable.speaker_on1);
			} else {
				updateViews.setImageViewResource(R.id.Toggle1,
						R.drawable.speaker_off1);
			}
			if (values[1]) {
				updateViews.setImageViewResource(R.id.Toggle2,
						R.drawable.speaker_on1);
			} else {
				updateViews.setImageViewResource(R.id.Toggle2,
						R.drawable.speaker_off1);
			}
			if (values[2]) {
				updateViews.setImageViewResource(R.id.Toggle3,
						R.drawable.speaker_on1);
			} else {
				updateViews.setImageViewResource(R.id.Toggle3,
						R.drawable.speaker_off1);
			}
			if (values[3]) {
				updateViews.setImageViewResource(R.id.Toggle4,
						R.drawable.speaker_on1);
			} else {
				updateViews.setImageViewResource(R.id.Toggle4,
						R.drawable.speaker_off1);
			}
			if (values[4]) {
				updateViews.setImageViewResource(R.id.Toggle5,
						R.drawable.speaker_on1);
			} else {
				updateViews.setImageViewResource(R.id.Toggle5,
						R.drawable.speaker_off1);
			}
			if (values[5]) {
				updateViews.setImageViewResource(R.id.Toggle6,
						R.drawable.speaker_on1);
			} else {
				updateViews.setImageViewResource(R.id.Toggle6,
						R.drawable.speaker_off1);
			}

			// Each label comes from the same minute value as the matching time text, so a time
			// pushed past midnight by adjustments is labelled from its wrapped hour.
			updateViews.setTextViewText(R.id.Widget_Fajar_Time_AM1,
					ShowAmorPm(Fajar));
			updateViews.setTextViewText(R.id.Widget_Fajar_Time_AM2,
					ShowAmorPm(Sharook));
			updateViews.setTextViewText(R.id.Widget_Fajar_Time_AM3,
					ShowAmorPm(Zohar));
			updateViews.setTextViewText(R.id.Widget_Fajar_Time_AM4,
					ShowAmorPm(Asar));
			updateViews.setTextViewText(R.id.Widget_Fajar_Time_AM5,
					ShowAmorPm(Maghrib));
			updateViews.setTextViewText(R.id.Widget_Fajar_Time_AM6,
					ShowAmorPm(Isha));
			// Display Prayer Time reminder

			if (value <= Fajar) {
				// At exactly Fajar the difference is 0, giving "Fajar After 0 mins".
				if (Fajar_Remaining < 60) {
					updateViews.setTextViewText(R.id.Remaining_Time, "Fajar After "
							+ Fajar_Remaining + " mins");
				} else {
					updateViews.setTextViewText(
							R.id.Remaining_Time,
							"Fajar After " + ReturnHour(Fajar_Remaining)
									+ " hours " + ReturnMinutes(Fajar_Remaining)
									+ " mins");
				}
			} else if (value > Fajar && value <= Sharook) {

				if (Sharook_Remaining < 60) {
					updateViews.setTextViewText(R.id.Remaining_Time,
							"Sharook After " + Sharook_Remaining + " mins");
				} else {
					updateViews.setTextViewText(R.id.Remaining_Time, "Sharook After "
							+ ReturnHour(Sharook_Remaining) + " hours "
							+ ReturnMinutes(Sharook_Remaining) + " mins");
				}
			} else if (value > Sharook && value <= Zohar) {

				if (Zohar_Remaining < 60) {
					updateViews.setTextViewText(R.id.Remaining_Time, "Zuhar After "
							+ Zohar_Remaining + " mins");
				} else {
					updateViews.setTextViewText(
							R.id.Remaining_Time,
							"Zuhar After " + ReturnHour(Zohar_Remaining)
									+ " hours " + ReturnMinutes(Zohar_Remaining)
									+ " mins");
				}
			} else if (value > Zohar && value <= Asar) {

				if (Asar_Remaining < 60) {
					updateViews.setTextViewText(R.id.Remaining_Time, "Asar After "
							+ Asar_Remaining + " mins");
				} else {
					updateViews.setTextViewText(
							R.id.Remaining_Time,
							"Asar After " + ReturnHour(Asar_Remaining)
									+ " hours " + ReturnMinutes(Asar_Remaining)
									+ " mins");
				}

			} else if (value > Asar && value <= Maghrib) {

				if (Maghrib_Remaining < 60) {
					updateViews.setTextViewText(R.id.Remaining_Time, "Maghrib After "
							+ Maghrib_Remaining + " mins");
				} else {
					updateViews.setTextViewText(
							R.id.Remaining_Time,
							"Maghrib After " + ReturnHour(Maghrib_Remaining)
									+ " hours "
									+ ReturnMinutes(Maghrib_Remaining)
									+ " mins");
				}
			} else if (value > Maghrib && value <= Isha) {

				if (Isha_Remaining < 60) {
					updateViews.setTextViewText(R.id.Remaining_Time, "Isha After "
							+ Isha_Remaining + " mins");
				} else {
					updateViews.setTextViewText(
							R.id.Remaining_Time,
							"Isha After " + ReturnHour(Isha_Remaining)
									+ " hours " + ReturnMinutes(Isha_Remaining)
									+ " mins");
				}
			} else {
				// After Isha, the next Fajar is tomorrow, so the rest of today (1440 minutes in a
				// day) is added to Fajar. Example: at 23:00 (1380) with Fajar at 300, 1440 - 1380
				// + 300 = 360, shown as "6 hours 0 mins".
				int remaining = 1440 - value + Fajar;
				if (remaining < 60) {
					updateViews.setTextViewText(R.id.Remaining_Time, "Fajar After "
							+ remaining + " mins");
				} else {
					updateViews.setTextViewText(
							R.id.Remaining_Time,
							"Fajar After " + ReturnHour(remaining) + " hours "
									+ ReturnMinutes(remaining) + " mins");
				}

			}

			// The tap target is only attached when the stored flag is true; the flag defaults to
			// false.
			if (Load_Time_Reader_Activity_State("time_reader_Activity_State")) {
				Intent intent = new Intent(context, TimeReader.class);
				PendingIntent pender = PendingIntent.getActivity(context, 0,
						intent, 0);
				updateViews.setOnClickPendingIntent(R.id.WidgetLayout,
						pender);
			}

			return updateViews;
		}

		/**
		 * Must run after Time_initialize and after value is set; for example, Zohar 750 and value
		 * 700 give Zohar_Remaining 50.
		 */
		private void UpdateActvity() {

			Fajar_Remaining = Fajar - value;
			Sharook_Remaining = Sharook - value;
			Zohar_Remaining = Zohar - value;
			Asar_Remaining = Asar - value;
			Maghrib_Remaining = Maghrib - value;
			Isha_Remaining = Isha - value;

		}

		/**
		 * Set by buildUpdate and read by every preference loader.
		 */
		private Context context;
		private int hour;
		private int mins;
		/**
		 * Current minute of the day, from 0 to 1439.
		 */
		private int value;
		/**
		 * Minute-of-day times after adjustment and daylight offset. These fields keep their
		 * previous values (0 on a new instance) when nothing or too little is stored.
		 */
		private int Fajar;
		private int Sharook;
		private int Zohar;
		private int Asar;
		private int Maghrib;
		private int Isha;
		/**
		 * Parallel to keys: values[i] holds the stored state for keys[i].
		 */
		private boolean[] values = new boolean[6];
		private String[] keys = { "btn1", "btn2", "btn3", "btn4", "btn5",
				"btn6" };

		@Override
		public IBinder onBind(Intent arg0) {
			// The service is only started, never bound.
			return null;
		}

		/**
		 * Whole hours by integer division; 135 gives 2.
		 */
		private int ReturnHour(int value) {
			int hours = value / 60; // since both are ints, you get an int
			return hours;
		}

		/**
		 * Leftover minutes after whole hours; 135 gives 15.
		 */
		private int ReturnMinutes(int time) {
			int minutesInDisplay;
			minutesInDisplay = time % 60;
			return minutesInDisplay;
		}

		/**
		 * Converts to "hh:mm" on a 12-hour clock. Hours 13 to 23 wrap with % 12, while 12 stays 12
		 * and 0 stays 0. So 810 gives "01:30", 750 gives "12:30" and 45 gives "00:45". A value of
		 * 1500 (hour 25) also wraps, to "01:00".
		 */
		private String ConvertTime(int time) {
			int hours = time / 60; // since both are ints, you get an int
			int minutesInDisplay = time % 60;
			if (hours > 12) {
				hours = hours % 12;
			}

			NumberFormat formatter = new DecimalFormat("00");
			return formatter.format(hours) + ":"
					+ formatter.format(minutesInDisplay);

		}

		private String Juristic;
		/**
		 * Raw stored times in minutes of the day. Indexes 3 and 4 are two alternatives for Asar,
		 * chosen by Juristic, so seven entries feed six displayed times.
		 */
		private int[] list = new int[7];

		/**
		 * If no count is stored, the setup activity is launched and the time fields are left as
		 * they were, so the widget still renders with old or zero values.
		 */
		public void Time_initialize() {

			Juristic = LoadPrefJuristic("Juristic_Position");
			list = getFromPrefs();
			if (list.length == 0) {

				Intent p_times = new Intent(getBaseContext(),
						CountryName.class);
				// Needed because this starts an activity from a service context, not an activity.
				p_times.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplication().startActivity(p_times);

			} else {
				// If fewer than seven values are stored, indexing throws and the exception is
				// caught. Fields assigned before the failing index take new values and later ones
				// keep old ones; with Count 5, for example, Fajar through Asar update while
				// Maghrib and Isha do not.
				try {
					// Each time is its stored base plus its own adjustment plus the shared
					// daylight offset, all in minutes; for example, 300 + 2 + 60 = 362, shown as
					// "06:02".
					Fajar = list[0] + LoadFajar_Adjust_Time("Fajar_Adjust_Time")
							+ Load_Daylight_Time("daylight_Time");
					Sharook = list[1] + LoadSharook_Adjust_Time("Sharook_Adjust_Time")
							+ Load_Daylight_Time("daylight_Time");
					Zohar = list[2] + LoadZohar_Adjust_Time("Zohar_Adjust_Time")
							+ Load_Daylight_Time("daylight_Time");
					// The single | evaluates all three comparisons. Any other value, including the
					// missing-key default, selects list[4].
					if (Juristic.equals("SHAFI") | Juristic.equals("MALKI")
							| Juristic.equals("HANBALI")) {
						Asar = list[3] + LoadAsar_Adjust_Time("Asar_Adjust_Time")
								+ Load_Daylight_Time("daylight_Time");
					} else {
						Asar = list[4] + LoadAsar_Adjust_Time("Asar_Adjust_Time")
								+ Load_Daylight_Time("daylight_Time");
					}
					Maghrib = list[5] + LoadMaghrib_Adjust_Time("Maghrib_Adjust_Time")
							+ Load_Daylight_Time("daylight_Time");
					Isha = list[6] + LoadIsha_Adjust_Time("Isha_Adjust_Time")
							+ Load_Daylight_Time("daylight_Time");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

		/**
		 * Hours of 24 or more wrap with % 24, so a next-day value like 1500 (hour 25) becomes hour
		 * 1 and gives "AM"; 720 (hour 12) gives "PM".
		 */
		private String ShowAmorPm(int time) {
			int hours = time / 60; // since both are ints, you get an int

			String AmorPm;
			if (hours > 23) {
				hours = hours % 24;
			}

			if (hours < 12) {
				AmorPm = "AM";
			} else {
				AmorPm = "PM";
			}
			return AmorPm;
		}

		/**
		 * Reads the six toggle states by their keys; each defaults to false when never stored.
		 */
		private void LoadSEtting() {
			// SharedPreferences
			values[0] = LoadPrefButtonState(keys[0]);
			values[1] = LoadPrefButtonState(keys[1]);
			values[2] = LoadPrefButtonState(keys[2]);
			values[3] = LoadPrefButtonState(keys[3]);
			values[4] = LoadPrefButtonState(keys[4]);
			values[5] = LoadPrefButtonState(keys[5]);

		}

		/**
		 * The stored "Count" sets the array length, and a missing "IntValue_i" defaults to i. If
		 * the count is absent or zero the array is empty, which is what Time_initialize checks
		 * for.
		 */
		private int[] getFromPrefs() {
			SharedPreferences prefs = context.getSharedPreferences(
					"NAME", Context.MODE_PRIVATE);
			int count = prefs.getInt("Count", 0);
			int[] ret = new int[count];
			for (int i = 0; i < count; i++)
				ret[i] = prefs.getInt("IntValue_" + i, i);

			return ret;
		}

		/**
		 * Each loader opens its own preference file and reads the given key from it. Context must
		 * already be set, and each call does one lookup.
		 */
		private boolean LoadPrefButtonState(String key) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"Save_Pref_Button_State", Context.MODE_PRIVATE);
			boolean status = sharedPreferences.getBoolean(key, false);

			return status;

		}

		/**
		 * Returns an empty string when no position is stored; Time_initialize then uses list[4]
		 * for Asar.
		 */
		private String LoadPrefJuristic(String key) {
			SharedPreferences sharedPreferences = context.getSharedPreferences("Juristic_Position",
					Context.MODE_PRIVATE);
			String status = sharedPreferences.getString(
					key, "");

			return status;

		}

		/**
		 * Adjustment in minutes, 0 when unset; the file name and the key passed in by the caller
		 * are the same string.
		 */
		private int LoadFajar_Adjust_Time(String key) {
			SharedPreferences sharedPreferences = context.getSharedPreferences("Fajar_Adjust_Time",
					Context.MODE_PRIVATE);
			int status = sharedPreferences.getInt(key, 0);

			return status;

		}

		private int LoadSharook_Adjust_Time(String key) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"Sharook_Adjust_Time", Context.MODE_PRIVATE);
			int status = sharedPreferences.getInt(key, 0);

			return status;

		}

		private int LoadZohar_Adjust_Time(String key) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"Zohar_Adjust_Time", Context.MODE_PRIVATE);
			int status = sharedPreferences.getInt(key, 0);

			return status;

		}

		private int LoadAsar_Adjust_Time(String key) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"Asar_Adjust_Time", Context.MODE_PRIVATE);
			int status = sharedPreferences.getInt(key, 0);

			return status;

		}

		private int LoadMaghrib_Adjust_Time(String key) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"Maghrib_Adjust_Time", Context.MODE_PRIVATE);
			int status = sharedPreferences.getInt(key, 0);

			return status;

		}

		private int LoadIsha_Adjust_Time(String key) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"Isha_Adjust_Time", Context.MODE_PRIVATE);
			int status = sharedPreferences.getInt(key, 0);

			return status;

		}

		/**
		 * Returns false when unset, so no tap action is attached.
		 */
		private boolean Load_Time_Reader_Activity_State(String key) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"time_reader_Activity_State", Context.MODE_PRIVATE);
			boolean status = sharedPreferences.getBoolean(key, false);

			return status;

		}

		/**
		 * Offset in minutes added to all six times, 0 when unset; Time_initialize reads it once
		 * for each time.
		 */
		private int Load_Daylight_Time(String key) {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					"daylight_Time", Context.MODE_PRIVATE);
			int status = sharedPreferences.getInt(key, 0);

			return status;

		}

	}

	/**
	 * appWidgetIds is not used, because the service updates every instance through the provider's
	 * ComponentName. Any exception from startService is printed, and no update is pushed in that
	 * cycle.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		try {
			context.startService(new Intent(context, UpdateService.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The base class dispatches the standard widget broadcasts, such as update, to onUpdate,
		// so the custom action is handled on top of them.
		super.onReceive(context, intent);
		// Restart the update service when the custom update action arrives
		if (MY_WIDGET_UPDATE.equals(intent.getAction())) {
			try {
				// Stopping first ends the running instance, so the start that follows runs onStart
				// again and rebuilds the views from freshly loaded values.
				context.stopService(new Intent(context, UpdateService.class));
				context.startService(new Intent(context, UpdateService.class));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
