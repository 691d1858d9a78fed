// Stand-in for the ad SDK's ad kinds.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER, AD_REWARDED_VIDEO, AD_INTERSTITIAL, AD_FLOAT, AD_STIMULATE
}
