/*
 * Holds keep-alive rules for one app: a package and process target, three policy bits (adjust adj,
 * skip kill, restart), and bit masks of kill reasons and sub-reasons for skip-kill and for restart
 * exceptions. The setters turn reason arrays into masks. checkVaild requires a target and at least
 * one policy bit. isMatch tests a package and process against the target, and skipKill and
 * needRestart test a reported reason pair against the masks.
 */
package com.lorrevan.core.os.framework.feature.app;

import android.text.TextUtils;

public class AppKeepAlivePolicy {
	private static final int POLICY_ADJUST_ADJ	= 1 << 0;
	private static final int POLICY_SKIP_KILL		= 1 << 1;
	private static final int POLICY_RESTART		= 1 << 2;

	// highest reason / sub-reason that fits into the bit masks
	private static final int MAX_REASON = 16;
	private static final int MAX_SUB_REASON = 25;
	
	public static final int[] SKIP_KILL_REASON = new int[]{
		3
	};
	public static final int[] SKIP_KILL_SUB_REASON = new int[]{
		21
	};
	public static final int[] RESTART_EXCEPT_REASON = new int[]{
		3
	};
	public static final int[] RESTART_EXCEPT_SUB_REASON = new int[]{
		21
	};
	
	private String mPackageName;
	private String mProcessName;
	private int mPolicy;
	private int mSkipKillReason;
	private int mSkipKillSubReason;
	private int mRestartExceptReason;
	private int mRestartExceptSubReason;
	private String mRestartCmd;

	public void setApp(String packageName, String processName) {
		mPackageName = packageName;
		mProcessName = processName;
	}
	
	public void setAdjustAdj(boolean protect) {
		if(protect) {
			mPolicy |= POLICY_ADJUST_ADJ;
		} else {
			mPolicy &= ~POLICY_ADJUST_ADJ;
		}
	}

	/**
	 * Skip kill using the default reason 3 and sub-reason 21.
	 */
	public void setSkipKill(boolean skip) {
		setSkipKill(skip,SKIP_KILL_REASON,SKIP_KILL_SUB_REASON);
	}

	/**
	 * Rebuilds both masks from zero, so a second call replaces the earlier reasons instead of
	 * adding to them. Values outside 0..MAX_REASON or 0..MAX_SUB_REASON are dropped, and a null
	 * array leaves its mask empty. Example: reason {3} gives the mask 1<<3 = 8.
	 */
	public void setSkipKill(boolean skip, int[] reason, int[] subReason) {
		if(skip) {
			mPolicy |= POLICY_SKIP_KILL;
		} else {
			mPolicy &= ~POLICY_SKIP_KILL;
		}
		mSkipKillReason = 0;
		mSkipKillSubReason = 0;
		int max = MAX_REASON;
		int i, j;
		if(reason != null) {
			for(i = 0; i < reason.length; i++) {
				j = reason[i];
				if(j >= 0 && j <= max) {
					mSkipKillReason |= 1 << j;
				}
			}
		}
		max = MAX_SUB_REASON;
		if(subReason != null) {
			for(i = 0; i < subReason.length; i++) {
				j = subReason[i];
				if(j >= 0 && j <= max) {
					mSkipKillSubReason |= 1 << j;
				}
			}
		}
	}

	/**
	 * Restart except on the default reason 3 and sub-reason 21.
	 */
	public void setRestart(boolean restart, String restartCmd) {
		setRestart(restart,restartCmd,RESTART_EXCEPT_REASON,RESTART_EXCEPT_SUB_REASON);
	}

	/**
	 * Builds its masks the same way as setSkipKill, but these masks list exceptions: a reason set
	 * here stops needRestart from asking for a restart.
	 */
	public void setRestart(boolean restart, String restartCmd, int[] exReason, int[] exSubReason) {
		if(restart) {
			mPolicy |= POLICY_RESTART;
		} else {
			mPolicy  &= ~POLICY_RESTART;
		}
		mRestartCmd = restartCmd;
		mRestartExceptReason = 0;
		mRestartExceptSubReason = 0;
		int max = MAX_REASON;
		int i, j;
		if(exReason != null) {
			for(i = 0; i < exReason.length; i++) {
				j = exReason[i];
				if(j >= 0 && j <= max) {
					mRestartExceptReason |= 1 << j;
				}
			}
		}
		max = MAX_SUB_REASON;
		if(exSubReason != null) {
			for(i = 0; i < exSubReason.length; i++) {
				j = exSubReason[i];
				if(j >= 0 && j <= max) {
					mRestartExceptSubReason |= 1 << j;
				}
			}
		}		
	}

	/**
	 * A policy is invalid only when both names are empty or no policy bit is set; one non-empty
	 * name is enough.
	 */
	public boolean checkVaild() {
		if(TextUtils.isEmpty(mPackageName)
			&& TextUtils.isEmpty(mProcessName)) {
			return false;
		}
		if((mPolicy & (POLICY_ADJUST_ADJ | POLICY_SKIP_KILL | POLICY_RESTART)) == 0) {
			return false;
		}
		return true;
	}

	/**
	 * An empty stored name acts as a wildcard, so a policy with only a process name matches any
	 * package running that process.
	 */
	public boolean isMatch(String packageName, String processName) {
		if(!TextUtils.isEmpty(mPackageName)
			&& !mPackageName.equals(packageName)) {
			return false;
		}
		if(!TextUtils.isEmpty(mProcessName)
			&& !mProcessName.equals(processName)) {
			return false;
		}
		return true;
	}

	/**
	 * True when either the reason bit or the sub-reason bit is in its mask; with the defaults,
	 * reason 3 or sub-reason 21 alone is enough.
	 */
	public boolean skipKill(int reason, int subReason) {
		return ((1 << reason) & mSkipKillReason) > 0
			|| ((1 << subReason) & mSkipKillSubReason) > 0;
	}

	/**
	 * True only when neither value is an exception. Example: with the defaults, reason 5 and
	 * sub-reason 21 give false.
	 */
	public boolean needRestart(int reason, int subReason) {
		return ((1 << reason) & mRestartExceptReason) <= 0
			&& ((1 << subReason) & mRestartExceptSubReason) <= 0;
	}

	public String getRestartCmd() {
		return mRestartCmd;
	}

	public int adjustAdj(int curAdj) {
		return -1000;
	}
}
