/*
 * Lists the ad formats and converts them to and from string keys, where a format's key is its
 * constant name in lower case, e.g. FLOAT_ICON_AD has the key "float_icon_ad".
 */
package com.obvavo.ads;

import java.util.Locale;

public enum AdType {
    BANNER_AD, NATIVE_BANNER_AD, NATIVE_TEMPLATE_BANNER_AD,
    INTERSTITIAL_AD, INTERSTITIAL_VIDEO_AD, NATIVE_INTERS_AD, NATIVE_INTERS_VIDEO_AD, NATIVE_TEMPLATE_INTERS_AD,
    NATIVE_AD, NATIVE_VIDEO_AD, NATIVE_TEMPLATE_AD, REWARD_VIDEO_AD, FLOAT_ICON_AD;

    public String getAdType() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * Matching is exact and case-sensitive, so "NATIVE_AD" or null falls through to the default.
     */
    public static AdType positionByType(String adType, AdType defaultType) {
        for (AdType type : values()) {
            if (type.getAdType().equals(adType)) {
                return type;
            }
        }
        return defaultType;
    }
}
