/*
 * Picks one of three caller-supplied values, such as colours, from the sign of a number or the
 * order of two numbers, and formats a signed value to match the pick.
 */
package com.wellebex.winner.business.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellebex.common.utils.Tools;

public class ColorFormatter<T extends Object> {

    private T red;
    private T green;
    private T normal;

    public ColorFormatter(@NonNull T red, @NonNull T green, @NonNull T normal) {
        this.red = red;
        this.green = green;
        this.normal = normal;
    }

    /**
     * Example: "1.5" gives red and "-2" gives green. "0", an empty string and an unparseable
     * string such as "abc" give normal, because the parse error is swallowed.
     */
    public T getValueColor(String value) {

        T color = normal;
        if (!TextUtils.isEmpty(value)) {

            try {

                double valueDouble = Double.parseDouble(value);
                if (valueDouble > 0.0) {

                    color = red;
                } else if (valueDouble < 0.0) {

                    color = green;
                }
            } catch (NumberFormatException e) {
            }
        }
        return color;
    }

    /**
     * Matches by reference, so color should be a value returned by this formatter. Normal yields
     * "0.00" whatever value holds, red adds "+" ("1.5" becomes "+1.5"), and any other color
     * returns value unchanged.
     */
    public String formatValueByColor(T color, String value) {

        String theValue;

        if (color == normal) {

            theValue = "0.00";
        } else if (color == red) {

            theValue = "+" + value;
        } else {

            theValue = value;
        }
        return theValue;
    }

    /**
     * If Tools.isFloatZero holds for either a or b, normal is returned. Otherwise a=10.5 and b=10
     * give red.
     */
    public T getColor(float a, float b) {

        T color = normal;

        if (!Tools.isFloatZero(a) && !Tools.isFloatZero(b)) {

            if (a > b) {

                color = red;
            } else if (a < b) {

                color = green;
            }
        }
        return color;
    }

    public T getColor(float a) {

        T color = normal;
        if (a > 0) {

            color = red;
        } else if (a < 0) {

            color = green;
        }
        return color;
    }

    public T getRed() {
        return red;
    }

    public T getGreen() {
        return green;
    }

    public T getNormal() {
        return normal;
    }
}
