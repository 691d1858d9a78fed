/*
 * The float-ad screen is an AdActivity with the float ad kind, its own placement id and no fixed
 * orientation.
 */
package com.ixtevan.ltzj.mi;

import android.content.pm.ActivityInfo;

import com.xiaomi.ad.common.pojo.AdType;

public class FloatAdActivity extends AdActivity {
    public FloatAdActivity() {
        super(AdType.AD_FLOAT, "YOUR_FLOAT_AD_ID", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
