/*
 * Models a boot command, made of a phase, the command text, an owner and flags, that round-trips
 * through JSON and is accepted only when phase and flags are non-negative and the command text is
 * non-empty. The nested status class tracks how one such command runs. setStart stamps a start
 * time, setFailed records how long that run lasted into a window of the last five runs, and
 * getRetryDelay turns that window into a backoff delay. stop cancels the shell executor and
 * removes any pending delayed start from the shared work handler.
 */
package com.lorrevan.core.os.framework.feature.common;

import android.text.TextUtils;

import com.lorrevan.core.os.utils.IDataUtils;
import com.lorrevan.core.os.utils.ShellCmdExecer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BootCmd {
    private int mPhase;            //启动阶段
    private String mCmd;           //启动执行的命令
    private String mOwner;         //所属组件
    private int mFlags;

    /**
     * optInt yields 0 for a missing phase or flags, so those fields still pass checkValid.
     * optString yields an empty string for a missing cmd, which fails checkValid and makes this
     * return null.
     */
    public static BootCmd fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        BootCmd bootCmd = new BootCmd();
        bootCmd.mPhase = jsonObject.optInt("phase");
        bootCmd.mOwner = jsonObject.optString("owner");
        bootCmd.mCmd = jsonObject.optString("cmd");
        bootCmd.mFlags = jsonObject.optInt("flags");

        return bootCmd.checkValid() ? bootCmd : null;
    }

    /**
     * Phase and flags of -1 leave a default-built instance invalid until fromJson fills them.
     */
    public BootCmd() {
        mPhase = -1;
        mCmd = null;
        mOwner = null;
        mFlags = -1;
    }

    /**
     * No validation happens here; callers must use checkValid themselves.
     */
    public BootCmd(int phase, String cmd, String owner, int flags) {
        mPhase = phase;
        mCmd = cmd;
        mOwner = owner;
        mFlags = flags;
    }

    public int getPhase() {
        return mPhase;
    }

    public String getCmd() {
        return mCmd;
    }

    public String getOwner() {
        return mOwner;
    }

    public int getFlags() {
        return mFlags;
    }

    /**
     * With org.json, putting a null owner removes the key, so a null owner is written as absent
     * and reads back as an empty string. Returns null if a put fails.
     */
    public JSONObject toJson() {
        JSONObject bootCmdJson = new JSONObject();
        try {
            bootCmdJson.put("phase", mPhase);
            bootCmdJson.put("owner", mOwner);
            bootCmdJson.put("cmd", mCmd);
            bootCmdJson.put("flags", mFlags);
            return bootCmdJson;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean checkValid() {
        return (mPhase >= 0 && mFlags >= 0 && !TextUtils.isEmpty(mCmd));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        BootCmd bootCmd = (BootCmd) o;
        // Flags are left out of equality, matching hashCode, so commands that differ only in flags
        // are treated as duplicates.
        return mPhase == bootCmd.mPhase &&
                Objects.equals(mCmd, bootCmd.mCmd) &&
                Objects.equals(mOwner, bootCmd.mOwner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPhase, mCmd, mOwner);
    }

    public static class BootCmdStatus {
        private Runnable mDelayStartRunnable;
        private ShellCmdExecer mShellCmdExecer;
        /**
         * Holds elapsed times of failed runs only, oldest first, trimmed to five entries in
         * setFailed.
         */
        private List<Long> mRunTimeList = new ArrayList<>();   //最近5次的执行时间(ms)
        private int mFailCount;
        private long mStartTime;
        private long mRetryDelay;

        public void setExecer(ShellCmdExecer execer) {
            mShellCmdExecer = execer;
        }

        public void setDelayStartRunnable(Runnable delayStartRunnable) {
            mDelayStartRunnable = delayStartRunnable;
        }

        public void setStart() {
            mStartTime = System.currentTimeMillis();
        }

        public void setFailed() {
            ++mFailCount;
            // Elapsed time is measured from the last setStart, so setStart must be called before
            // each run.
            long progressTime = System.currentTimeMillis() - mStartTime;
            mRunTimeList.add(progressTime);
            if (mRunTimeList.size() > 5)
                mRunTimeList.remove(0);
        }

        /**
         * Mutates the stored delay on every call, so two calls in a row can add 2 s. With fewer
         * than five samples the delay stays as it was, starting at 0. For example, five runs of 2
         * s each total 10 s, which is under 60 s, so the delay grows by 1000 ms per call up to the
         * 10000 ms cap. If the latest run lasted 70 s, the delay resets to 0.
         */
        public long getRetryDelay() {
            if (mRunTimeList.size() == 5) {
                //最近一次执行时间大于1分钟,作为正常的启动过程,清零重试延时
                if (mRunTimeList.get(4) > 60000L)
                    mRetryDelay = 0;
                else {
                    //最近5次执行时间总和小于1分钟,服务启动后很快就退出,每次重试时在原基础上增加1秒
                    long total = 0;
                    for (long time : mRunTimeList)
                        total += time;
                    if (total < 60000L)
                        mRetryDelay += 1000L;
                }
            }

            //最大的延时值不能超过10秒
            if (mRetryDelay > 10000L)
                mRetryDelay = 10000L;
            else if (mRetryDelay < 0) {
                mRetryDelay = 0;
            }
            return mRetryDelay;
        }

        public void stop() {
            if (mShellCmdExecer != null)
                mShellCmdExecer.cancel();

            if (mDelayStartRunnable != null)
                IDataUtils.getSimpleWorkHandler().removeCallbacks(mDelayStartRunnable);
        }
    }
}
