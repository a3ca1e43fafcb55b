package com.obvavo.ads;

import android.app.Activity;

import com.obvavo.ads.api.NativeAdApi;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.listen.NativeAdListener;
import com.obvavo.core.tool.MapWrapper;

public class NativeAd implements Ad {
    private final NativeAdApi mAdApi;

    public NativeAd(Activity activity, MapWrapper mapWrapper) {
        mAdApi = AdLoaderFactory.getAdLoader().createNativeAd(activity, mapWrapper, this);
    }

    public Ad.LoadAdConfBuilder<NativeAdListener> buildLoadAdConf() {
        return mAdApi.buildLoadAdConf();
    }

    public void loadAd() {
        mAdApi.loadAd();
    }

    public void closeAd() {
        mAdApi.closeAd();
    }

    @Override
    public String getPlacementId() {
        return mAdApi.getPlacementId();
    }

    @Override
    public AdType getAdType() {
        return mAdApi.getAdType();
    }
}
