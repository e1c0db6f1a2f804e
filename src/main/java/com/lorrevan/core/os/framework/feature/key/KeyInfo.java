/*
 * Identifies a key by scan code and key code, where -1 in either means "any" and at least one must
 * be set. checkValid both validates and normalizes, rewriting any negative code to -1, so it
 * changes the object. matchKey compares only the codes that are set against a KeyEvent. toJson
 * writes into an object the caller supplies.
 */
package com.lorrevan.core.os.framework.feature.key;

import android.view.KeyEvent;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyInfo {
    private int mScanCode;
    private int mKeyCode;

    public static KeyInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        KeyInfo keyInfo = new KeyInfo();
        // A missing field is -1, the wildcard.
        keyInfo.mScanCode = jsonObject.optInt("scanCode", -1);
        keyInfo.mKeyCode = jsonObject.optInt("keyCode", -1);

        return keyInfo.checkValid() ? keyInfo : null;
    }

    private KeyInfo() {

    }

    /**
     * Parameters come key code first, scan code second. Throws when both are negative.
     */
    public KeyInfo(int keyCode, int scanCode) {
        mKeyCode = keyCode;
        mScanCode = scanCode;
        if (!checkValid())
            throw new IllegalArgumentException("Invalid KeyInfo");
    }

    public int getScanCode() {
        return mScanCode;
    }

    public int getKeyCode() {
        return mKeyCode;
    }

    public boolean checkValid() {
        // For example, scan -5 with key 30 becomes scan -1 and is valid, while both negative is
        // rejected with no change.
        if (mScanCode <= -1 && mKeyCode <= -1)
            return false;

        if (mScanCode <= -1)
            mScanCode = -1;

        if (mKeyCode <= -1)
            mKeyCode = -1;

        return true;
    }

    /**
     * For example, scan -1 with key 24 matches any event with key code 24, whatever its scan code.
     */
    public boolean matchKey(KeyEvent keyEvent) {
        if (mScanCode >= 0 && keyEvent.getScanCode() != mScanCode)
            return false;

        return (mKeyCode < 0 || keyEvent.getKeyCode() == mKeyCode);
    }

    public void toJson(JSONObject appObject) {
        if (appObject == null)
            return;

        try{
            appObject.put("scanCode", mScanCode);
            appObject.put("keyCode",mKeyCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        KeyInfo keyInfo = (KeyInfo) o;
        // Equality relies on normalization, so codes -5 and -1 compare equal only after checkValid
        // has run.
        return (mScanCode == keyInfo.mScanCode && mKeyCode == keyInfo.mKeyCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mScanCode, mKeyCode);
    }

    @Override
    public String toString() {
        return "KeyInfo{" +
                "mScanCode=" + mScanCode +
                ", mKeyCode=" + mKeyCode +
                '}';
    }
}
