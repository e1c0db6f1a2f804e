/*
 * Keeps a feature name and a list of config listeners without duplicates. notifyConfigChanged
 * calls each listener in registration order with that name and the changed list. The boot-phase
 * methods do nothing here, so subclasses can override them.
 */
package com.lorrevan.core.os.base.feature;

import com.lorrevan.core.os.base.config.IDataConfigListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client of one device feature: it tells its listeners when the feature's configuration
 * changes and hears the boot phases.
 */
public class IDataBaseFeature {
    private final String mFeatureName;
    /**
     * Copy-on-write, so a listener added during a notification does not disturb the loop. That
     * loop sees the list as it was when it began.
     */
    private final List<IDataConfigListener> mListeners = new CopyOnWriteArrayList<>();

    public IDataBaseFeature(String featureName) {
        mFeatureName = featureName;
    }

    public String getFeatureName() {
        return mFeatureName;
    }

    public void registerListener(IDataConfigListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void notifyConfigChanged(List<String> changedList) {
        for (IDataConfigListener listener : mListeners) {
            listener.onConfigChanged(mFeatureName, changedList);
        }
    }

    public void onBootPhase(int phase, Object params) {
    }

    public void onBootPhaseFinish() {
    }
}
