/*
 * Runs a shell command in a remote service as a request and streams its output back. The
 * constructor packs the command, optional environment and working directory into the request's
 * custom arguments. The RequestClient base drives the request, sharing one manager bound to
 * "coreapi_shell_cmd". Its progress, success and fail hooks are mapped onto per-line callbacks and
 * one final onFinished. While the request runs, write() forwards text to the command through
 * update().
 */
package com.lorrevan.coreapi.sdk.api;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.lorrevan.core.os.base.request.IRequestService;
import com.lorrevan.core.os.base.request.client.RequestClient;
import com.lorrevan.core.os.base.request.client.RequestManager;
import com.lorrevan.core.os.base.util.Singleton;
import com.lorrevan.coreapi.sdk.CoreApiGlobal;

import java.io.File;

public abstract class RemoteShellCmdHelper extends RequestClient {
    public static final String SERVICE_NAME = "coreapi_shell_cmd";

    public static final int SHELL_PROCESS_STEP_READ_INPUT   = 0x01;
    public static final int SHELL_PROCESS_STEP_READ_ERROR   = 0x02;

    public static final String SHELL_PARAM_CMD  = "cmd";
    public static final String SHELL_PARAM_ENVP = "envp";
    public static final String SHELL_PARAM_DIR  = "dir";
    public static final String SHELL_UPDATE_WRITE_DATA  = "write_data";
    public static final String SHELL_RESULT_EXIT_VALUE  = "exit_val";

    /**
     * Stays -1 until a result arrives, and also when a failure carries no exit value.
     */
    private int mExitVal = -1;

    public RemoteShellCmdHelper(String cmd) {
        this(cmd, null, null);
    }

    public RemoteShellCmdHelper(String cmd, String[] envp, File dir) {
        super(mRemoteShellCmdManager.get());
        // Checked after super() runs, because the base constructor call must come first.
        if (TextUtils.isEmpty(cmd)) {
            throw new RuntimeException("Invalid params, cmd is empty");
        }
        Bundle bundle = new Bundle();
        bundle.putString(SHELL_PARAM_CMD, cmd);
        if (envp != null) {
            bundle.putStringArray(SHELL_PARAM_ENVP, envp);
        }
        if (dir != null) {
            // Sent as an absolute path string.
            bundle.putString(SHELL_PARAM_DIR, dir.getAbsolutePath());
        }
        this.setCustomArgs(bundle);
    }

    @Override
    protected void onProgress(int step, String progress, Bundle params) {
        // Each progress string is passed on as one line; steps other than the two read steps are
        // dropped.
        if (step == SHELL_PROCESS_STEP_READ_INPUT) {
            onReadInput(progress);
        } else if (step == SHELL_PROCESS_STEP_READ_ERROR) {
            onReadError(progress);
        }
    }

    @Override
    protected void onSuccess(String msg, Bundle params) {
        // Success always reports exit value 0 and error code 0, whatever params holds.
        mExitVal = 0;
        onFinished(mExitVal, 0);
    }

    @Override
    protected void onFail(int errCode, String msg, Bundle params) {
        if (params != null) {
            // Without params, the previous exit value (initially -1) is reported.
            mExitVal = params.getInt(SHELL_RESULT_EXIT_VALUE, -1);
        }
        onFinished(mExitVal, errCode);
    }

    public abstract void onReadInput(String line);
    public abstract void onReadError(String line);
    public abstract void onFinished(int exitVal, int errCode);

    public boolean write(String data) {
        // Refuses before the request starts, after it finishes, or for null or empty data;
        // otherwise returns the result of update().
        if (!isStarted() || isFinished() || TextUtils.isEmpty(data)) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString(SHELL_UPDATE_WRITE_DATA, data);
        return update(bundle);
    }

    public int getExitValue() {
        return mExitVal;
    }

    private static class RemoteShellCmdManager extends RequestManager {
        public RemoteShellCmdManager() {
            super(CoreApiGlobal.getServicePackageName());
        }

        @Override
        protected String getServiceName() {
            return SERVICE_NAME;
        }

        @Override
        protected IRequestService getServiceByBinder(IBinder binder) {
            return IRequestService.Stub.asInterface(binder);
        }

        @Override
        protected IRequestService getServiceDefault() {
            return new IRequestService.Default();
        }
    }

    /**
     * One manager shared by all helpers; each constructor passes it to RequestClient.
     */
    private static Singleton<RemoteShellCmdManager> mRemoteShellCmdManager = new Singleton<RemoteShellCmdManager>() {
        @Override
        protected RemoteShellCmdManager create() {
            return new RemoteShellCmdManager();
        }
    };
}
