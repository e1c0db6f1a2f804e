/*
 * Gives static access to a remote recovery (system update) service and a second factory-reset
 * service, each reached through its own binder manager held in a Singleton. Each static method
 * forwards to RecoveryApiImpl or RecoveryApiImpl2. These wrap one AIDL call each and turn a
 * RemoteException into a handled error plus a fallback return value. RecoveryParams builds an
 * update request into a Bundle, which can carry a RecoveryCallback binder. The service reports
 * progress and the final result through that binder, and the result can release a caller blocked
 * in update(). Status snapshots come back as Bundles and are unpacked into RecoveryStatus.
 */
package com.lorrevan.coreapi.sdk.api;

import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lorrevan.core.os.base.IDataGlobal;
import com.lorrevan.core.os.base.IResultCallback;
import com.lorrevan.core.os.base.service.IDataBaseManager;
import com.lorrevan.core.os.base.util.Singleton;
import com.lorrevan.core.os.utils.IDataUtils;
import com.lorrevan.coreapi.sdk.CoreApiGlobal;
import com.lorrevan.coreapi.service.ICoreApiRecoveryService;
import com.lorrevan.coreapi.service.ICoreApiRecoveryService2;

import java.util.ArrayList;
import java.util.List;

public class CoreApiRecovery {
    /**
     * Service name handed to the manager base class; RecoveryApiImpl2 appends 2 to it, giving
     * "coreapi_recovery2".
     */
    public static final String SERVICE_NAME = "coreapi_recovery";

    public static boolean isFeatureEnable() {
        return mRecoveryApiImpl.get().isFeatureEnable();
    }

    public static void setFeatureEnable(boolean enable) {
        mRecoveryApiImpl.get().setFeatureEnable(enable);
    }

    public static String getRomUid() {
        return mRecoveryApiImpl.get().getRomUid();
    }

    public static int getRomVersion() {
        return mRecoveryApiImpl.get().getRomVersion();
    }

    public static String getRomVersionCode() {
        return mRecoveryApiImpl.get().getRomVersionCode();
    }

    public static boolean isAbDevice() {
        return mRecoveryApiImpl.get().isAbDevice();
    }

    public static RecoveryStatus getStatus() {
        return mRecoveryApiImpl.get().getStatus();
    }

    /**
     * Sends the request, then blocks the calling thread only if setUpdateApiSync(true, …) was
     * called. The wait ends when the callback's onResult fires, the timeout passes or the thread
     * is interrupted. An invalid request makes getParams() throw UnsupportedOperationException
     * before anything is sent, so no wait happens then.
     */
    public static void update(RecoveryParams params) {
        mRecoveryApiImpl.get().update(params);
        params.waitForResult();
    }

    /**
     * Registers a callback on its own, without linking it to any RecoveryParams, so its onResult
     * does not release a waiting update().
     */
    public static void addCallback(RecoveryCallback callback) {
        mRecoveryApiImpl.get().addCallback(callback);
    }

    /**
     * Factory-reset calls go to the second service through RecoveryApiImpl2.
     */
    public static void factoryReset() {
        mRecoveryApiImpl2.get().factoryReset();
    }

    public static boolean isFactoryResetFeatureEnable() {
        return mRecoveryApiImpl2.get().isFactoryResetFeatureEnable();
    }

    public static void setFactoryResetFeatureEnable(boolean enable) {
        mRecoveryApiImpl2.get().setFactoryResetFeatureEnable(enable);
    }

    /**
     * Shared holder for the recovery service manager; create() supplies the instance that every
     * static recovery method reaches through get().
     */
    private static Singleton<RecoveryApiImpl> mRecoveryApiImpl = new Singleton<RecoveryApiImpl>() {
        @Override
        protected RecoveryApiImpl create() {
            return new RecoveryApiImpl();
        }
    };

    /**
     * Binds to SERVICE_NAME in the package given by CoreApiGlobal. When a RemoteException is
     * passed to IDataGlobal.handleRunningException and that call returns, each method falls back
     * to a fixed value.
     */
    private static class RecoveryApiImpl extends IDataBaseManager<ICoreApiRecoveryService> {
        public RecoveryApiImpl() {
            super(CoreApiGlobal.getServicePackageName());
        }

        @Override
        protected String getServiceName() {
            return SERVICE_NAME;
        }

