// Stand-in for the Google Mobile Ads SDK, whose ad service is not rebuilt here: it holds only the
// members that this app calls, reaches no network and draws no ad.
package com.google.android.gms.ads;

/**
 * Only two callbacks; the SDK's AdListener also has onAdLoaded and onAdOpened.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
