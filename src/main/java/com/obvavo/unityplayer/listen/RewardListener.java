/*
 * Single-method callback that takes a result string, as sent by
 * LVNativeAdManager.callbackAdListener.
 */
package com.obvavo.unityplayer.listen;

public interface RewardListener {

    void CallBack(String result);
}
