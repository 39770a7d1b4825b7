package com.DorvoRix.Evrotia;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds the screen on from the prayer alarm until the Azaan screen is left.
 */
public class AwakeScreen {

	private static PowerManager.WakeLock wakeLock;

	@SuppressWarnings("deprecation")
	public static void acquire(Context context) {
		// A new alarm first drops the earlier lock, so at most one lock is held and release()
		// reaches it.
		release();
		PowerManager powerManager = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, "Evrotia:AwakeScreen");
		wakeLock.acquire();
	}

	public static void release() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		// Cleared even when the lock was no longer held, so the next acquire starts fresh.
		wakeLock = null;
	}
}
