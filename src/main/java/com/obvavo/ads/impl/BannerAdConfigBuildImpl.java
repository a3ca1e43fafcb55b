/*
 * Binds the generic builder to banner listeners so it satisfies BannerAdConfigBuilder.
 */
package com.obvavo.ads.impl;

import com.obvavo.ads.BannerAd;
import com.obvavo.ads.listen.BannerAdListener;

public class BannerAdConfigBuildImpl extends AdConfigBuildImpl<BannerAdListener> implements BannerAd.BannerAdConfigBuilder {
}
