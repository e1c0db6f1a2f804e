/*
 * Holds one SIM's data-usage settings read from a service Bundle: cycle day, warning and limit
 * thresholds, and bytes used. Callers may edit the cycle day and thresholds, and save() writes the
 * whole set back through CoreApiSim.setDataUsage. Values missing from the Bundle default to -1.
 */
package com.lorrevan.coreapi.sdk.api;

import android.os.Bundle;

public class DataUsageProfile {
    /**
     * 1024³ = 1,073,741,824 fits in an int, so the int product widens to long without overflow.
     */
    public static final long GIB_IN_BYTES = 1024 * 1024 * 1024;
    public static final long MIB_IN_BYTES = 1024 * 1024;

    private int mSubId = -1;
    private int mSlotId = -1;
    private int mDataUsageCycleDay;
    private long mDataWarningBytes;
    private long mDataLimitBytes;
    private long mDataUsedBytes;

    /**
     * The Bundle must be non-null; the sub and slot IDs come only from it and are sent back
     * unchanged.
     */
    protected DataUsageProfile(Bundle bundle) {
        mSubId = bundle.getInt("sub_id", -1);
        mSlotId = bundle.getInt("slot_id", -1);
        mDataUsageCycleDay = bundle.getInt("cycle_day", -1);
        mDataWarningBytes = bundle.getLong("warning_bytes", -1);
        mDataLimitBytes = bundle.getLong("limit_bytes", -1);
        mDataUsedBytes = bundle.getLong("used_bytes", -1);
    }

    public int getSubId() {
        return mSubId;
    }

    public int getSlotId() {
        return mSlotId;
    }

    public int getDataUsageCycleDay() {
        return mDataUsageCycleDay;
    }

    public void setDataUsageCycleDay(int cycleDay) {
        // Clamped to 1..31, so 0 becomes 1 and 40 becomes 31.
        if (cycleDay < 1) {
            cycleDay = 1;
        }
        if (cycleDay > 31) {
            cycleDay = 31;
        }
        mDataUsageCycleDay = cycleDay;
    }

    public boolean isDataWarningEnable() {
        // Any negative value, including the -1 default, means the warning is off; the setter
        // accepts negatives to turn it off.
        return mDataWarningBytes >= 0;
    }

    public long getDataWarningBytes() {
        return mDataWarningBytes;
    }

    public void setDataWarningBytes(long dataWarningBytes) {
        mDataWarningBytes = dataWarningBytes;
    }

    public boolean isDataLimitEnable() {
        return mDataLimitBytes >= 0;
    }

    public long getDataLimitBytes() {
        return mDataLimitBytes;
    }

    public void setDataLimitBytes(long dataLimitBytes) {
        mDataLimitBytes = dataLimitBytes;
    }

    public long getDataUsedBytes() {
        return mDataUsedBytes;
    }

    private Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("sub_id", mSubId);
        bundle.putInt("slot_id", mSlotId);
        bundle.putInt("cycle_day", mDataUsageCycleDay);
        bundle.putLong("warning_bytes", mDataWarningBytes);
        bundle.putLong("limit_bytes", mDataLimitBytes);
        bundle.putLong("used_bytes", mDataUsedBytes);
        return bundle;
    }

    /**
     * Sends every field, including the used-bytes count, and returns the service's result.
     */
    public boolean save() {
        return CoreApiSim.setDataUsage(toBundle());
    }
}
