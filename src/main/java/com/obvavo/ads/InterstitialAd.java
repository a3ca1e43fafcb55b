package com.obvavo.ads;

import android.app.Activity;

import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.core.tool.MapWrapper;

public class InterstitialAd implements Ad {
    private final InterstitialAdApi mAdApi;

    public InterstitialAd(Activity activity, MapWrapper mapWrapper) {
        mAdApi = AdLoaderFactory.getAdLoader().createInterstitialAd(activity, mapWrapper, this);
    }

    public Ad.LoadAdConfBuilder<InterstitialAdListener> buildLoadAdConf() {
        return mAdApi.buildLoadAdConf();
    }

    public void loadAd() {
        mAdApi.loadAd();
    }

    @Override
    public void showAd() {
        mAdApi.showAd();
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
