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

/**
 * Central error reporting. Each failure is logged, and it is thrown only if the caller's policy
 * bitmask has that failure's flag set.
 */
public class IDataGlobal {
    /**
     * This is 1|2|4|8|16, so every failure type throws.
     */
    public static final int FLAG_EXCEPTION_ALL = 31;
    public static final int FLAG_EXCEPTION_INVALID_PARAM = 4;
    public static final int FLAG_EXCEPTION_NO_EXT_IMPL = 8;
    public static final int FLAG_EXCEPTION_NO_FEATURE = 2;
    public static final int FLAG_EXCEPTION_NO_SERVICE = 1;
    public static final int FLAG_EXCEPTION_RUNNING_EXCEPTION = 16;
    public static final String TAG = "IDataGlobal";
    private static Context mContext;
    private static Map<Integer, Integer> mExceptionHandlePolicyMap = new HashMap();
    private static Map<Long, Integer> mExceptionHandlePolicyThreadMap = new HashMap();

    public static void init(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Records the policy under the given pid and also under the calling thread's id.
     */
    public static void setExceptionHandlePolicy(int pid, int policy) {
        mExceptionHandlePolicyMap.put(Integer.valueOf(pid), Integer.valueOf(policy));
        mExceptionHandlePolicyThreadMap.put(Long.valueOf(Thread.currentThread().getId()), Integer.valueOf(policy));
    }

    /**
     * The lookup order is: an exact pid entry, then the current thread's entry, then this
     * process's own pid. If none of these match, the policy is 0, which means log only and never
     * throw.
     */
    public static int getExceptionHandlePolicy(int pid) {
        int policy;
        if (mExceptionHandlePolicyMap.containsKey(Integer.valueOf(pid))) {
            policy = mExceptionHandlePolicyMap.get(Integer.valueOf(pid)).intValue();
        } else {
            long id = Thread.currentThread().getId();
            if (mExceptionHandlePolicyThreadMap.containsKey(Long.valueOf(id))) {
                String tag = TAG;
                StringBuilder sb = new StringBuilder();
                sb.append("find policy[");
                sb.append(Integer.toBinaryString(mExceptionHandlePolicyThreadMap.get(Long.valueOf(id)).intValue()));
                sb.append("] for thread[");
                sb.append(Thread.currentThread().getName());
                sb.append("][");
                sb.append(id);
                sb.append("]");
                IDataLog.d(tag, sb.toString());
                return mExceptionHandlePolicyThreadMap.get(Long.valueOf(id)).intValue();
            } else if (mExceptionHandlePolicyMap.containsKey(Integer.valueOf(Process.myPid()))) {
                return mExceptionHandlePolicyMap.get(Integer.valueOf(Process.myPid())).intValue();
            } else {
                return 0;
            }
        }
        return policy;
    }

    /**
     * The literal flags passed by these handlers match the FLAG_EXCEPTION_* constants. Outside a
     * binder call, Binder.getCallingPid returns this process's pid.
     */
    public static void handleNoService(String serviceName, String pkgName) {
        handleException(Binder.getCallingPid(), 1, "Can not find service[" + serviceName + "] from [" + pkgName + "]");
    }

    public static void handleNoFeature(String featureName) {
        handleException(Binder.getCallingPid(), 2, "Unsupport feature " + featureName);
    }

    public static void handleInvalidParam(String param) {
        handleException(Binder.getCallingPid(), 4, "Invalid param " + param);
    }

    public static void handleNoExtImpl(Class<?> cls) {
        handleException(Binder.getCallingPid(), 8, "Can not find class impl " + cls.getName());
    }

    public static void handleNoExtImpl(String method) {
        handleException(Binder.getCallingPid(), 8, "Method " + method + " is not implemented");
    }

    public static void handleRunningException(String message) {
        handleException(Binder.getCallingPid(), 16, message);
    }

    public static void handleRunningException(Exception e) {
        handleException(Binder.getCallingPid(), 16, e);
    }

    public static void handleException(int callerPid, int exception, String message) {
        String tag = TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("handleException[");
        sb.append(IDataUtils.getProcessNameByPid(getContext(), callerPid));
        sb.append("][");
        sb.append(Integer.toHexString(exception));
        sb.append("]");
        sb.append(message);
        IDataLog.e(tag, sb.toString());
        // A policy of 6 (NO_FEATURE|INVALID_PARAM) with exception 4 gives 6 & 4 = 4, so it throws.
        // With exception 1 it gives 0, so it only logs.
        if ((getExceptionHandlePolicy(callerPid) & exception) > 0) {
            // Only the invalid-param flag maps to IllegalArgumentException. Every other flag
            // throws UnsupportedOperationException.
            if (exception == 4) {
                throw new IllegalArgumentException(message);
            }
            throw new UnsupportedOperationException(message);
        }
    }

    public static void handleException(int callerPid, int exception, Exception e) {
        String tag = TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("handleException[");
        sb.append(IDataUtils.getProcessNameByPid(getContext(), callerPid));
        sb.append("][");
        sb.append(Integer.toHexString(exception));
        sb.append("]");
        IDataLog.e(tag, sb.toString(), e);
        if ((getExceptionHandlePolicy(callerPid) & exception) > 0) {
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * Only writes a debug log of who called which API with which arguments. It never throws and
     * never rejects a caller.
     */
    public static void checkApiCaller(Object... params) {
        String name;
        String method;
        int callingUid = Binder.getCallingUid();
        int callingPid = Binder.getCallingPid();
        // 1000 is the Android system uid, labelled here instead of being looked up as a package.
        if (callingUid == 1000) {
            name = "SYSTEM_UID";
        } else {
            name = IDataUtils.getPackageForUid(mContext, callingUid);
        }
        String pkgName = name;
        String process = IDataUtils.getProcessNameByPid(mContext, callingPid);
        StackTraceElement[] stElements = Thread.currentThread().getStackTrace();
        if (stElements == null || stElements.length < 3) {
            name = "unknow_class";
            method = "unknow_method";
        } else {
            StackTraceElement stApi = stElements[3];
            name = stApi.getClassName();
            method = stApi.getMethodName();
        }
        String tag = TAG;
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
        IDataLog.d(tag, sb.toString());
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
