package com.obvavo.ads.api;

import com.obvavo.ads.*;
import com.obvavo.ads.listen.NativeAdListener;

public interface NativeAdApi {

    Ad.LoadAdConfBuilder<NativeAdListener> buildLoadAdConf();

    void loadAd();

    void closeAd();

    String getPlacementId();

    AdType getAdType();
}
