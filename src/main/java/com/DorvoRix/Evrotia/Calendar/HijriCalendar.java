/*
 * Converts a Gregorian year, month and day to a java.time HijrahDate. It formats that date as the
 * day, an English month name and the year, ending in AH.
 */
package com.DorvoRix.Evrotia.Calendar;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

/**
 * A Gregorian day as a Hijri date, by java.time's Hijrah (Umm al-Qura) calendar.
 */
public class HijriCalendar {

	private static final String[] MONTHS = { "Muharram", "Safar",
			"Rabi al-Awwal", "Rabi al-Thani", "Jumada al-Ula",
			"Jumada al-Akhirah", "Rajab", "Shaban", "Ramadan", "Shawwal",
			"Dhul Qadah", "Dhul Hijjah" };

	private HijrahDate date;

	/** month runs 1..12. */
	public HijriCalendar(int year, int month, int day) {
		date = HijrahDate.from(LocalDate.of(year, month, day));
	}

	public String getHicriTakvim() {
		// MONTH_OF_YEAR runs 1..12, hence the minus one to index MONTHS; for example, month 9
		// gives Ramadan.
		return date.get(ChronoField.DAY_OF_MONTH) + " "
				+ MONTHS[date.get(ChronoField.MONTH_OF_YEAR) - 1] + " "
				+ date.get(ChronoField.YEAR) + " AH";
	}
}
