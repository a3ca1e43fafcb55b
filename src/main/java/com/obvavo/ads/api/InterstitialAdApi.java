package com.obvavo.ads.api;

import com.obvavo.ads.*;
import com.obvavo.ads.listen.InterstitialAdListener;

public interface InterstitialAdApi {

    Ad.LoadAdConfBuilder<InterstitialAdListener> buildLoadAdConf();

    void loadAd();

    void showAd();

    String getPlacementId();

    AdType getAdType();
}
