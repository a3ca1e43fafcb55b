/*
 * Maps a numeric id to the style with that ordinal: 0 gives MULTI_STYLE, and any other id gives
 * the supplied default.
 */
package com.obvavo.ads;

public enum AdStyle {
    MULTI_STYLE;

    public static AdStyle positionById(int id, AdStyle defaultStyle) {
        for (AdStyle style : values()) {
            if (style.ordinal() == id) {
                return style;
            }
        }
        return defaultStyle;
    }
}
