/*
 * Checks the place data that PrayerTimeReader reads from asset files. 000.PTD lists countries and
 * their cities, and each country has a file named by its three-digit code. For one city, that file
 * yields seven ordered times, a qibla bearing and optional per-time corrections. Known places
 * anchor the numbers: noon in Mumbai, the bearing from New York and three Hijri month starts. One
 * test builds its own asset package to cover entries with and without corrections.
 */
package com.DorvoRix.Evrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.DorvoRix.Evrotia.Calendar.HijriCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimeReaderTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void countriesAndCitiesCarryTheExtraCharacterAndEachCountryHasItsFile() throws Exception {
		PrayerTimeReader places = new PrayerTimeReader(context, "000.PTD");
		ArrayList<CountryData> countries = places.getCountriesName();
		// Position 80 is Germany with code 81. Names keep a trailing line break, which the screens
		// trim.
		assertEquals("Germany\n", countries.get(80).Name);
		assertEquals(81, countries.get(80).Code);
		for (int i = 0; i < countries.size(); i++) {
			// Zero padded to three digits to form the country's file name; for example, code 81
			// gives 081.PTD.
			String code = String.format("%03d", countries.get(i).Code);
			ArrayList<String> cities = places.getCitiesName(i);
			assertTrue(countries.get(i).Name.endsWith("\n"));
			// The country's file lists the same cities in the same order.
			PrayerTimeReader file = new PrayerTimeReader(context, code + ".PTD");
			for (int city = 0; city < cities.size(); city++) {
				assertTrue(cities.get(city).endsWith("\n"));
				// The result is not checked. The call itself is tested for every city index that
				// the index file lists.
				file.GetPrayerTimes(city);
			}
		}
		assertEquals(80, places.getCitiesName(80).size());
	}

	@Test
	public void sevenTimesInOrderAtTheCitysStandardOffset() {
		// Mumbai, UTC+5:30, longitude 72.88: the sun is highest near 12:38 local standard time.
		int india = 98;
		assertEquals("India\n", new PrayerTimeReader(context, "000.PTD").getCountriesName().get(india).Name);
		ArrayList<Integer> times = new PrayerTimeReader(context, "099.PTD").GetPrayerTimes(0);
		assertEquals(7, times.size());
		// Strictly increasing across all seven entries, so no two times coincide.
		for (int i = 1; i < 7; i++)
			assertTrue(times.toString(), times.get(i) > times.get(i - 1));
		// Worked noon: UTC+5:30 centres on 82.5 degrees east, and each degree further west delays
		// the sun by 4 minutes. That gives 720 + (82.5 - 72.88) * 4 = 758.48, truncated to 758,
		// which is 12:38. The 17-minute margin covers the equation of time.
		int noon = 720 + (int) ((82.5 - 72.88) * 4);
		assertTrue(times.toString(), Math.abs(times.get(2) - noon) <= 17);
		// Asar by shadow ratio 2 (index 4) comes well after ratio 1 (index 3).
		assertTrue(times.get(4) - times.get(3) >= 30);
	}

	@Test
	public void qiblaBearingOfAKnownCity() {
		PrayerTimeReader unitedStates = new PrayerTimeReader(context, "231.PTD");
		// New York City faces Mecca at about 58.5 degrees clockwise from north.
		assertEquals(58.5, unitedStates.Qibla_Direction_City(0), 1);
	}

	@Test
	public void correctionsWhereTheLineHasThemElseNone() throws Exception {
		// A place file of the test's own, in an asset package that the host loads.
		File zip = File.createTempFile("places", ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("assets/999.PTD"));
			// The first entry has four fields. The second adds seven more after them, which are
			// the corrections expected back.
			out.write("Plain;21.4;39.8;3\nCorrected;21.4;39.8;3;2;0;-1;3;3;0;15\n".getBytes("UTF-8"));
		}
		// A fresh AssetManager, pointed at the zip through the hidden addAssetPath method called
		// by reflection. The zip's assets folder becomes its asset root.
		AssetManager assets = AssetManager.class.newInstance();
		ReflectionHelpers.callInstanceMethod(assets, "addAssetPath",
				ReflectionHelpers.ClassParameter.from(String.class, zip.getPath()));
		// Wraps the application context so that only getAssets changes, letting the reader open
		// 999.PTD from the zip.
		PrayerTimeReader reader = new PrayerTimeReader(new ContextWrapper(context) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		}, "999.PTD");
		// The second entry's seven trailing values come back in order. The first entry, which has
		// none, gives an empty list rather than an error.
		assertEquals(Arrays.asList(2, 0, -1, 3, 3, 0, 15), reader.AddPrayerTimeDifference(1));
		assertEquals(0, reader.AddPrayerTimeDifference(0).size());
	}

	@Test
	public void hijriDatesOfKnownDays() {
		// Months are 1-based here, so 2025, 3, 1 is 1 March 2025.
		assertEquals("1 Ramadan 1446 AH", new HijriCalendar(2025, 3, 1).getHicriTakvim());
		assertEquals("1 Shawwal 1445 AH", new HijriCalendar(2024, 4, 10).getHicriTakvim());
		assertEquals("1 Muharram 1446 AH", new HijriCalendar(2024, 7, 7).getHicriTakvim());
	}
}
