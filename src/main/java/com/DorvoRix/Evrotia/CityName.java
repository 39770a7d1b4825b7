package com.DorvoRix.Evrotia;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the saved country's cities. A pick saves the city and ends back on settings, or, when
 * CountryName passes "Country_List" 0 (the widget's path), on the main screen.
 */
public class CityName extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.place_list);
		// 80 is the position used while no country has been saved.
		int country = getSharedPreferences("Country_Position", MODE_PRIVATE).getInt(
				"Country_Position", 80);
		ArrayList<String> names = new ArrayList<String>();
		for (String city : new PrayerTimeReader(this, "000.PTD").getCitiesName(country)) {
			// Drops the "\n" that PrayerTimeReader appends to each name.
			names.add(city.substring(0, city.length() - 1));
		}
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The list position is the city's line index in the country's NNN.PTD, which
		// GetPrayerTimes reads.
		getSharedPreferences("City_Position", MODE_PRIVATE).edit().clear()
				.putInt("City_Position", position).commit();
		// A missing extra counts as 1: the screen finishes back to settings.
		if (getIntent().getIntExtra("Country_List", 1) == 0) {
			startActivity(new Intent(this, TimeReader.class));
		}
		finish();
	}
}
