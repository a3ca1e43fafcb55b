/*
 * Banner implementation contract; it stands apart from AdApi and adds readiness, destroy, close
 * and a load that takes a conf.
 */
package com.obvavo.ads.api;

import com.obvavo.ads.*;

public interface BannerAdApi {

    void loadAd();

    void loadAd(Ad.LoadAdConf adLoadAdConf);

    boolean isReady();

    void destroyAd();

    String getPlacementId();

    AdType getAdType();

    BannerAd.BannerAdConfigBuilder buildLoadAdConf();

    void closeAd();
}
