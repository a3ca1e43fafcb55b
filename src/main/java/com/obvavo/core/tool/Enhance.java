/*
 * filter keeps the matching elements by removing the rest from the given list itself, so the list
 * must allow removal; tryCatchRun passes any Exception, but not an Error, to a handler, and the
 * one-argument form discards it.
 */
package com.obvavo.core.tool;

import java.util.List;
import java.util.function.*;

public class Enhance {

    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        list.removeIf(predicate.negate());
        return list;
    }

    public static void tryCatchRun(Runnable runnable) {
        tryCatchRun(runnable, e -> {
        });
    }

    public static void tryCatchRun(Runnable runnable, Consumer<Exception> onException) {
        try {
            runnable.run();
        } catch (Exception e) {
            onException.accept(e);
        }
    }
}
