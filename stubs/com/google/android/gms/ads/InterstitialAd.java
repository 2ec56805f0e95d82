/*
 * Stand-in for the AdMob SDK's InterstitialAd (an ad service, not rebuilt): loadAd marks it loaded
 * at once; show reports opened, then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    /**
     * Calls onAdLoaded synchronously; the SDK loads over the network and reports later.
     */
    public void loadAd(AdRequest request) {
        mLoaded = true;
        mListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        mListener.onAdOpened();
        mListener.onAdClosed();
    }
}
