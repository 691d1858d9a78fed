// Stand-in for the ad SDK: no ad service; an ad is a placeholder view, a reward video plays at once and rewards.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    private static final int[] COLORS = {Color.BLUE, Color.BLACK, Color.RED, Color.MAGENTA, Color.rgb(0, 128, 0)};

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        // Ignores adId and adds a placeholder at once; the real SDK loads an ad.
        return adId -> {
            TextView placeholder = new TextView(context);
            placeholder.setText("广告");
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(COLORS[type.ordinal()]);
            placeholder.setGravity(Gravity.CENTER);
            container.addView(placeholder);
            listener.onAdPresent();
            if (type == AdType.AD_STIMULATE) {
                listener.onStimulateSuccess();
            }
        };
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String adId, AdType type) {
        return new IRewardVideoAdWorker() {
            private MimoRewardVideoListener listener;
            private boolean ready;

            public void setListener(MimoRewardVideoListener listener) {
                this.listener = listener;
            }

            public void load() {
                ready = true;
                listener.onAdLoaded(1);
            }

            public boolean isReady() {
                return ready;
            }

            // Rewards without playing anything.
            public void show() {
                ready = false;
                listener.onVideoStart();
                listener.onVideoComplete();
                listener.onStimulateSuccess();
                listener.onAdDismissed();
            }

            public void recycle() {
                ready = false;
            }
        };
    }
}
