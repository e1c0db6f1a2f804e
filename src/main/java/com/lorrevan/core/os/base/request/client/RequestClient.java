/*
 * Runs one request against the service that RequestManager reaches. start sends mCustomArgs with
 * mCallback and keeps the returned id, which update sends along with its data. mCallback maps
 * progress bundles to onProgress and the result bundle to finish. finish marks the request done
 * before calling onSuccess or onFail. A refused start also goes through finish, so subclasses see
 * every failure in the same place.
 */
package com.lorrevan.core.os.base.request.client;

import android.os.Bundle;
import android.os.RemoteException;

import com.lorrevan.core.os.base.IDataGlobal;
import com.lorrevan.core.os.base.IResultCallback;

/**
 * One request to a request service: start sends the custom arguments, progress arrives through
 * onProgress (keys "step" and "progress"), then one onSuccess or onFail (keys "success",
 * "err_code", "msg"). update sends more data while the request runs.
 */
public abstract class RequestClient {
    /**
     * The error code reported when the service refuses or cannot take the request.
     */
    public static final int ERR_START_FAILED = -1;

    private final RequestManager mManager;
    private Bundle mCustomArgs = new Bundle();
    /**
     * Stays -1 until start gets an id; an update sent before then carries -1.
     */
    private int mRequestId = -1;
    /**
     * Volatile because results can arrive on a Binder thread while another thread reads these
     * flags.
     */
    private volatile boolean mStarted = false;
    private volatile boolean mFinished = false;

    private final IResultCallback.Stub mCallback = new IResultCallback.Stub() {
        @Override
        public void onProcess(Bundle params) {
            onProgress(params.getInt("step"), params.getString("progress"), params);
        }

        @Override
        public void onResult(Bundle params) {
            // A result without "err_code" reports ERR_START_FAILED; for example {success=false}
            // gives onFail(-1, msg, params).
            finish(params.getBoolean("success"), params.getInt("err_code", ERR_START_FAILED),
                    params.getString("msg"), params);
        }
    };

    public RequestClient(RequestManager manager) {
        mManager = manager;
    }

    protected void setCustomArgs(Bundle args) {
        mCustomArgs = args;
    }

    /**
     * Sends the request once; false when it was already started or the service refused it, in
     * which case onFail has been called.
     */
    public boolean start() {
        if (mStarted) {
            return false;
        }
        // Set before the service is called, so a start that fails is not retried by calling start
        // again.
        mStarted = true;
        try {
            mRequestId = mManager.getService().start(mCustomArgs, mCallback);
        } catch (RemoteException e) {
            // After a remote exception mRequestId is still -1, so the check below reports the
            // start as failed.
            IDataGlobal.handleRunningException(e);
        }
        if (mRequestId < 0) {
            // Params are null here because no result bundle exists.
            finish(false, ERR_START_FAILED, "request not started", null);
            return false;
        }
        return true;
    }

    protected boolean update(Bundle args) {
        try {
            return mManager.getService().update(mRequestId, args);
        } catch (RemoteException e) {
            IDataGlobal.handleRunningException(e);
        }
        return false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public boolean isFinished() {
        return mFinished;
    }

    private void finish(boolean success, int errCode, String msg, Bundle params) {
        mFinished = true;
        if (success) {
            onSuccess(msg, params);
        } else {
            onFail(errCode, msg, params);
        }
    }

    protected abstract void onProgress(int step, String progress, Bundle params);

    protected abstract void onSuccess(String msg, Bundle params);

    protected abstract void onFail(int errCode, String msg, Bundle params);
}
