/*
 * Converts key actions between configuration text and ints. stringToAction trims the text and
 * parses it, so " 12 " gives 12, and actionToString(12) gives "12".
 */
package com.lorrevan.core.os.framework.feature.key;

/**
 * Key actions in configuration. The code names no actions, so an action is written as its
 * number in decimal.
 */
public class KeyFeature {
    /**
     * The number the text holds, or -1 when it holds none.
     */
    public static int stringToAction(String action) {
        try {
            return Integer.parseInt(action.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    public static String actionToString(int action) {
        return Integer.toString(action);
    }
}
