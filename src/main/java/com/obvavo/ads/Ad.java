package com.obvavo.ads;

public interface Ad {

    String getPlacementId();

    AdType getAdType();

    default void showAd() {
        // Banner and native ads show once their view is placed.
    }

    interface LoadAdConf {
    }

    interface LoadAdConfBuilder<L> {

        LoadAdConfBuilder<L> setAdListener(L adListener);

        LoadAdConf build();
    }
}
