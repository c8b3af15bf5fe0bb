package com.obrito.lib.core.http.converter;

/**
 * Converts a value of one type to another.
 */
public interface Converter<F, T> {
    T convert(F value);
}
