/*
 * Describes who owns an effect and how long it lasts, as a lifecycle code plus an optional owner
 * uid, package, tag and binder token. It also moves that description in and out of a Bundle.
 * Static factories build common owners, the fluent setters refine them, and fromBundle and
 * toBundle carry only descriptions that pass checkValid. isEqual and isMatchOwner compare two
 * descriptions, and treat owner fields left unset on the receiving side as wildcards.
 */
package com.lorrevan.core.os.base.config;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

/**
 * Describes the owner and the lifecycle of an operation that has effect on other
 * processes/threads, like registering a listener.
 * <p>
 * Lifecycle types:
 * 1) Normal
 * 2) This Boot
 * 3) While Client Alive: requires an owner token
 * 4) While Package Exist: requires an owner tag or an owner uid
 */
@SuppressWarnings("unused")
public class IDataEffect {
    /**
     * Every effect given a null token, or built by getWithDefaultBinder, shares this Binder and
     * therefore the same token id, so such effects all match one another.
     */
    private static final IBinder mDefaultBinder = new Binder();

    /**
     * The valid codes form the range 0 to 3, and checkValid rejects anything outside it.
     */
    public static final int LIFECYCLE_NORMAL = 0;
    public static final int LIFECYCLE_THIS_BOOT = 1;
    public static final int LIFECYCLE_CALLER_ALIVE = 2;
    public static final int LIFECYCLE_PACKAGE_EXIST = 3;

    /**
     * These keys are used both by toBundle and by the Bundle constructor, and the two token keys
     * are written only for LIFECYCLE_CALLER_ALIVE.
     */
    public static final String KEY_LIFECYCLE = "effect:lifecycle";
    public static final String KEY_OWNER_UID = "effect:owner_uid";
    public static final String KEY_OWNER_PKG = "effect:owner_pkg";
    public static final String KEY_OWNER_TAG = "effect:owner_tag";
    public static final String KEY_OWNER_TOKEN = "effect:owner_token";
    public static final String KEY_OWNER_TOKEN_ID = "effect:owner_token_id";

    /**
     * With the defaults the effect has no owner: uid -1, null package and tag, and token id 0,
     * which hasOwner and isMatchOwner treat as unset.
     */
    private int mLifecycle = LIFECYCLE_NORMAL;

    /**
     * uid of the effect's owner
     */
    private int mOwnerUid = -1;
    /**
     * package of the effect's owner
     */
    private String mOwnerPkg = null;
    /**
     * string tag of the effect's owner
     */
    private String mOwnerTag = null;
    /**
     * token representing the effect's owner
     */
    private IBinder mOwnerToken;
    /**
     * token(id) of the effect's owner, compared with the other effect's token id
     */
    private int mOwnerTokenId = 0;

    public static IDataEffect getCommon() {
        return new IDataEffect();
    }

    /**
     * The lifecycle stays LIFECYCLE_NORMAL; only the calling process's uid is set.
     */
    public static IDataEffect getSelf() {
        IDataEffect effect = new IDataEffect();
        effect.setOwnerUid(android.os.Process.myUid());
        return effect;
    }


    public static IDataEffect getWithTag(String tag) {
        IDataEffect effect = new IDataEffect();
        effect.setOwnerTag(tag);
        return effect;
    }

    /**
     * The factories leave the lifecycle at LIFECYCLE_NORMAL, so toBundle drops the token unless
     * setLifecycle(LIFECYCLE_CALLER_ALIVE) is also called.
     */
    public static IDataEffect getWithBinder(IBinder token) {
        IDataEffect effect = new IDataEffect();
        effect.setOwnerToken(token);
        return effect;
    }

    public static IDataEffect getWithDefaultBinder() {
        IDataEffect effect = new IDataEffect();
        effect.setOwnerToken(mDefaultBinder);
        return effect;
    }

    /**
     * A null Bundle yields an ownerless LIFECYCLE_NORMAL effect, which is valid. Null comes back
     * only when the values read fail checkValid, for example lifecycle 2 with no token id.
     */
    public static IDataEffect fromBundle(Bundle in) {
        IDataEffect out = new IDataEffect(in);
        if (out.checkValid()) {
            return out;
        }

        return null;
    }

    public IDataEffect() {
    }

    /**
     * Missing keys fall back to the field defaults, so a Bundle without the token keys gives token
     * id 0.
     */
    private IDataEffect(Bundle in) {
        if (in != null) {
            mLifecycle = in.getInt(KEY_LIFECYCLE, LIFECYCLE_NORMAL);
            mOwnerUid = in.getInt(KEY_OWNER_UID, -1);
            mOwnerPkg = in.getString(KEY_OWNER_PKG);
            mOwnerTag = in.getString(KEY_OWNER_TAG);
            mOwnerToken = in.getBinder(KEY_OWNER_TOKEN);
            mOwnerTokenId = in.getInt(KEY_OWNER_TOKEN_ID, 0);
        }
    }

    /**
     * The token reference is shared, not the Binder copied; a null src leaves a default ownerless
     * effect.
     */
    public IDataEffect(IDataEffect src) {
        if (src != null) {
            mLifecycle = src.mLifecycle;
            mOwnerUid = src.mOwnerUid;
            mOwnerPkg = src.mOwnerPkg;
            mOwnerTag = src.mOwnerTag;
            mOwnerToken = src.mOwnerToken;
            mOwnerTokenId = src.mOwnerTokenId;
        }
    }

