package com.DorvoRix.Evrotia;

import android.content.Context;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Madhab;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.Qibla;
import com.batoulapps.adhan.data.DateComponents;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Reads one place file from the assets. 000.PTD holds a line "NNN Name" for each country, NNN
 * being the name of its own file, followed by its cities, one a line behind a tab. NNN.PTD holds
 * that country's cities in the same order as "Name;latitude;longitude;UTC offset in hours",
 * optionally followed by seven minute corrections. Names are handed out with their line end,
 * which the callers cut off.
 */
public class PrayerTimeReader {

	private ArrayList<String> lines = new ArrayList<String>();

	public PrayerTimeReader(Context context, String fileName) {
		// A missing or unreadable asset leaves lines empty: the name lists come back empty and
		// city lookups throw IndexOutOfBoundsException.
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(context
					.getAssets().open(fileName), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				lines.add(line);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<CountryData> getCountriesName() {
		ArrayList<CountryData> countries = new ArrayList<CountryData>();
		for (String line : lines) {
			if (!line.startsWith("\t")) {
				// Characters 0..2 are the code and character 3 the space. A line shorter than four
				// characters, or a code that is not digits, throws.
				countries.add(new CountryData(line.substring(4) + "\n", Integer
						.parseInt(line.substring(0, 3))));
			}
		}
		return countries;
	}

	public ArrayList<String> getCitiesName(int country) {
		ArrayList<String> cities = new ArrayList<String>();
		// Starts at -1 so the first country line counts as 0. City lines before any country line
		// are skipped.
		int position = -1;
		for (String line : lines) {
			if (!line.startsWith("\t")) {
				position++;
			} else if (position == country) {
				// Strips the leading tab.
				cities.add(line.substring(1) + "\n");
			}
		}
		return cities;
	}

	public double Qibla_Direction_City(int city) {
		return new Qibla(Coordinates_City(city)).direction;
	}

	/**
	 * Today's Fajar, Sharook, Zohar, Asar by shadow ratio 1, Asar by ratio 2, Maghrib and Isha of
	 * the city, in minutes after local midnight at the city's standard UTC offset.
	 */
	public ArrayList<Integer> GetPrayerTimes(int city) {
		// city is a line index in NNN.PTD, which has no header line.
		String[] fields = lines.get(city).split(";");
		Coordinates coordinates = Coordinates_City(city);
		// Hours to minutes, rounded: 5.5 gives 330 and -3.5 gives -210.
		long offset = Math.round(Double.parseDouble(fields[3]) * 60);
		DateComponents today = DateComponents.from(new Date());
		// Today's date at 00:00 UTC. Adding the offset turns UTC minutes into local standard
		// minutes.
		Calendar midnight = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		midnight.clear();
		midnight.set(today.year, today.month - 1, today.day);

		CalculationParameters parameters = CalculationMethod.MUSLIM_WORLD_LEAGUE
				.getParameters();
		parameters.madhab = Madhab.SHAFI;
		// Each PrayerTimes is built before madhab changes, so shafi keeps the Shafi Asar.
		PrayerTimes shafi = new PrayerTimes(coordinates, today, parameters);
		parameters.madhab = Madhab.HANAFI;
		PrayerTimes hanafi = new PrayerTimes(coordinates, today, parameters);

		// The index order 0..6 that PrayerAlarm reads, Asar being 3 (Shafi) or 4 (Hanafi).
		Date[] times = { shafi.fajr, shafi.sunrise, shafi.dhuhr, shafi.asr,
				hanafi.asr, shafi.maghrib, shafi.isha };
		ArrayList<Integer> minutes = new ArrayList<Integer>();
		for (Date time : times) {
			// Whole minutes, with seconds truncated. Example: Fajr 01:30 UTC at offset 3 gives 90
			// + 180 = 270. Results are not wrapped, so they can fall below 0 or reach 1440.
			minutes.add((int) ((time.getTime() - midnight.getTimeInMillis()) / 60000 + offset));
		}
		return minutes;
	}

	public ArrayList<Integer> AddPrayerTimeDifference(int city) {
		String[] fields = lines.get(city).split(";");
		ArrayList<Integer> difference = new ArrayList<Integer>();
		// Fields after the offset. None gives an empty list, and a non-integer field throws
		// NumberFormatException.
		for (int i = 4; i < fields.length; i++) {
			difference.add(Integer.parseInt(fields[i].trim()));
		}
		return difference;
	}

	private Coordinates Coordinates_City(int city) {
		String[] fields = lines.get(city).split(";");
		// Field 1 is the latitude, field 2 the longitude.
		return new Coordinates(Double.parseDouble(fields[1]),
				Double.parseDouble(fields[2]));
	}
}
