/*
 * Reads and sets app battery-optimization settings through a single instance whose class is loaded
 * at run time from a supplied class loader, with this class's defaults as fallback. getInstance
 * tries two implementation class names in turn, and hasFeature records whether one of them loaded.
 */
package com.lorrevan.core.os.settings;

import android.content.Context;

import com.lorrevan.core.os.utils.IDataLog;

import java.util.List;

public class SettingsUtils {
    public static final String TAG = "SettingsUtils";

    public static final String DEVICE_IDLE_SERVICE = "deviceidle";

    private static SettingsUtils mInstance;
    private static boolean mHasFeature;

    protected Context mContext;

    /** 依次尝试从 v4Loader 加载实现类，都失败时使用本类的默认实现 */
    public static SettingsUtils getInstance(Context context, ClassLoader v4Loader) {
        // Only the first call does work; later calls return the cached instance and ignore their
        // context and loader.
        if (mInstance == null) {
            // Any failure here is caught and logged so the next attempt runs. That covers a null
            // loader, a missing class, a class without a public no-argument constructor and a
            // class that is not a SettingsUtils.
            try {
                Class<?> cls = v4Loader
                        .loadClass("com.android.settings.fuelgauge.SettingsUtilsImpl");
                mInstance = (SettingsUtils) cls.newInstance();
                mInstance.init(context);
            } catch (Exception e) {
                IDataLog.d(TAG, "getInstance:" + e.getMessage());
            }
            if (mInstance == null) {
                try {
                    // For example "com.lorrevan.core.os.settings.SettingsUtilsImpl".
                    String className = SettingsUtils.class.getName() + "Impl";
                    Class<?> cls = v4Loader.loadClass(className);
                    mInstance = (SettingsUtils) cls.newInstance();
                    mInstance.init(context);
                } catch (Exception e) {
                    IDataLog.d(TAG, "getInstance:" + e.getMessage());
                }
            }
            // hasFeature is true only when a loaded class was used.
            if (mInstance == null) {
                mInstance = new SettingsUtils();
                mInstance.init(context);
                mHasFeature = false;
            } else {
                mHasFeature = true;
            }
        }
        return mInstance;
    }

    public static boolean hasFeature() {
        return mHasFeature;
    }

    public void init(Context context) {
        mContext = context;
    }

    public static final int APP_BATT_OPTIMIZATION_UNKNOWN = -1;
    public static final int APP_BATT_OPTIMIZATION_RESTRICTED = 1;
    public static final int APP_BATT_OPTIMIZATION_UNRESTRICTED = 2;
    public static final int APP_BATT_OPTIMIZATION_OPTIMIZED = 3;

    /**
     * Default used when no implementation class loaded: the mode is always unknown.
     */
    public int getAppBatteryOptimizationMode(String pkgName) {
        return APP_BATT_OPTIMIZATION_UNKNOWN;
    }

    /** 设置 pkgName 的电池优化模式 */
    public boolean setAppBatteryOptimizationMode(String pkgName, int mode) {
        return false;
    }

    /**
     * The default returns null rather than an empty list, so callers must check for null; the same
     * holds for the system list.
     */
    public List<String> getAppBatteryOptimizationWhiteList() {
        return null;
    }

    public List<String> getAppBatteryOptimizationSysWhiteList() {
        return null;
    }

}
