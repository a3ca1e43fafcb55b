/*
 * Common contract between an ad facade and the implementation it forwards to.
 */
package com.obvavo.ads.api;

import com.obvavo.ads.*;

public interface AdApi<L> {

    Ad.LoadAdConfBuilder<L> buildLoadAdConf();

    void loadAd();

    String getPlacementId();

    AdType getAdType();
}
