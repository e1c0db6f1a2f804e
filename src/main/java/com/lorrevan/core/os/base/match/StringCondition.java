/*
 * Matching is exact and case-sensitive: text "On" does not match "on", and null never matches.
 */
package com.lorrevan.core.os.base.match;

/**
 * Matches a string equal to its text.
 */
public class StringCondition extends Condition {
    private final String mValue;

    public StringCondition(String value) {
        mValue = value;
    }

    public boolean isMatch(String s) {
        return mValue.equals(s);
    }
}
