/*
 * Interstitial ad whose work is done by the implementation the installed loader creates for it;
 * showAd replaces the empty default from Ad by forwarding to that implementation.
 */
package com.obvavo.ads;

import android.app.Activity;

import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.core.tool.MapWrapper;

public class InterstitialAd extends BaseAd<InterstitialAdListener, InterstitialAdApi> {

    public InterstitialAd(Activity activity, MapWrapper mapWrapper) {
        mAdApi = AdLoaderFactory.getAdLoader().createInterstitialAd(activity, mapWrapper, this);
    }

    @Override
    public void showAd() {
        mAdApi.showAd();
    }
}
