/*
 * IDataBaseFeature.notifyConfigChanged calls this on each registered listener, passing its own
 * feature name.
 */
package com.lorrevan.core.os.base.config;

import java.util.List;

/**
 * Told when a feature's configuration changes, with the names of the changed entries.
 */
public interface IDataConfigListener {
    void onConfigChanged(String feature, List<String> changedList);
}