    public IDataEffect setLifecycle(int lifecycle) {
        mLifecycle = lifecycle;
        return this;
    }

    public IDataEffect setOwnerUid(int uid) {
        mOwnerUid = uid;
        return this;
    }

    public IDataEffect setOwnerPackage(String packageName) {
        mOwnerPkg = packageName;
        return this;
    }

    public IDataEffect setOwnerTag(String tag) {
        mOwnerTag = tag;
        return this;
    }

    /**
     * The id is the binder's hashCode, so owner matching compares hash values rather than binder
     * identity, and setOwnerTokenId can replace it afterwards.
     */
    public void setOwnerToken(IBinder token) {
        if (token == null) {
            token = mDefaultBinder;
        }
        mOwnerToken = token;
        mOwnerTokenId = token.hashCode();
    }

    public void setOwnerTokenId(int tokenId) {
        mOwnerTokenId = tokenId;
    }

    public int getLifecycle() {
        return mLifecycle;
    }

    public int getOwnerUid() {
        return mOwnerUid;
    }

    public String getOwnerPackage() {
        return mOwnerPkg;
    }

    public String getOwnerTag() {
        return mOwnerTag;
    }

    public IBinder getOwnerToken() {
        return mOwnerToken;
    }

    public int getOwnerTokenId() {
        return mOwnerTokenId;
    }

    /**
     * Example: lifecycle 3 with a null tag and uid -1 fails, while the same effect with uid 1000
     * passes; an owner package alone does not satisfy LIFECYCLE_PACKAGE_EXIST.
     */
    public boolean checkValid() {
        if (mLifecycle < LIFECYCLE_NORMAL || mLifecycle > LIFECYCLE_PACKAGE_EXIST) {
            return false;
        }

        if (mLifecycle == LIFECYCLE_CALLER_ALIVE) {
            if (mOwnerTokenId == 0) {
                return false;
            }
        }

        if (mLifecycle == LIFECYCLE_PACKAGE_EXIST) {
            if (TextUtils.isEmpty(mOwnerTag) && mOwnerUid < 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Uses the same unset markers as the defaults: a uid below 0, empty text and token id 0.
     */
    public boolean hasOwner() {
        return mOwnerUid >= 0
               || !TextUtils.isEmpty(mOwnerPkg)
               || !TextUtils.isEmpty(mOwnerTag)
               || mOwnerTokenId != 0;
    }

    /**
     * compare must not be null. The lifecycles must be identical, and then ownership is checked
     * one way from this effect, so a.isEqual(b) and b.isEqual(a) can differ.
     */
    public boolean isEqual(IDataEffect compare) {
        if (mLifecycle != compare.mLifecycle) {
            return false;
        }

        return isMatchOwner(compare);
    }

    /**
     * Only the owner fields set on this effect are checked, and unset fields match anything, so
     * a.isMatchOwner(b) may differ from b.isMatchOwner(a). Package and uid pass if either one that
     * is set matches. For example, uid 1000 matches a compare with uid 1000 whatever its package is.
     */
    public boolean isMatchOwner(IDataEffect compare) {
        if (!TextUtils.isEmpty(mOwnerPkg) || mOwnerUid >= 0) {
            if ((TextUtils.isEmpty(mOwnerPkg) || !mOwnerPkg.equals(compare.mOwnerPkg))
                    && (mOwnerUid < 0 || mOwnerUid != compare.mOwnerUid)) {
                return false;
            }
        }

        if (!TextUtils.isEmpty(mOwnerTag) && !mOwnerTag.equals(compare.mOwnerTag)) {
            return false;
        }

        if (mOwnerTokenId != 0 && mOwnerTokenId != compare.mOwnerTokenId) {
            return false;
        }

        return true;
    }

    /**
     * Nothing is written when checkValid fails, which leaves out unchanged. For lifecycles other
     * than LIFECYCLE_CALLER_ALIVE the token is left out, so a round trip brings it back with token
     * id 0.
     */
    public void toBundle(Bundle out) {
        if (checkValid()) {
            out.putInt(KEY_LIFECYCLE, mLifecycle);
            out.putInt(KEY_OWNER_UID, mOwnerUid);
            out.putString(KEY_OWNER_PKG, mOwnerPkg);
            out.putString(KEY_OWNER_TAG, mOwnerTag);

            if (mLifecycle == LIFECYCLE_CALLER_ALIVE) {
                out.putBinder(KEY_OWNER_TOKEN, mOwnerToken);
                out.putInt(KEY_OWNER_TOKEN_ID, mOwnerTokenId);
            }
        }
    }

    /**
     * Null marks an invalid effect; checkValid runs here and again inside toBundle.
     */
    public Bundle getParams() {
        if (checkValid()) {
            Bundle bundle = new Bundle();
            toBundle(bundle);
            return bundle;
        }
        return null;
    }

    public static void releaseDefaultBinder() {

    }

    public static void releaseAllBinder() {
        releaseDefaultBinder();
    }

}
