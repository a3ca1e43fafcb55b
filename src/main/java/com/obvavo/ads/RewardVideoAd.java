/*
 * Reward video ad backed by the implementation the installed loader creates for it; showAd
 * replaces the empty default from Ad by forwarding to that implementation.
 */
package com.obvavo.ads;

import android.app.Activity;

import com.obvavo.ads.api.RewardVideoAdApi;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.listen.RewardVideoAdListener;
import com.obvavo.core.tool.MapWrapper;

public class RewardVideoAd extends BaseAd<RewardVideoAdListener, RewardVideoAdApi> {

    public RewardVideoAd(Activity activity, MapWrapper mapWrapper) {
        mAdApi = AdLoaderFactory.getAdLoader().createRewardVideoAd(activity, mapWrapper, this);
    }

    @Override
    public void showAd() {
        mAdApi.showAd();
    }
}
