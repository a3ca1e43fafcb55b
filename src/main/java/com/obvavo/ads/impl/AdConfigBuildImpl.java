/*
 * One object is both builder and built conf, so build returns itself and a listener set through it
 * stays visible through getAdListenerSafety. Until setAdListener is called the holder is empty,
 * and adapters then skip their callbacks.
 */
package com.obvavo.ads.impl;

import com.obvavo.ads.Ad;
import com.obvavo.core.tool.ObjEmptySafety;

public class AdConfigBuildImpl<L> implements Ad.LoadAdConfBuilder<L>, Ad.LoadAdConf {
    private final ObjEmptySafety<L> mAdListenerSafety = ObjEmptySafety.createEmpty();

    @Override
    public AdConfigBuildImpl<L> setAdListener(L adListener) {
        mAdListenerSafety.set(adListener);
        return this;
    }

    @Override
    public Ad.LoadAdConf build() {
        return this;
    }

    public ObjEmptySafety<L> getAdListenerSafety() {
        return mAdListenerSafety;
    }
}
