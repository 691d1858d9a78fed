/*
 * Adds nothing to FrameLayout, and because it lacks an AttributeSet constructor it cannot be
 * inflated from XML.
 */
package com.ixtevan.ltzj.mi;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 广告条的容器
 */
public class adBannerViewGrop extends FrameLayout {
    public adBannerViewGrop(Context context) {
        super(context);
    }
}
