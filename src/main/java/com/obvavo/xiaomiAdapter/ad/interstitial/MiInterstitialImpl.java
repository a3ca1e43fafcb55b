/*
 * Interstitial adapter: loadAd starts a platform load for the placement id, a success stores the
 * returned ad and notifies the caller's listener, and showAd shows the stored ad with a close
 * callback that becomes onAdClose. The listener is read from the load conf at each callback, so it
 * only has to be set before the callback fires. Every stage is logged through printAdProcess.
 */
package com.obvavo.xiaomiAdapter.ad.interstitial;

import android.app.Activity;

import com.obvavo.ads.*;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.core.*;
import com.obvavo.ads.impl.AdConfigBuildImpl;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.ad.*;
import com.xiaomi.ad.mediation.*;
import com.xiaomi.ad.mediation.interstitial.MMInterstitialAd;

public class MiInterstitialImpl extends MiAdBase<InterstitialAd, AdConfigBuildImpl<InterstitialAdListener>,
        MMInterstitialAd, Runnable> implements InterstitialAdApi {

    public MiInterstitialImpl(Activity activity, MapWrapper mapWrapper, InterstitialAd adInstance) {
        super(activity, mapWrapper, adInstance, new AdConfigBuildImpl<>());
    }

    @Override
    public void loadAd() {
        new MMAdLoader<MMInterstitialAd>(mActivityContext, getPlacementId()).load(MMInterstitialAd::new, this::onAdLoaded, this::onAdLoadError);
    }

    @Override
    public void showAd() {
        // Before a successful load the holder is empty and nothing is shown; the holder is never
        // cleared here, so later calls show the same stored ad.
        mPlatformAdSafety.ifPresent(ad -> ad.show(this::onAdClosed));
    }

    @Override
    public Ad.LoadAdConfBuilder<InterstitialAdListener> buildLoadAdConf() {
        return mObvavoLoadAdConf;
    }

    private void onAdLoaded(MMInterstitialAd ad) {
        mPlatformAdSafety.set(ad);
        AdLoaderFactory.printAdProcess(AdProcess.load_ad_success, this, mPlatformAdSafety);
        // With no listener set, the result is only logged.
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onAdLoaded(mObvavoAd));
    }

    /**
     * An ad from an earlier successful load stays stored after a failed reload, so showAd still
     * shows it.
     */
    private void onAdLoadError(MMAdError mmAdError) {
        AdLoaderFactory.printAdProcess(AdProcess.load_ad_failed, this, mPlatformAdSafety);
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onError(mObvavoAd,
                MiAdLoader.buildXiaomiAdapterError(mmAdError.errorCode, mmAdError.errorMessage)));
    }

    private void onAdClosed() {
        AdLoaderFactory.printAdProcess(AdProcess.close_ad, this, mPlatformAdSafety);
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onAdClose(mObvavoAd));
    }
}
