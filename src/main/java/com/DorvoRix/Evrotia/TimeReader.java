/*
 * Shows the main prayer-times screen: saved country and city positions pick entries from two
 * PrayerTimeReader instances, which supply names, the Qibla bearing and per-city prayer minutes,
 * and the screen shows six times, the Hijri date and a countdown. Each time is minutes since
 * midnight, summed from the reader's base and difference values plus a per-prayer adjust and a
 * daylight offset. A Handler repost loop redraws times and countdown every 30 seconds until
 * onPause. Per-prayer dialogs store delay, adjust and auto-silence settings in SharedPreferences,
 * and onPause stores base times and schedules AlarmManager broadcasts. With Azaan_State set at
 * launch, the screen only checks for a prayer minute and closes.
 */
package com.DorvoRix.Evrotia;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DorvoRix.Evrotia.Calendar.HijriCalendar;
import com.DorvoRix.Evrotia.Reciever.AutoRefereshService;
import com.DorvoRix.Evrotia.Reciever.Auto_Silence_After;
import com.DorvoRix.Evrotia.Reciever.Auto_Silence_Before;
import com.DorvoRix.Evrotia.Reciever.PrayerAlarm;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class TimeReader extends Activity implements View.OnClickListener {

	// ////////////// Auto Refresh UI//////////////
	int before_Auto_value;
	/**
	 * Together with before_Auto_value just above, holds the auto-silence minutes shown in
	 * Auto_Silence_Dialog; its OK handler parses them, clamps them to MIN_VALUE..MAX_VALUE and
	 * saves them for the prayer chosen by Delay_Time_State.
	 */
	int after_Auto_value;
	/**
	 * Created on the main thread in onCreate, so every runnable posted to it, including the
	 * 30-second refresh, runs on the UI thread and may touch views directly.
	 */
	private Handler handler;
	/**
	 * Holds the refresh runnable posted most recently; each run replaces it with a new one, and
	 * stopThread can only remove the one stored here. The Thread is never started, it is only
	 * handed to the Handler as a Runnable.
	 */
	private Thread mThread;
	private ImageView Toggle1;
	private ImageView Toggle2;
	private ImageView Toggle3;
	private ImageView Toggle4;
	private ImageView Toggle5;
	private ImageView Toggle6;
	private RelativeLayout FajarLayout;
	private RelativeLayout SharookLayout;
	private RelativeLayout ZoharLayout;
	private RelativeLayout AsarLayout;
	private RelativeLayout MaghribLayout;
	private RelativeLayout IshaLayout;
	private TextView Current_Time;
	private TextView Remaining_Time;
	private TextView HijriDate;
	// //////// DBMS Reader///////////////
	private PrayerTimeReader reader;
	/**
	 * Reads the fixed file CountryCityfile for the country and city name lists, while reader above
	 * is rebuilt from the country-code file for prayer minutes and the Qibla bearing.
	 */
	private PrayerTimeReader countryCityReader;
	// ////// Contol String//////////
	private String Fajar;
	private String Shrook;
	private String Zohar;
	private String Asar;
	private String Maghrib;
	private String Isha;
	private TextView Fajar_Time;
	private TextView Sharook_Time;
	private TextView Zohar_Time;
	private TextView Asar_Time;
	private TextView Maghrib_Time;
	private TextView Isha_Time;
	/**
	 * Scratch value reused by SetPrayerTimes to hold each row's AM or PM suffix before it is
	 * joined to the time text.
	 */
	private String AmorPm;
	/**
	 * Hour and minute of the moment Azaan_Alarm runs on an alarm launch, combined there into
	 * minutes since midnight.
	 */
	private int AzaanHour;
	private int AzaanMinute;
	private TextView city_selected;
	private TextView country_selected;
	private ArrayList<CountryData> Contry_name;
	private ArrayList<String> City_name;
	// ////////////// City Selector /////////////////
	private int Selected_city;
	private int city;
	TextView Qibla_Direction;
	private int Country;
	private String FileName;
	// ////////////// Button Selector////////////////
	private String[] keys = { "btn1", "btn2", "btn3", "btn4", "btn5", "btn6" };
	// // ///////////// Menu////////////
	private RelativeLayout menuView;
	/**
	 * False until the menu button opens the side menu; onResume, the background tap and the drawer
	 * share and rate items read it to decide whether a close animation is needed.
	 */
	private boolean menu_open = false;
	// /////////////////// Control String File////////////////////////
	private String CountryCityfile = "000.PTD";
	/**
	 * One flag per azaan toggle, indexed like keys and Toggle1..Toggle6; filled by LoadSEtting,
	 * flipped through imageState in onClick and written back by SavePrefButtonState in onPause.
	 */
	private boolean[] values = new boolean[6];
	private TextView delay_text;
	private TextView silence_text;
	private LinearLayout AzaanDelay;
	private LinearLayout AdjustTime;
	private TextView adjust_text;
	// ///// Trans arrays//////////////
	private ArrayList<Integer> Difference_Array;
	/**
	 * Base prayer minutes for the selected city as returned by the reader; the indices used here
	 * are 0 Fajar, 1 Sharook, 2 Zohar, 3 and 4 the two Asar values, 5 Maghrib and 6 Isha.
	 * Difference_Array pairs with it index by index.
	 */
	private ArrayList<Integer> M_Array;
	/**
	 * Stored base times read back by Azaan_Alarm; getFromPrefs replaces this seven-slot array with
	 * one whose length is the stored Count.
	 */
	private int[] list = new int[7];
	/**
	 * Azaan delay in minutes for the prayer being edited; the delay dialog's arrows keep it within
	 * 0..30.
	 */
	private int delay_counter = 0;
	/**
	 * Time adjustment in minutes for the prayer being edited; the adjust dialog's arrows keep it
	 * within -30..30.
	 */
	private int adjust_counter = 0;
	/**
	 * Upper bound for the auto-silence before and after minutes, with MIN_VALUE as the lower
	 * bound; the delay and adjust dialogs use their own literal 30 limits instead.
	 */
	private int MAX_VALUE = 30;
	private int MIN_VALUE = 1;
	/**
	 * Read from the InApp_Purchase_Status file in onCreate and written as false by onBackPressed.
	 */
	Boolean IsItempurchase = false;
	private LinearLayout Auto_Silence;
	Button compass;
	Button settings;
	final String TAG = "com.example.inappbilling";
	final String ITEM_SKU = "remove_ads";
	Dialog myPd_ring;
	TextView txtzohar, txtasr;
	TextView imageView1, imageView2, imageView3, imageView4;
	InterstitialAd mInterstitialAd;
	InterstitialAd mInterAd;
	/**
	 * Set only when Azaan_Alarm disables the keyguard; it stays null on a normal launch, which is
	 * why onDestroy checks it before re-enabling.
	 */
	private KeyguardManager.KeyguardLock keyguardLock;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window flags are set before super.onCreate and setContentView so the screen opens
		// full-screen, keeps the display on and can appear over the lock screen when launched by
		// an alarm.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		IsItempurchase = LoadBuyStatusPref();
		if (!IsItempurchase) {

		}
		super.onCreate(savedInstanceState);
		// Runs before the layout is set: on an alarm launch it finishes the activity, although the
		// rest of onCreate still executes; when Azaan_State is false it does nothing and the
		// normal screen is built.
		Azaan_Alarm();
		setContentView(R.layout.prayer_times);

		settings = (Button) findViewById(R.id.button3);
		// Returning false lets the click listener below still receive the tap; this touch listener
		// only swaps the pressed and normal backgrounds on down and up.
		settings.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					settings.setBackgroundResource(R.drawable.button_left);
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					settings.setBackgroundResource(R.drawable.button_left_clicker);
				}
				return false;
			}

		});
		// Opens PrayerTimeShow; the compass button below opens CompassActivity in the same way,
		// and both are also reachable from the side menu through onClick.
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Perform action on click

				Intent intent = new Intent(TimeReader.this,
						PrayerTimeShow.class);
				startActivity(intent);

			}
		});
		compass = (Button) findViewById(R.id.button2);
		compass.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					compass.setBackgroundResource(R.drawable.button_right);
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					compass.setBackgroundResource(R.drawable.button_right_clicker);
				}
				return false;
			}
		});
		compass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Perform action on click
				Intent intent1 = new Intent(TimeReader.this,
						CompassActivity.class);
				startActivity(intent1);
			}
		});

		// The steps depend on their order: views are looked up before any text is set, handler
		// exists before doTheAutoRefresh posts to it, values is loaded before Set_Button_State
		// draws the toggles, and SetPrayerTimes fills M_Array and Difference_Array that
		// setBoldText and UpdateActvity read. An exception at any step skips the remaining steps
		// and is discarded by the empty catch, while the ad request after the block still runs.
		try {

			SaveTime_Reader_Loaded_State("time_reader_Activity_State", true);
			TextView_Init();
			Layout_init();
			handler = new Handler();
			LoadSEtting();
			FileName = LoadPrefCountryCode("Country_Code");
			// The stored country code, "081" when none is saved, plus the .PTD suffix names the
			// per-country data file the reader opens.
			FileName = FileName + ".PTD";
			reader = new PrayerTimeReader(this, FileName);
			countryCityReader = new PrayerTimeReader(this, CountryCityfile);
			Set_Country_Name();
			Set_City_Name();
			Set_Qibla_Direction();
			SetPrayerTimes();
			setBoldText();
			UpdateActvity();
			doTheAutoRefresh();
			SetHijriDate();
			SavePrefStartAcitity("Start_Activity_Prefs", true);
			Set_Button_State();
			Menu_Open_Close();
			Option_Menu_Click_Init();
			Menu_off_Onclick();

		}

		catch (Exception e) {
		}

		// Loads a banner into the layout's AdView with a default AdRequest on every create.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	@Override
	protected void onResume() {
		// If the side menu was open when another screen took over, it is closed on return so that
		// menu_open and visibility stay in step.
		if (menu_open) {
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.right_animation_out);
			menuView.startAnimation(animation);
			menuView.setVisibility(View.GONE);
			menu_open = false;
		}
		super.onResume();

	}

	@Override
	protected void onRestart() {
		// The country code may have changed while another screen was shown, so the per-country
		// reader is rebuilt and every label recomputed; countryCityReader is kept because its file
		// name is fixed. doTheAutoRefresh restarts the repost loop that onPause removed.
		FileName = LoadPrefCountryCode("Country_Code");
		FileName = FileName + ".PTD";
		reader = new PrayerTimeReader(this, FileName);
		Set_Country_Name();
		Set_City_Name();
		Set_Qibla_Direction();
		SetHijriDate();
		SetPrayerTimes();
		setBoldText();
		UpdateActvity();
		doTheAutoRefresh();
		super.onRestart();

	}

	@Override
	protected void onDestroy() {
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		// Writes base plus difference minutes, without adjust, delay or daylight, to the NAME
		// file; Azaan_Alarm later reads them back and adds those offsets itself.
		int[] list = TimeReader.convertIntegers(getTimeArray());
		storeIntArray(list);

		// Alarm_State reads false when never saved and is cleared whenever an azaan toggle
		// changes, so the first pause after either case schedules the prayer and auto-refresh
		// broadcasts once and marks them done.
		if (!LoadPrefAlarmState("Alarm_State")) {

			setAlarm();
			setAutoLoadAlarm();
			SavePrefAlarmState("Alarm_State", true);
		}
		// new_Alarm_State is raised by the delay and adjust OK buttons; the flag is lowered first,
		// then the existing PrayerAlarm PendingIntent is cancelled before a new one is set, so
		// later pauses skip this step.
		if (LoadPrefnew_Alarm_State("new_Alarm_State")) {

			SavePrefnew_Alarm_State("new_Alarm_State", false);
			cancelPrayerAlarm();
			setAlarm();
		}
		// Rebuilds the auto-silence broadcasts whenever at least one prayer has auto-silence
		// switched on.
		set_Auto_silence_Normal();
		SavePrefButtonState(keys, values);
		// Removes the queued refresh runnable so the loop stops while paused; onRestart posts a
		// new one.
		stopThread();
		super.onPause();

	}

	// Opens the Azaan screen when started by the alarm at a prayer time,
	// otherwise closes this screen.
	private void Azaan_Alarm() {
		// Azaan_State is cleared at once, so a later ordinary launch builds the normal screen
		// instead of repeating this check.
		if (LoadPrefAzaanState("Azaan_State")) {
			SavePrefAzaanState("Azaan_State", false);
			KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
			keyguardLock = keyguardManager.newKeyguardLock("keyguard");
			// This lifts the keyguard so the azaan screen can show on a locked device; onDestroy
			// puts it back, and the Azaan screen stays shown over it by its own window flags.
			keyguardLock.disableKeyguard();
			// Requires the NAME file to hold at least seven values, written by onPause or the
			// adjust dialog; indices 3 and 4 are both checked, so either Asar value counts
			// whatever the juristic setting.
			list = getFromPrefs();
			Calendar now = Calendar.getInstance();
			AzaanHour = now.get(Calendar.HOUR_OF_DAY);
			AzaanMinute = now.get(Calendar.MINUTE);
			// Minutes since midnight; for example 05:07 gives 5*60+7 = 307, which is compared
			// exactly with each offset prayer minute, so a match only holds within that same
			// minute.
			int CurrentTime = (AzaanHour % 24) * 60 + AzaanMinute;

			// Unlike the displayed times, these sums include the azaan delay; for example a stored
			// 300 with delay 5, adjust -2 and daylight 60 gives 363, so the check matches at
			// 06:03.
			int Fajar_Minute = list[0] + LoadFajar_Delay_Time("Fajar_Delay_Time")
					+ LoadFajar_Adjust_Time("Fajar_Adjust_Time")
					+ Load_Daylight_Time("daylight_Time");

			int Sharook_Minute = list[1] + LoadSharook_Delay_Time("Sharook_Delay_Time")
					+ LoadSharook_Adjust_Time("Sharook_Adjust_Time")
					+ Load_Daylight_Time("daylight_Time");

			int Zohar_Minute = list[2] + LoadZohar_Delay_Time("Zohar_Delay_Time")
					+ LoadZohar_Adjust_Time("Zohar_Adjust_Time")
					+ Load_Daylight_Time("daylight_Time");

			int Asar_Shafi_Minute = list[3] + LoadAsar_Delay_Time("Asar_Delay_Time")
					+ LoadAsar_Adjust_Time("Asar_Adjust_Time")
					+ Load_Daylight_Time("daylight_Time");

			int Asar_Hanafi_Minute = list[4] + LoadAsar_Delay_Time("Asar_Delay_Time")
					+ LoadAsar_Adjust_Time("Asar_Adjust_Time")
					+ Load_Daylight_Time("daylight_Time");

			int Maghrib_Minute = list[5] + LoadMaghrib_Delay_Time("Maghrib_Delay_Time")
					+ LoadMaghrib_Adjust_Time("Maghrib_Adjust_Time")
					+ Load_Daylight_Time("daylight_Time");

			int Isha_Minute = list[6] + LoadIsha_Delay_Time("Isha_Delay_Time")
					+ LoadIsha_Adjust_Time("Isha_Adjust_Time")
					+ Load_Daylight_Time("daylight_Time");

			// The single | evaluates all seven comparisons; the result only decides whether Azaan
			// is started, since the activity finishes in both branches.
			if (((CurrentTime == Isha_Minute) | (CurrentTime == Maghrib_Minute)
					| (CurrentTime == Fajar_Minute) | (CurrentTime == Sharook_Minute)
					| (CurrentTime == Zohar_Minute) | (CurrentTime == Asar_Shafi_Minute) | (CurrentTime == Asar_Hanafi_Minute))) {
				this.finish();
				startActivity(new Intent(TimeReader.this, Azaan.class));

			} else
				this.finish();

		}

	}

	private void set_Auto_silence_Normal() {
		boolean Fajar_Auto_silence_flag = false, Sharook_Auto_silence_flag = false, Zohar_Auto_silence_flag = false, Asar_Auto_silence_flag = false, Maghrib_Auto_silence_flag = false, Isha_Auto_silence_flag = false;
		Fajar_Auto_silence_flag = Load_Auto_Silence_Start_State_Fajar("Auto_Silence_Start_Fajar");
		Sharook_Auto_silence_flag = Load_Auto_Silence_Start_State_Sharook("Auto_Silence_Start_Sharook");
		Zohar_Auto_silence_flag = Load_Auto_Silence_Start_State_Zohar("Auto_Silence_Start_Zohar");
		Asar_Auto_silence_flag = Load_Auto_Silence_Start_State_Asar("Auto_Silence_Start_Asar");
		Maghrib_Auto_silence_flag = Load_Auto_Silence_Start_State_Maghrib("Auto_Silence_Start_Maghrib");
		Isha_Auto_silence_flag = Load_Auto_Silence_Start_State_Isha("Auto_Silence_Start_Isha");
		// Each flag comes from its own Auto_Silence_Start_ file; if any is on, both the silence
		// and normal-mode PendingIntents are cancelled and then set again, so the receivers get a
		// fresh broadcast that reflects the current settings. With all six off nothing is
		// cancelled or set.
		if ((Fajar_Auto_silence_flag | Sharook_Auto_silence_flag
				| Zohar_Auto_silence_flag | Asar_Auto_silence_flag
				| Maghrib_Auto_silence_flag | Isha_Auto_silence_flag)
				) {
			cancelAuto_Silent();
			cancelAuto_Normal_Mode();
			setAuto_Silent();
			setAuto_Normal_Mode();
		}

	}

	private void TextView_Init() {
		Fajar_Time = (TextView) findViewById(R.id.FajarTime);
		Sharook_Time = (TextView) findViewById(R.id.ShrookTime);
		Zohar_Time = (TextView) findViewById(R.id.ZoharTime);
		Asar_Time = (TextView) findViewById(R.id.AsarTime);
		Maghrib_Time = (TextView) findViewById(R.id.MaghribTime);
		Isha_Time = (TextView) findViewById(R.id.IshaTime);
		// Both typefaces are loaded from assets on each call; the digital face goes on the six
		// prayer times and the clock, the Roboto face on the countdown.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"Digital_Regular.ttf");
		Isha_Time.setTypeface(tf);
		Fajar_Time.setTypeface(tf);
		Sharook_Time.setTypeface(tf);
		Zohar_Time.setTypeface(tf);
		Asar_Time.setTypeface(tf);
		Maghrib_Time.setTypeface(tf);
		city_selected = (TextView) findViewById(R.id.City);
		country_selected = (TextView) findViewById(R.id.Country);
		// The view with id CurrentAzaanTime holds the Qibla bearing text set in
		// Set_Qibla_Direction.
		Qibla_Direction = (TextView) findViewById(R.id.CurrentAzaanTime);
		Current_Time = (TextView) findViewById(R.id.Current_Time);
		Current_Time.setTypeface(tf);
		Remaining_Time = (TextView) findViewById(R.id.remaining_Time);
		Typeface tf1 = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
		Remaining_Time.setTextSize(15);
		Remaining_Time.setTypeface(tf1);
		HijriDate = (TextView) findViewById(R.id.HijriDate);

	}

	private void Layout_init() {
		FajarLayout = (RelativeLayout) findViewById(R.id.FajarLayout);
		SharookLayout = (RelativeLayout) findViewById(R.id.SharookLayout);
		ZoharLayout = (RelativeLayout) findViewById(R.id.ZoharLayout);
		AsarLayout = (RelativeLayout) findViewById(R.id.AsarLayout);
		MaghribLayout = (RelativeLayout) findViewById(R.id.MaghribLayout);
		IshaLayout = (RelativeLayout) findViewById(R.id.IshaLayout);
		// Every row routes to this activity's onClick, which records its position 1..6 in
		// Delay_Time_State and opens the settings dialog for that prayer.
		FajarLayout.setOnClickListener(this);
		SharookLayout.setOnClickListener(this);
		ZoharLayout.setOnClickListener(this);
		AsarLayout.setOnClickListener(this);
		MaghribLayout.setOnClickListener(this);
		IshaLayout.setOnClickListener(this);
	}

	private void Set_Country_Name() {
		// Country_Position, 80 when never saved, indexes the list read from CountryCityfile.
		Contry_name = countryCityReader.getCountriesName();
		Country = LoadPrefCountryPosition("Country_Position");
		String countryName = Contry_name.get(Country).Name;
		// Drops the final character of the name before showing and saving it, so the name must be
		// at least one character long; the trimmed text is what Country_Name holds.
		countryName = countryName.substring(0,
				countryName.length() - 1);
		SavePrefCountryName("Country_Name", countryName);
		country_selected.setText(countryName);
	}

	private void Set_City_Name() {
		// The city list depends on the country position, so City_Position is an index into that
		// country's list; with no saved positions the defaults 80 and 74 must both exist in the
		// data.
		Country = LoadPrefCountryPosition("Country_Position");
		City_name = countryCityReader.getCitiesName(Country);
		city = LoadPrefCityPosition("City_Position");
		String cityName = City_name.get(city);
		cityName = cityName.substring(0, cityName.length() - 1);
		SavePrefCityName("City_Name", cityName);
		city_selected.setText(cityName);
	}

	private void Set_Qibla_Direction() {
		char degreeSign = 0x00B0;
		city = LoadPrefCityPosition("City_Position");
		// The cast to int drops any fractional part of the bearing, so a value such as 292.7 is
		// shown and saved as 292.
		int qible = (int) reader.Qibla_Direction_City(city);

		// The label reads like "292° Clockwise", using the Unicode degree sign built above.
		Qibla_Direction.setText(String.valueOf(qible) + degreeSign
				+ " Clockwise");
		Qibla_Direction_for_City("Qibla_Direction", qible);
	}
	private void SetHijriDate()
	{
	Typeface tf1 = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
	HijriDate.setTextSize(15);
	HijriDate.setTypeface(tf1);
	Calendar calendar=new GregorianCalendar(); 
	int year =calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so one is added to give 1..12 before today's Gregorian date is
    // handed to HijriCalendar.
    int month = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    HijriCalendar hijriCalendar = new  HijriCalendar(year,month,day);
    String hijriDate =hijriCalendar.getHicriTakvim();
    	HijriDate.setText(hijriDate);

	}

	private void Set_Button_State() {
		Toggle1 = (ImageView) findViewById(R.id.Toggle1);
		Toggle2 = (ImageView) findViewById(R.id.Toggle2);
		Toggle3 = (ImageView) findViewById(R.id.Toggle3);
		Toggle4 = (ImageView) findViewById(R.id.Toggle4);
		Toggle5 = (ImageView) findViewById(R.id.Toggle5);
		Toggle6 = (ImageView) findViewById(R.id.Toggle6);
		Toggle1.setOnClickListener(this);
		Toggle2.setOnClickListener(this);
		Toggle3.setOnClickListener(this);
		Toggle4.setOnClickListener(this);
		Toggle5.setOnClickListener(this);
		Toggle6.setOnClickListener(this);
		// Draws each toggle from values, which LoadSEtting must have filled before this runs.
		checkButton(Toggle1, values[0]);
		checkButton(Toggle2, values[1]);
		checkButton(Toggle3, values[2]);
		checkButton(Toggle4, values[3]);
		checkButton(Toggle5, values[4]);
		checkButton(Toggle6, values[5]);
	}

	private void Option_Menu_Click_Init() {
		// The four drawer items go to onClick: DrawerQibla opens the compass, DrawerSlideShow
		// opens PrayerTimeShow, layoutQuran sends a share intent and DrawerRate opens the app's
		// store page.
		RelativeLayout Qibla = (RelativeLayout) findViewById(R.id.DrawerQibla);
		Qibla.setOnClickListener(this);
		RelativeLayout DrawerSettings = (RelativeLayout) findViewById(R.id.DrawerSlideShow);
		DrawerSettings.setOnClickListener(this);
		RelativeLayout DrawerShare = (RelativeLayout) findViewById(R.id.layoutQuran);
		DrawerShare.setOnClickListener(this);
		RelativeLayout DrawerRate = (RelativeLayout) findViewById(R.id.DrawerRate);
		DrawerRate.setOnClickListener(this);

	}

	private void Menu_Open_Close() {
		menuView = (RelativeLayout) findViewById(R.id.RightMenuView);
		final ImageView menu_button = (ImageView) findViewById(R.id.btnMenu);
		menu_button.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					menu_button.setBackgroundResource(R.drawable.options_button);
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					menu_button.setBackgroundResource(R.drawable.options_button_clicekr);
				}
				return false;
			}
		});

		menu_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Every open and close path has to update menu_open together with menuView's
				// visibility.
				if (!menu_open) {
					Animation animation = AnimationUtils.loadAnimation(
							TimeReader.this, R.anim.right_animation_in);
					try {

						// Visibility is set before the slide-in animation starts so the animation
						// plays on a shown view; bringToFront keeps the menu drawn above the
						// prayer rows.
						menuView.setVisibility(View.VISIBLE);
						menuView.startAnimation(animation);
						menuView.bringToFront();
						menu_open = true;

					} catch (Exception e) {
						e.toString();
					}

				} else {
					Animation animation = AnimationUtils.loadAnimation(
							TimeReader.this, R.anim.right_animation_out);
					menuView.startAnimation(animation);
					menuView.setVisibility(View.GONE);
					menu_open = false;

				}

			}
		});

	}

	private void Menu_off_Onclick() {
		// A tap anywhere on the root layout closes the side menu with the slide-out animation;
		// taps while it is closed do nothing.
		RelativeLayout TimeReader = (RelativeLayout) findViewById(R.id.TimeReader);
		TimeReader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (menu_open) {
					Animation animation = AnimationUtils.loadAnimation(
							TimeReader.this, R.anim.right_animation_out);
					menuView.startAnimation(animation);
					menuView.setVisibility(View.GONE);
					menu_open = false;
				}
			} // end of onClick
		});
	}

	// ///////////////////////////////////////// Main Activity //////////////////////////////////////////////////////////

	private void SetPrayerTimes() {
		// Reads all base and difference minutes for the saved city; both lists are indexed 0..6
		// below, so the reader must return at least seven entries.
		Selected_city = LoadPrefCityPosition("City_Position");
		String Juristic = LoadPrefJuristic("Juristic_Position");
		M_Array = reader.GetPrayerTimes(Selected_city);
		Difference_Array = reader.AddPrayerTimeDifference(Selected_city);
		// If the reader has no differences for this city, a zero list the size of M_Array is used,
		// so every later get(i) succeeds and each sum equals the base time.
		if (Difference_Array.size() == 0) {
			
			Difference_Array = new  ArrayList<Integer>();
			int listsize =M_Array.size();
			for(int count=0; count<listsize; count++ )
			{
				Difference_Array.add(0);
			}

		}
		
		// Each displayed time is base + difference + adjust + daylight; for example 300 + 2 + 0 +
		// 60 = 362 is shown as 06:02 AM. The azaan delay is not part of what is shown.
		int fajar_time = M_Array.get(0) + Difference_Array.get(0)+LoadFajar_Adjust_Time("Fajar_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		int sharook_time = M_Array.get(1) + Difference_Array.get(1)+LoadSharook_Adjust_Time("Sharook_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		int zohar_time = M_Array.get(2) + Difference_Array.get(2)+LoadZohar_Adjust_Time("Zohar_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		int maghrib_time = M_Array.get(5) + Difference_Array.get(5)+LoadMaghrib_Adjust_Time("Maghrib_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		int isha_time = M_Array.get(6) + Difference_Array.get(6)+LoadIsha_Adjust_Time("Isha_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		 
		Fajar = ConvertTime(fajar_time);
		AmorPm = ShowAmorPm(fajar_time);
		Fajar_Time.setText(Fajar + " " + AmorPm);

		Shrook = ConvertTime(sharook_time);
		AmorPm = ShowAmorPm(sharook_time);
		Sharook_Time.setText(Shrook + " " + AmorPm);

		Zohar = ConvertTime(zohar_time);
		AmorPm = ShowAmorPm(zohar_time);
		Zohar_Time.setText(Zohar + " " + AmorPm);

		// Only SHAFI, MALKI and HANBALI use index 3; any other value, including the HANFI default,
		// uses index 4.
		if (Juristic.equals("SHAFI") || Juristic.equals("MALKI")|| Juristic.equals("HANBALI")) {
			int  asar_time = M_Array.get(3) + Difference_Array.get(3)+LoadAsar_Adjust_Time("Asar_Adjust_Time")+Load_Daylight_Time("daylight_Time");
			Asar = ConvertTime(asar_time);
			AmorPm = ShowAmorPm(asar_time);
			Asar_Time.setText(Asar + " " + AmorPm);
		} else
		{
			int asar_time = M_Array.get(4) + Difference_Array.get(4)+LoadAsar_Adjust_Time("Asar_Adjust_Time")+Load_Daylight_Time("daylight_Time");
			Asar = ConvertTime(asar_time);
			AmorPm = ShowAmorPm(asar_time);
			Asar_Time.setText(Asar + " " + AmorPm);

		}

		Maghrib = ConvertTime(maghrib_time);
		AmorPm =ShowAmorPm(maghrib_time);
		Maghrib_Time.setText(Maghrib + " " + AmorPm);

		Isha = ConvertTime(isha_time);
		AmorPm = ShowAmorPm(isha_time);
		Isha_Time.setText(Isha + " " + AmorPm);

	}

	private void UpdateActvity() {
		// Shows the current clock and the time left until the next prayer from the same sums as
		// SetPrayerTimes; it reads M_Array and Difference_Array, so SetPrayerTimes must have run
		// first.
		String Juristic = LoadPrefJuristic("Juristic_Position");
		int CT;
		int Fajar_RT;
		int Sharook_RT;
		int Zohar_RT;
		int Asar_RT;
		int Maghrib_RT;
		int Isha_RT;
		Calendar calendar = new GregorianCalendar();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);

		// CT runs from 0 to 1439 minutes since midnight and is shown with the same 12-hour
		// formatting as the prayer rows.
		CT = (hour % 24) * 60 + minutes;
		Current_Time.setText(ConvertTime(CT) + " " + ShowAmorPm(CT));

		int fT = M_Array.get(0) + Difference_Array.get(0)+LoadFajar_Adjust_Time("Fajar_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		int sT = M_Array.get(1) + Difference_Array.get(1)+LoadSharook_Adjust_Time("Sharook_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		int zT = M_Array.get(2) + Difference_Array.get(2)+LoadZohar_Adjust_Time("Zohar_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		int aT;

		if (Juristic.equals("SHAFI") || Juristic.equals("MALKI")|| Juristic.equals("HANBALI")) {
			
			aT = M_Array.get(3) + Difference_Array.get(3)+LoadAsar_Adjust_Time("Asar_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		} else {
			aT = M_Array.get(4) + Difference_Array.get(4)+LoadAsar_Adjust_Time("Asar_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		}

		int mT = M_Array.get(5) + Difference_Array.get(5)+LoadMaghrib_Adjust_Time("Maghrib_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		int iT = M_Array.get(6) + Difference_Array.get(6)+LoadIsha_Adjust_Time("Isha_Adjust_Time")+Load_Daylight_Time("daylight_Time");

		Fajar_RT = fT - CT;
		Sharook_RT = sT - CT;
		Zohar_RT = zT - CT;
		Asar_RT = aT - CT;
		Maghrib_RT = mT - CT;
		Isha_RT = iT - CT;

		// The first prayer at or after CT wins, with equality counted as before the prayer, so at
		// the exact minute the countdown reads 0 Min. For example CT 300 with fT 310 gives "Fajar
		// After 10 Min", while CT 320 falls through to Sharook.
		if (CT <= fT) {

			// Under an hour only minutes are shown; otherwise ReturnHour and ReturnMinutes split
			// the value, so 130 becomes 2 Hr 10 Min.
			if (Fajar_RT < 60) {
				Remaining_Time.setText("Fajar After " + "\n" + "   "
						+ Fajar_RT + " Min");
			} else
				Remaining_Time.setText("Fajar After " + "\n" + "   "
						+ ReturnHour(Fajar_RT) + " Hr " + ReturnMinutes(Fajar_RT)
						+ " Min");

		} else if (CT > fT && CT <= sT) {
			if (Sharook_RT < 60) {
				Remaining_Time.setText("Sharook After " + "\n" + "   "
						+ Sharook_RT + " Min");
			} else

				Remaining_Time.setText("Sharook After " + "\n" + "   "
						+ ReturnHour(Sharook_RT) + " Hr "
						+ ReturnMinutes(Sharook_RT) + " Min");

		} else if (CT > sT && CT <= zT) {
			if (Zohar_RT < 60) {
				Remaining_Time.setText("Zuhar After " + "\n" + "   " + Zohar_RT
						+ " Min");
			} else
				Remaining_Time.setText("Zuhar After " + "\n" + "   "
						+ ReturnHour(Zohar_RT) + " Hr "
						+ ReturnMinutes(Zohar_RT) + " Min");

		} else if (CT > zT && CT <= aT) {
			if (Asar_RT < 60) {
				Remaining_Time.setText("Asar After " + "\n" + "   " + Asar_RT + " Min");
			} else
				Remaining_Time.setText("Asar After " + "\n" + "   "
						+ ReturnHour(Asar_RT) + " Hr " + ReturnMinutes(Asar_RT)
						+ " Min");
		} else if (CT > aT && CT <= mT) {
			if (Maghrib_RT < 60) {
				Remaining_Time.setText("Maghrib After " + "\n" + "   "
						+ Maghrib_RT + " Min");
			} else
				Remaining_Time.setText("Maghrib After " + "\n" + "   "
						+ ReturnHour(Maghrib_RT) + " Hr "
						+ ReturnMinutes(Maghrib_RT) + " Min");
		} else if (CT > mT && CT <= iT) {
			if (Isha_RT < 60) {
				Remaining_Time.setText("Isha After " + "\n" + "   " + Isha_RT
						+ " Min");
			} else
				Remaining_Time.setText("Isha After " + "\n" + "   "
						+ ReturnHour(Isha_RT) + " Hr " + ReturnMinutes(Isha_RT)
						+ " Min");
		} else {
			// After Isha: count down to the next day's Fajar
			Fajar_RT = 1440 - CT + fT;
			// For example CT 1400 (23:20) with fT 300 gives 1440 - 1400 + 300 = 340, shown as 5 Hr
			// 40 Min.
			if (Fajar_RT < 60) {
				Remaining_Time.setText("Fajar After " + "\n" + "   " + Fajar_RT
						+ " Min");
			} else
				Remaining_Time.setText("Fajar After " + "\n" + "   "
						+ ReturnHour(Fajar_RT) + " Hr " + ReturnMinutes(Fajar_RT)
						+ " Min");

		}

	}

	// Refreshes the prayer times and the countdown every 30 seconds.
	private void doTheAutoRefresh() {

		// Each run redraws and then calls this method again, which stores a fresh runnable in
		// mThread and posts it, so the chain continues every 30 seconds until stopThread removes
		// the queued one; each extra call starts one more chain.
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				SetPrayerTimes();
				setBoldText();
				UpdateActvity();
				doTheAutoRefresh();

			}
		});

		// postDelayed queues the runnable on the main looper, so run() executes on the UI thread
		// rather than on a new thread.
		handler.postDelayed(mThread, 30000);
	}

	private void stopThread() {
		// Because each run stores its successor in mThread before posting it, the runnable held
		// here is the one still queued, and removing it ends the chain.
		if (mThread != null)
			handler.removeCallbacks(mThread);
	}

	private void setBoldText() {
		// Highlights the row of the next prayer with strip_enabled and sets the other rows to
		// strip, using the same boundaries as UpdateActvity; after Isha every row gets strip,
		// while the countdown then points to the next Fajar.
		String Juristic = LoadPrefJuristic("Juristic_Position");

		int CurrentTime = 0;
		int Time = 0;
		int Time1 = 0;
		int Time2 = 0;
		int Time3 = 0;
		int Time4 = 0;
		int Time5 = 0;

		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);

		CurrentTime = (hour % 24) * 60 + minutes;

		Time = M_Array.get(0) + Difference_Array.get(0)+LoadFajar_Adjust_Time("Fajar_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		Time1 = M_Array.get(1) + Difference_Array.get(1)+LoadSharook_Adjust_Time("Sharook_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		Time2 = M_Array.get(2) + Difference_Array.get(2)+LoadZohar_Adjust_Time("Zohar_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		if (Juristic.equals("SHAFI") || Juristic.equals("MALKI")|| Juristic.equals("HANBALI")) {

			Time3 = M_Array.get(3) + Difference_Array.get(3)+LoadAsar_Adjust_Time("Asar_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		} else {
			Time3 = M_Array.get(4) + Difference_Array.get(4)+LoadAsar_Adjust_Time("Asar_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		}
		Time4 = M_Array.get(5) + Difference_Array.get(5)+LoadMaghrib_Adjust_Time("Maghrib_Adjust_Time")+Load_Daylight_Time("daylight_Time");
		Time5 = M_Array.get(6) + Difference_Array.get(6)+LoadIsha_Adjust_Time("Isha_Adjust_Time")+Load_Daylight_Time("daylight_Time");

		// For example CurrentTime 700 with Sharook at 380 and Zohar at 750 lands in the third
		// branch and lights ZoharLayout.
		if (CurrentTime <= Time) {
			FajarLayout.setBackgroundResource(R.drawable.strip_enabled);
			SharookLayout.setBackgroundResource(R.drawable.strip);
			ZoharLayout.setBackgroundResource(R.drawable.strip);
			AsarLayout.setBackgroundResource(R.drawable.strip);
			MaghribLayout.setBackgroundResource(R.drawable.strip);
			IshaLayout.setBackgroundResource(R.drawable.strip);
		} else if (CurrentTime > Time && CurrentTime <= Time1) {
			SharookLayout.setBackgroundResource(R.drawable.strip_enabled);
			FajarLayout.setBackgroundResource(R.drawable.strip);
			ZoharLayout.setBackgroundResource(R.drawable.strip);
			AsarLayout.setBackgroundResource(R.drawable.strip);
			MaghribLayout.setBackgroundResource(R.drawable.strip);
			IshaLayout.setBackgroundResource(R.drawable.strip);

		} else if (CurrentTime > Time1 && CurrentTime <= Time2) {
			ZoharLayout.setBackgroundResource(R.drawable.strip_enabled);
			FajarLayout.setBackgroundResource(R.drawable.strip);
			SharookLayout.setBackgroundResource(R.drawable.strip);
			AsarLayout.setBackgroundResource(R.drawable.strip);
			MaghribLayout.setBackgroundResource(R.drawable.strip);
			IshaLayout.setBackgroundResource(R.drawable.strip);

		} else if (CurrentTime > Time2 && CurrentTime <= Time3) {
			AsarLayout.setBackgroundResource(R.drawable.strip_enabled);
			FajarLayout.setBackgroundResource(R.drawable.strip);
			SharookLayout.setBackgroundResource(R.drawable.strip);
			ZoharLayout.setBackgroundResource(R.drawable.strip);
			MaghribLayout.setBackgroundResource(R.drawable.strip);
			IshaLayout.setBackgroundResource(R.drawable.strip);

		} else if (CurrentTime > Time3 && CurrentTime <= Time4) {
			MaghribLayout.setBackgroundResource(R.drawable.strip_enabled);
			FajarLayout.setBackgroundResource(R.drawable.strip);
			SharookLayout.setBackgroundResource(R.drawable.strip);
			ZoharLayout.setBackgroundResource(R.drawable.strip);
			AsarLayout.setBackgroundResource(R.drawable.strip);
			IshaLayout.setBackgroundResource(R.drawable.strip);

		} else if (CurrentTime > Time4 && CurrentTime <= Time5) {
			IshaLayout.setBackgroundResource(R.drawable.strip_enabled);
			FajarLayout.setBackgroundResource(R.drawable.strip);
			SharookLayout.setBackgroundResource(R.drawable.strip);
			ZoharLayout.setBackgroundResource(R.drawable.strip);
			AsarLayout.setBackgroundResource(R.drawable.strip);
			MaghribLayout.setBackgroundResource(R.drawable.strip);

		} else {
			FajarLayout.setBackgroundResource(R.drawable.strip);
			SharookLayout.setBackgroundResource(R.drawable.strip);
			ZoharLayout.setBackgroundResource(R.drawable.strip);
			AsarLayout.setBackgroundResource(R.drawable.strip);
			MaghribLayout.setBackgroundResource(R.drawable.strip);
			IshaLayout.setBackgroundResource(R.drawable.strip);

		}

	}

	@Override
	public void onBackPressed() {

		// Writes false to inAppBuyStatus before the normal back handling finishes the activity, so
		// the next LoadBuyStatusPref reads false.
		IsItempurchase = false;
		SaveBuyStatusPref(IsItempurchase);

		super.onBackPressed();
	}

	private int ReturnHour(int time) {
		// Integer division of a minute count, so 130 gives 2.
		int hour = time / 60;
		return hour;
	}

	private int ReturnMinutes(int time) {
		// Remainder of a minute count, so 130 gives 10.
		int Min = time % 60;
		return Min;
	}

	private String ConvertTime(int time) {
		// Turns minutes since midnight into 12-hour hh:mm: hours above 12 wrap by 12, while 12
		// stays 12 and 0 stays 00. For example 780 gives hour 13 and then 01:00, 720 gives 12:00,
		// and 30 gives 00:30.
		int hour = time / 60;
		int minute = time % 60;
		if (hour > 12) {
			hour = hour % 12;

		}
		// The "00" pattern pads both parts to two digits, so 5 becomes 05.
		NumberFormat formatter = new DecimalFormat("00");
		String Time = formatter.format(hour) + ":" + formatter.format(minute);
		return Time;
	}

	private String ShowAmorPm(int time) {

		// Hours past 23 are wrapped, so a time pushed beyond midnight by offsets, such as 1470
		// with hour 24 becoming 0, reads AM; hours 0..11 give AM and 12..23 PM.
		int hour = time / 60;

		if (hour > 23) {
			hour = hour % 24;
		}
		String AmorPm;
		if (hour < 12) {
			AmorPm = "AM";

		} else {
			AmorPm = "PM";
		}

		return AmorPm;
	}

	private  ArrayList<Integer> getTimeArray() {

		// Sums base and difference per index only; adjust, delay and daylight are left out and
		// added by Azaan_Alarm when it reads the stored values. Difference_Array must be at least
		// as long as M_Array, which the zero fill in SetPrayerTimes provides for the empty case.
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < M_Array.size(); i++) {
			list.add(M_Array.get(i) + Difference_Array.get(i));
		}

		return list;

	}
	private static int[] convertIntegers(ArrayList<Integer> integers)
	{
	    // Unboxes each element in list order into an array of the same length.
	    int[] ret = new int[integers.size()];
	    Iterator<Integer> iterator = integers.iterator();
	    for (int i = 0; i < ret.length; i++)
	    {
	        ret[i] = iterator.next().intValue();
	    }
	    return ret;
	}

	private void Azaan_Time_Select() {

		// Opens the per-prayer settings dialog for the row stored in Delay_Time_State (1 Fajar to
		// 6 Isha, default 1) and shows its delay, adjust and auto-silence state; each of the three
		// rows opens its own sub-dialog.
		final Dialog dialog = new Dialog(this, R.style.CustomStyle);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.option_select_dialog);

		// Outside taps do not close the dialog, so it ends through OK; delay_text, adjust_text and
		// silence_text are fields so the sub-dialogs can update them while this dialog stays open.
		dialog.setCanceledOnTouchOutside(false);
		final ImageView btnOk = (ImageView) dialog
				.findViewById(R.id.btnOK_Dialoge_1);
		final TextView Dialog_Namaz_Title = (TextView) dialog
				.findViewById(R.id.Namaz_Dialog_Time);

		AzaanDelay = (LinearLayout) dialog.findViewById(R.id.AzaanDelay);
		AdjustTime = (LinearLayout) dialog.findViewById(R.id.Adjust_Time);
		Auto_Silence = (LinearLayout) dialog.findViewById(R.id.Auto_Silence);

		silence_text = (TextView) dialog.findViewById(R.id.silence_text);
		delay_text = (TextView) dialog.findViewById(R.id.delay_text);
		adjust_text = (TextView) dialog.findViewById(R.id.adjust_text);
		// The position was saved by onClick just before this dialog opens; an unknown value leaves
		// the title and silence label unset and both counters at their previous values.
		int value = Load_Time_Layout_Position("Delay_Time_State");
		switch (value) {
		case 1:
			Dialog_Namaz_Title.setText("Fajar");
			delay_counter = LoadFajar_Delay_Time("Fajar_Delay_Time");
			adjust_counter = LoadFajar_Adjust_Time("Fajar_Adjust_Time");
			if (Load_Auto_Silence_Start_State_Fajar("Auto_Silence_Start_Fajar")) {
				
				silence_text.setText("on");
			} else
				silence_text.setText("off");
			break;
		case 2:
			Dialog_Namaz_Title.setText("Sharook");
			delay_counter = LoadSharook_Delay_Time("Sharook_Delay_Time");
			adjust_counter = LoadSharook_Adjust_Time("Sharook_Adjust_Time");
			if (Load_Auto_Silence_Start_State_Sharook("Auto_Silence_Start_Sharook")) {
				
				silence_text.setText("on");
			} else
				silence_text.setText("off");
			break;
		case 3:
			Dialog_Namaz_Title.setText("Zuher");
			delay_counter = LoadZohar_Delay_Time("Zohar_Delay_Time");
			adjust_counter = LoadZohar_Adjust_Time("Zohar_Adjust_Time");
			if (Load_Auto_Silence_Start_State_Zohar("Auto_Silence_Start_Zohar")) {
				
				silence_text.setText("on");
			} else
				silence_text.setText("off");
			break;
		case 4:
			Dialog_Namaz_Title.setText("Asar");
			delay_counter = LoadAsar_Delay_Time("Asar_Delay_Time");
			adjust_counter = LoadAsar_Adjust_Time("Asar_Adjust_Time");
			if (Load_Auto_Silence_Start_State_Asar("Auto_Silence_Start_Asar")) {
				
				silence_text.setText("on");
			} else
				silence_text.setText("off");
			break;
		case 5:
			Dialog_Namaz_Title.setText("Maghrib");
			delay_counter = LoadMaghrib_Delay_Time("Maghrib_Delay_Time");
			adjust_counter = LoadMaghrib_Adjust_Time("Maghrib_Adjust_Time");
			if (Load_Auto_Silence_Start_State_Maghrib("Auto_Silence_Start_Maghrib")) {
				
				silence_text.setText("on");
			} else
				silence_text.setText("off");
			break;
		case 6:
			Dialog_Namaz_Title.setText("Isha");
			delay_counter = LoadIsha_Delay_Time("Isha_Delay_Time");
			adjust_counter = LoadIsha_Adjust_Time("Isha_Adjust_Time");
			if (Load_Auto_Silence_Start_State_Isha("Auto_Silence_Start_Isha")) {
				
				silence_text.setText("on");
			} else
				silence_text.setText("off");
			break;

		default:
			break;
		}
		// delay_counter and adjust_counter are fields shared with AzaanDelay_Dialog and
		// Adjust_Time_Dialog. Those dialogs reload them, and their OK buttons refresh these labels.
		delay_text.setText("[" + String.valueOf(delay_counter) + "]");
		AzaanDelay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AzaanDelay_Dialog();
			}
		});
		adjust_text.setText("[" + String.valueOf(adjust_counter) + "]");
		AdjustTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Adjust_Time_Dialog();
			}
		});
		Auto_Silence.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Auto_Silence_Dialog();
			}
		});

		// Every action other than ACTION_DOWN restores the normal background, including move and
		// cancel events.
		btnOk.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN)
					btnOk.setBackgroundResource(R.drawable.ok_button_clicker);
				else
					btnOk.setBackgroundResource(R.drawable.ok_button);
				return false;
			}
		});
		// OK only closes this dialog; each sub-dialog saves its own values when its own OK is
		// pressed.
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	private void Auto_Silence_Dialog() {

		// Edits auto-silence for the prayer in Delay_Time_State: an on/off box and the minutes
		// before and after the prayer, which default to 5 and 10 when never saved.
		final Dialog dialog = new Dialog(this, R.style.CustomStyle);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.silence_mode_dialog_new);

		dialog.setCanceledOnTouchOutside(false);
		final CheckBox Auto_silence_On_Off = (CheckBox) dialog
				.findViewById(R.id.Auto_silence_On_Off);
		final EditText auto_silence_Before = (EditText) dialog
				.findViewById(R.id.auto_silence_Before);
		final EditText auto_silence_After = (EditText) dialog
				.findViewById(R.id.auto_silence_After);
		final ImageView btnOK_Silence = (ImageView) dialog
				.findViewById(R.id.btnOK_Silence);
		// Captured once as final so the OK handler writes to the same prayer whose values were
		// loaded.
		final int value = Load_Time_Layout_Position("Delay_Time_State");
		switch (value) {
		case 1:
			before_Auto_value = Fajar_Auto_Silence_Time_before("Fajar_Auto_Silence");
			after_Auto_value = Fajar_Auto_Silence_Time_After("Fajar_Auto_Silence_After");
			if (Load_Auto_Silence_Start_State_Fajar("Auto_Silence_Start_Fajar")) {
				
				Auto_silence_On_Off.setChecked(true);
			} else
				Auto_silence_On_Off.setChecked(false);
			break;
		case 2:
			before_Auto_value = Sharook_Auto_Silence_Time_before("Sharook_Auto_Silence");
			after_Auto_value = Sharook_Auto_Silence_Time_After("Sharook_Auto_Silence_After");
			if (Load_Auto_Silence_Start_State_Sharook("Auto_Silence_Start_Sharook")) {
				
				Auto_silence_On_Off.setChecked(true);
			} else
				Auto_silence_On_Off.setChecked(false);
			break;
		case 3:
			before_Auto_value = Zohar_Auto_Silence_Time_before("Zohar_Auto_Silence");
			after_Auto_value = Zohar_Auto_Silence_Time_After("Zohar_Auto_Silence_After");
			if (Load_Auto_Silence_Start_State_Zohar("Auto_Silence_Start_Zohar")) {
				
				Auto_silence_On_Off.setChecked(true);
			} else
				Auto_silence_On_Off.setChecked(false);
			break;
		case 4:
			before_Auto_value = Asar_Auto_Silence_Time_before("Asar_Auto_Silence");
			after_Auto_value = Asar_Auto_Silence_Time_After("Asar_Auto_Silence_After");
			if (Load_Auto_Silence_Start_State_Asar("Auto_Silence_Start_Asar")) {
				
				Auto_silence_On_Off.setChecked(true);
			} else
				Auto_silence_On_Off.setChecked(false);
			break;
		case 5:
			before_Auto_value = Maghrib_Auto_Silence_Time_before("Maghrib_Auto_Silence");
			after_Auto_value = Maghrib_Auto_Silence_Time_After("Maghrib_Auto_Silence_After");
			if (Load_Auto_Silence_Start_State_Maghrib("Auto_Silence_Start_Maghrib")) {
				
				Auto_silence_On_Off.setChecked(true);
			} else
				Auto_silence_On_Off.setChecked(false);
			break;
		case 6:
			before_Auto_value = Isha_Auto_Silence_Time_before("Isha_Auto_Silence");
			after_Auto_value = Isha_Auto_Silence_Time_After("Isha_Auto_Silence_After");
			if (Load_Auto_Silence_Start_State_Isha("Auto_Silence_Start_Isha")) {
				
				Auto_silence_On_Off.setChecked(true);
			} else
				Auto_silence_On_Off.setChecked(false);
			break;

		default:
			break;
		}

		auto_silence_Before.setText(String.valueOf(before_Auto_value));
		auto_silence_After.setText(String.valueOf(after_Auto_value));

		btnOK_Silence.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					btnOK_Silence
							.setBackgroundResource(R.drawable.ok_button_clicker);

				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					btnOK_Silence.setBackgroundResource(R.drawable.ok_button);

				}
				return false;
			}
		});

		btnOK_Silence.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				String Before_time = auto_silence_Before.getText().toString();
				// An empty or "0" field switches auto-silence off for this prayer and unchecks the
				// box; because the final switch reads the checkbox, the state saved at the end is
				// also off, while the field still goes on to be clamped and saved as a minute
				// value.
				if (Before_time.equals("") | Before_time.equals("0")) {
					Before_time = "0";

					switch (value) {
					case 1:
						Save_Auto_Silence_Start_State_Fajar(
								"Auto_Silence_Start_Fajar", false);
						break;
					case 2:
						Save_Auto_Silence_Start_State_Sharook(
								"Auto_Silence_Start_Sharook", false);
						break;
					case 3:
						Save_Auto_Silence_Start_State_Zohar(
								"Auto_Silence_Start_Zohar", false);
						break;
					case 4:
						Save_Auto_Silence_Start_State_Asar(
								"Auto_Silence_Start_Asar", false);
						break;
					case 5:
						Save_Auto_Silence_Start_State_Maghrib(
								"Auto_Silence_Start_Maghrib", false);
						break;
					case 6:
						Save_Auto_Silence_Start_State_Isha(
								"Auto_Silence_Start_Isha", false);
						break;

					default:
						break;
					}
					Auto_silence_On_Off.setChecked(false);

				}
				// Digits too many for an int are more than the maximum, clamped below.
				try {
					// For example "0" parses to 0 and is raised to MIN_VALUE 1 with a toast, "45"
					// is cut to MAX_VALUE 30, and "-5" becomes 1.
					before_Auto_value = Integer.valueOf(Before_time);
				} catch (NumberFormatException e) {
					before_Auto_value = Integer.MAX_VALUE;
				}

				if (before_Auto_value > MAX_VALUE) {

					before_Auto_value = MAX_VALUE;
					Toast.makeText(
							TimeReader.this,
							"Maximum amount limited to "
									+ String.valueOf(MAX_VALUE),
							Toast.LENGTH_LONG).show();

				} else if (before_Auto_value < MIN_VALUE) {

					before_Auto_value = MIN_VALUE;
					Toast.makeText(
							TimeReader.this,
							"Minimum amount limited to "
									+ String.valueOf(MIN_VALUE),
							Toast.LENGTH_LONG).show();
				}
				// The after field follows the same rules as the before field, and either one being
				// empty or zero switches auto-silence off.
				String After_time = auto_silence_After.getText().toString();
				if (After_time.equals("") | After_time.equals("0")) {
					After_time = "0";

					switch (value) {
					case 1:
						Save_Auto_Silence_Start_State_Fajar(
								"Auto_Silence_Start_Fajar", false);
						break;
					case 2:
						Save_Auto_Silence_Start_State_Sharook(
								"Auto_Silence_Start_Sharook", false);
						break;
					case 3:
						Save_Auto_Silence_Start_State_Zohar(
								"Auto_Silence_Start_Zohar", false);
						break;
					case 4:
						Save_Auto_Silence_Start_State_Asar(
								"Auto_Silence_Start_Asar", false);
						break;
					case 5:
						Save_Auto_Silence_Start_State_Maghrib(
								"Auto_Silence_Start_Maghrib", false);
						break;
					case 6:
						Save_Auto_Silence_Start_State_Isha(
								"Auto_Silence_Start_Isha", false);
						break;

					default:
						break;
					}
					Auto_silence_On_Off.setChecked(false);

				}

				try {
					after_Auto_value = Integer.valueOf(After_time);
				} catch (NumberFormatException e) {
					after_Auto_value = Integer.MAX_VALUE;
				}
				if (after_Auto_value > MAX_VALUE) {

					after_Auto_value = MAX_VALUE;
					Toast.makeText(
							TimeReader.this,
							"Maximum amount limited to "
									+ String.valueOf(MAX_VALUE),
							Toast.LENGTH_LONG).show();

				} else if (after_Auto_value < MIN_VALUE) {

					after_Auto_value = MIN_VALUE;
					Toast.makeText(
							TimeReader.this,
							"Minimum amount limited to "
									+ String.valueOf(MIN_VALUE),
							Toast.LENGTH_LONG).show();
				}
				 

				// Saves the box state, updates the parent dialog's silence label, and stores both
				// clamped minute values in the prayer's own before and after files; the broadcasts
				// themselves are rebuilt later by set_Auto_silence_Normal in onPause.
				switch (value) {
				case 1:
					if (Auto_silence_On_Off.isChecked()) {
						Save_Auto_Silence_Start_State_Fajar(
								"Auto_Silence_Start_Fajar", true);
						silence_text.setText("on");
					} else {
						Save_Auto_Silence_Start_State_Fajar(
								"Auto_Silence_Start_Fajar", false);
						silence_text.setText("off");
					}
					Save_Fajar_Auto_Silence_Time_Before("Fajar_Auto_Silence",
							before_Auto_value);
					Save_Fajar_Auto_Silence_Time_After(
							"Fajar_Auto_Silence_After", after_Auto_value);
					break;
				case 2:
					if (Auto_silence_On_Off.isChecked()) {
						Save_Auto_Silence_Start_State_Sharook(
								"Auto_Silence_Start_Sharook", true);
						silence_text.setText("on");
					} else {
						Save_Auto_Silence_Start_State_Sharook(
								"Auto_Silence_Start_Sharook", false);
						silence_text.setText("off");
					}
					Save_Sharook_Auto_Silence_Time_Before(
							"Sharook_Auto_Silence", before_Auto_value);
					Save_Sharook_Auto_Silence_Time_After(
							"Sharook_Auto_Silence_After", after_Auto_value);
					break;
				case 3:
					if (Auto_silence_On_Off.isChecked()) {
						Save_Auto_Silence_Start_State_Zohar(
								"Auto_Silence_Start_Zohar", true);
						silence_text.setText("on");
					} else {
						Save_Auto_Silence_Start_State_Zohar(
								"Auto_Silence_Start_Zohar", false);
						silence_text.setText("off");
					}
					Save_Zohar_Auto_Silence_Time_Before("Zohar_Auto_Silence",
							before_Auto_value);
					Save_Zohar_Auto_Silence_Time_After("Zohar_Auto_Silence_After",
							after_Auto_value);
					break;
				case 4:
					if (Auto_silence_On_Off.isChecked()) {
						Save_Auto_Silence_Start_State_Asar(
								"Auto_Silence_Start_Asar", true);
						silence_text.setText("on");
					} else {
						Save_Auto_Silence_Start_State_Asar(
								"Auto_Silence_Start_Asar", false);
						silence_text.setText("off");
					}
					Save_Asar_Auto_Silence_Time_Before("Asar_Auto_Silence",
							before_Auto_value);
					Save_Asar_Auto_Silence_Time_After("Asar_Auto_Silence_After",
							after_Auto_value);
					break;
				case 5:
					if (Auto_silence_On_Off.isChecked()) {
						Save_Auto_Silence_Start_State_Maghrib(
								"Auto_Silence_Start_Maghrib", true);
						silence_text.setText("on");
					} else {
						Save_Auto_Silence_Start_State_Maghrib(
								"Auto_Silence_Start_Maghrib", false);
						silence_text.setText("off");
					}
					Save_Maghrib_Auto_Silence_Time_Before("Maghrib_Auto_Silence",
							before_Auto_value);
					Save_Maghrib_Auto_Silence_Time_After(
							"Maghrib_Auto_Silence_After", after_Auto_value);
					break;
				case 6:
					if (Auto_silence_On_Off.isChecked()) {
						Save_Auto_Silence_Start_State_Isha(
								"Auto_Silence_Start_Isha", true);
						silence_text.setText("on");
					} else {
						Save_Auto_Silence_Start_State_Isha(
								"Auto_Silence_Start_Isha", false);
						silence_text.setText("off");
					}
					Save_Isha_Auto_Silence_Time_Before("Isha_Auto_Silence",
							before_Auto_value);
					Save_Isha_Auto_Silence_Time_After("Isha_Auto_Silence_After",
							after_Auto_value);

					break;

				default:
					break;
				}
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	private void AzaanDelay_Dialog() {

		// Edits the azaan delay for the current prayer in whole minutes, 0..30, through the shared
		// delay_counter; the delay shifts only the azaan match in Azaan_Alarm, not the displayed
		// times.
		final Dialog dialog = new Dialog(this, R.style.CustomStyle);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.custom_dialog_new);

		dialog.setCanceledOnTouchOutside(false);

		final ImageView Increament = (ImageView) dialog
				.findViewById(R.id.Increament);
		final ImageView Decreament = (ImageView) dialog
				.findViewById(R.id.Decreament);
		final ImageView btnOk = (ImageView) dialog.findViewById(R.id.btnOK);
		btnOk.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN)
					btnOk.setBackgroundResource(R.drawable.ok_button_clicker);
				if (event.getAction() == MotionEvent.ACTION_UP)
					btnOk.setBackgroundResource(R.drawable.ok_button);
				return false;
			}
		});

		final ImageView btnCancel = (ImageView) dialog
				.findViewById(R.id.btnCancel);
		btnCancel.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN)
					btnCancel
							.setBackgroundResource(R.drawable.back_button_clicker);
				if (event.getAction() == MotionEvent.ACTION_UP)
					btnCancel.setBackgroundResource(R.drawable.back_button);
				return false;
			}
		});

		// Loads the saved delay of the current prayer; with an unknown position the counter keeps
		// whatever value it already had.
		int value = Load_Time_Layout_Position("Delay_Time_State");
		switch (value) {
		case 1:
			delay_counter = LoadFajar_Delay_Time("Fajar_Delay_Time");
			break;
		case 2:
			delay_counter = LoadSharook_Delay_Time("Sharook_Delay_Time");
			break;
		case 3:
			delay_counter = LoadZohar_Delay_Time("Zohar_Delay_Time");
			break;
		case 4:
			delay_counter = LoadAsar_Delay_Time("Asar_Delay_Time");
			break;
		case 5:
			delay_counter = LoadMaghrib_Delay_Time("Maghrib_Delay_Time");
			break;
		case 6:
			delay_counter = LoadIsha_Delay_Time("Isha_Delay_Time");
			break;

		default:
			break;
		}

		final TextView timeText = (TextView) dialog.findViewById(R.id.timeText);
		timeText.setText(String.valueOf(delay_counter));
		Increament.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clamped after the step, so pressing the up arrow at 30 leaves 30.
				delay_counter++;
				if (delay_counter > 30) {
					delay_counter = 30;
				}
				timeText.setText(String.valueOf(delay_counter));
			}
		});
		Decreament.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clamped after the step, so pressing the down arrow at 0 leaves 0 and the delay
				// is never negative.
				delay_counter--;
				if (delay_counter < 0) {
					delay_counter = 0;
				}
				timeText.setText(String.valueOf(delay_counter));
			}
		});

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK updates the parent dialog's label, raises new_Alarm_State so the next onPause
				// cancels and re-sets PrayerAlarm, saves the value in the prayer's own delay file
				// and sends a PrayerAlarm broadcast at once.
				delay_text.setText("[" + String.valueOf(delay_counter) + "]");
				SavePrefnew_Alarm_State("new_Alarm_State", true);
				int value = Load_Time_Layout_Position("Delay_Time_State");
				switch (value) {
				case 1:
					SaveFajar_Delay_Time("Fajar_Delay_Time", delay_counter);
					break;
				case 2:
					SaveSharook_Delay_Time("Sharook_Delay_Time", delay_counter);
					break;
				case 3:
					SaveZohar_Delay_Time("Zohar_Delay_Time", delay_counter);
					break;
				case 4:
					SaveAsar_Delay_Time("Asar_Delay_Time", delay_counter);
					break;
				case 5:
					SaveMaghrib_Delay_Time("Maghrib_Delay_Time", delay_counter);
					break;
				case 6:
					SaveIsha_Delay_Time("Isha_Delay_Time", delay_counter);
					break;

				default:
					break;
				}
				setAlarm();
				dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel saves nothing; an edited count stays in delay_counter only until a dialog
				// reloads it from preferences.
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	private void Adjust_Time_Dialog() {

		// Edits the prayer time adjustment, -30..30 minutes, which unlike the delay is added to
		// the displayed times, the countdown and the highlight as well as the azaan match.
		final Dialog dialog = new Dialog(this, R.style.CustomStyle);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.custom_dialog_new);

		dialog.setCanceledOnTouchOutside(false);

		final ImageView Increament = (ImageView) dialog
				.findViewById(R.id.Increament);
		final ImageView Decreament = (ImageView) dialog
				.findViewById(R.id.Decreament);
		final ImageView btnOk = (ImageView) dialog.findViewById(R.id.btnOK);
		Decreament.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN)
					Decreament
							.setBackgroundResource(R.drawable.arrow_down_clicker);
				if (event.getAction() == MotionEvent.ACTION_UP)
					Decreament.setBackgroundResource(R.drawable.arrow_down);
				return false;
			}
		});
		Increament.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN)
					Increament.setBackgroundResource(R.drawable.arrow_up_clicker);
				if (event.getAction() == MotionEvent.ACTION_UP)
					Increament.setBackgroundResource(R.drawable.arrow_up);
				return false;
			}
		});
		btnOk.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN)
					btnOk.setBackgroundResource(R.drawable.ok_button_clicker);
				if (event.getAction() == MotionEvent.ACTION_UP)
					btnOk.setBackgroundResource(R.drawable.ok_button);
				return false;
			}
		});

		final ImageView btnCancel = (ImageView) dialog
				.findViewById(R.id.btnCancel);
		btnCancel.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN)
					btnCancel
							.setBackgroundResource(R.drawable.back_button_clicker);
				if (event.getAction() == MotionEvent.ACTION_UP)
					btnCancel.setBackgroundResource(R.drawable.back_button);
				return false;
			}
		});

		final TextView timeText = (TextView) dialog.findViewById(R.id.timeText);
		// Loads the saved adjustment of the current prayer; with an unknown position the counter
		// keeps its previous value.
		int value = Load_Time_Layout_Position("Delay_Time_State");
		switch (value) {
		case 1:
			adjust_counter = LoadFajar_Adjust_Time("Fajar_Adjust_Time");
			break;
		case 2:
			adjust_counter = LoadSharook_Adjust_Time("Sharook_Adjust_Time");
			break;
		case 3:
			adjust_counter = LoadZohar_Adjust_Time("Zohar_Adjust_Time");
			break;
		case 4:
			adjust_counter = LoadAsar_Adjust_Time("Asar_Adjust_Time");
			break;
		case 5:
			adjust_counter = LoadMaghrib_Adjust_Time("Maghrib_Adjust_Time");
			break;
		case 6:
			adjust_counter = LoadIsha_Adjust_Time("Isha_Adjust_Time");
			break;

		default:
			break;
		}

		timeText.setText(String.valueOf(adjust_counter));
		Increament.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adjust_counter++;
				if (adjust_counter > 30) {
					adjust_counter = 30;
				}
				timeText.setText(String.valueOf(adjust_counter));
			}
		});
		Decreament.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adjust_counter--;
				// The adjustment may go down to -30; for example -5 moves a displayed Fajar of
				// 05:00 AM to 04:55 AM.
				if (adjust_counter < -30) {
					adjust_counter = -30;
				}
				timeText.setText(String.valueOf(adjust_counter));
			}
		});

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adjust_text.setText("[" + String.valueOf(adjust_counter) + "]");
				SavePrefnew_Alarm_State("new_Alarm_State", true);
				int value = Load_Time_Layout_Position("Delay_Time_State");
				switch (value) {
				case 1:
					SaveFajar_Adjust_Time("Fajar_Adjust_Time", adjust_counter);
					break;
				case 2:
					SaveSharook_Adjust_Time("Sharook_Adjust_Time", adjust_counter);
					break;
				case 3:
					SaveZohar_Adjust_Time("Zohar_Adjust_Time", adjust_counter);
					break;
				case 4:
					SaveAsar_Adjust_Time("Asar_Adjust_Time", adjust_counter);
					break;
				case 5:
					SaveMaghrib_Adjust_Time("Maghrib_Adjust_Time", adjust_counter);
					break;
				case 6:
					SaveIsha_Adjust_Time("Isha_Adjust_Time", adjust_counter);
					break;

				default:
					break;
				}
				// Redraws at once so the new adjustment shows without waiting for the 30-second
				// refresh, then rewrites the NAME file and sends a PrayerAlarm broadcast.
				SetPrayerTimes();
				setBoldText();
				UpdateActvity();

				int[] list = TimeReader.convertIntegers(getTimeArray());
				storeIntArray(list);
				setAlarm();
				dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	@Override
	public void onClick(View v) {

		// Handles the six prayer rows, the six azaan toggles and the four drawer items; rows save
		// their position for the dialogs, and toggles flip their flag and clear Alarm_State so the
		// next onPause reschedules the prayer broadcasts.
		switch (v.getId()) {
		case R.id.DrawerRate: {

			if (menu_open) {

				// Closes the side menu and resets menu_open before leaving for the store page
				// through an ACTION_VIEW intent.
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				menu_open = false;
			}

			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.DorvoRix.Evrotia"));
			startActivity(browserIntent);
		}
			break;
		case R.id.DrawerQibla: {
			Intent intent1 = new Intent(TimeReader.this, CompassActivity.class);
			startActivity(intent1);
		}
			break;
		case R.id.DrawerSlideShow: {
			Intent intent = new Intent(TimeReader.this, PrayerTimeShow.class);
			startActivity(intent);
		}
			break;
		case R.id.layoutQuran:
			if (menu_open) {

				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				menu_open = false;
			}

			// Sends plain text with a subject through the system chooser titled "Share via".
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"Complete  Islamic Prayer Times & Qibla Free eBook App: https://play.google.com/store/apps/details?id=com.DorvoRix.Evrotia");
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");
			startActivity(Intent.createChooser(sendIntent, "Share via"));

			break;
		case R.id.FajarLayout:

			Save_Time_Layout_Position("Delay_Time_State", 1);
			Azaan_Time_Select();
			break;
		case R.id.Toggle1:

			// imageState returns the flipped flag and redraws the icon; the new value is only
			// persisted by SavePrefButtonState in onPause.
			values[0] = imageState(v.getId());
			SavePrefAlarmState("Alarm_State", false);
			break;
		case R.id.SharookLayout:
			Save_Time_Layout_Position("Delay_Time_State", 2);
			Azaan_Time_Select();
			break;
		case R.id.Toggle2:
			values[1] = imageState(v.getId());
			SavePrefAlarmState("Alarm_State", false);
			break;
		case R.id.ZoharLayout:
			Save_Time_Layout_Position("Delay_Time_State", 3);
			Azaan_Time_Select();
			break;
		case R.id.Toggle3:
			values[2] = imageState(v.getId());
			SavePrefAlarmState("Alarm_State", false);
			break;
		case R.id.AsarLayout:
			Save_Time_Layout_Position("Delay_Time_State", 4);
			Azaan_Time_Select();
			break;
		case R.id.Toggle4:
			values[3] = imageState(v.getId());
			SavePrefAlarmState("Alarm_State", false);
			break;
		case R.id.MaghribLayout:
			Save_Time_Layout_Position("Delay_Time_State", 5);
			Azaan_Time_Select();
			break;
		case R.id.Toggle5:
			values[4] = imageState(v.getId());
			SavePrefAlarmState("Alarm_State", false);
			break;
		case R.id.IshaLayout:
			Save_Time_Layout_Position("Delay_Time_State", 6);
			Azaan_Time_Select();
			break;
		case R.id.Toggle6:
			values[5] = imageState(v.getId());
			SavePrefAlarmState("Alarm_State", false);
			break;

		default:
			break;
		}

	}

	private boolean imageState(int toggle) {
		// Flips one toggle: a true flag draws speaker_off1 and returns false, a false flag draws
		// speaker_on1 and returns true. An id that is not a toggle returns false without drawing
		// anything.
		boolean state = false;
		ImageView Toggle;

		switch (toggle) {
		case R.id.Toggle1:
			if (values[0]) {
				Toggle = (ImageView) findViewById(toggle);
				Toggle.setBackgroundResource(R.drawable.speaker_off1);
				state = false;
			} else {
				Toggle = (ImageView) findViewById(toggle);
				Toggle.setBackgroundResource(R.drawable.speaker_on1);
				state = true;
			}
			break;

		case R.id.Toggle2:
			if (values[1]) {
				Toggle = (ImageView) findViewById(toggle);
				Toggle.setBackgroundResource(R.drawable.speaker_off1);
				state = false;
			} else {
				Toggle = (ImageView) findViewById(toggle);
				Toggle.setBackgroundResource(R.drawable.speaker_on1);
				state = true;
			}
			break;
		case R.id.Toggle3:
			if (values[2]) {
				Toggle = (ImageView) findViewById(toggle);
				Toggle.setBackgroundResource(R.drawable.speaker_off1);
				state = false;
			} else {
				Toggle = (ImageView) findViewById(toggle);
				Toggle.setBackgroundResource(R.drawable.speaker_on1);
				state = true;
			}
			break;
		case R.id.Toggle4:
			if (values[3]) {
				Toggle = (ImageView) findViewById(toggle);
				Toggle.setBackgroundResource(R.drawable.speaker_off1);
				state = false;
			} else {
				Toggle = (ImageView) findViewById(toggle);
				Toggle.setBackgroundResource(R.drawable.speaker_on1);
				state = true;
			}
			break;
		case R.id.Toggle5:
			if (values[4]) {
				Toggle = (ImageView) findViewById(toggle);
				Toggle.setBackgroundResource(R.drawable.speaker_off1);
				state = false;
			} else {
				Toggle = (ImageView) findViewById(toggle);
				Toggle.setBackgroundResource(R.drawable.speaker_on1);
				state = true;
			}
			break;
		case R.id.Toggle6:
			if (values[5]) {
				Toggle = (ImageView) findViewById(toggle);
				Toggle.setBackgroundResource(R.drawable.speaker_off1);
				state = false;
			} else {
				Toggle = (ImageView) findViewById(toggle);
				Toggle.setBackgroundResource(R.drawable.speaker_on1);
				state = true;
			}
			break;

		default:
			break;
		}
		return state;
	}

	public void showMyDialog() {
		// Shows a cancelable progress dialog built from layout_progress and keeps it in myPd_ring.
		myPd_ring = new Dialog(this, R.style.CustomStyle);
		myPd_ring.setContentView(R.layout.layout_progress);
		myPd_ring.setCancelable(true);
		myPd_ring.show();
	}

	private Boolean LoadBuyStatusPref() {
		// Mode 0 is MODE_PRIVATE; false is returned when the flag was never stored.
		Boolean strSavedMem1 = getSharedPreferences("InApp_Purchase_Status", 0)
				.getBoolean("inAppBuyStatus", false);

		return strSavedMem1;
	}

	private void SaveBuyStatusPref(Boolean buyStatus) {
		SharedPreferences gameSettings = getSharedPreferences(
				"InApp_Purchase_Status", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();

		prefEditor.putBoolean("inAppBuyStatus", buyStatus);
		// commit writes the change before returning, so the next read sees it at once.
		prefEditor.commit();

	}

	// /////////////////////////// Alarm /////////////////////////

	private void setAlarm() {

		// Schedules a PrayerAlarm broadcast for the current moment, so it is delivered almost at
		// once; FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same intent and
		// request code 0, replacing the old alarm.
		Intent intent = new Intent(this, PrayerAlarm.class);
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), sender);

	}

	private void setAutoLoadAlarm() {

		// Same pattern for AutoRefereshService, but FLAG_ONE_SHOT lets this PendingIntent be sent
		// only once.
		Intent intent = new Intent(this, AutoRefereshService.class);
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_ONE_SHOT);

		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), sender);

	}

	private void setAuto_Silent() {

		// Broadcast to Auto_Silence_Before at the current moment; cancelAuto_Silent must build an
		// equal intent with request code 0 to match it.
		Intent intent = new Intent(this, Auto_Silence_Before.class);
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), sender);

	}

	private void cancelAuto_Silent() {
		// Rebuilds a PendingIntent equal to the one setAuto_Silent created (same component,
		// request code 0) so AlarmManager.cancel matches the pending alarm, then cancels the
		// PendingIntent itself so the next getBroadcast creates a fresh one.
		String pname = getPackageName();
		Context mycontext=null;
		try {
			mycontext = createPackageContext(pname, CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		PendingIntent pi = PendingIntent.getBroadcast(mycontext, 0, new Intent(
				mycontext, Auto_Silence_Before.class), 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(pi);
		// cancel any pending alarm
		pi.cancel();

	}

	private void setAuto_Normal_Mode() {

		// Broadcast to Auto_Silence_After at the current moment, replacing any earlier one through
		// FLAG_CANCEL_CURRENT; set_Auto_silence_Normal calls it after setAuto_Silent.
		Intent intent = new Intent(this, Auto_Silence_After.class);
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), sender);

	}

	private void cancelAuto_Normal_Mode() {
		// Same matching rule as cancelAuto_Silent, but for the Auto_Silence_After intent.
		String pname = getPackageName();
		Context mycontext=null;
		try {
			mycontext = createPackageContext(pname, CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		PendingIntent pi = PendingIntent.getBroadcast(mycontext, 0, new Intent(
				mycontext, Auto_Silence_After.class), 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(pi);
		// cancel any pending alarm
		pi.cancel();

	}

	private void cancelPrayerAlarm() {
		// Same matching rule for the PrayerAlarm intent; onPause calls it before setAlarm when
		// new_Alarm_State is raised.
		String pname = getPackageName();
		Context mycontext = null;
		try {
			mycontext = createPackageContext(pname, CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		PendingIntent pi = PendingIntent.getBroadcast(mycontext, 0, new Intent(
				mycontext, PrayerAlarm.class), 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(pi);
		// cancel any pending alarm
		pi.cancel();

	}

	private void LoadSEtting() {

		// Fills values from Save_Pref_Button_State in keys order; a key never saved reads false
		// and is drawn as speaker_off1.
		values[0] = LoadPrefButtonState(keys[0]);
		values[1] = LoadPrefButtonState(keys[1]);
		values[2] = LoadPrefButtonState(keys[2]);
		values[3] = LoadPrefButtonState(keys[3]);
		values[4] = LoadPrefButtonState(keys[4]);
		values[5] = LoadPrefButtonState(keys[5]);

	}

	private void checkButton(ImageView btn, boolean value) {
		if (value)
			btn.setBackgroundResource(R.drawable.speaker_on1);
		else
			btn.setBackgroundResource(R.drawable.speaker_off1);
	}

	private String LoadPrefCountryCode(String key) {
		// The code, "081" when none is saved, becomes the .PTD file name in onCreate and
		// onRestart.
		String status = getSharedPreferences("Country_Code", MODE_PRIVATE).getString(key,
				"081");
		return status;
	}

	private void SavePrefStartAcitity(String key, boolean value) {

		// The file name Start_Acivity_Prefs is spelled as written here, so any reader must use
		// that spelling; clear removes any earlier key before the one passed in is stored.
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Start_Acivity_Prefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();

	}

	private void storeIntArray(int[] array) {

		// Clears the NAME file and writes Count followed by IntValue_0, IntValue_1 and so on; for
		// example seven times give Count 7 and keys IntValue_0..IntValue_6, the layout
		// getFromPrefs reads.
		SharedPreferences.Editor edit = getSharedPreferences("NAME", MODE_PRIVATE).edit();
		edit.clear();
		edit.putInt("Count", array.length);
		int count = 0;
		for (int i : array) {
			edit.putInt("IntValue_" + count++, i);
		}

		edit.commit();

	}

	private void SavePrefButtonState(String[] key, boolean[] value) {

		// Does not clear first; each of the six keys is overwritten in place.
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Save_Pref_Button_State", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key[0], value[0]);
		editor.putBoolean(key[1], value[1]);
		editor.putBoolean(key[2], value[2]);
		editor.putBoolean(key[3], value[3]);
		editor.putBoolean(key[4], value[4]);
		editor.putBoolean(key[5], value[5]);
		editor.commit();

	}

	private boolean LoadPrefButtonState(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Save_Pref_Button_State", MODE_PRIVATE);
		boolean status = sharedPreferences.getBoolean(key, false);
		return status;
	}

	private int LoadPrefCityPosition(String key) {
		// Returns 74 when no city position has been saved.
		int status = getSharedPreferences("City_Position", MODE_PRIVATE).getInt(key, 74);
		return status;
	}

	private int LoadPrefCountryPosition(String key) {
		// Returns 80 when no country position has been saved.
		int status = getSharedPreferences("Country_Position", MODE_PRIVATE).getInt(key,
				80);
		return status;
	}

	private void Qibla_Direction_for_City(String key, int value) {

		// Keeps only the latest bearing: clear removes any earlier key before the value is
		// written.
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Qibla_Direction", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();
	}

	private String LoadPrefJuristic(String key) {
		// The HANFI default selects the second Asar value, index 4, in every juristic check of
		// this class.
		String status = getSharedPreferences("Juristic_Position", MODE_PRIVATE).getString(
				key, "HANFI");
		return status;

	}

	private int[] getFromPrefs() {

		SharedPreferences prefs = getSharedPreferences("NAME", MODE_PRIVATE);

		// A missing Count gives an empty array, and a missing element falls back to its own index
		// i.
		int count = prefs.getInt("Count", 0);

		int[] ret = new int[count];

		for (int i = 0; i < count; i++) {
			ret[i] = prefs.getInt("IntValue_" + i, i);
		}

		return ret;

	}

	private void SavePrefCountryName(String key, String value) {
		// Like every single-value saver here, clear empties the whole file before the write, so
		// the file holds only the latest country name.
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Country_Name", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putString(key, value);
		editor.commit();
	}

	private void SavePrefCityName(String key, String value) {
		SharedPreferences sharedPreferences = getSharedPreferences("City_Name",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Lowered by Azaan_Alarm; a true value makes the next onCreate run the prayer-minute check and
	 * close the screen.
	 */
	private void SavePrefAzaanState(String key, boolean value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Azaan_State", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();
	}

	private boolean LoadPrefAzaanState(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Azaan_State", MODE_PRIVATE);
		boolean status = sharedPreferences.getBoolean(key, false);
		return status;
	}

	/**
	 * False after a toggle change; true once onPause has scheduled the prayer and auto-refresh
	 * broadcasts.
	 */
	private void SavePrefAlarmState(String key, boolean value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Alarm_State", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();
	}

	private boolean LoadPrefAlarmState(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Alarm_State", MODE_PRIVATE);
		boolean status = sharedPreferences.getBoolean(key, false);
		return status;
	}

	/**
	 * Raised by the delay and adjust OK buttons and lowered by onPause after it replaces the
	 * PrayerAlarm.
	 */
	private void SavePrefnew_Alarm_State(String key, boolean value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"new_Alarm_State", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();
	}

	private boolean LoadPrefnew_Alarm_State(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"new_Alarm_State", MODE_PRIVATE);
		boolean status = sharedPreferences.getBoolean(key, false);
		return status;
	}

	/**
	 * Records which prayer row, 1..6, was tapped; all three per-prayer dialogs read it back to
	 * choose which preference files to use.
	 */
	private void Save_Time_Layout_Position(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Delay_Time_State", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int Load_Time_Layout_Position(String key) {
		// Returns 1, Fajar, when no row has been recorded.
		int status = getSharedPreferences("Delay_Time_State", MODE_PRIVATE).getInt(key,
				1);
		return status;
	}

	/**
	 * Marks in time_reader_Activity_State that this screen was created; it is the first step of
	 * onCreate's setup block.
	 */
	private void SaveTime_Reader_Loaded_State(String key, boolean value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"time_reader_Activity_State", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();

	}

	/**
	 * As with every saver here, clear empties the whole file before putInt, so each of these files
	 * holds one key, and a second key added to the same file would be erased on the next save.
	 */
	private void SaveFajar_Adjust_Time(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Fajar_Adjust_Time", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	/**
	 * Defaults to 0, so a prayer that was never adjusted keeps its reader time; the same holds for
	 * the five other adjust loaders.
	 */
	private int LoadFajar_Adjust_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Fajar_Adjust_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);
		return status;
	}

	private void SaveSharook_Adjust_Time(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Sharook_Adjust_Time", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int LoadSharook_Adjust_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Sharook_Adjust_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);
		return status;
	}

	private void SaveZohar_Adjust_Time(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Zohar_Adjust_Time", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int LoadZohar_Adjust_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Zohar_Adjust_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);
		return status;
	}

	private void SaveAsar_Adjust_Time(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Asar_Adjust_Time", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int LoadAsar_Adjust_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Asar_Adjust_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);
		return status;
	}

	private void SaveMaghrib_Adjust_Time(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Maghrib_Adjust_Time", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int LoadMaghrib_Adjust_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Maghrib_Adjust_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);
		return status;
	}

	private void SaveIsha_Adjust_Time(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Isha_Adjust_Time", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int LoadIsha_Adjust_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Isha_Adjust_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);
		return status;
	}

	private void SaveFajar_Delay_Time(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Fajar_Delay_Time", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	/**
	 * Delay defaults to 0 minutes; the delay loaders are added only in Azaan_Alarm, never to the
	 * displayed times.
	 */
	private int LoadFajar_Delay_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Fajar_Delay_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);
		return status;
	}

	private void SaveSharook_Delay_Time(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Sharook_Delay_Time", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int LoadSharook_Delay_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Sharook_Delay_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);
		return status;
	}

	private void SaveZohar_Delay_Time(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Zohar_Delay_Time", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int LoadZohar_Delay_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Zohar_Delay_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);
		return status;
	}

	private void SaveAsar_Delay_Time(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Asar_Delay_Time", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int LoadAsar_Delay_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Asar_Delay_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);
		return status;
	}

	private void SaveMaghrib_Delay_Time(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Maghrib_Delay_Time", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int LoadMaghrib_Delay_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Maghrib_Delay_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);
		return status;
	}

	private void SaveIsha_Delay_Time(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Isha_Delay_Time", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int LoadIsha_Delay_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Isha_Delay_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);
		return status;
	}

	// /////////////////////Auto Silent////////////////////////////

	private void Save_Auto_Silence_Start_State_Fajar(String key, boolean value) {

		// Each prayer's auto-silence switch lives in its own file; it reads false when never
		// saved, so auto-silence starts switched off.
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Auto_Silence_Start_Fajar", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();

	}

	private boolean Load_Auto_Silence_Start_State_Fajar(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Auto_Silence_Start_Fajar", MODE_PRIVATE);
		boolean status = sharedPreferences.getBoolean(key, false);
		return status;
	}

	private void Save_Auto_Silence_Start_State_Sharook(String key, boolean value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Auto_Silence_Start_Sharook", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();

	}

	private boolean Load_Auto_Silence_Start_State_Sharook(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Auto_Silence_Start_Sharook", MODE_PRIVATE);
		boolean status = sharedPreferences.getBoolean(key, false);
		return status;
	}

	private void Save_Auto_Silence_Start_State_Zohar(String key, boolean value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Auto_Silence_Start_Zohar", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();

	}

	private boolean Load_Auto_Silence_Start_State_Zohar(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Auto_Silence_Start_Zohar", MODE_PRIVATE);
		boolean status = sharedPreferences.getBoolean(key, false);
		return status;
	}

	private void Save_Auto_Silence_Start_State_Asar(String key, boolean value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Auto_Silence_Start_Asar", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();

	}

	private boolean Load_Auto_Silence_Start_State_Asar(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Auto_Silence_Start_Asar", MODE_PRIVATE);
		boolean status = sharedPreferences.getBoolean(key, false);
		return status;
	}

	private void Save_Auto_Silence_Start_State_Maghrib(String key, boolean value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Auto_Silence_Start_Maghrib", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();

	}

	private boolean Load_Auto_Silence_Start_State_Maghrib(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Auto_Silence_Start_Maghrib", MODE_PRIVATE);
		boolean status = sharedPreferences.getBoolean(key, false);
		return status;
	}

	private void Save_Auto_Silence_Start_State_Isha(String key, boolean value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Auto_Silence_Start_Isha", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();

	}

	private boolean Load_Auto_Silence_Start_State_Isha(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Auto_Silence_Start_Isha", MODE_PRIVATE);
		boolean status = sharedPreferences.getBoolean(key, false);
		return status;
	}

	private void Save_Fajar_Auto_Silence_Time_Before(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Fajar_Auto_Silence", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int Fajar_Auto_Silence_Time_before(String key) {
		// Minutes before the prayer; 5 when never saved, and once the dialog saves it the value
		// lies within 1..30.
		int status = getSharedPreferences("Fajar_Auto_Silence", MODE_PRIVATE).getInt(key,
				5);
		return status;
	}

	private void Save_Sharook_Auto_Silence_Time_Before(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Sharook_Auto_Silence", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int Sharook_Auto_Silence_Time_before(String key) {
		int status = getSharedPreferences("Sharook_Auto_Silence", MODE_PRIVATE).getInt(
				key, 5);
		return status;
	}

	private void Save_Asar_Auto_Silence_Time_Before(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Asar_Auto_Silence", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int Asar_Auto_Silence_Time_before(String key) {
		int status = getSharedPreferences("Asar_Auto_Silence", MODE_PRIVATE).getInt(key, 5);
		return status;
	}

	private void Save_Zohar_Auto_Silence_Time_Before(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Zohar_Auto_Silence", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int Zohar_Auto_Silence_Time_before(String key) {
		int status = getSharedPreferences("Zohar_Auto_Silence", MODE_PRIVATE).getInt(key,
				5);
		return status;
	}

	private void Save_Maghrib_Auto_Silence_Time_Before(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Maghrib_Auto_Silence", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int Maghrib_Auto_Silence_Time_before(String key) {
		int status = getSharedPreferences("Maghrib_Auto_Silence", MODE_PRIVATE).getInt(key,
				5);
		return status;
	}

	private void Save_Isha_Auto_Silence_Time_Before(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Isha_Auto_Silence", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int Isha_Auto_Silence_Time_before(String key) {
		int status = getSharedPreferences("Isha_Auto_Silence", MODE_PRIVATE).getInt(key,
				5);
		return status;
	}

	private void Save_Fajar_Auto_Silence_Time_After(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Fajar_Auto_Silence_After", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int Fajar_Auto_Silence_Time_After(String key) {
		// Minutes after the prayer; 10 when never saved, and once the dialog saves it the value
		// lies within 1..30.
		int status = getSharedPreferences("Fajar_Auto_Silence_After", MODE_PRIVATE)
				.getInt(key, 10);
		return status;
	}

	private void Save_Sharook_Auto_Silence_Time_After(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Sharook_Auto_Silence_After", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int Sharook_Auto_Silence_Time_After(String key) {
		int status = getSharedPreferences("Sharook_Auto_Silence_After", MODE_PRIVATE)
				.getInt(key, 10);
		return status;
	}

	private void Save_Asar_Auto_Silence_Time_After(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Asar_Auto_Silence_After", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int Asar_Auto_Silence_Time_After(String key) {
		int status = getSharedPreferences("Asar_Auto_Silence_After", MODE_PRIVATE).getInt(
				key, 10);
		return status;
	}

	private void Save_Zohar_Auto_Silence_Time_After(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Zohar_Auto_Silence_After", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int Zohar_Auto_Silence_Time_After(String key) {
		int status = getSharedPreferences("Zohar_Auto_Silence_After", MODE_PRIVATE).getInt(
				key, 10);
		return status;
	}

	private void Save_Maghrib_Auto_Silence_Time_After(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Maghrib_Auto_Silence_After", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int Maghrib_Auto_Silence_Time_After(String key) {
		int status = getSharedPreferences("Maghrib_Auto_Silence_After", MODE_PRIVATE).getInt(
				key, 10);
		return status;
	}

	private void Save_Isha_Auto_Silence_Time_After(String key, int value) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"Isha_Auto_Silence_After", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putInt(key, value);
		editor.commit();

	}

	private int Isha_Auto_Silence_Time_After(String key) {
		int status = getSharedPreferences("Isha_Auto_Silence_After", MODE_PRIVATE).getInt(
				key, 10);
		return status;
	}
	/**
	 * Offset in minutes added to every prayer time in this class; it is only read here and
	 * defaults to 0, while a stored 60 would move each time one hour later.
	 */
	private int Load_Daylight_Time(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"daylight_Time", MODE_PRIVATE);
		int status = sharedPreferences.getInt(key, 0);
		return status;
	}
	

}
