/*
 * Native adapter: a successful load stores the platform ad, renders it into a view with a click
 * callback, and passes that view to the listener's onAdLoaded, where the caller places it. closeAd
 * destroys the stored ad and reports onAdClose; unlike the interstitial adapter, this one logs
 * nothing.
 */
package com.obvavo.xiaomiAdapter.ad.nativead;

import android.app.Activity;
import android.view.View;

import com.obvavo.ads.*;
import com.obvavo.ads.api.NativeAdApi;
import com.obvavo.ads.impl.AdConfigBuildImpl;
import com.obvavo.ads.listen.NativeAdListener;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.ad.*;
import com.xiaomi.ad.mediation.*;
import com.xiaomi.ad.mediation.nativead.MMNativeAd;

public class MiNativeImpl extends MiAdBase<NativeAd, AdConfigBuildImpl<NativeAdListener>,
        MMNativeAd, Runnable> implements NativeAdApi {

    public MiNativeImpl(Activity activity, MapWrapper mapWrapper, NativeAd adInstance) {
        super(activity, mapWrapper, adInstance, new AdConfigBuildImpl<>());
    }

    @Override
    public void loadAd() {
        new MMAdLoader<MMNativeAd>(mActivityContext, getPlacementId()).load(MMNativeAd::new, this::onAdLoaded, this::onAdLoadError);
    }

    @Override
    public void closeAd() {
        // onAdClose is sent whether or not an ad was loaded, since only the destroy depends on the
        // holder.
        mPlatformAdSafety.ifPresent(MMNativeAd::destroy);
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onAdClose(mObvavoAd));
    }

    @Override
    public Ad.LoadAdConfBuilder<NativeAdListener> buildLoadAdConf() {
        return mObvavoLoadAdConf;
    }

    private void onAdLoaded(MMNativeAd ad) {
        // The view is rendered even with no listener set, in which case nothing places it.
        View view = mPlatformAdSafety.set(ad).get().render(this::onAdClicked);
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onAdLoaded(mObvavoAd, view));
    }

    private void onAdLoadError(MMAdError mmAdError) {
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onError(mObvavoAd,
                MiAdLoader.buildXiaomiAdapterError(mmAdError.errorCode, mmAdError.errorMessage)));
    }

    private void onAdClicked() {
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onAdClicked(mObvavoAd));
    }
}
