// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what Main calls.
package com.google.android.gms.ads;

/** Receives an ad's events; every callback does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
