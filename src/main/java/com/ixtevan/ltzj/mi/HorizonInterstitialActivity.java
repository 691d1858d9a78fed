/*
 * The interstitial screen is locked to landscape, and its public no-argument constructor lets
 * Android create it.
 */
package com.ixtevan.ltzj.mi;

import android.content.pm.ActivityInfo;

import com.xiaomi.ad.common.pojo.AdType;

public class HorizonInterstitialActivity extends AdActivity {
    public HorizonInterstitialActivity() {
        super(AdType.AD_INTERSTITIAL, "YOUR_HORIZON_INTERSTITIAL_AD_ID", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
