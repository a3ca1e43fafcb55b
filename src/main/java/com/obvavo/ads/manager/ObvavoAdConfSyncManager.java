/*
 * Reads the ad placement list from the classpath resource obvavo_ad_conf.json on the first call,
 * caches it in a singleton for every later call, and splits a placement's click strategy string
 * into items.
 */
package com.obvavo.ads.manager;

import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.core.tool.LogTool;

import org.json.*;

import java.io.InputStream;
import java.util.*;

public class ObvavoAdConfSyncManager {
    private static final ObvavoAdConfSyncManager INSTANCE = new ObvavoAdConfSyncManager();
    public static long lastCallShowBannerAdTime;
    private List<AdChannelGameDTO> mCacheAdConfList;

    public static ObvavoAdConfSyncManager getInstance() {
        return INSTANCE;
    }

    public List<AdChannelGameDTO> readCacheAdConfList() {
        if (mCacheAdConfList == null) {
            try (InputStream in = ObvavoAdConfSyncManager.class.getResourceAsStream("/obvavo_ad_conf.json")) {
                JSONArray entries = new JSONArray(new String(in.readAllBytes()));
                List<AdChannelGameDTO> list = new ArrayList<>();
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    // id and adType are required, since getString throws and the whole list is
                    // lost through the catch; a missing adStyle becomes 0 and a missing
                    // clickStrategy an empty string.
                    list.add(new AdChannelGameDTO(entry.getString("id"), entry.getString("adType"),
                            entry.optInt("adStyle"), entry.optString("clickStrategy")));
                }
                mCacheAdConfList = list;
            } catch (Exception e) {
                LogTool.e("ObvavoAdConfSyncManager", e.toString());
                mCacheAdConfList = new ArrayList<>();
            }
        }
        return mCacheAdConfList;
    }

    public static List<String> parsingClickStrategy(AdChannelGameDTO configDTO) {
        // Splits on commas and drops the spaces around them, e.g. " a , b,c " gives [a, b, c] and
        // a blank string gives an empty list; the result is fixed-size, so removing from it
        // throws.
        String strategies = configDTO.getClickStrategy().trim();
        return strategies.isEmpty() ? Collections.emptyList() : Arrays.asList(strategies.split("\\s*,\\s*"));
    }
}
