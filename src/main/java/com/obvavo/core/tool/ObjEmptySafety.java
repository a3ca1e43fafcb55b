/*
 * Mutable nullable holder that works like a settable Optional: set replaces the value and returns
 * the holder for chaining, ifPresent and ifNotPresent act on whether a value is present, and map
 * yields a new holder that is empty when the value or the function's result is null. Because the
 * holder is mutable, one shared by reference, such as the listener holder in AdConfigBuildImpl,
 * shows every later set to all readers.
 */
package com.obvavo.core.tool;

import java.util.function.*;

public class ObjEmptySafety<T> {
    private T value;

    private ObjEmptySafety(T value) {
        this.value = value;
    }

    public static <T> ObjEmptySafety<T> createEmpty() {
        return new ObjEmptySafety<>(null);
    }

    public static <T> ObjEmptySafety<T> ofNullable(T value) {
        return new ObjEmptySafety<>(value);
    }

    public ObjEmptySafety<T> set(T value) {
        this.value = value;
        return this;
    }

    public T get() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public ObjEmptySafety<T> ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
        return this;
    }

    public ObjEmptySafety<T> ifNotPresent(Runnable runnable) {
        if (value == null) {
            runnable.run();
        }
        return this;
    }

    public <R> ObjEmptySafety<R> map(Function<? super T, ? extends R> function) {
        return new ObjEmptySafety<>(value == null ? null : function.apply(value));
    }

    public T orElse(T other) {
        return value == null ? other : value;
    }
}
