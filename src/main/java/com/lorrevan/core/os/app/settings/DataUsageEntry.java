/*
 * Carries one subscription's data usage state (subscription and slot ids, usage cycle day, and
 * used, warning and limit byte counts) and converts it to and from a Bundle with the same six
 * keys, so an entry can be sent in a Bundle and rebuilt on the other side. A negative warning or
 * limit value means that threshold is off.
 */
package com.lorrevan.core.os.app.settings;

import android.os.Bundle;

public class DataUsageEntry {
    /**
     * 1024^3 bytes; for example, a 2 GiB limit is 2 * 1073741824 = 2147483648 bytes.
     */
    public static final long GIB_IN_BYTES = 1073741824;
    /**
     * 1024^2 bytes.
     */
    public static final long MIB_IN_BYTES = 1048576;
    private int mDataUsageCycleDay;
    private long mDataUsedBytes;
    private long mDataWarningBytes;
    private long mDataLimitBytes;
    private int mSubId = -1;
    private int mSlotId = -1;

    /**
     * Any missing key falls back to -1, so a Bundle without warning_bytes or limit_bytes yields an
     * entry whose warning and limit report disabled.
     */
    public DataUsageEntry(Bundle bundle) {
        this.mSubId = bundle.getInt("sub_id", -1);
        this.mSlotId = bundle.getInt("slot_id", -1);
        this.mDataUsageCycleDay = bundle.getInt("cycle_day", -1);
        this.mDataWarningBytes = bundle.getLong("warning_bytes", -1);
        this.mDataLimitBytes = bundle.getLong("limit_bytes", -1);
        this.mDataUsedBytes = bundle.getLong("used_bytes", -1);
    }

    /**
     * Only the ids are set; cycle day and all byte counts keep Java's default 0, so
     * isDataWarningEnable and isDataLimitEnable both return true until the setters store a
     * negative value.
     */
    public DataUsageEntry(int subId,int slotId) {
        this.mSubId = subId;
        this.mSlotId = slotId;
    }

    public int getSubId(){
        return mSubId;

    }

    public int getSlotId(){
        return mSlotId;
    }

    public int getDataUsageCycleDay() {
        return mDataUsageCycleDay;
    }

    public void setDataUsageCycleDay(int cycleDay) {
        this.mDataUsageCycleDay = cycleDay;
    }

    /**
     * Zero counts as enabled; only negative values, such as the -1 default from the Bundle
     * constructor, turn the warning off.
     */
    public boolean isDataWarningEnable() {
        return this.mDataWarningBytes >= 0;
    }

    public long getDataWarningBytes() {
        return this.mDataWarningBytes;
    }

    public void setDataWarningBytes(long bytes) {
        this.mDataWarningBytes = bytes;
    }

    public boolean isDataLimitEnable() {
        return this.mDataLimitBytes >= 0;
    }

    public long getDataLimitBytes() {
        return this.mDataLimitBytes;
    }

    public void setDataLimitBytes(long bytes) {
        this.mDataLimitBytes = bytes;
    }

    public long getDataUsedBytes() {
        return this.mDataUsedBytes;
    }

    public void setDataUsedBytes(long dataUsedBytes) {
        this.mDataUsedBytes = dataUsedBytes;
    }

    /**
     * Writes exactly the keys the Bundle constructor reads, so new DataUsageEntry(e.toBundle())
     * reproduces every field.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("sub_id", this.mSubId);
        bundle.putInt("slot_id", this.mSlotId);
        bundle.putInt("cycle_day", this.mDataUsageCycleDay);
        bundle.putLong("warning_bytes", this.mDataWarningBytes);
        bundle.putLong("limit_bytes", this.mDataLimitBytes);
        bundle.putLong("used_bytes", this.mDataUsedBytes);
        return bundle;
    }
}
