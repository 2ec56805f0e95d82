/*
 * Stand-in for the AdMob SDK's AdListener (an ad service, not rebuilt).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
