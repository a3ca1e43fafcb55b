/*
 * Stage names logged by printAdProcess; the lower-case names appear verbatim in the log.
 */
package com.obvavo.ads.core;

public enum AdProcess {
    load_ad_success, load_ad_failed, show_ad, click_ad, close_ad
}
