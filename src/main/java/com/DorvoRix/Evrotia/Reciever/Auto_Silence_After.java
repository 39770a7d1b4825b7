package com.DorvoRix.Evrotia.Reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Turns the ringer back to normal the set minutes after each prayer with auto-silence on, then
 * sets itself at the next such minute.
 */
public class Auto_Silence_After extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Sign 1 adds the minutes, read from "<Prayer>_Auto_Silence_After" with a default of 10.
		Auto_Silence_Before.Auto_Silence(context, this, "_Auto_Silence_After",
				1, 10, AudioManager.RINGER_MODE_NORMAL);
	}
}
