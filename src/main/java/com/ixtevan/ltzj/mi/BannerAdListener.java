/*
 * Implements all six ad-listener callbacks by writing a debug line under the tag BannerAdListener
 * and nothing else, so a subclass overrides only the events it acts on and can call super to keep
 * the log.
 */
package com.ixtevan.ltzj.mi;

import android.util.Log;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;

public class BannerAdListener implements MimoAdListener {
    private static final String TAG = "BannerAdListener";

    @Override
    public void onAdPresent() {
        Log.d(TAG, "onAdPresent");
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.d(TAG, "onAdDismissed");
    }

    @Override
    public void onAdFailed(String reason) {
        // A null reason is logged as the text null.
        Log.d(TAG, "onAdFailed " + reason);
    }

    @Override
    public void onAdLoaded(int size) {
        Log.d(TAG, "onAdLoaded " + size);
    }

    @Override
    public void onStimulateSuccess() {
        Log.d(TAG, "onStimulateSuccess");
    }
}
