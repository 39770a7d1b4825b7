package com.DorvoRix.Evrotia;

/**
 * Plain holder pairing a country's name with the number of its NNN.PTD file.
 */
public class CountryData {
	
	public String Name;
	public int Code;
	
	/**
	 * Name keeps the trailing "\n" from PrayerTimeReader; Code is the number NNN.
	 */
	public CountryData(String Name, int Code) {
		
		this.Name = Name;
		this.Code = Code;

	}

}
