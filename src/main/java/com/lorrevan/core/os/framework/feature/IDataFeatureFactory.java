/*
 * Holds one feature client per name in a process-wide map and forwards each boot phase, and the
 * end of boot, to all of them. Adding a client under a name already present replaces the old one.
 * Forwarding follows the map's order, not the order in which clients were added.
 */
package com.lorrevan.core.os.framework.feature;

import com.lorrevan.core.os.base.feature.IDataBaseFeature;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The feature clients the device has registered, by feature name, and the boot phases handed to
 * them.
 */
public class IDataFeatureFactory {
    private static final Map<String, IDataBaseFeature> mFeatureClients = new ConcurrentHashMap<>();

    public static void addFeatureClient(IDataBaseFeature client) {
        // ConcurrentHashMap rejects null keys, so a client with a null feature name makes this
        // throw NullPointerException.
        mFeatureClients.put(client.getFeatureName(), client);
    }

    /**
     * Null when the device has no client for the feature.
     */
    public static IDataBaseFeature getFeatureClient(String featureName) {
        return mFeatureClients.get(featureName);
    }

    public static void notifyBootPhase(int phase, Object params) {
        for (IDataBaseFeature client : mFeatureClients.values()) {
            client.onBootPhase(phase, params);
        }
    }

    public static void notifyBootPhaseFinish() {
        for (IDataBaseFeature client : mFeatureClients.values()) {
            client.onBootPhaseFinish();
        }
    }
}
