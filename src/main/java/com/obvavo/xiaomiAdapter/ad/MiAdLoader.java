/*
 * Adapter-side AdLoader: each create method wraps the given activity, options and facade in a new
 * platform-specific implementation, which the facade then forwards to, so every facade owns its
 * own implementation. GameV2Activity installs this loader.
 */
package com.obvavo.xiaomiAdapter.ad;

import android.app.Activity;

import com.obvavo.ads.*;
import com.obvavo.ads.api.*;
import com.obvavo.ads.core.*;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.ad.banner.MiBannerImpl;
import com.obvavo.xiaomiAdapter.ad.interstitial.MiInterstitialImpl;
import com.obvavo.xiaomiAdapter.ad.nativead.MiNativeImpl;
import com.obvavo.xiaomiAdapter.ad.reward.MiRewardVideoImpl;

public class MiAdLoader implements AdLoaderFactory.AdLoader {

    @Override
    public BannerAdApi createBannerAd(Activity activity, MapWrapper mapWrapper, BannerAd bannerAd) {
        return new MiBannerImpl(activity, mapWrapper, bannerAd);
    }

    @Override
    public InterstitialAdApi createInterstitialAd(Activity activity, MapWrapper mapWrapper, InterstitialAd interstitialAd) {
        return new MiInterstitialImpl(activity, mapWrapper, interstitialAd);
    }

    @Override
    public NativeAdApi createNativeAd(Activity activity, MapWrapper mapWrapper, NativeAd nativeAd) {
        return new MiNativeImpl(activity, mapWrapper, nativeAd);
    }

    @Override
    public RewardVideoAdApi createRewardVideoAd(Activity activity, MapWrapper mapWrapper, RewardVideoAd rewardVideoAd) {
        return new MiRewardVideoImpl(activity, mapWrapper, rewardVideoAd);
    }

    /**
     * The code passes through unchanged and the message gains a fixed adapter prefix, so the
     * adapter's own codes, -2 for a timeout and -3 for a skip, share one range with platform
     * codes.
     */
    public static AdError buildXiaomiAdapterError(int code, String message) {
        return new AdError(code, "xiaomi: " + message);
    }
}
