package com.DorvoRix.Evrotia.Reciever;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Evrotia.Saalatuk.PrayerTimeWidget;

/**
 * Asks the widget to rebuild itself, then sets itself a minute later, the widget's countdown
 * being in minutes.
 */
public class AutoRefereshService extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent update = new Intent(context, PrayerTimeWidget.class);
		// Only the widget's own action makes it rebuild.
		update.setAction(PrayerTimeWidget.MY_WIDGET_UPDATE);
		context.sendBroadcast(update);
		// The same PendingIntent as TimeReader.setAutoLoadAlarm, so only one refresh is pending.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0,
				new Intent(context, AutoRefereshService.class),
				PendingIntent.FLAG_ONE_SHOT);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// A minute from now, not aligned to a minute boundary. RTC_WAKEUP wakes the device for it.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000, sender);
	}
}