        @Override
        protected ICoreApiRecoveryService getServiceByBinder(IBinder binder) {
            return ICoreApiRecoveryService.Stub.asInterface(binder);
        }

        @Override
        protected ICoreApiRecoveryService getServiceDefault() {
            // AIDL-generated Default implementation, whose methods do nothing and return Java
            // default values.
            return new ICoreApiRecoveryService.Default();
        }

        public boolean isFeatureEnable() {
            try {
                return getService().isFeatureEnable();
            } catch (RemoteException e) {
                IDataGlobal.handleRunningException(e);
            }
            // A failed remote call reads as enabled, not disabled.
            return true;
        }

        public void setFeatureEnable(boolean enable) {
            try {
                getService().setFeatureEnable(enable);
            } catch (RemoteException e) {
                IDataGlobal.handleRunningException(e);
            }
        }

        public String getRomUid() {
            try {
                return getService().getRomUid();
            } catch (RemoteException e) {
                IDataGlobal.handleRunningException(e);
            }
            return null;
        }

        public int getRomVersion() {
            try {
                return getService().getRomVersion();
            } catch (RemoteException e) {
                IDataGlobal.handleRunningException(e);
            }
            // Reached only after a failed remote call.
            return -1;
        }

        public String getRomVersionCode() {
            try {
                return getService().getRomVersionCode();
            } catch (RemoteException e) {
                IDataGlobal.handleRunningException(e);
            }
            return null;
        }

        public boolean isAbDevice() {
            try {
                return getService().isAbDevice();
            } catch (RemoteException e) {
                IDataGlobal.handleRunningException(e);
            }
            return false;
        }

        public RecoveryStatus getStatus() {
            try {
                // A null Bundle from the service still yields a RecoveryStatus with default
                // fields; null is returned only after a failed call.
                Bundle bundle = getService().getStatus();
                return new RecoveryStatus(bundle);
            } catch (RemoteException e) {
                IDataGlobal.handleRunningException(e);
            }
            return null;
        }

        public void update(RecoveryParams params) {
            try {
                // params.getParams() validates and builds the Bundle before the remote call, so
                // its UnsupportedOperationException reaches the caller uncaught.
                getService().update(params.getParams());
            } catch (RemoteException e) {
                IDataGlobal.handleRunningException(e);
            }
        }

        public void addCallback(RecoveryCallback callback) {
            try {
                // The Bundle holds only the callback binder.
                getService().addCallback(callback.getParams());
            } catch (RemoteException e) {
                IDataGlobal.handleRunningException(e);
            }
        }
    }

    private static Singleton<RecoveryApiImpl2> mRecoveryApiImpl2 = new Singleton<RecoveryApiImpl2>() {
        @Override
        protected RecoveryApiImpl2 create() {
            return new RecoveryApiImpl2();
        }
    };

    /**
     * Same pattern as RecoveryApiImpl, for the service named SERVICE_NAME + 2, that is
     * "coreapi_recovery2".
     */
    private static class RecoveryApiImpl2 extends IDataBaseManager<ICoreApiRecoveryService2> {
        public RecoveryApiImpl2() {
            super(CoreApiGlobal.getServicePackageName());
        }

        @Override
        protected String getServiceName() {
            return SERVICE_NAME + 2;
        }

        @Override
        protected ICoreApiRecoveryService2 getServiceByBinder(IBinder binder) {
            return ICoreApiRecoveryService2.Stub.asInterface(binder);
        }

        @Override
        protected ICoreApiRecoveryService2 getServiceDefault() {
            return new ICoreApiRecoveryService2.Default();
        }

        public void factoryReset() {
            try {
                getService().factoryReset();
            } catch (RemoteException e) {
                IDataGlobal.handleRunningException(e);
            }
        }

        public boolean isFactoryResetFeatureEnable() {
            try {
                return getService().isFactoryResetFeatureEnable();
            } catch (RemoteException e) {
                IDataGlobal.handleRunningException(e);
            }
            // As with isFeatureEnable, a failed call reads as enabled.
            return true;
        }

        public void setFactoryResetFeatureEnable(boolean enable) {
            try {
                getService().setFactoryResetFeatureEnable(enable);
            } catch (RemoteException e) {
                IDataGlobal.handleRunningException(e);
            }
        }
    }

