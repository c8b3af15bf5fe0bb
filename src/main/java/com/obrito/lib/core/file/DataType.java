package com.obrito.lib.core.file;

/**
 * Where files are kept: shared storage, app-private storage, temporary files or the cache.
 */
public enum DataType {
    Public,
    Private,
    Temp,
    Cache
}
