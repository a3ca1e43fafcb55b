/*
 * A view that is itself a banner ad: the constructor asks the loader held by AdLoaderFactory for a
 * banner implementation bound to this view, and the config, load and identity calls are forwarded
 * to it. AdLoaderFactory.setAdLoader must run before construction, because the loader is fetched
 * here; showAd keeps the empty default from Ad.
 */
package com.obvavo.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.listen.BannerAdListener;
import com.obvavo.core.tool.MapWrapper;

public class BannerAd extends FrameLayout implements Ad {
    private final BannerAdApi mAdApi;

    public BannerAd(Activity activity, MapWrapper mapWrapper) {
        super(activity);
        mAdApi = AdLoaderFactory.getAdLoader().createBannerAd(activity, mapWrapper, this);
    }

    public BannerAdConfigBuilder buildLoadAdConf() {
        return mAdApi.buildLoadAdConf();
    }

    public void loadAd() {
        mAdApi.loadAd();
    }

    @Override
    public String getPlacementId() {
        return mAdApi.getPlacementId();
    }

    @Override
    public AdType getAdType() {
        return mAdApi.getAdType();
    }

    public interface BannerAdConfigBuilder extends Ad.LoadAdConfBuilder<BannerAdListener> {
    }
}
