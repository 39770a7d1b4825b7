package com.DorvoRix.Evrotia;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the countries of 000.PTD. A pick saves the country, its data file's code and the first
 * city, then goes on to CityName, passing on "Country_List" (1 from settings).
 */
public class CountryName extends ListActivity {

	private ArrayList<CountryData> Contry_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.place_list);
		// The list position equals the country's index among the non-tab lines, which
		// getCitiesName counts.
		Contry_name = new PrayerTimeReader(this, "000.PTD").getCountriesName();
		ArrayList<String> names = new ArrayList<String>();
		for (CountryData country : Contry_name) {
			// Each name ends with one extra character, cut off as the settings screen does.
			names.add(country.Name.substring(0, country.Name.length() - 1));
		}
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		getSharedPreferences("Country_Position", MODE_PRIVATE).edit().clear()
				.putInt("Country_Position", position).commit();
		getSharedPreferences("Country_Code", MODE_PRIVATE).edit().clear()
				.putString("Country_Code", String.format("%03d", Contry_name.get(position).Code))
				.commit();
		// The new country's list may be shorter than the old one's, so its first city is taken.
		getSharedPreferences("City_Position", MODE_PRIVATE).edit().clear()
				.putInt("City_Position", 0).commit();
		Intent intent = new Intent(this, CityName.class);
		// A caller without the extra counts as 0, the path that ends on the main screen.
		intent.putExtra("Country_List", getIntent().getIntExtra("Country_List", 0));
		startActivity(intent);
		// Finished, so going back from CityName does not land on this list.
		finish();
	}
}
