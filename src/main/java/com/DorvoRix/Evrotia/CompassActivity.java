/*
 * Reads the saved Qibla bearing and city name from preferences, shows them as text and points the
 * needle at the bearing. While the screen is resumed it listens to the orientation sensor. It
 * turns the dial against the heading and the needle to the bearing relative to that heading.
 */
package com.DorvoRix.Evrotia;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the saved city's Qibla bearing and turns the compass and the needle with the device's
 * heading while the screen is shown.
 */
public class CompassActivity extends Activity implements SensorEventListener {

	private SensorManager sensorManager;
	private ImageView compass;
	private ImageView needle;
	private int qibla;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compass);
		compass = (ImageView) findViewById(R.id.compass);
		needle = (ImageView) findViewById(R.id.qibla_needle);
		qibla = getSharedPreferences("Qibla_Direction", MODE_PRIVATE).getInt(
				"Qibla_Direction", 0);
		String city = getSharedPreferences("City_Name", MODE_PRIVATE).getString(
				"City_Name", "");
		// 0x00B0 is the Unicode degree sign.
		char degreeSign = 0x00B0;
		((TextView) findViewById(R.id.qibla_text)).setText(city + ": " + qibla
				+ degreeSign + " Clockwise");
		needle.setRotation(qibla);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and unregistered in onPause, so sensor events arrive only while the
		// screen is in front.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// values[0] is the heading in degrees clockwise from north.
		compass.setRotation(-event.values[0]);
		// For example, with a bearing of 290 and a heading of 30, the needle turns to 260, which
		// still points at 290 on a dial turned by -30.
		needle.setRotation(qibla - event.values[0]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
