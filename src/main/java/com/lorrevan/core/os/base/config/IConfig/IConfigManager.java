/*
 * Lazily builds one shared instance through IDataExtClassFactory and exposes an AutoQuitHandler
 * tagged with TAG. In this class init does nothing and getConfig returns null for every name.
 */
package com.lorrevan.core.os.base.config.IConfig;

import android.content.Context;

import com.lorrevan.core.os.base.ext.IDataExtClassFactory;
import com.lorrevan.core.os.base.ext.IDataExtClassInterface;
import com.lorrevan.core.os.utils.AutoQuitHandler;

public class IConfigManager implements IDataExtClassInterface {
    public static final String TAG = "IConfigManager";
    private static IConfigManager mInstance = null;
    private AutoQuitHandler mHandler = new AutoQuitHandler(TAG);

    public static IConfigManager getInstance() {
        // The factory is called only while nothing is cached, so if it returns null the next call
        // tries again.
        if (mInstance == null) {
            mInstance = IDataExtClassFactory.getImpl(IConfigManager.class);
        }

        return mInstance;
    }

    public AutoQuitHandler getHandler() {
        return mHandler;
    }

    @Override
    public void init(Context context) {

    }

    public IConfig getConfig(String name) {
        return null;
    }
}
