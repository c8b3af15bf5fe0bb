/*
 * Null-tolerant emptiness checks for collections: a null collection counts as empty.
 */
package com.bridelia.utils;

import java.util.Collection;

/**
 * 集合判空工具
 */
public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
