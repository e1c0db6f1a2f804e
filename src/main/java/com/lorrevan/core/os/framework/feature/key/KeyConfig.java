/*
 * Pairs an action code with a KeyInfo that selects which key events it applies to, and picks a
 * subclass by action. fromJson converts the action string through KeyFeature and reads the KeyInfo
 * from the same flat JSON object. It then builds a plain, AA or remap config, lets initFromJson
 * read the subclass fields, and runs checkValid last. createKeyConfig builds only actions 0, 1 and
 * 5 without JSON. toJson writes the action and key fields into one object, and each subclass
 * appends its own fields.
 */
package com.lorrevan.core.os.framework.feature.key;

import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyConfig {
    private int mAction;
    private KeyInfo mKeyInfo;

    public static KeyConfig fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        int action = KeyFeature.stringToAction(jsonObject.optString("action"));
        // Actions 0–15 pass this range check, but only those listed in the switch below produce a
        // config; for example action 3 ends up null.
        if (action < 0 || action > 15)
            return null;

        KeyInfo keyInfo = KeyInfo.fromJson(jsonObject);
        if (keyInfo == null)
            return null;

        KeyConfig keyConfig = null;
        switch (action) {
            case 0:
            case 1:
            case 7:
            case 9:
            case 11:
            case 12:
                keyConfig = new KeyConfig(action, keyInfo);
                break;
            case 6:
                keyConfig = new AAKeyConfig(action, keyInfo);
                break;
            case 5:
            case 8:
            case 10:
                keyConfig = new RemapKeyConfig(action, keyInfo);
                break;
        }

        // initFromJson has to run before checkValid, because remap and AA validity depend on the
        // fields it reads.
        if (keyConfig != null)
            keyConfig.initFromJson(jsonObject);

        return (keyConfig == null || !keyConfig.checkValid()) ? null : keyConfig;
    }

    public static KeyConfig createKeyConfig(int action, KeyInfo keyInfo) {
        // keyInfo.checkValid may also rewrite negative codes in the caller's KeyInfo to -1.
        if (action < 0 || action > 15 || keyInfo == null || !keyInfo.checkValid())
            return null;

        KeyConfig keyConfig = null;
        switch (action) {
            case 0:
            case 1:
                keyConfig = new KeyConfig(action, keyInfo);
                break;
            // A remap config built here has target code 0 and fails checkValid until
            // setRemapKeyCode is given a positive code.
            case 5:
                keyConfig = new RemapKeyConfig(action, keyInfo);
                break;
        }

        return keyConfig;
    }

    /**
     * The constructor is private, so instances come only from the factory methods or the nested
     * subclasses.
     */
    private KeyConfig(int action, KeyInfo keyInfo) {
        mAction = action;
        mKeyInfo = keyInfo;
    }

    public int getAction() {
        return mAction;
    }

    public KeyInfo getKeyInfo() {
        return mKeyInfo;
    }

    public boolean checkValid() {
        return (mAction >= 0 && mAction <= 15 && mKeyInfo != null && mKeyInfo.checkValid());
    }

    public boolean matchKey(KeyEvent keyEvent) {
        return mKeyInfo.matchKey(keyEvent);
    }
    /**
     * Returns null if a put fails; the subclasses keep that null as it is.
     */
    public JSONObject toJson() {
        JSONObject keyConfig = new JSONObject();
        try {
            keyConfig.put("action",KeyFeature.actionToString(mAction));
            mKeyInfo.toJson(keyConfig);

            return keyConfig;
        }
        catch(JSONException e){
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean equals(Object o){
        if(this == o)
            return true;

        if(o == null || getClass() != o.getClass())
            return false;

        KeyConfig keyConfig=(KeyConfig)o;
        // The getClass check keeps subclasses apart, but subclass fields are ignored. Two remap
        // configs with different target codes are therefore equal.
        return  mAction == keyConfig.mAction && Objects.equals(mKeyInfo,keyConfig.mKeyInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAction, mKeyInfo);
    }

    /**
     * A no-op hook that subclasses override to read their extra JSON fields.
     */
    protected void initFromJson(JSONObject jsonObject) {

    }

    public static class RemapKeyConfig extends KeyConfig {
        //remap的目标keyCode值
        int mRemapKeyCode;

        private RemapKeyConfig(int action, KeyInfo keyInfo) {
            super(action, keyInfo);
        }

        public int getRemapKeyCode() {
            return mRemapKeyCode;
        }

        public void setRemapKeyCode(int remapKeyCode) {
            if (remapKeyCode <= 0)
                throw new IllegalArgumentException("Invalid remap keyCode " + remapKeyCode);

            mRemapKeyCode = remapKeyCode;
        }

        @Override
        protected void initFromJson(JSONObject jsonObject) {
            super.initFromJson(jsonObject);
            // A missing remapKeyCode reads as 0, so checkValid fails and fromJson returns null.
            mRemapKeyCode = jsonObject.optInt("remapKeyCode");
        }

        @Override
        public boolean checkValid() {
            return (super.checkValid() && mRemapKeyCode > 0);
        }

        @Override
        public JSONObject toJson() {
            final JSONObject action = super.toJson();
            try {
                if(action !=null )
                    action.put("remapKeyCode", mRemapKeyCode);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            return action;
        }
    }

    public static class AAKeyConfig extends KeyConfig {
        private String mNumKey;
        private List<String> mLowerKeys = new ArrayList<>();
        private List<String> mUpperKeys = new ArrayList<>();

        private AAKeyConfig(int action, KeyInfo keyInfo) {
            super(action, keyInfo);
        }

        public String getNumberKey(){
            return mNumKey;
        }

        public List<String> getLowerKey(){
            return mLowerKeys;
        }

        public List<String> getUpperKey(){
            return mUpperKeys;
        }

        @Override
        public boolean checkValid() {
            // Needs at least one key source: a non-empty number key, or a non-empty lower or upper
            // list.
            return (super.checkValid() && (!TextUtils.isEmpty(mNumKey) || mLowerKeys.size() > 0 || mUpperKeys.size() > 0));
        }

        @Override
        protected void initFromJson(JSONObject jsonObject) {
            super.initFromJson(jsonObject);
            try {
                // Clearing first keeps repeated calls from piling up duplicate keys.
                mLowerKeys.clear();
                mUpperKeys.clear();
                // getString and getJSONArray throw when a key is absent, and the catch skips every
                // later field. A missing num_key leaves everything empty, making the config
                // invalid. A missing upper_keys still keeps the number key and the lower keys.
                mNumKey = jsonObject.getString("num_key");
                JSONArray lowerArray = jsonObject.getJSONArray("lower_keys");
                if (lowerArray != null) {
                    for (int i = 0; i < lowerArray.length(); ++i) {
                        String key = lowerArray.optString(i);
                        // Entries that are empty, or that optString cannot read, are skipped.
                        if (!TextUtils.isEmpty(key))
                            mLowerKeys.add(key);
                    }
                }

                JSONArray upperArray = jsonObject.getJSONArray("upper_keys");
                if (upperArray != null) {
                    for (int i = 0; i < upperArray.length(); ++i) {
                        String key = upperArray.optString(i);
                        if (!TextUtils.isEmpty(key))
                            mUpperKeys.add(key);
                    }
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public JSONObject toJson() {
            final JSONObject action = super.toJson();
            try {
                if (action != null) {
                    action.put("num_key", mNumKey);
                    action.put("lower_keys", new JSONArray(mLowerKeys));
                    action.put("upper_keys", new JSONArray(mUpperKeys));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            return action;
        }
    }


}
