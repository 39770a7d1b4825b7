// Stand-in for the ad service's listener.
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * Only onAdClosed is given here.
	 */
	public void onAdClosed() {
	}
}
