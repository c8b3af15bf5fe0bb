/*
 * Builds random strings from a pool of character groups picked by flag letters, drawing each
 * character with a SecureRandom.
 */
package com.bridelia.utils;

import java.security.SecureRandom;

/**
 * 随机字符串
 */
public class RandomString {
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";
    private static final String UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String NUMBERS = "0123456789";
    private static final String SIGNS = "!@#$%^&*()_+-=[]{};:,.?";

    private final SecureRandom random = new SecureRandom();

    /**
     * @param length 长度
     * @param type   字符组合：i=数字, l=小写字母, u=大写字母, s=符号；如 "ilus" 为全部
     */
    public String getRandomString(int length, String type) {
        StringBuilder pool = new StringBuilder();
        // Each flag is found anywhere in type and in any order, and each group is checked once, so
        // a repeated flag still adds its group only once.
        if (type != null) {
            if (type.indexOf('i') >= 0) pool.append(NUMBERS);
            if (type.indexOf('l') >= 0) pool.append(LETTERS);
            if (type.indexOf('u') >= 0) pool.append(UPPER);
            if (type.indexOf('s') >= 0) pool.append(SIGNS);
        }
        // A null type, or one with none of i, l, u and s, falls back to digits plus lowercase
        // letters, so the pool is never empty.
        if (pool.length() == 0) {
            pool.append(NUMBERS).append(LETTERS);
        }
        // Each position draws on its own, so characters can repeat; a length of 0 gives an empty
        // string, and a negative one makes the StringBuilder constructor throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(pool.charAt(random.nextInt(pool.length())));
        }
        return sb.toString();
    }
}
