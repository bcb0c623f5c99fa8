// Replaces galacticlib's NumberUtil: number formatting and parsing helpers.
package org.syronex.galacticlib.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public final class NumberUtil {
    private static final String[] SUFFIXES = {"", "K", "M", "B", "T", "Q"};

    private NumberUtil() {}

    /** Full digits with thousands grouping, e.g. 1234567 gives "1,234,567". */
    public static String format(Number number) {
        return NumberFormat.getInstance(Locale.US).format(number);
    }

    /** Short form with a magnitude suffix, e.g. 12500 gives "12.5K" (rounded down to one decimal). */
    public static String formatToSuffix(long number) {
        int i = 0;
        double value = number;
        while (Math.abs(value) >= 1000 && i < SUFFIXES.length - 1) {
            value /= 1000;
            i++;
        }
        DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(value) + SUFFIXES[i];
    }

    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Whole percent of amount in required, 0 to 100; nothing required counts as done. */
    public static int getPercent(int amount, int required) {
        if (required <= 0) return 100;
        return (int) Math.max(0, Math.min(100, amount * 100L / required));
    }
}
