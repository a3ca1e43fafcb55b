package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.*;

/** Stand-in for a loaded Xiaomi banner (no SDK in this build): a tap on it is a click. */
public class MMBannerAd {
    private final MMAdConfig mConfig;
    private View mView;

    MMBannerAd(MMAdConfig config) {
        mConfig = config;
    }

    public void show(AdBannerActionListener listener) {
        mView = MMAdLoader.placeholder(mConfig.bannerActivity, "Banner", 0xFF1565C0, view -> listener.onAdClicked());
        mConfig.bannerContainer.addView(mView);
        listener.onAdShow();
    }

    public void destroy() {
        MMAdLoader.remove(mView);
    }

    public interface AdBannerActionListener {

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
