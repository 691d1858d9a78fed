/*
 * The reward ad screen has no fixed orientation, and AdActivity forwards its reward to Unity.
 */
package com.ixtevan.ltzj.mi;

import android.content.pm.ActivityInfo;

import com.xiaomi.ad.common.pojo.AdType;

public class StimulateAdActivity extends AdActivity {
    public StimulateAdActivity() {
        super(AdType.AD_STIMULATE, "YOUR_STIMULATE_AD_ID", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
