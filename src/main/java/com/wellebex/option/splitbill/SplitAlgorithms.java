/*
 * Turns one order quantity into a list of smaller quantities that add up to it, using one of three
 * rules: equal fixed-size pieces, pieces that shrink by a step and restart from the top size, or
 * pieces drawn at random from a range. Each method builds a fresh list and catches any exception
 * raised by bad parameters, returning null instead, so callers read null as "do not split". Calls
 * share no state.
 */
package com.wellebex.option.splitbill;

import java.util.ArrayList;
import java.util.Random;

/**
 * 拆单实际执行算法
 */
public final class SplitAlgorithms {

    /**
     * 固定数量拆单算法, 每次下委托单量固定,有余数时，最后一笔委托量为余数
     *
     * @param wtamtTemp 原始委托量
     * @param value     拆单量
     * @return 拆单成功之后的结果, null表示不拆单
     */
    public static ArrayList<Integer> splitByFixedSize(int wtamtTemp, int value) {
        ArrayList<Integer> result = null;

        try {
            result = new ArrayList<Integer>();
            result.clear();
            int size = value;
            int wtamt = wtamtTemp;
            // A zero size throws ArithmeticException here, which the catch turns into null.
            // Example: wtamt 250 with size 100 gives groups 2 and remain 50, so the result is
            // [100, 100, 50].
            int groups = wtamt / size;
            int remain = wtamt % size;

            for (int i = 0; i < groups; i++)
                result.add(size);

            if (remain > 0)
                result.add(remain);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * 数量递减拆单算法，每次下委托单量递减
     *
     * @param wtamtTemp 原始委托量
     * @param value     拆单量
     * @param value2    递减数量
     * @return 拆单成功之后的结果, null表示不拆单
     */
    public static ArrayList<Integer> splitDecreasing(int wtamtTemp, int value, int value2) {
        ArrayList<Integer> result = null;
        // Starting at 0 sends the first loop pass into the else branch, which loads the first
        // piece size.
        Integer seed = 0;

        try {

            result = new ArrayList<Integer>();
            result.clear();
            int wtamt = wtamtTemp;
            int seedMin = value2;
            int maxOrSingleValue = value;

            // 单量递减至不大于0时，重新从拆单量开始
            while (wtamt > seed) {
                // Example with wtamt 10, value 4, step 1: the pieces are 4, 3, 2, then the loop
                // stops because 1 > 1 fails, and the tail adds 1, giving [4, 3, 2, 1]. With wtamt
                // 20 and step 2, seed reaches 0 after 4 and 2 and restarts, giving [4, 2, 4, 2, 4,
                // 2, 2].
                if (seed > 0) {
                    result.add(seed);
                    wtamt -= seed;
                    seed -= seedMin;
                } else {
                    if (maxOrSingleValue <= 0) {
                        // A non-positive top size could never produce a piece, so the method
                        // returns null at once.
                        return null;
                    }
                    // A restarted piece is capped at what remains, so no piece exceeds the
                    // remaining quantity.
                    seed = wtamt > maxOrSingleValue ? maxOrSingleValue : wtamt;
                }
            }

            if (wtamt > 0) {
                result.add(wtamt);
            }
        } catch (Exception e) {
            result = null;
        }

        return result;

    }

    /**
     * 区间随机算法拆单，每次委托单量为minOrSingleValue到maxOrSingleValue中的随机值
     *
     * @param wtamtTemp        原始委托量
     * @param maxOrSingleValue 最大委托
     * @param minOrSingleValue 最小委托
     * @return 拆单成功之后的结果, null表示不拆单
     */
    public static ArrayList<Integer> splitRandom(int wtamtTemp, int maxOrSingleValue, int minOrSingleValue) {
        ArrayList<Integer> result = null;
        Integer seed = 0;

        try {

            result = new ArrayList<Integer>();
            result.clear();
            int seedMin = minOrSingleValue;
            int seedMax = maxOrSingleValue;
            int wtamt = wtamtTemp;

            Random ran = new Random();

            while (wtamt > seedMax) {
                // Each draw falls in [min, max]. If min exceeds max, nextInt gets a non-positive
                // bound and throws, which yields null. The loop runs only while the remainder
                // exceeds max, so the tail piece is at most max but can fall below min. Example:
                // wtamt 10, range 2 to 4, draws 4 and 4 leave a tail of 2.
                seed = seedMin + ran.nextInt(seedMax - seedMin + 1);
                result.add(seed);
                wtamt -= seed;
            }

            if (wtamt > 0) {
                result.add(wtamt);
            }
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * 固定数量拆单算法备用
     *
     * @param wtamtTemp 原始委托量
     * @param fixedSize 每笔委托量
     * @return 拆单成功之后的结果, null表示不拆单
     */
    public static ArrayList<Integer> splitByFixedSizeAlt(int wtamtTemp, int fixedSize) {
        ArrayList<Integer> result = null;

        try {

            result = new ArrayList<Integer>();
            result.clear();
            int size = fixedSize;
            int wtamt = wtamtTemp;
            // Same arithmetic as splitByFixedSize, so a zero fixedSize also ends in null.
            int groups = wtamt / size;
            int remain = wtamt % size;

            for (int i = 0; i < groups; i++)
                result.add(size);

            if (remain > 0)
                result.add(remain);

        } catch (Exception e) {
            result = null;
        }

        return result;
    }
}
