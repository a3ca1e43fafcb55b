/*
 * Holds the single process-wide AdLoader that every ad facade asks for its implementation when
 * constructed. The static field starts as null, so setAdLoader must be called first
 * (GameV2Activity does it in onCreate); a later call affects only ads created afterwards.
 */
package com.obvavo.ads.core;

import android.app.Activity;

import com.obvavo.ads.*;
import com.obvavo.ads.api.*;
import com.obvavo.core.tool.*;

public class AdLoaderFactory {
    private static AdLoader sAdLoader;

    public static void setAdLoader(AdLoader adLoader) {
        sAdLoader = adLoader;
    }

    public static AdLoader getAdLoader() {
        return sAdLoader;
    }

    /**
     * Logs under the tag AdProcess, e.g. "load_ad_success MiInterstitialImpl" plus the held ad;
     * adapter and the holder must be non-null, though the held value may be null.
     */
    public static void printAdProcess(AdProcess adProcess, Object adapter, ObjEmptySafety<?> platformAd) {
        LogTool.d("AdProcess", adProcess + " " + adapter.getClass().getSimpleName() + " " + platformAd.get());
    }

    public interface AdLoader {

        BannerAdApi createBannerAd(Activity activity, MapWrapper mapWrapper, BannerAd bannerAd);

        InterstitialAdApi createInterstitialAd(Activity activity, MapWrapper mapWrapper, InterstitialAd interstitialAd);

        NativeAdApi createNativeAd(Activity activity, MapWrapper mapWrapper, NativeAd nativeAd);

        RewardVideoAdApi createRewardVideoAd(Activity activity, MapWrapper mapWrapper, RewardVideoAd rewardVideoAd);
    }
}
