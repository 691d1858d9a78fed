/*
 * Applies the orientation chosen by the subclass, makes an empty FrameLayout the content view and
 * has an ad worker load the subclass's ad kind and id into it. A reported reward is first logged
 * by BannerAdListener, then sent to the Unity object AnySDK as onStimulateSuccess with argument 1.
 */
package com.ixtevan.ltzj.mi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * 插屏、浮层、激励广告页：整页展示一条广告，激励广告展示完后发放奖励
 */
public class AdActivity extends Activity {
    private final AdType adType;
    private final String adId;
    private final int screenOrientation;

    /**
     * Package-private because Android creates activities through a public no-argument constructor,
     * which each subclass supplies with fixed values.
     */
    AdActivity(AdType adType, String adId, int screenOrientation) {
        this.adType = adType;
        this.adId = adId;
        this.screenOrientation = screenOrientation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(screenOrientation);
        FrameLayout adView = new FrameLayout(this);
        setContentView(adView);
        AdWorkerFactory.getAdWorker(this, adView, new BannerAdListener() {
            @Override
            public void onStimulateSuccess() {
                super.onStimulateSuccess();
                UnityPlayer.UnitySendMessage("AnySDK", "onStimulateSuccess", "1");
            }
        }, adType).loadAndShow(adId);
    }
}
