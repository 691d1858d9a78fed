/*
 * The interstitial screen is locked to portrait, as HorizonInterstitialActivity is but with its
 * own placement id.
 */
package com.ixtevan.ltzj.mi;

import android.content.pm.ActivityInfo;

import com.xiaomi.ad.common.pojo.AdType;

public class VerticalInterstitialActivity extends AdActivity {
    public VerticalInterstitialActivity() {
        super(AdType.AD_INTERSTITIAL, "YOUR_VERTICAL_INTERSTITIAL_AD_ID", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
