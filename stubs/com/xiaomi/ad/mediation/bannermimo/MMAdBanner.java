package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.*;

import java.util.*;

/** Stand-in for the Xiaomi banner loader (the SDK is not in this build). */
public class MMAdBanner extends MMAdLoader<MMBannerAd> {
    public MMAdBanner(Context context, String placementId) {
        super(context, placementId);
    }

    public void onCreate() {
        // Nothing to prepare in the stand-in.
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        load(context -> new MMBannerAd(config), ad -> listener.onBannerAdLoaded(Collections.singletonList(ad)), listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {

        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
