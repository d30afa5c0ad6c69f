package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: the ad's closing is the one event the app handles.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
