// Stand-in for the Google Mobile Ads SDK, whose ad service is not rebuilt here: it holds only the
// members that this app calls, reaches no network and draws no ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /** There is no ad service to set up. */
    public static void initialize(Context context) {
    }
}
