/*
 * Robolectric tests that drive the home-screen prayer widget end to end. Each test seeds stored
 * times and preferences with the Prayers helpers and places a widget through the shadowed
 * AppWidgetManager. It then runs the update service that placement started by hand and inspects
 * the widget's view for times, colours, countdown text and speaker icons. The auto-refresh test
 * changes the stored times and fires the receiver. It idles the main looper and runs the next
 * started service, so the same view shows each refresh.
 */
package com.Evrotia.Saalatuk;

import static com.DorvoRix.Evrotia.Prayers.alarmFor;
import static com.DorvoRix.Evrotia.Prayers.clock;
import static com.DorvoRix.Evrotia.Prayers.freshMinute;
import static com.DorvoRix.Evrotia.Prayers.putBoolean;
import static com.DorvoRix.Evrotia.Prayers.storeTimes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.DorvoRix.Evrotia.CountryName;
import com.DorvoRix.Evrotia.R;
import com.DorvoRix.Evrotia.Reciever.AutoRefereshService;
import com.DorvoRix.Evrotia.TimeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrayerTimeWidgetTest.WidgetHost.class)
public class PrayerTimeWidgetTest {

	/** The home screen's part: an update for the provider reaches each of its widgets. */
	@Implements(AppWidgetManager.class)
	public static class WidgetHost extends ShadowAppWidgetManager {
		/**
		 * Sends an update addressed to the provider to every widget id bound to it, so it reaches
		 * the views that getViewFor returns.
		 */
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	private final Application context = RuntimeEnvironment.getApplication();
	private final AppWidgetManager manager = AppWidgetManager.getInstance(context);

	/** Places the widget, as the home screen does, and runs the service its update starts. */
	private View placeWidget() {
		int id = shadowOf(manager).createWidget(PrayerTimeWidget.class, R.layout.widget_layout);
		runUpdateService();
		return shadowOf(manager).getViewFor(id);
	}

	private void runUpdateService() {
		// Takes the next started service and checks that it is UpdateService before building it,
		// so a test fails when placement or a refresh starts no update.
		Intent service = shadowOf(context).getNextStartedService();
		assertEquals(PrayerTimeWidget.UpdateService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(PrayerTimeWidget.UpdateService.class, service).create().startCommand(0, 1);
	}

	private static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	@Test
	public void updateShowsTheStoredTimesNextPrayerCountdownAndSpeakers() throws Exception {
		int now = freshMinute();
		// Seven times are stored but only six rows exist; the shown array below skips the fourth
		// value, now + 100.
		storeTimes(context, now + 10, now + 20, now + 30, now + 100, now + 160, now + 200, now + 300);
		// Only the third speaker flag is set, so Toggle3 should show the on icon and Toggle1 the
		// off icon.
		putBoolean(context, "Save_Pref_Button_State", "btn3", true);
		putBoolean(context, "time_reader_Activity_State", "time_reader_Activity_State", true);
		View widget = placeWidget();

		int[] times = { R.id.Widget_Fajar_Time, R.id.Widget_Sharook_Time, R.id.Widget_Zohar_Time,
				R.id.Widget_Asar_Time, R.id.Widget_Maghrib_Time, R.id.Widget_Isha_Time };
		int[] am = { R.id.Widget_Fajar_Time_AM1, R.id.Widget_Fajar_Time_AM2, R.id.Widget_Fajar_Time_AM3,
				R.id.Widget_Fajar_Time_AM4, R.id.Widget_Fajar_Time_AM5, R.id.Widget_Fajar_Time_AM6 };
		int[] shown = { now + 10, now + 20, now + 30, now + 160, now + 200, now + 300 };
		for (int i = 0; i < 6; i++) {
			assertEquals(clock(shown[i]), text(widget, times[i]) + " " + text(widget, am[i]));
			// Only the next prayer, Fajar at now + 10, is white; the rest stay black.
			assertEquals(i == 0 ? Color.WHITE : Color.BLACK,
					((TextView) widget.findViewById(times[i])).getCurrentTextColor());
		}
		// The first stored time is the soonest, so the countdown is 10 minutes to Fajar.
		assertEquals("Fajar After 10 mins", text(widget, R.id.Remaining_Time));
		ImageView zohar = widget.findViewById(R.id.Toggle3);
		assertEquals(R.drawable.speaker_on1, shadowOf(zohar.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.speaker_off1,
				shadowOf(((ImageView) widget.findViewById(R.id.Toggle1)).getDrawable()).getCreatedFromResId());

		// Idling the main looper after the click lets the queued activity start be recorded before
		// it is read.
		widget.findViewById(R.id.WidgetLayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TimeReader.class.getName(),
				shadowOf(context).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withNoStoredTimesItOpensTheCountryChoice() {
		placeWidget();
		Intent start = shadowOf(context).getNextStartedActivity();
		assertEquals(CountryName.class.getName(), start.getComponent().getClassName());
		// The start comes from outside an activity, so the test requires the new-task flag on it.
		assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void autoRefreshReachesTheWidgetAndHoldsTheNextRefresh() throws Exception {
		int now = freshMinute();
		// Only the last stored time, now + 130, is still ahead: 130 minutes reads as 2 hours 10
		// mins to Isha.
		storeTimes(context, now - 400, now - 300, now - 200, now - 100, now - 100, now - 50, now + 130);
		View widget = placeWidget();
		assertEquals("Isha After 2 hours 10 mins", text(widget, R.id.Remaining_Time));

		// The first time is now + 500 minutes, which is 8 hours 20 mins.
		storeTimes(context, now + 500, now + 600, now + 700, now + 800, now + 800, now + 900, now + 1000);
		new AutoRefereshService().onReceive(context, new Intent());
		shadowOf(Looper.getMainLooper()).idle();
		runUpdateService();
		assertEquals("Fajar After 8 hours 20 mins", text(widget, R.id.Remaining_Time));
		long next = alarmFor(context, AutoRefereshService.class).triggerAtTime - System.currentTimeMillis();
		// The receiver is expected to set its next refresh to within the coming minute, more than
		// 50 and at most 60 seconds ahead.
		assertTrue(next > 50000 && next <= 60000);

		// After Isha the countdown runs to tomorrow's Fajar.
		storeTimes(context, now - 600, now - 500, now - 400, now - 300, now - 300, now - 200, now - 100);
		new AutoRefereshService().onReceive(context, new Intent());
		shadowOf(Looper.getMainLooper()).idle();
		runUpdateService();
		// Fajar was at now - 600, so tomorrow's Fajar is 1440 - 600 = 840 minutes ahead, which is
		// 14 hours 0 mins.
		assertEquals("Fajar After 14 hours 0 mins", text(widget, R.id.Remaining_Time));
	}
}
