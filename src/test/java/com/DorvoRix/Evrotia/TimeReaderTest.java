/*
 * Exercises the main screen TimeReader with Robolectric, started as if from the launcher. It
 * checks the shown place and times, the countdown and row highlight, and the 30-second refresh. It
 * also covers per-prayer dialogs for delay, adjust and auto-silence, the speaker toggle and the
 * alarms it schedules, and the menu and its links. Expected values come from the same
 * PrayerTimeReader on 081.PTD at city 74, the place shown when nothing is saved. Times are minutes
 * of the day, compared through Prayers.clock, which gives the screens' hh:mm AM/PM form.
 */
package com.DorvoRix.Evrotia;

import static com.DorvoRix.Evrotia.Prayers.alarmFor;
import static com.DorvoRix.Evrotia.Prayers.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.DorvoRix.Evrotia.Calendar.HijriCalendar;
import com.DorvoRix.Evrotia.Reciever.AutoRefereshService;
import com.DorvoRix.Evrotia.Reciever.PrayerAlarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimeReaderTest {

	/**
	 * Built with a launcher intent but not created, so a test can store preferences first for
	 * onCreate to read.
	 */
	private final ActivityController<TimeReader> controller = Robolectric.buildActivity(
			TimeReader.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));

	private String text(int id) {
		return ((TextView) controller.get().findViewById(id)).getText().toString();
	}

	private int background(int id) {
		// The resource id that the view's background was inflated from, so drawables can be
		// compared by id.
		return shadowOf(controller.get().findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startShowsTheDefaultPlaceTimesCountdownAndNextPrayer() {
		TimeReader activity = controller.setup().get();
		PrayerTimeReader reader = new PrayerTimeReader(activity, "081.PTD");
		// The name keeps its trailing line break, so it is trimmed before comparison.
		String city = new PrayerTimeReader(activity, "000.PTD").getCitiesName(80).get(74);
		ArrayList<Integer> times = reader.GetPrayerTimes(74);

		assertEquals("Germany", text(R.id.Country));
		assertEquals(city.trim(), text(R.id.City));
		// The int cast truncates the bearing to whole degrees, as the screen shows it.
		assertEquals((int) reader.Qibla_Direction_City(74) + "\u00B0 Clockwise",
				text(R.id.CurrentAzaanTime));
		int[] ids = { R.id.FajarTime, R.id.ShrookTime, R.id.ZoharTime, R.id.AsarTime,
				R.id.MaghribTime, R.id.IshaTime };
		int[] index = { 0, 1, 2, 4, 5, 6 }; // HANFI by default: Asar by shadow ratio 2
		for (int i = 0; i < 6; i++)
			assertEquals(clock(times.get(index[i])), text(ids[i]));
		Calendar today = Calendar.getInstance();
		// Calendar months start at 0, hence the +1 for HijriCalendar's 1-based month.
		assertEquals(new HijriCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
				today.get(Calendar.DAY_OF_MONTH)).getHicriTakvim(), text(R.id.HijriDate));

		// The countdown names the next prayer, and only its row is highlighted.
		String[] names = { "Fajar", "Sharook", "Zuhar", "Asar", "Maghrib", "Isha" };
		int[] rows = { R.id.FajarLayout, R.id.SharookLayout, R.id.ZoharLayout, R.id.AsarLayout,
				R.id.MaghribLayout, R.id.IshaLayout };
		String countdown = text(R.id.remaining_Time);
		// For example, Asar After \n   2 Hr 15 Min. The hour part is absent when less than an hour
		// remains.
		assertTrue(countdown, countdown.matches("\\w+ After \n   (\\d+ Hr )?\\d+ Min"));
		int highlighted = 0;
		for (int i = 0; i < 6; i++) {
			if (background(rows[i]) == R.drawable.strip_enabled) {
				highlighted++;
				assertTrue(countdown.startsWith(names[i]));
			}
		}
		// Zero highlighted rows is allowed, so at most one row may match.
		assertTrue(highlighted <= 1);

		// Refreshed every 30 seconds.
		((TextView) activity.findViewById(R.id.Current_Time)).setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(text(R.id.Current_Time).matches("\\d\\d:\\d\\d [AP]M"));
	}

	@Test
	public void shafiSchoolShowsAsarByShadowRatioOne() {
		controller.get().getSharedPreferences("Juristic_Position", 0).edit()
				.putString("Juristic_Position", "SHAFI").commit();
		TimeReader activity = controller.setup().get();
		assertEquals(clock(new PrayerTimeReader(activity, "081.PTD").GetPrayerTimes(74).get(3)),
				text(R.id.AsarTime));
	}

	@Test
	public void eachTimesAmOrPmFollowsItsOwnAdjust() {
		int zohar = new PrayerTimeReader(controller.get(), "081.PTD").GetPrayerTimes(74).get(2);
		// An adjust that moves Zohar across noon.
		int adjust = zohar < 720 ? 725 - zohar : 715 - zohar;
		// Stored before setup so onCreate applies it.
		Prayers.putInt(controller.get(), "Zohar_Adjust_Time", adjust);
		controller.setup();
		assertEquals(clock(zohar + adjust), text(R.id.ZoharTime));
	}

	@Test
	public void speakerToggleIsSavedOnLeavingAndSchedulesTheAlarms() {
		TimeReader activity = controller.setup().get();
		activity.findViewById(R.id.Toggle3).performClick();
		assertEquals(R.drawable.speaker_on1, background(R.id.Toggle3));
		// The toggle state, the seven times and both alarms are expected only after pause.
		controller.pause();

		assertTrue(activity.getSharedPreferences("Save_Pref_Button_State", 0).getBoolean("btn3", false));
		// The seven times are stored as a count plus one key per index.
		assertEquals(7, activity.getSharedPreferences("NAME", 0).getInt("Count", 0));
		// After pause, alarms must be pending for both the prayer receiver and the refresh
		// receiver.
		assertNotNull(alarmFor(activity, PrayerAlarm.class));
		assertNotNull(alarmFor(activity, AutoRefereshService.class));

		// Flipped back off.
		controller.resume();
		activity.findViewById(R.id.Toggle3).performClick();
		assertEquals(R.drawable.speaker_off1, background(R.id.Toggle3));
	}

	private int saved(String key) {
		// Each key lives in a file of its own name. The default of 99 shows when nothing was
		// saved.
		return controller.get().getSharedPreferences(key, 0).getInt(key, 99);
	}

	private boolean silenceOn(String prayer) {
		String key = "Auto_Silence_Start_" + prayer;
		return controller.get().getSharedPreferences(key, 0).getBoolean(key, false);
	}

	/** Opens an entry of the row dialog, taps its arrow the given times and saves. */
	private void step(Dialog row, int entry, int arrow, int times) {
		// Each arrow tap goes through the dialog's own limit checks, so extra taps reveal the
		// clamping.
		row.findViewById(entry).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int i = 0; i < times; i++)
			dialog.findViewById(arrow).performClick();
		dialog.findViewById(R.id.btnOK).performClick();
	}

	/** Saves the auto-silence dialog with the given switch and minutes. */
	private void silence(Dialog row, boolean on, String before, String after) {
		row.findViewById(R.id.Auto_Silence).performClick();
		Dialog silence = ShadowDialog.getLatestDialog();
		((CheckBox) silence.findViewById(R.id.Auto_silence_On_Off)).setChecked(on);
		((EditText) silence.findViewById(R.id.auto_silence_Before)).setText(before);
		((EditText) silence.findViewById(R.id.auto_silence_After)).setText(after);
		silence.findViewById(R.id.btnOK_Silence).performClick();
	}

	@Test
	public void rowDialogSavesDelayAdjustAndAutoSilenceWhereTheAppReadsThemBack() {
		TimeReader activity = controller.setup().get();
		int fajar = new PrayerTimeReader(activity, "081.PTD").GetPrayerTimes(74).get(0);
		activity.findViewById(R.id.FajarLayout).performClick();
		Dialog row = ShadowDialog.getLatestDialog();
		assertEquals("Fajar", ((TextView) row.findViewById(R.id.Namaz_Dialog_Time)).getText());

		// Two taps up on the delay, then three down on the adjust. The adjust shows on Fajar's row
		// at once.
		step(row, R.id.AzaanDelay, R.id.Increament, 2);
		step(row, R.id.Adjust_Time, R.id.Decreament, 3);
		assertEquals(clock(fajar - 3), text(R.id.FajarTime));
		// Saving the adjust already stored the seven times, before any pause.
		assertEquals(7, activity.getSharedPreferences("NAME", 0).getInt("Count", 0));
		silence(row, true, "5", "10");
		// Closes the row dialog; each value was already saved by its own OK.
		row.findViewById(R.id.btnOK_Dialoge_1).performClick();

		assertEquals(2, saved("Fajar_Delay_Time"));
		assertEquals(-3, saved("Fajar_Adjust_Time"));
		assertTrue(silenceOn("Fajar"));
		assertEquals(5, saved("Fajar_Auto_Silence"));
		assertEquals(10, saved("Fajar_Auto_Silence_After"));
		activity.findViewById(R.id.FajarLayout).performClick();
		row = ShadowDialog.getLatestDialog();
		// Reopened, the row shows the saved values in brackets and silence as on.
		assertEquals("[2]", ((TextView) row.findViewById(R.id.delay_text)).getText());
		assertEquals("[-3]", ((TextView) row.findViewById(R.id.adjust_text)).getText());
		assertEquals("on", ((TextView) row.findViewById(R.id.silence_text)).getText());
	}

	@Test
	public void delayStaysIn0To30AndAdjustInMinus30To30() {
		controller.setup().get().findViewById(R.id.ZoharLayout).performClick();
		Dialog row = ShadowDialog.getLatestDialog();
		// One tap down from 0 stays at 0, and 35 taps up stop at 30. The adjust then goes from 0
		// up to 30, and 65 taps down from 30 stop at -30 instead of -35.
		step(row, R.id.AzaanDelay, R.id.Decreament, 1);
		assertEquals(0, saved("Zohar_Delay_Time"));
		step(row, R.id.AzaanDelay, R.id.Increament, 35);
		assertEquals(30, saved("Zohar_Delay_Time"));
		step(row, R.id.Adjust_Time, R.id.Increament, 35);
		assertEquals(30, saved("Zohar_Adjust_Time"));
		step(row, R.id.Adjust_Time, R.id.Decreament, 65);
		assertEquals(-30, saved("Zohar_Adjust_Time"));
	}

	@Test
	public void autoSilenceMinutesStayIn1To30AndAnEmptyOrZeroFieldTurnsItOff() {
		controller.setup().get().findViewById(R.id.AsarLayout).performClick();
		Dialog row = ShadowDialog.getLatestDialog();
		// A before value of 45 is clamped to 30, and an after value of -4 is raised to 1.
		silence(row, true, "45", "-4");
		assertTrue(silenceOn("Asar"));
		assertEquals(30, saved("Asar_Auto_Silence"));
		assertEquals(1, saved("Asar_Auto_Silence_After"));

		// Either field empty or 0 turns it off; that minute is still saved as 1.
		silence(row, true, "0", "10");
		assertEquals(false, silenceOn("Asar"));
		assertEquals(1, saved("Asar_Auto_Silence"));
		silence(row, true, "5", "");
		assertEquals(false, silenceOn("Asar"));
		assertEquals("off", ((TextView) row.findViewById(R.id.silence_text)).getText());
		assertEquals(1, saved("Asar_Auto_Silence_After"));
	}

	/** A finger's tap on the screen at the centre of the view. */
	private void tap(View view) {
		// The touch goes to the decor view at the target's centre in window coordinates. Whatever
		// view lies on top there receives it, unlike performClick, which calls the target
		// directly.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		View screen = controller.get().getWindow().getDecorView();
		long time = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling runs any click that the touch posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	@Config(qualifiers = "w360dp-h760dp")
	public void menuOpensAndClosesAndItsEntriesOpenTheirScreens() {
		TimeReader activity = controller.setup().get();
		View menu = activity.findViewById(R.id.RightMenuView);
		assertEquals(View.GONE, menu.getVisibility());
		activity.findViewById(R.id.btnMenu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Choosing the menu's own screen entry closes the menu.
		activity.findViewById(R.id.TimeReader).performClick();
		assertEquals(View.GONE, menu.getVisibility());

		// The open menu takes the taps on it below its entries, over Isha's row and speaker; the
		// Menu button stays clear of it and closes it.
		tap(activity.findViewById(R.id.btnMenu));
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Both taps land on the open menu, so the speaker stays off and no dialog opens.
		tap(activity.findViewById(R.id.Toggle6));
		tap(activity.findViewById(R.id.IshaLayout));
		assertEquals(R.drawable.speaker_off1, background(R.id.Toggle6));
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(View.VISIBLE, menu.getVisibility());
		tap(activity.findViewById(R.id.btnMenu));
		assertEquals(View.GONE, menu.getVisibility());

		int[] buttons = { R.id.button2, R.id.DrawerQibla, R.id.button3, R.id.DrawerSlideShow };
		Class<?>[] screens = { CompassActivity.class, CompassActivity.class, PrayerTimeShow.class,
				PrayerTimeShow.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each button and drawer entry must start its screen. getNextStartedActivity takes
			// each start off the queue, so every check sees only the latest one.
			activity.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}

		activity.findViewById(R.id.btnMenu).performClick();
		// Opens the menu first; this entry then closes it and starts a share chooser wrapping an
		// ACTION_SEND text that carries the package id.
		activity.findViewById(R.id.layoutQuran).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, text.getAction());
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.DorvoRix.Evrotia"));

		// Rate opens the store page for the package by its https address.
		activity.findViewById(R.id.DrawerRate).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.DorvoRix.Evrotia",
				rate.getDataString());
	}
}
