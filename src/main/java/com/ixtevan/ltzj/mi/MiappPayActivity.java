/*
 * Sets its orientation from the starting intent's int extra screen, or portrait when that extra is
 * absent, and sets no content.
 */
package com.ixtevan.ltzj.mi;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class MiappPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getIntent().getIntExtra("screen", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
    }
}
