/*
 * Drives the settings screen PrayerTimeShow and the country and city pickers with Robolectric.
 * Each choice must land in the shared preferences that the app reads back and on the labels it
 * shows; each preference here sits in a file named after its key. One controller per test is set
 * up once, and helpers press views and take the newest dialog from ShadowDialog. Media playback is
 * faked: every source reports a 2-second track. Players can be made to reject misuse the way a
 * device does, which exposes replays from a wrong state.
 */
package com.DorvoRix.Evrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Built but not yet created, so a test can write preferences through controller.get() before
	 * setup and onCreate reads them.
	 */
	private final ActivityController<PrayerTimeShow> controller = Robolectric.buildActivity(PrayerTimeShow.class);

	@Before
	public void playableMedia() {
		// Every data source reports a 2000 ms duration and no preparation delay, so previews start
		// at once and end after 2 seconds of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
	}

	/** Closes a dialog and lets its dismiss listener run. */
	private static void close(Dialog dialog) {
		// Dialog.dismiss posts the dismiss callback to the main looper. Idling runs it before the
		// next step.
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A player used in a state that does not allow it fails, as on a device. */
	private static void asOnADevice(MediaPlayer player) {
		// In EMULATE mode, a call in the wrong state drives the fake player into its error
		// handling instead of being quietly allowed.
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
	}

	private String text(int id) {
		return ((TextView) controller.get().findViewById(id)).getText().toString();
	}

	/**
	 * Clicks an item by position with no view, which performItemClick accepts. It returns the
	 * list's item count so the caller can also check the list size.
	 */
	private int pick(Activity activity, int position) {
		android.widget.ListView list = ((android.app.ListActivity) activity).getListView();
		list.performItemClick(null, position, position);
		return list.getCount();
	}

	/**
	 * Opens the daylight dialog, sets the switch and the minutes text, confirms, and returns the
	 * saved offset. The default of 99 would reveal that nothing was written.
	 */
	private int daylight(boolean on, String minutes) {
		controller.get().findViewById(R.id.Daylight_Saving_part).performClick();
		Dialog daylight = ShadowDialog.getLatestDialog();
		((CheckBox) daylight.findViewById(R.id.Daylight_saving_On_Off)).setChecked(on);
		((EditText) daylight.findViewById(R.id.Daylight_Saving_Time)).setText(minutes);
		daylight.findViewById(R.id.btnOK_Daylight).performClick();
		// Read after OK, so this is the value the dialog saved, not the raw text.
		return controller.get().getSharedPreferences("daylight_Time", 0).getInt("daylight_Time", 99);
	}

	@Test
	public void showsTheSavedSchoolAndDaylightTheirDialogsSaveThemAndTheAdsShow() {
		// Written before setup so onCreate shows these values on its labels.
		Prayers.putBoolean(controller.get(), "daylight_status", "daylight_status", true);
		controller.get().getSharedPreferences("Juristic_Position", 0).edit()
				.putString("Juristic_Position", "SHAFI").commit();
		PrayerTimeShow settings = controller.setup().get();
		// With no saved place, the labels show the index's position 80 and that country's city 74.
		String city = new PrayerTimeReader(settings, "000.PTD").getCitiesName(80).get(74).trim();
		assertEquals("[Germany]", text(R.id.Selected_Country));
		assertEquals("[" + city + "]", text(R.id.Selected_City));
		assertEquals("[SHAFI]", text(R.id.Selected_Juristic));
		assertEquals("[ on ]", text(R.id.Selected_saving_time));

		// The banner is asked for at once; the interstitial shows after 3 s, and only once.
		assertNotNull(settings.findViewById(R.id.adView).getBackground());
		// After 3 seconds of looper time the interstitial shows as a dialog. Ten more seconds must
		// pass without a second one, leaving the shown count at one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		ad.dismiss();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		settings.findViewById(R.id.Juristic_part).performClick();
		// Picking Malki updates the label and the preference at once. Reopening the dialog must
		// then have the matching radio checked.
		ShadowDialog.getLatestDialog().findViewById(R.id.Juristic_Malki_layout).performClick();
		assertEquals("[MALKI]", text(R.id.Selected_Juristic));
		assertEquals("MALKI", settings.getSharedPreferences("Juristic_Position", 0).getString("Juristic_Position", ""));
		settings.findViewById(R.id.Juristic_part).performClick();
		assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio_check2)).isChecked());

		// With the switch on, 45 is saved as typed.
		assertEquals(45, daylight(true, "45"));
		// Turning it off moves the alarms back, as TimeReader does when this mark is set.
		settings.getSharedPreferences("new_Alarm_State", 0).edit().clear().commit();
		// Switched off, the offset is saved as 0 whatever minutes are typed. The cleared alarm
		// mark is set to true.
		assertEquals(0, daylight(false, "45"));
		assertTrue(settings.getSharedPreferences("new_Alarm_State", 0).getBoolean("new_Alarm_State", false));
		assertEquals("[ off ]", text(R.id.Selected_saving_time));
		assertEquals(false, settings.getSharedPreferences("daylight_status", 0).getBoolean("daylight_status", true));
	}

	@Test
	public void daylightOffsetStaysIn120MinutesEitherWayAndEmptyIsZero() {
		controller.setup();
		// Values past 120 either way are clamped, even ones beyond int range. An empty field or a
		// lone minus counts as 0.
		assertEquals(120, daylight(true, "200"));
		assertEquals(-120, daylight(true, "-200"));
		assertEquals(0, daylight(true, ""));
		assertEquals(0, daylight(true, "-"));
		assertEquals(120, daylight(true, "99999999999"));
		assertEquals(-120, daylight(true, "-99999999999"));
		// Still on, because every call above checked the switch.
		assertEquals("[ on ]", text(R.id.Selected_saving_time));
	}

	@Test
	public void closedBeforeTheInterstitialShowsNoAdAndStopsChecking() {
		PrayerTimeShow settings = controller.setup().get();
		// Finishing before the 3-second delay: no dialog may show, and no task may remain on the
		// main looper, where Duration.ZERO means none is scheduled.
		settings.finish();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void choosingCountryAndCityFromSettingsShowsThePlaceThere() {
		// A saved city of 74, which choosing a new country must reset to 0.
		controller.get().getSharedPreferences("City_Position", 0).edit().putInt("City_Position", 74).commit();
		ActivityController<TimeReader> mainScreen = Robolectric.buildActivity(TimeReader.class).setup();
		mainScreen.get().findViewById(R.id.button3).performClick();
		assertEquals(PrayerTimeShow.class.getName(),
				shadowOf(mainScreen.get()).getNextStartedActivity().getComponent().getClassName());
		// The main screen is stopped rather than destroyed, so it can be restarted later to show
		// the new place.
		mainScreen.pause().stop();
		PrayerTimeShow settings = controller.setup().get();
		settings.findViewById(R.id.Country_part).performClick();
		Intent toCountries = shadowOf(settings).getNextStartedActivity();
		// Settings opens the country list with Country_List set to 1. This mark sends the pick
		// back to settings; without it the value read is 0.
		assertEquals(1, toCountries.getIntExtra("Country_List", 0));
		CountryName countries = Robolectric.buildActivity(CountryName.class, toCountries).setup().get();
		// Picking position 98 returns the list's count, which must equal the number of countries
		// in the index.
		assertEquals(new PrayerTimeReader(settings, "000.PTD").getCountriesName().size(), pick(countries, 98));

		// India is saved with its file's three-digit code, and the city starts over at its first.
		assertEquals(98, settings.getSharedPreferences("Country_Position", 0).getInt("Country_Position", 0));
		assertEquals("099", settings.getSharedPreferences("Country_Code", 0).getString("Country_Code", ""));
		assertEquals(0, settings.getSharedPreferences("City_Position", 0).getInt("City_Position", 74));
		assertTrue(countries.isFinishing());

		Intent toCities = shadowOf(countries).getNextStartedActivity();
		CityName cities = Robolectric.buildActivity(CityName.class, toCities).setup().get();
		// This country's list has five cities. Position 1 is the one the labels below must show.
		assertEquals(5, pick(cities, 1));
		assertTrue(cities.isFinishing());
		// With the settings mark, the city pick only finishes itself, so the settings screen is
		// uncovered.
		assertNull(shadowOf(cities).getNextStartedActivity());

		// Pause then resume makes settings refresh its labels from the new preferences.
		controller.pause().resume();
		assertEquals("[India]", text(R.id.Selected_Country));
		assertEquals("[Delhi]", text(R.id.Selected_City));

		// Back on the main screen, it shows the new place.
		TimeReader main = mainScreen.restart().get();
		assertEquals("Delhi", ((TextView) main.findViewById(R.id.City)).getText().toString());
		PrayerTimeReader india = new PrayerTimeReader(main, "099.PTD");
		// The restarted main screen shows the new city's bearing, truncated to whole degrees, and
		// its Fajar time from index 0 of the seven.
		assertEquals((int) india.Qibla_Direction_City(1) + "\u00B0 Clockwise",
				((TextView) main.findViewById(R.id.CurrentAzaanTime)).getText().toString());
		assertEquals(Prayers.clock(india.GetPrayerTimes(1).get(0)),
				((TextView) main.findViewById(R.id.FajarTime)).getText().toString());
	}

	@Test
	public void withoutTheSettingsMarkThePickEndsOnTheMainScreen() {
		// Started with no extras, so the city list receives 0 for the mark.
		CountryName countries = Robolectric.buildActivity(CountryName.class).setup().get();
		pick(countries, 3);
		Intent toCities = shadowOf(countries).getNextStartedActivity();
		assertEquals(0, toCities.getIntExtra("Country_List", 1));
		CityName cities = Robolectric.buildActivity(CityName.class, toCities).setup().get();
		pick(cities, 0);
		// Without the mark, the city pick opens the main screen.
		assertEquals(TimeReader.class.getName(),
				shadowOf(cities).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickedSoundIsSavedAndPreviewedAndCancelRevertsToTheDefault() {
		PrayerTimeShow settings = controller.setup().get();
		settings.findViewById(R.id.Adhan_Audio_part).performClick();
		Dialog sounds = ShadowDialog.getLatestDialog();
		sounds.findViewById(R.id.Play_btn).performClick();
		// The default sound plays in m_Player, read by reflection. Strict device behaviour is
		// switched on only once it is playing.
		MediaPlayer preview = ReflectionHelpers.getField(settings, "m_Player");
		assertTrue(preview.isPlaying());
		asOnADevice(preview);
		// Played to its end and closed, it plays again.
		Dialog playing = ShadowDialog.getLatestDialog();
		// 2.5 seconds passes the 2-second track's end, so completion has run before the dialog
		// closes. Pressing Play must then start again from that state.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		close(playing);
		sounds.findViewById(R.id.Play_btn).performClick();
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(settings, "m_Player")).isPlaying());
		close(ShadowDialog.getLatestDialog());

		Uri song = Uri.parse("content://media/external/audio/media/7");
		sounds.findViewById(R.id.Browse_folder_layout).performClick();
		// Browse starts a chooser for a result, wrapping an ACTION_PICK intent. The chosen URI is
		// fed back with RESULT_OK.
		Intent chooser = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(song));
		assertEquals(song.toString(), settings.getSharedPreferences("Save_File_Location", 0).getString("Save_File_Location", ""));
		// The sound choice becomes 2 along with the saved URI.
		assertEquals(2, settings.getSharedPreferences("Azaan_Dialog", 0).getInt("Azaan_Dialog", 0));
		sounds.findViewById(R.id.Play_btn).performClick();
		MediaPlayer picked = ReflectionHelpers.getField(settings, "m_picked_player");
		// The picked player must be playing exactly that URI.
		assertEquals(DataSource.toDataSource(settings, song), shadowOf(picked).getDataSource());
		assertTrue(picked.isPlaying());
		close(ShadowDialog.getLatestDialog());

		// A picked file that the player cannot open plays nothing.
		Uri broken = Uri.parse("content://media/external/audio/media/8");
		// Opening this URI throws an IOException, so Play must show no new dialog.
		ShadowMediaPlayer.addException(DataSource.toDataSource(settings, broken), new IOException());
		shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(broken));
		int shown = ShadowDialog.getShownDialogs().size();
		sounds.findViewById(R.id.Play_btn).performClick();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		sounds.findViewById(R.id.Browse_folder_layout).performClick();
		chooser = shadowOf(settings).getNextStartedActivityForResult().intent;
		// Cancelling the chooser sets the choice back to 1 and checks the matching radio in the
		// newest dialog.
		shadowOf(settings).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		assertEquals(1, settings.getSharedPreferences("Azaan_Dialog", 0).getInt("Azaan_Dialog", 0));
		assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio_check4)).isChecked());
	}

	@Test
	public void recordingPreviewPlaysAgainAfterClosingOrEndingAndNotWithoutTheFile() throws Exception {
		// An empty recording at MyQalam/Adhan.amr under external storage, together with choice 3,
		// makes the preview use the recorded player.
		File recording = new File(Environment.getExternalStorageDirectory(), "MyQalam/Adhan.amr");
		recording.getParentFile().mkdirs();
		new FileOutputStream(recording).close();
		Prayers.putInt(controller.get(), "Azaan_Dialog", 3);
		// Every player created from now on, including those the settings screen makes, fails on
		// misuse as on a device.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> asOnADevice(player));
		PrayerTimeShow settings = controller.setup().get();
		settings.findViewById(R.id.Adhan_Audio_part).performClick();
		View play = ShadowDialog.getLatestDialog().findViewById(R.id.Play_btn);

		// Closed while it plays, then pressed again.
		play.performClick();
		// Closed while it is still playing; the next press must still start playback.
		close(ShadowDialog.getLatestDialog());
		play.performClick();
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(settings, "m_recorded_player")).isPlaying());
		// Played to its end and closed, then pressed again.
		Dialog playing = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		close(playing);
		play.performClick();
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(settings, "m_recorded_player")).isPlaying());
		close(ShadowDialog.getLatestDialog());

		// Without the file nothing plays and "Playing Sound" does not show.
		recording.delete();
		// The fake player does not look at the disk, so it is told to throw FileNotFoundException
		// for the deleted path, as a device would.
		ShadowMediaPlayer.addException(DataSource.toDataSource(recording.getAbsolutePath()),
				new FileNotFoundException());
		int shown = ShadowDialog.getShownDialogs().size();
		play.performClick();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertFalse(((MediaPlayer) ReflectionHelpers.getField(settings, "m_recorded_player")).isPlaying());
	}
}
