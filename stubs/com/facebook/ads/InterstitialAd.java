/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd (an ad service, not rebuilt):
 * loadAd marks it loaded at once; show reports displayed, then dismissed; destroy unloads it.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    /**
     * Loads synchronously and at once; the SDK loads over the network.
     */
    public void loadAd() {
        mLoaded = true;
        mListener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        mListener.onInterstitialDisplayed(this);
        mListener.onInterstitialDismissed(this);
    }

    public void destroy() {
        mLoaded = false;
    }
}
