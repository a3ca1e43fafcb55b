package com.obvavo.ads.api;

import com.obvavo.ads.*;
import com.obvavo.ads.listen.RewardVideoAdListener;

public interface RewardVideoAdApi {

    Ad.LoadAdConfBuilder<RewardVideoAdListener> buildLoadAdConf();

    void loadAd();

    void showAd();

    String getPlacementId();

    AdType getAdType();
}
