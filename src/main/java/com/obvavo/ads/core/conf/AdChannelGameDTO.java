/*
 * One placement entry from the bundled ad config: a placement id, a type key compared against
 * AdType.getAdType, a numeric style and a comma-separated click strategy string.
 */
package com.obvavo.ads.core.conf;

public class AdChannelGameDTO {
    private String id;
    private String adType;
    private int adStyle;
    private String clickStrategy;

    public AdChannelGameDTO(String id, String adType, int adStyle, String clickStrategy) {
        this.id = id;
        this.adType = adType;
        this.adStyle = adStyle;
        this.clickStrategy = clickStrategy;
    }

    public String getId() {
        return id;
    }

    public String getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getClickStrategy() {
        return clickStrategy;
    }
}
