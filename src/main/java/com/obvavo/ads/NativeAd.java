/*
 * Native ad forwarding to a loader-created implementation; closeAd lets a caller tear down the
 * current ad, as the float icon refresh does before replacing it.
 */
package com.obvavo.ads;

import android.app.Activity;

import com.obvavo.ads.api.NativeAdApi;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.listen.NativeAdListener;
import com.obvavo.core.tool.MapWrapper;

public class NativeAd extends BaseAd<NativeAdListener, NativeAdApi> {

    public NativeAd(Activity activity, MapWrapper mapWrapper) {
        mAdApi = AdLoaderFactory.getAdLoader().createNativeAd(activity, mapWrapper, this);
    }

    public void closeAd() {
        mAdApi.closeAd();
    }
}