    /**
     * Snapshot of the service's task state, unpacked field by field from the Bundle returned by
     * getStatus().
     */
    public static class RecoveryStatus {
        public static final int STATUS_NULL     = 0;
        public static final int STATUS_PREPARE  = 1;
        public static final int STATUS_COPYING  = 1 << 1;
        /**
         * Evaluates as (1 << 1) | 1 = 3, the bits of STATUS_PREPARE and STATUS_COPYING together.
         */
        public static final int STATUS_RUNNING  = 1 << 1 | 1;
        public static final int STATUS_FINISHED = 1 << 2;

        public long mCreateTime;
        public List<String> mPathList;
        public int mFlags;
        public List<String> mCopiedFileList;
        public List<String> mTargetRomList;
        /**
         * -1 means the key was missing or no Bundle was given; mAbStatus and mAbErrCode use the
         * same default.
         */
        public int mUpdateStartIndex = -1;
        public int mUpdateSuccessIndex = -1;
        public String mErrMsg;
        public int mStatus;
        public boolean mIsAbUpdate;
        public int mAbStatus = -1;
        public double mAbPercentage;
        public int mAbErrCode = -1;
        public String mmAbErrMsg;
        public boolean mPayloadApplicationComplete;

        /**
         * With a null Bundle every field keeps its initial value: 0, false, null, or -1 for the
         * indexes and A/B codes.
         */
        public RecoveryStatus(Bundle bundle) {
            if (bundle != null) {
                mCreateTime = bundle.getLong("create_time", 0);
                // List fields travel as single strings and are converted by
                // IDataUtils.StringToList.
                mPathList = IDataUtils.StringToList(bundle.getString("origin_path_list"));
                mCopiedFileList = IDataUtils.StringToList(bundle.getString("copied_file_list"));
                mTargetRomList = IDataUtils.StringToList(bundle.getString("target_rom_list"));
                mFlags = bundle.getInt("flags", 0);
                mUpdateStartIndex = bundle.getInt("update_start_index", -1);
                mUpdateSuccessIndex = bundle.getInt("update_success_index", -1);
                mErrMsg = bundle.getString("err_msg", null);
                mStatus = bundle.getInt("status", STATUS_NULL);
                mIsAbUpdate = bundle.getBoolean("ab_update", false);
                mAbStatus = bundle.getInt("ab_status", -1);
                mAbPercentage = bundle.getDouble("ab_percentage", 0);
                mAbErrCode = bundle.getInt("ab_error_code", -1);
                mmAbErrMsg = bundle.getString("ab_error_msg", null);
                mPayloadApplicationComplete = bundle.getBoolean("ab_payload_application_complete", false);
            }
        }

        /**
         * A task counts only when the service reported a positive creation time; a missing key
         * gives 0 and so false.
         */
        public boolean hasTask() {
            return mCreateTime > 0;
        }

        public boolean isFinished() {
            // Exact match, so a status of 3 or any other combined value is not finished.
            return mStatus == STATUS_FINISHED;
        }

        public boolean isSuccess() {
            // Success is inferred from a missing error message, so a null Bundle, or a task still
            // running without error, also reports success.
            return TextUtils.isEmpty(mErrMsg);
        }

        /**
         * Applies only to A/B updates; either the payload-complete flag or the status checked
         * below is enough.
         */
        public boolean needReboot() {
            // 6 is the update engine's UPDATED_NEED_REBOOT status
            return mIsAbUpdate && (mPayloadApplicationComplete ||
                    mAbStatus == 6);
        }

        @Override
        public String toString() {
            return "RecoveryStatus{" +
                    "mCreateTime=" + mCreateTime +
                    ", mPathList=" + mPathList +
                    ", mFlags=" + mFlags +
                    ", mCopiedFileList=" + mCopiedFileList +
                    ", mTargetRomList=" + mTargetRomList +
                    ", mUpdateStartIndex=" + mUpdateStartIndex +
                    ", mUpdateSuccessIndex=" + mUpdateSuccessIndex +
                    ", mErrMsg='" + mErrMsg + '\'' +
                    ", mStatus=" + mStatus +
                    ", mIsAbUpdate=" + mIsAbUpdate +
                    ", mAbStatus=" + mAbStatus +
                    ", mAbPercentage=" + mAbPercentage +
                    ", mAbErrCode=" + mAbErrCode +
                    ", mmAbErrMsg='" + mmAbErrMsg + '\'' +
                    ", mPayloadApplicationComplete=" + mPayloadApplicationComplete +
                    '}';
        }
    }

