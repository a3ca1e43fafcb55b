package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for the Xiaomi ad SDK (not in this build): a banner load's settings. */
public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public ViewGroup bannerContainer;
    public Activity bannerActivity;

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public void setBannerActivity(Activity bannerActivity) {
        this.bannerActivity = bannerActivity;
    }
}
