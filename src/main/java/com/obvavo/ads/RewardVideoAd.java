package com.obvavo.ads;

import android.app.Activity;

import com.obvavo.ads.api.RewardVideoAdApi;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.listen.RewardVideoAdListener;
import com.obvavo.core.tool.MapWrapper;

public class RewardVideoAd implements Ad {
    private final RewardVideoAdApi mAdApi;

    public RewardVideoAd(Activity activity, MapWrapper mapWrapper) {
        mAdApi = AdLoaderFactory.getAdLoader().createRewardVideoAd(activity, mapWrapper, this);
    }

    public Ad.LoadAdConfBuilder<RewardVideoAdListener> buildLoadAdConf() {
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