    /**
     * One update request: construct it, configure it, then pass it to CoreApiRecovery.update(),
     * which serializes it through getParams().
     */
    public static class RecoveryParams {
        private long mCreateTime;
        private ArrayList<String> mPathList;
        private ArrayList<ParcelFileDescriptor> mPathPfdList;
        private ArrayList<String> mTargetRomList;
        private RecoveryCallback mRecoveryCallback;
        private int mFlags;
        private boolean mSync;
        private int mSyncTimeout;
        /**
         * Monitor shared by waitForResult(), notifyResult() and getParams(); mResultArrived is
         * read and written only while holding it.
         */
        private Object mSyncObject;
        private boolean mResultArrived;

        public RecoveryParams() {
            // Stamped once at construction and sent as create_time, so reusing the same object
            // sends the same timestamp.
            mCreateTime = System.currentTimeMillis();
            mPathList = new ArrayList<>();
            mPathPfdList = new ArrayList<>();
            mTargetRomList = new ArrayList<>();
            mFlags = 0;
            mSync = false;
            // A timeout of -1, like any value <= 0, makes a synchronous update wait without a
            // limit.
            mSyncTimeout = -1;
            mSyncObject = new Object();
        }

        public RecoveryParams(String path) {
            this();
            // Null and empty paths are rejected here, unlike setPathList, which accepts an empty
            // list.
            if (TextUtils.isEmpty(path)) {
                throw new UnsupportedOperationException("Invalid param path is empty");
            }
            mPathList.add(path);
        }

        public RecoveryParams(ParcelFileDescriptor pfd) {
            this();
            if (pfd == null) {
                throw new UnsupportedOperationException("Invalid param pfd is null");
            }
            mPathPfdList.add(pfd);
        }

        public void setCallback(RecoveryCallback callback) {
            mRecoveryCallback = callback;
        }

        public void setPathList(List<String> pathList) {
            if (pathList != null) {
                // Copying keeps later changes to the caller's list out of the request; null
                // empties the current list instead of storing null.
                mPathList = new ArrayList<>(pathList);
            } else {
                mPathList.clear();
            }
        }

        public void setPfdPathList(List<ParcelFileDescriptor> pathList) {
            if (pathList != null) {
                mPathPfdList = new ArrayList<>(pathList);
            } else {
                mPathPfdList.clear();
            }
        }

        public void setTargetRomList(List<String> romList) {
            if (romList != null) {
                mTargetRomList = new ArrayList<>(romList);
            } else {
                mTargetRomList.clear();
            }
        }

        /**
         * Each of the four flag setters owns one bit (0x01, 0x02, 0x04, 0x08) and leaves the
         * others alone. For example, notification plus auto reboot gives 0x01 | 0x04 = 0x05.
         */
        public void setShowNotification(boolean show) {
            if (show) {
                mFlags |= 0x01;
            } else {
                mFlags &= (~0x01);
            }
        }

        public void setKillRunningTask(boolean kill) {
            if (kill) {
                mFlags |= 0x02;
            } else {
                mFlags &= (~0x02);
            }
        }

        public void setAutoReboot(boolean reboot) {
            if (reboot) {
                mFlags |= 0x04;
            } else {
                mFlags &= (~0x04);
            }
        }

        public void setShowAbUpdatePercent(boolean show) {
            if (show) {
                mFlags |= 0x08;
            } else {
                mFlags &= (~0x08);
            }
        }

        /**
         * The timeout is in milliseconds, as taken by Object.wait, and <= 0 means no limit. Only a
         * result arriving through a RecoveryCallback set with setCallback releases the wait;
         * without one, a sync update ends only by timeout or interrupt.
         */
        public void setUpdateApiSync(boolean sync, int timeout) {
            mSync = sync;
            mSyncTimeout = timeout;
        }

