// Stand-in for the Appnext ad SDK: there is no ad network here, so every load reports
// "loaded" on the main thread and showAd shows nothing.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
	private OnAdLoaded onAdLoaded;

	/**
	 * Both arguments are ignored here, unlike in the real SDK.
	 */
	public Interstitial(Context context, String placementId) {
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (onAdLoaded != null) {
					onAdLoaded.adLoaded();
				}
			}
		});
	}

	public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
		this.onAdLoaded = onAdLoaded;
	}

	public void showAd() {
	}
}
