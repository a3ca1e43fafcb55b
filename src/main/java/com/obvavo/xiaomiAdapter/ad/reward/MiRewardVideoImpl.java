/*
 * Reward video adapter that races the platform load against a main-thread timer and shows the
 * stored ad with three callbacks: a granted reward becomes onRewardSuccess, a skipped video
 * becomes onRewardFailed, and closing becomes onAdClose.
 */
package com.obvavo.xiaomiAdapter.ad.reward;

import android.app.Activity;
import android.os.*;

import com.obvavo.ads.*;
import com.obvavo.ads.api.RewardVideoAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.impl.AdConfigBuildImpl;
import com.obvavo.ads.listen.RewardVideoAdListener;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.ad.*;
import com.xiaomi.ad.mediation.*;
import com.xiaomi.ad.mediation.rewardvideo.MMRewardVideoAd;

/** A load not answered within "ad_time_out_key" ms fails with code -2; a later answer is ignored. */
public class MiRewardVideoImpl extends MiAdBase<RewardVideoAd, AdConfigBuildImpl<RewardVideoAdListener>,
        MMRewardVideoAd, Runnable> implements RewardVideoAdApi {
    /**
     * Reset by each loadAd and set by whichever answer comes first, e.g. a success at 3 s sets it,
     * so the failure from a 5 s timer is dropped.
     */
    private boolean loadAnswered;

    public MiRewardVideoImpl(Activity activity, MapWrapper mapWrapper, RewardVideoAd adInstance) {
        super(activity, mapWrapper, adInstance, new AdConfigBuildImpl<>());
    }

    @Override
    public void loadAd() {
        loadAnswered = false;
        new MMAdLoader<MMRewardVideoAd>(mActivityContext, getPlacementId()).load(MMRewardVideoAd::new, this::onAdLoaded, this::onAdLoadError);
        // The delay comes from ad_time_out_key with a default of 5000 ms; a stored value must be
        // an Integer, because opt casts it to the default's type.
        new Handler(Looper.getMainLooper()).postDelayed(() -> onLoadFailed(MiAdLoader.buildXiaomiAdapterError(-2, "load timed out")),
                mapWrapper.opt("ad_time_out_key", 5000));
    }

    @Override
    public void showAd() {
        mPlatformAdSafety.ifPresent(ad -> ad.show(this::onAdReward, this::onAdVideoSkipped, this::onAdClosed));
    }

    @Override
    public Ad.LoadAdConfBuilder<RewardVideoAdListener> buildLoadAdConf() {
        return mObvavoLoadAdConf;
    }

    private void onAdLoaded(MMRewardVideoAd ad) {
        if (!loadAnswered) {
            loadAnswered = true;
            // Only a load that answers first stores its ad, so showAd does nothing before such a
            // success.
            mPlatformAdSafety.set(ad);
            mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onAdLoaded(mObvavoAd));
        }
    }

    private void onAdLoadError(MMAdError mmAdError) {
        onLoadFailed(MiAdLoader.buildXiaomiAdapterError(mmAdError.errorCode, mmAdError.errorMessage));
    }

    private void onLoadFailed(AdError adError) {
        if (!loadAnswered) {
            loadAnswered = true;
            mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onError(mObvavoAd, adError));
        }
    }

    private void onAdReward() {
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onRewardSuccess(mObvavoAd));
    }

    /**
     * A skip uses code -3, distinct from the timeout's -2, so listeners can tell the two apart.
     */
    private void onAdVideoSkipped() {
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onRewardFailed(mObvavoAd,
                MiAdLoader.buildXiaomiAdapterError(-3, "video skipped")));
    }

    private void onAdClosed() {
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onAdClose(mObvavoAd));
    }
}