        /**
         * Returns at once when the result arrived before the wait. An interrupt ends the wait early
         * and stays set on the thread.
         */
        protected void waitForResult() {
            if (mSync) {
                synchronized (mSyncObject) {
                    try {
                        if (mResultArrived) {
                            return;
                        }
                        if (mSyncTimeout > 0) {
                            mSyncObject.wait(mSyncTimeout);
                        } else {
                            mSyncObject.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        /**
         * Called from RecoveryCallback's onResult. The flag is set before notify so that a caller
         * that has not started waiting yet returns at once.
         */
        protected void notifyResult() {
            if (mSync) {
                synchronized (mSyncObject) {
                    mResultArrived = true;
                    mSyncObject.notify();
                }
            }
        }

        public long getCreateTime() {
            return mCreateTime;
        }

        protected Bundle getParams() {
            // Exactly one source may be used, string paths or file descriptors. One path and no
            // descriptors passes; one of each, or neither, throws UnsupportedOperationException
            // before anything is sent.
            boolean isUsePathList = (mPathList != null && mPathList.size() > 0);
            boolean isUsePathPfdList = (mPathPfdList != null && mPathPfdList.size() > 0);
            if (!isUsePathList && !isUsePathPfdList) {
                throw new UnsupportedOperationException("no file to update");
            }
            if (isUsePathList && isUsePathPfdList) {
                throw new UnsupportedOperationException("not support both String and ParcelFileDescriptor path param");
            }
            Bundle bundle = new Bundle();
            bundle.putLong("create_time", mCreateTime);
            if (isUsePathList) {
                bundle.putStringArrayList("path_list", mPathList);
            }
            if (isUsePathPfdList) {
                bundle.putParcelableArrayList("path_pfd_list", mPathPfdList);
            }
            // Always sent, possibly empty, since the setters clear the list rather than storing
            // null.
            bundle.putStringArrayList("target_rom_list", mTargetRomList);
            bundle.putInt("flags", mFlags);
            if (mRecoveryCallback != null) {
                // Links the callback to this request so its onResult can call notifyResult(); a
                // callback shared by several requests stays linked to the last one built.
                mRecoveryCallback.setRecoveryParams(this);
                synchronized (mSyncObject) {
                    // Each update waits for its own result.
                    mResultArrived = false;
                }
                bundle.putBinder("callback", mRecoveryCallback.getCallback());
            }
            return bundle;
        }
    }

    /**
     * Subclass this to receive progress and the final result; the Stub below decodes each Bundle
     * from the service and calls the abstract hooks.
     */
    public static abstract class RecoveryCallback {
        private RecoveryParams mRecoveryParams;
        private IResultCallback.Stub mCallback = new IResultCallback.Stub() {
            @Override
            public void onProcess(Bundle params) throws RemoteException {
                // Dispatch is by the string under "step", and unknown steps are dropped. For
                // example, step "copy" with percent 40 calls onCopy(40).
                String step = params.getString("step");
                if ("copy".equals(step)) {
                    int percent = params.getInt("percent");
                    onCopy(percent);
                } else if ("start".equals(step)) {
                    onStart();
                } else if ("ab_update".equals(step)) {
                    int status = params.getInt("status");
                    double percent = params.getDouble("percent");
                    onAbUpdate(status, percent);
                } else if ("ab_need_reboot".equals(step)) {
                    onRequireReboot();
                }
            }

            @Override
            public void onResult(Bundle params) throws RemoteException {
                // A missing "success" key reads as false, so the result is treated as a failure
                // with whatever "msg" holds.
                if (params.getBoolean("success")) {
                    onSuccess();
                } else {
                    String msg = params.getString("msg");
                    onFail(msg);
                }
                // Releases a blocked update() only after the subclass hook has run; the link is
                // null when the callback was only registered via addCallback.
                if (mRecoveryParams != null) {
                    mRecoveryParams.notifyResult();
                }
            }
        };

        protected IResultCallback.Stub getCallback() {
            return mCallback;
        }

        protected void setRecoveryParams(RecoveryParams recoveryParams) {
            mRecoveryParams = recoveryParams;
        }

        /**
         * Used by addCallback; unlike RecoveryParams.getParams, it links no request.
         */
        protected Bundle getParams() {
            Bundle bundle = new Bundle();
            bundle.putBinder("callback", mCallback);
            return bundle;
        }

        protected abstract void onStart();
        protected abstract void onSuccess();
        protected abstract void onFail(String msg);
        protected abstract void onCopy(int percent);
        protected abstract void onRequireReboot();
        protected abstract void onAbUpdate(int updateEngineStatus, double percent);
    }
}
