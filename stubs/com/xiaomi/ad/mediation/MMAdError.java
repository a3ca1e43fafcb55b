package com.xiaomi.ad.mediation;

/** Stand-in for the Xiaomi ad SDK (not in this build): a failed load. */
public class MMAdError {
    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
