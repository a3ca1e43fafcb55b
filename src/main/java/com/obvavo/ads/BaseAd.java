/*
 * Shared base for the non-view ad types: each subclass assigns mAdApi in its constructor, and
 * load, config and identity calls are forwarded to that implementation.
 */
package com.obvavo.ads;

import com.obvavo.ads.api.AdApi;

public abstract class BaseAd<L, A extends AdApi<L>> implements Ad {
    protected A mAdApi;

    public Ad.LoadAdConfBuilder<L> buildLoadAdConf() {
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
}
