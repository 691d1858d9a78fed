/*
 * Runs the game's calls on mixMainActivity in order as one Robolectric test and prints a
 * transcript. The call helper drives every step: it prints the name, runs the step and drains the
 * main looper. It then reports and clears any toast, and it reports and launches any activity the
 * step started, so ad screens run their own onCreate within the same step.
 */
package com.ixtevan.ltzj.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric, as Android, launches mixMainActivity and the activities it starts;
 * the calls are those the game's scripts make. Messages to Unity show as I/Unity lines.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    /**
     * The launch step sets this field and every later step reads it, so launch must run first.
     */
    private mixMainActivity activity;

    interface Call {
        void run() throws Exception;
    }

    @Test
    public void play() throws Exception {
        // Routes Android log lines to standard output so they interleave with this transcript's
        // println lines.
        ShadowLog.stream = System.out;
        call("launch", () -> activity = Robolectric.buildActivity(mixMainActivity.class).setup().get());
        call("InitPortraitVideoAd", () -> activity.InitPortraitVideoAd());
        call("ShowPortraitVideoAd", () -> activity.ShowPortraitVideoAd());
        call("ShowLandscapeVideoAd", () -> activity.ShowLandscapeVideoAd());
        call("ShowHorizonInterstitial", () -> activity.ShowHorizonInterstitial());
        call("ShowVerticalInterstitial", () -> activity.ShowVerticalInterstitial());
        call("ShowFloatAd", () -> activity.ShowFloatAd());
        call("ShowStimulateAd", () -> activity.ShowStimulateAd());
        call("doPay(\"gold\", 1)", () -> activity.doPay("gold", 1));
        // The last line reports whether handling the back key killed the app's own process.
        call("back key", () -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        System.out.println("process ended: " + ShadowProcess.wasKilled(Process.myPid()));
    }

    private void call(String name, Call call) throws Exception {
        System.out.println("> " + name);
        call.run();
        // Runs work posted to the main looper, so the step's toasts and other deferred effects
        // exist before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            // Resetting prevents a later step that shows no toast from printing this one again.
            ShadowToast.reset();
        }
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // reported and launched once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started);
        }
        // An intent without a component, such as an implicit one, is printed but not launched.
        if (started != null && started.getComponent() != null) {
            // Builds the named class with the same intent and takes it through setup, so an ad
            // screen's placeholder and any reward message appear during this step.
            Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        }
    }
}
