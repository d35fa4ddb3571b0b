/*
 * Interstitial ad listener for MainActivity that requests a new ad whenever one fails to load or
 * is closed.
 */
package app.main;

import com.ralvovo.fakemessage.main.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class MainAdListener extends AdListener {

    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Requests again at once after a failure; the error code is not checked.
        activity.getInterstitialAd().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdClosed() {
        // Loads the next ad as soon as this one is closed, so one is ready for the next show.
        activity.getInterstitialAd().loadAd(new AdRequest.Builder().build());
    }
}
