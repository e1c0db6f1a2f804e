/*
 * Static helpers shared across the process for reporting API errors and tracing callers. Each
 * handle method tags a message with one flag bit and logs it with the caller's process name. It
 * then throws only if the exception policy found for the caller has that bit set; otherwise
 * execution continues. Policies are stored per pid and per thread by setExceptionHandlePolicy, and
 * init must supply the Context that handleException and checkApiCaller pass to their name lookups.
 */
package com.lorrevan.core.os.base;

import android.content.Context;
import android.os.Binder;
import android.os.Process;
import android.text.TextUtils;

import com.lorrevan.core.os.utils.IDataLog;
import com.lorrevan.core.os.utils.IDataUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class IDataGlobal {
    /**
     * The five flags are distinct bits 1, 2, 4, 8 and 16; 31 is their union, so a policy of 31
     * makes every handled exception throw.
     */
    public static final int FLAG_EXCEPTION_ALL = 31;
    public static final int FLAG_EXCEPTION_INVALID_PARAM = 4;
    public static final int FLAG_EXCEPTION_NO_EXT_IMPL = 8;
    public static final int FLAG_EXCEPTION_NO_FEATURE = 2;
    public static final int FLAG_EXCEPTION_NO_SERVICE = 1;
    public static final int FLAG_EXCEPTION_RUNNING_EXCEPTION = 16;
    public static final String TAG = "IDataGlobal";
    private static Context mContext;
    /**
     * Policies keyed by process id, filled by setExceptionHandlePolicy.
     */
    private static Map<Integer, Integer> mExceptionHandlePolicyMap = new HashMap<>();
    /**
     * Policies keyed by the id of the thread that called setExceptionHandlePolicy, used as a
     * fallback when the pid has no entry.
     */
    private static Map<Long, Integer> mExceptionHandlePolicyThreadMap = new HashMap<>();

    public static void init(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Records the policy for the given pid and also for the current thread, so later lookups on
     * this thread still find it even when made under a different pid.
     */
    public static void setExceptionHandlePolicy(int pid, int policy) {
        mExceptionHandlePolicyMap.put(pid, policy);
        mExceptionHandlePolicyThreadMap.put(Thread.currentThread().getId(), policy);
    }

    /**
     * Lookup order: the given pid, then the current thread id (logged in binary), then this
     * process's own pid, and finally 0, which turns off throwing for all flags.
     */
    public static int getExceptionHandlePolicy(int pid) {
        int policy;
        if (mExceptionHandlePolicyMap.containsKey(pid)) {
            policy = mExceptionHandlePolicyMap.get(pid);
        } else {
            long id = Thread.currentThread().getId();
            if (mExceptionHandlePolicyThreadMap.containsKey(id)) {
                StringBuilder sb = new StringBuilder();
                sb.append("find policy[");
                sb.append(Integer.toBinaryString(mExceptionHandlePolicyThreadMap.get(id)));
                sb.append("] for thread[");
                sb.append(Thread.currentThread().getName());
                sb.append("][");
                sb.append(id);
                sb.append("]");
                IDataLog.d(TAG, sb.toString());
                return mExceptionHandlePolicyThreadMap.get(id);
            } else if (mExceptionHandlePolicyMap.containsKey(Process.myPid())) {
                return mExceptionHandlePolicyMap.get(Process.myPid());
            } else {
                return 0;
            }
        }
        return policy;
    }

    /**
     * Outside a binder call, Binder.getCallingPid returns this process's pid.
     */
    public static void handleNoService(String serviceName, String pkgName) {
        handleException(Binder.getCallingPid(), FLAG_EXCEPTION_NO_SERVICE, "Can not find service[" + serviceName + "] from [" + pkgName + "]");
    }

    public static void handleNoFeature(String featureName) {
        handleException(Binder.getCallingPid(), FLAG_EXCEPTION_NO_FEATURE, "Unsupport feature " + featureName);
    }

    public static void handleInvalidParam(String param) {
        handleException(Binder.getCallingPid(), FLAG_EXCEPTION_INVALID_PARAM, "Invalid param " + param);
    }

    public static void handleNoExtImpl(Class<?> cls) {
        handleException(Binder.getCallingPid(), FLAG_EXCEPTION_NO_EXT_IMPL, "Can not find class impl " + cls.getName());
    }

    public static void handleNoExtImpl(String method) {
        handleException(Binder.getCallingPid(), FLAG_EXCEPTION_NO_EXT_IMPL, "Method " + method + " is not implemented");
    }

    public static void handleRunningException(String message) {
        handleException(Binder.getCallingPid(), FLAG_EXCEPTION_RUNNING_EXCEPTION, message);
    }

    public static void handleRunningException(Exception e) {
        handleException(Binder.getCallingPid(), FLAG_EXCEPTION_RUNNING_EXCEPTION, e);
    }

    public static void handleException(int callerPid, int exception, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append("handleException[");
        sb.append(IDataUtils.getProcessNameByPid(getContext(), callerPid));
        sb.append("][");
        sb.append(Integer.toHexString(exception));
        sb.append("]");
        sb.append(message);
        IDataLog.e(TAG, sb.toString());
        // A policy bit decides whether to throw: policy 6 (binary 110) with
        // FLAG_EXCEPTION_NO_FEATURE 2 gives 6 & 2 = 2, so it throws; with
        // FLAG_EXCEPTION_NO_SERVICE 1 it gives 0 and only the log line remains.
        if ((getExceptionHandlePolicy(callerPid) & exception) > 0) {
            // Invalid parameters surface as IllegalArgumentException; every other flag becomes
            // UnsupportedOperationException.
            if (exception == FLAG_EXCEPTION_INVALID_PARAM) {
                throw new IllegalArgumentException(message);
            }
            throw new UnsupportedOperationException(message);
        }
    }

    /**
     * Same logging and policy check as the message variant, but the exception is logged with its
     * stack trace and becomes the cause of an UnsupportedOperationException, whatever the flag.
     */
    public static void handleException(int callerPid, int exception, Exception e) {
        StringBuilder sb = new StringBuilder();
        sb.append("handleException[");
        sb.append(IDataUtils.getProcessNameByPid(getContext(), callerPid));
        sb.append("][");
        sb.append(Integer.toHexString(exception));
        sb.append("]");
        IDataLog.e(TAG, sb.toString(), e);
        if ((getExceptionHandlePolicy(callerPid) & exception) > 0) {
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * Logs a debug line naming the calling package and uid, the process and pid, the API class and
     * method, and the given arguments; it applies no exception policy.
     */
    public static void checkApiCaller(Object... params) {
        String name;
        String method;
        int callingUid = Binder.getCallingUid();
        int callingPid = Binder.getCallingPid();
        // The system uid is labelled here instead of being looked up as a package.
        if (callingUid == Process.SYSTEM_UID) {
            name = "SYSTEM_UID";
        } else {
            name = IDataUtils.getPackageForUid(mContext, callingUid);
        }
        String pkgName = name;
        String process = IDataUtils.getProcessNameByPid(mContext, callingPid);
        // The frame at index 3 of the current thread's stack supplies the class and method names
        // logged as the API being called.
        StackTraceElement[] stElements = Thread.currentThread().getStackTrace();
        if (stElements == null || stElements.length < 3) {
            name = "unknow_class";
            method = "unknow_method";
        } else {
            StackTraceElement stApi = stElements[3];
            name = stApi.getClassName();
            method = stApi.getMethodName();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(pkgName);
        sb.append("(");
        sb.append(callingUid);
        sb.append(")]");
        sb.append("[");
        sb.append(process);
        sb.append("(");
        sb.append(callingPid);
        sb.append(")]");
        sb.append(" called ");
        sb.append(name);
        sb.append(".");
        sb.append(method);
        sb.append("(");
        sb.append(Arrays.toString(params));
        sb.append(")");
        IDataLog.d(TAG, sb.toString());
    }

    /**
     * An empty input gives just the com.lorrevan prefix. "*" is returned unchanged. Any other list
     * gets the prefix appended after a comma.
     */
    public static String updateApiBlacklistExemptions(String param) {
        if (TextUtils.isEmpty(param)) {
            return "Lcom/lorrevan/";
        }
        if ("*".equals(param)) {
            return param;
        }
        return param + ",Lcom/lorrevan/";
    }
}
