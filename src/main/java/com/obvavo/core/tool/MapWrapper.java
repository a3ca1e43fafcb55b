/*
 * Option bag filled by chained put calls. opt returns the default only for an absent key, and its
 * unchecked cast throws where the caller uses a value of the wrong type.
 */
package com.obvavo.core.tool;

import java.util.*;

public class MapWrapper {
    private final Map<String, Object> map = new HashMap<>();

    public static MapWrapper create() {
        return new MapWrapper();
    }

    public MapWrapper put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T opt(String key, T defaultValue) {
        return (T) map.getOrDefault(key, defaultValue);
    }
}
