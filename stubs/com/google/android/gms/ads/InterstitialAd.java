// Stand-in for the Google Mobile Ads SDK, whose ad service is not rebuilt here: it holds only the
// members that this app calls, reaches no network and draws no ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener adListener;

    private boolean loaded;

    /**
     * The context is dropped; the SDK's interstitial keeps it to show its ad screen.
     */
    public InterstitialAd(Context context) {
    }

    /** No ad service is asked, so the unit id addresses nothing. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Fills at once. */
    public void loadAd(AdRequest request) {
        // No listener callback fires here, unlike the SDK, which loads in the background and
        // reports onAdLoaded or onAdFailedToLoad.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Uses up the loaded ad, then tells the listener that it closed. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            // Called before show returns, whereas the SDK opens a full-screen ad and reports
            // closing only after the user dismisses it.
            adListener.onAdClosed();
        }
    }
}
