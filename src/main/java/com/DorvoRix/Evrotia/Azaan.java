/*
 * Plays the call to prayer on a full-screen view that shows over the lock screen, shows the
 * current time and which prayer window it falls in, and posts a notification while a prayer window
 * is open. onCreate loads the stored base minutes into time_array and starts audio with
 * AzaanAudio. SetCurrent_Namaz and notificationAlart then each rebuild the six prayer minutes from
 * time_array plus adjust, delay and daylight minutes held in separate SharedPreferences files. The
 * prayer fields and value are shared and are overwritten by each of these methods. The
 * "Azaan_Dialog" preference picks which of three players is started, toggled on tap and stopped in
 * onPause, which also fires PrayerAlarm and finishes the screen.
 */
package com.DorvoRix.Evrotia;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.DorvoRix.Evrotia.Reciever.PrayerAlarm;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Azaan extends Activity implements OnClickListener {

	/**
	 * Starts true because audio begins in onCreate; onClick flips it on each tap.
	 */
	private boolean playing = true;
	private Button back;
	private Button Play_Puase;
	private TextView current_time;
	private TextView current_AmorPm;
	/**
	 * Minutes since midnight, e.g. 750 is 12:30, rewritten by SetCurrent_Namaz, notificationAlart
	 * and, for Fajar, AzaanAudio.
	 */
	private int Fajar, Sharook, Zohar, Asar, Maghrib, Isha;
	private TextView current_Namaz;
	/**
	 * Current minute of the day, rewritten by SetCurrent_Namaz and notificationAlart before it is
	 * compared with the prayer minutes.
	 */
	private int value;
	private String File_Location;
	private File audiofile = null;
	private String Juristic;
	private MediaPlayer m_Player;
	private MediaPlayer m_picked_player;
	private MediaPlayer m_recorded_player;
	/**
	 * Replaced by getFromPrefs in onCreate; indices 0 to 6 hold base minutes for Fajar, Sharook,
	 * Zohar, the two Asar choices, Maghrib and Isha.
	 */
	private int[] time_array = new int[7];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// THE REQUIRED FLAGS
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature above has to run before setContentView below; these flags let the
		// screen turn on, dismiss the keyguard and stay lit while the azan plays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.azaan);
		current_Namaz = (TextView) findViewById(R.id.Current_Namaz_Arabic);
		current_time = (TextView) findViewById(R.id.Current_Namaz_Time);
		// Font type style set to the textview
		Typeface tf1 = Typeface.createFromAsset(getAssets(),
				"Digital_Regular.ttf");
		current_time.setTypeface(tf1);
		current_AmorPm = (TextView) findViewById(R.id.Current_Namaz_AMorPM);
		back = (Button) findViewById(R.id.AzaabBack);
		back.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				finish();
			}
		});

		// Read once here; the empty-string default falls into the time_array[4] branch for Asar.
		Juristic = LoadPrefJuristic("Juristic_Position");

		Play_Puase = (Button) findViewById(R.id.PlayPause);
		Play_Puase.setBackgroundResource(R.drawable.pause_btn);
		Play_Puase.setOnClickListener(this);

		// Creating all three players up front gives onPause, onClick and onDestroy a player to
		// call whichever branch AzaanAudio takes; case 3 also loads the recording into this
		// m_recorded_player instance.
		m_Player = new MediaPlayer();
		m_picked_player = new MediaPlayer();
		m_recorded_player = new MediaPlayer();

		// Must run before AzaanAudio, which reads time_array[0] for Fajar.
		time_array = getFromPrefs();
		// Audio starts before the clock and the notification are computed, with the same Fajar
		// minute as they use.
		AzaanAudio();

		SetCurrent_Namaz();
		
		// Recomputes the same prayer minutes and returns without posting when no window is open.
		notificationAlart();
	}

	/**
	 * Notification alart for Azaan.
	 */
	private void notificationAlart() {
		Calendar calendar = new GregorianCalendar();
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMins = calendar.get(Calendar.MINUTE);
		// Same minute-of-day computation as SetCurrent_Namaz, so the clock is refreshed with the
		// latest minute.
		value = currentHour * 60 + currentMins;
		current_time.setText(ConvertTime(value));
		current_AmorPm.setText(ShowAmorPm(value));

		// salat calculation with adjustments and delays
		Fajar = time_array[0] + LoadFajar_Adjust_Time("Fajar_Adjust_Time")
				+ LoadFajar_Delay_Time("Fajar_Delay_Time")
				+ Load_Daylight_Time("daylight_Time");
		Sharook = time_array[1]
				+ LoadSharook_Adjust_Time("Sharook_Adjust_Time")
				+ LoadSharook_Delay_Time("Sharook_Delay_Time")
				+ Load_Daylight_Time("daylight_Time");
		Zohar = time_array[2] + LoadZohar_Adjust_Time("Zohar_Adjust_Time")
				+ LoadZohar_Delay_Time("Zohar_Delay_Time")
				+ Load_Daylight_Time("daylight_Time");
		// Asar is set according to Juristic position
		if (Juristic.equals("SHAFI") | Juristic.equals("MALKI")
				| Juristic.equals("HANBALI")) {
			// SHAFI, MALKI or HANBALI take time_array[3]; every other value, including an empty
			// one, takes time_array[4].
			Asar = time_array[3] + LoadAsar_Adjust_Time("Asar_Adjust_Time")
					+ LoadAsar_Delay_Time("Asar_Delay_Time")
					+ Load_Daylight_Time("daylight_Time");
		} else {
			Asar = time_array[4] + LoadAsar_Adjust_Time("Asar_Adjust_Time")
					+ LoadAsar_Delay_Time("Asar_Delay_Time")
					+ Load_Daylight_Time("daylight_Time");
		}
		Maghrib = time_array[5] + LoadMaghrib_Adjust_Time("Maghrib_Adjust_Time")
				+ LoadMaghrib_Delay_Time("Maghrib_Delay_Time")
				+ Load_Daylight_Time("daylight_Time");
		Isha = time_array[6] + LoadIsha_Adjust_Time("Isha_Adjust_Time")
				+ LoadIsha_Delay_Time("Isha_Delay_Time")
				+ Load_Daylight_Time("daylight_Time");
		
		String Title = "";
		
		// Each window covers five minutes from the prayer minute: with Zohar at 750, values 750 to
		// 754 match and 755 does not. Checks run in order, so the first match wins.
		if (value >= Fajar & value < Fajar + 5) {
			Title="Fajar";
		} else if (value >= Sharook & value < Sharook + 5) {
			Title="Sharook";
		} else if (value >= Zohar & value < Zohar + 5) {
			Title="Zohar";
		} else if (value >= Asar & value < Asar + 5) {
			Title="Asar";
		} else if (value >= Maghrib & value < Maghrib + 5) {
			Title="Maghrib";
		} else if (value >= Isha & value < Isha + 5) {
			Title="Isha";
		} else {
			return;
		}
		
		// For example, Asar at 930 gives "Asar 03:30 PM".
		String message=Title+ " " + ConvertTime(value)+ " " + ShowAmorPm(value);
		
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
		
		int icon = R.drawable.icon;
		CharSequence tickerText = "New Message";
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		CharSequence contentTitle = Title+" prayer time";
		// Tapping the notification opens TimeReader, and FLAG_AUTO_CANCEL below removes it on that
		// tap.
		Intent notificationIntent = new Intent(this, TimeReader.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		notification.setLatestEventInfo(this, contentTitle, message, contentIntent);
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// A fixed id means a later prayer notification replaces the earlier one instead of adding
		// another.
		int notificationId = 9999;
		mNotificationManager.notify(notificationId, notification);
	}

	/**
	 * Chooses audio by the "Azaan_Dialog" preference: 1 plays bundled clips, 2 a file path saved
	 * under "Save_File_Location", 3 a recording at MyQalam/Adhan.amr on external storage. Only the
	 * first two minutes after Fajar play R.raw.adhan. Each completion listener stops its player
	 * and finishes the screen, which runs onPause.
	 */
	private void AzaanAudio() {
		// This local value hides the field of the same name and holds only the audio choice.
		int value = LoadPrefAzaanDialoge("Azaan_Dialog");

		Calendar calendar = new GregorianCalendar();
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMins = calendar.get(Calendar.MINUTE);
		int Current_Time = currentHour * 60 + currentMins;

		// Fajar with its adjust, delay and daylight minutes, as the on-screen name and the
		// notification have it.
		Fajar = time_array[0] + LoadFajar_Adjust_Time("Fajar_Adjust_Time")
				+ LoadFajar_Delay_Time("Fajar_Delay_Time")
				+ Load_Daylight_Time("daylight_Time");

		switch (value) {
		case 1:
			// Saving goes through SavePrefForAzaanDialoge, which clears the file first, so only
			// this key remains.
			SavePrefForAzaanDialoge("Azaan_Dialog", 1);
			// With Fajar at 300 (05:00), minutes 300 and 301 pick R.raw.adhan; from 302 on,
			// adhan_remaining plays.
			if (Current_Time >= Fajar && Current_Time < (Fajar + 2)) {
				m_Player = MediaPlayer.create(this, R.raw.adhan);
			} else {
				m_Player = MediaPlayer.create(this, R.raw.adhan_remaining);
			}
			m_Player.start();
			m_Player.setOnCompletionListener(new OnCompletionListener() {

				public void onCompletion(MediaPlayer mp) {
					m_Player.stop();
					// Finish the activity
					finish();
				}
			});
			break;
		case 2:
			// Read path from SharedPreferences
			String Picked_File = LoadPrefFileLocation("Save_File_Location");
			// An empty path falls back to bundled audio and saves 1, so onPause and onClick then
			// address m_Player, the player actually started here.
			if (Picked_File == null || Picked_File.length() == 0) {
				SavePrefForAzaanDialoge("Azaan_Dialog", 1);
				if (Current_Time >= Fajar && Current_Time < (Fajar + 2)) {
					m_Player = MediaPlayer.create(this, R.raw.adhan);
				} else {
					m_Player = MediaPlayer.create(this, R.raw.adhan_remaining);
				}
				m_Player.start();
				m_Player.setOnCompletionListener(new OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						m_Player.stop();
						// Finish the activity
						finish();
					}
				});
			} else {
				if (Current_Time >= Fajar && Current_Time < (Fajar + 2)) {
					m_picked_player = MediaPlayer.create(this, R.raw.adhan);
				} else {
					// Outside the Fajar window the saved path string is parsed as a Uri and
					// played.
					m_picked_player = MediaPlayer.create(this, Uri.parse(Picked_File));
					// A file that can no longer be played gives no player; the remaining clip
					// plays instead.
					if (m_picked_player == null) {
						m_picked_player = MediaPlayer.create(this, R.raw.adhan_remaining);
					}
				}
				m_picked_player.start();
				m_picked_player.setOnCompletionListener(new OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						m_picked_player.stop();
						// Finish the activity
						finish();
					}
				});
			}
			break;
		case 3:
			// Read path from external storage
			File_Location = Environment.getExternalStorageDirectory()
					+ "/MyQalam" + "/Adhan.amr";
			audiofile = new File(File_Location);
			// A missing recording falls back to the bundled clips and saves 1, as in case 2.
			if (audiofile == null || !audiofile.exists()) {
				SavePrefForAzaanDialoge("Azaan_Dialog", 1);
				if (Current_Time >= Fajar && Current_Time < (Fajar + 2)) {
					m_Player = MediaPlayer.create(this, R.raw.adhan);
				} else {
					m_Player = MediaPlayer.create(this, R.raw.adhan_remaining);
				}
				m_Player.start();
				m_Player.setOnCompletionListener(new OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						m_Player.stop();
						// Finish the activity
						finish();
					}
				});
			} else {
				if (Current_Time >= Fajar && Current_Time < (Fajar + 2)) {
					m_recorded_player = MediaPlayer.create(this, R.raw.adhan);
				} else {
					// A recording that cannot be read or prepared gives way to the remaining clip.
					try {
						// Uses the player built in onCreate; prepare is synchronous, so start
						// below can follow directly.
						m_recorded_player.setDataSource(audiofile.getAbsolutePath());
						m_recorded_player.prepare();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						m_recorded_player = MediaPlayer.create(this, R.raw.adhan_remaining);
					} catch (SecurityException e) {
						e.printStackTrace();
						m_recorded_player = MediaPlayer.create(this, R.raw.adhan_remaining);
					} catch (IllegalStateException e) {
						e.printStackTrace();
						m_recorded_player = MediaPlayer.create(this, R.raw.adhan_remaining);
					} catch (IOException e) {
						e.printStackTrace();
						m_recorded_player = MediaPlayer.create(this, R.raw.adhan_remaining);
					}
				}
				m_recorded_player.start();
				m_recorded_player.setOnCompletionListener(new OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						m_recorded_player.stop();
						// Finish the activity
						finish();
					}
				});
			}
			break;
		}
	}

	/**
	 * Uses the same formula and five-minute windows as notificationAlart; outside every window the
	 * prayer name view keeps whatever text it already had.
	 */
	private void SetCurrent_Namaz() {
		Calendar calendar = new GregorianCalendar();
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMins = calendar.get(Calendar.MINUTE);

		value = currentHour * 60 + currentMins;
		current_time.setText(ConvertTime(value));
		current_AmorPm.setText(ShowAmorPm(value));

		// salat calculation with adjustments and delays
		Fajar = time_array[0] + LoadFajar_Adjust_Time("Fajar_Adjust_Time")
				+ LoadFajar_Delay_Time("Fajar_Delay_Time")
				+ Load_Daylight_Time("daylight_Time");
		Sharook = time_array[1]
				+ LoadSharook_Adjust_Time("Sharook_Adjust_Time")
				+ LoadSharook_Delay_Time("Sharook_Delay_Time")
				+ Load_Daylight_Time("daylight_Time");
		Zohar = time_array[2] + LoadZohar_Adjust_Time("Zohar_Adjust_Time")
				+ LoadZohar_Delay_Time("Zohar_Delay_Time")
				+ Load_Daylight_Time("daylight_Time");

		// Asar is set according to Juristic position
		if (Juristic.equals("SHAFI") | Juristic.equals("MALKI")
				| Juristic.equals("HANBALI")) {
			Asar = time_array[3] + LoadAsar_Adjust_Time("Asar_Adjust_Time")
					+ LoadAsar_Delay_Time("Asar_Delay_Time")
					+ Load_Daylight_Time("daylight_Time");
		} else {
			Asar = time_array[4] + LoadAsar_Adjust_Time("Asar_Adjust_Time")
					+ LoadAsar_Delay_Time("Asar_Delay_Time")
					+ Load_Daylight_Time("daylight_Time");
		}

		Maghrib = time_array[5] + LoadMaghrib_Adjust_Time("Maghrib_Adjust_Time")
				+ LoadMaghrib_Delay_Time("Maghrib_Delay_Time")
				+ Load_Daylight_Time("daylight_Time");
		Isha = time_array[6] + LoadIsha_Adjust_Time("Isha_Adjust_Time")
				+ LoadIsha_Delay_Time("Isha_Delay_Time")
				+ Load_Daylight_Time("daylight_Time");

		if (value >= Fajar & value < Fajar + 5) {
			current_Namaz.setText("Fajar");
		} else if (value >= Sharook & value < Sharook + 5) {
			current_Namaz.setText("Sharook");
		} else if (value >= Zohar & value < Zohar + 5) {
			current_Namaz.setText("Zohar");
		} else if (value >= Asar & value < Asar + 5) {
			current_Namaz.setText("Asar");
		} else if (value >= Maghrib & value < Maghrib + 5) {
			current_Namaz.setText("Maghrib");
		} else if (value >= Isha & value < Isha + 5) {
			current_Namaz.setText("Isha");
		}
	}

	// Change 24hr to 12hr conversion
	private String ConvertTime(int value) {
		// value 810 gives hour 13, which becomes 1, so "01:30"; hour 12 stays "12" and minutes
		// before 60 give "00:mm".
		int hour = value / 60;
		int mins = value % 60;
		if (hour > 12) {
			hour = hour % 12;
		}
		NumberFormat fmt = new DecimalFormat("00");
		return fmt.format(hour) + ":" + fmt.format(mins);
	}

	// Show AM or PM
	private String ShowAmorPm(int value) {
		// Hours past 23 wrap, so 1450 minutes gives hour 0 and "AM"; 810 gives 13 and "PM".
		int hours = value / 60;
		if (hours > 23) {
			hours = hours % 24;
		}
		if (hours < 12) {
			return "AM";
		} else {
			return "PM";
		}
	}

	@Override
	protected void onPause() {
		super.onPause(); // Always call the superclass method first
		// AwakeScreen.release() is called, then PrayerAlarm is fired, the named player is stopped
		// and the screen finishes, so leaving this screen always ends it.
		AwakeScreen.release();
		setAlarm();
		// Read again here; after any fallback it holds 1, which matches the player that was
		// started.
		int value = LoadPrefAzaanDialoge("Azaan_Dialog");
		switch (value) {
		case 1:
			if (m_Player.isPlaying()) {
				m_Player.stop();
			}
			break;
		case 2:
			if (m_picked_player.isPlaying()) {
				m_picked_player.stop();
			}
			break;
		case 3:
			if (m_recorded_player.isPlaying()) {
				m_recorded_player.stop();
			}
			break;
		}
		// Finishing here means the screen never comes back from the background, and onDestroy
		// follows.
		finish();
	}

	@Override
	protected void onDestroy() {
		// onPause has stopped the sound and finished the screen; the players are released here.
		m_Player.release();
		m_picked_player.release();
		m_recorded_player.release();
		super.onDestroy();
	}

	public void onClick(View arg0) {
		// Each tap toggles both the button image and the player state.
		if (!playing) {
			Play_Puase.setBackgroundResource(R.drawable.pause_btn);
			int value = LoadPrefAzaanDialoge("Azaan_Dialog");
			switch (value) {
			case 1:
				m_Player.start();
				break;
			case 2:
				m_picked_player.start();
				break;
			case 3:
				m_recorded_player.start();
				break;
			}
			playing = true;
		} else {
			Play_Puase.setBackgroundResource(R.drawable.play_btn);
			int value = LoadPrefAzaanDialoge("Azaan_Dialog");
			switch (value) {
			case 1:
				m_Player.pause();
				break;
			case 2:
				m_picked_player.pause();
				break;
			case 3:
				m_recorded_player.pause();
				break;
			}
			playing = false;
		}
	}

	// Fires the prayer alarm receiver right away
	private void setAlarm() {

		Intent intent = new Intent(this, PrayerAlarm.class);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent.
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// The trigger time is now, so the PrayerAlarm broadcast arrives at once; RTC_WAKEUP wakes
		// the device if it sleeps.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), sender);

	}

	private int LoadPrefAzaanDialoge(String key) {
		SharedPreferences sharedPreferences1 = getSharedPreferences(
				"Azaan_Dialog", MODE_PRIVATE);
		// Default 1 selects the bundled audio when nothing has been saved.
		int status = sharedPreferences1.getInt(key, 1);
		return status;
	}

	private String LoadPrefFileLocation(String key) {
		SharedPreferences sharedPreferences1 = getSharedPreferences(
				"Save_File_Location", MODE_PRIVATE);
		// The empty default makes case 2 fall back to bundled audio.
		String status = sharedPreferences1.getString(key, "");
		return status;
	}

	/*
	 * This method retrieves the stored prayer times from SharedPreferences
	 */
	private int[] getFromPrefs() {
		SharedPreferences prefs = getSharedPreferences("NAME", MODE_PRIVATE);
		// "Count" sets the array size, so 0 gives an empty array; a missing IntValue_i defaults to
		// i itself.
		int size = prefs.getInt("Count", 0);
		int[] ret = new int[size];
		for (int i = 0; i < size; i++) {
			ret[i] = prefs.getInt("IntValue_" + i, i);
		}
		return ret;
	}

	private String LoadPrefJuristic(String key) {
		SharedPreferences sharedPreferences1 = getSharedPreferences(
				"Juristic_Position", MODE_PRIVATE);
		// The empty default takes the non-listed Asar branch.
		String status = sharedPreferences1.getString(key, "");
		return status;
	}

	private void SavePrefForAzaanDialoge(String key, int value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Azaan_Dialog", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// clear() removes every key in the "Azaan_Dialog" file before the single put, and commit()
		// writes synchronously so later reads in onPause see the new value.
		editor.clear();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Each adjust and delay loader opens a preferences file named like its key and returns 0 when
	 * unset. For example, Fajar 300 plus adjust 2, delay 5 and daylight 60 gives 367, shown as
	 * 06:07 AM.
	 */
	private int LoadFajar_Adjust_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Fajar_Adjust_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);

		return status;
	}

	private int LoadSharook_Adjust_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Sharook_Adjust_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);

		return status;
	}

	private int LoadZohar_Adjust_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Zohar_Adjust_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);

		return status;
	}

	private int LoadAsar_Adjust_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Asar_Adjust_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);

		return status;
	}

	private int LoadMaghrib_Adjust_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Maghrib_Adjust_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);

		return status;
	}

	private int LoadIsha_Adjust_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Isha_Adjust_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);

		return status;
	}

	private int LoadFajar_Delay_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Fajar_Delay_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);

		return status;
	}

	private int LoadSharook_Delay_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Sharook_Delay_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);

		return status;
	}

	private int LoadZohar_Delay_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Zohar_Delay_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);

		return status;
	}

	private int LoadAsar_Delay_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Asar_Delay_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);

		return status;
	}

	private int LoadMaghrib_Delay_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Maghrib_Delay_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);

		return status;
	}

	private int LoadIsha_Delay_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Isha_Delay_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);

		return status;
	}

	/**
	 * Added to all six prayer minutes in each of the three computations, so one stored value
	 * shifts every window.
	 */
	private int Load_Daylight_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"daylight_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);

		return status;
	}
}
