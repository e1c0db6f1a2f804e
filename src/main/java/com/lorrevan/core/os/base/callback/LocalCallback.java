/*
 * Holds an optional Handler, null until given through the constructor or setHandler, and hands it
 * back through getHandler.
 */
package com.lorrevan.core.os.base.callback;

import android.os.Handler;

public class LocalCallback {
    private Handler mHandler = null;

    public LocalCallback() {
    }

    public LocalCallback(Handler cbHandler) {
        mHandler = cbHandler;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public Handler getHandler() {
        return mHandler;
    }
}
