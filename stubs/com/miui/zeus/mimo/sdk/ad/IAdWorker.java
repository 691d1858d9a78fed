// Stand-in for the ad SDK's ad worker.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void loadAndShow(String adId);
}
