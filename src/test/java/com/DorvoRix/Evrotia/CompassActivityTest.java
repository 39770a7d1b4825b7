/*
 * Checks the Qibla compass with Robolectric. A fake orientation sensor is registered first. The
 * main screen's button then opens the compass from the intent it started, and fake heading events
 * turn the needle and the dial. The expected bearing and city are read back from what the main
 * screen stored and showed, so the test holds for whichever default place it picked. Pausing must
 * also release the sensor.
 */
package com.DorvoRix.Evrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

	/**
	 * Robolectric's sensor manager for the test application. Sensors added and events sent through
	 * its shadow reach the activities built in this test.
	 */
	private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.SENSOR_SERVICE);

	private void heading(float degrees) {
		// Sends one orientation event whose first value is the heading and whose other two axes
		// stay zero. Only listeners already registered for the default orientation sensor receive
		// it.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION))
				.setValues(new float[] { degrees, 0, 0 }).build());
	}

	@Test
	public void needlePointsToTheCitysQiblaLessTheHeading() {
		// Added before the compass starts, so its lookup of the default orientation sensor finds
		// one and it can register as a listener.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		TimeReader main = Robolectric.buildActivity(TimeReader.class).setup().get();
		main.findViewById(R.id.button2).performClick();
		ActivityController<CompassActivity> controller = Robolectric.buildActivity(
				CompassActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		CompassActivity compass = controller.get();

		// The bearing the main screen saved, in a preferences file named like its key. The value
		// -1 would show that nothing was stored.
		int qibla = main.getSharedPreferences("Qibla_Direction", 0).getInt("Qibla_Direction", -1);
		String city = ((TextView) main.findViewById(R.id.City)).getText().toString();
		assertEquals(city + ": " + qibla + "\u00B0 Clockwise",
				((TextView) compass.findViewById(R.id.qibla_text)).getText().toString());

		// At heading 30 the needle turns to qibla minus 30 and the dial to -30, each within 0.01
		// degree.
		heading(30);
		assertEquals(qibla - 30, compass.findViewById(R.id.qibla_needle).getRotation(), 0.01);
		assertEquals(-30, compass.findViewById(R.id.compass).getRotation(), 0.01);
		heading(250.5f);
		assertEquals(qibla - 250.5, compass.findViewById(R.id.qibla_needle).getRotation(), 0.01);

		// Pausing must unregister the activity as a sensor listener.
		controller.pause();
		assertFalse(shadowOf(sensors).hasListener(compass));
	}
}
