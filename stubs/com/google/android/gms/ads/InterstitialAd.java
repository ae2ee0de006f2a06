// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what Main calls.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad; loading reports success to the listener at once, and show() shows nothing. */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void show() {
    }
}
