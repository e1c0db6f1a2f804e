/*
 * Holds a context, a feature name and a support flag that starts false; subclasses set the flag,
 * and assertHasFeature reports a missing feature through IDataGlobal before returning the flag.
 */
package com.lorrevan.core.os.app;

import android.content.Context;

import com.lorrevan.core.os.base.IDataGlobal;

public class IDataAppFeature {
    protected Context mContext;
    private String mFeatureName;
    public boolean mHasFeature = false;

    public void init(Context context, String featureName) {
        this.mContext = context;
        this.mFeatureName = featureName;
    }

    public Context getContext() {
        return this.mContext;
    }

    protected void setHasFeature(boolean hasFeature) {
        this.mHasFeature = hasFeature;
    }

    public boolean hasFeature() {
        return this.mHasFeature;
    }

    /**
     * When the flag is false, handleNoFeature may throw under the caller's exception policy;
     * otherwise false is returned.
     */
    public boolean assertHasFeature() {
        if (!hasFeature()) {
            IDataGlobal.handleNoFeature(this.mFeatureName);
        }
        return hasFeature();
    }
}
