/*
 * Gathers static helpers the SDK shares. Two pairs round-trip data as text: StringToList reads the
 * JSON array that ListToString writes, and StringToParcelable rebuilds, with the matching creator,
 * what ParcelableToString wrote as Base64 of a Parcel. getDigest and byteToString together give
 * hex digests. getSimpleWorkHandler starts one HandlerThread on first use and hands every caller
 * the same Handler.
 */
package com.lorrevan.core.os.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Helpers shared by the SDK: process and package names, list and parcel encodings, digests and
 * one shared worker thread.
 */
public class IDataUtils {
    private static final String TAG = "IDataUtils";

    /**
     * Set once by getSimpleWorkHandler under the class lock, then returned to every caller.
     */
    private static Handler mSimpleWorkHandler;

    /**
     * The name of a running process of this device, or the pid as text when it is not found.
     */
    public static String getProcessNameByPid(Context context, int pid) {
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A missing ActivityManager or process list falls through to the pid as text; for
            // example pid 1234 gives "1234".
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return String.valueOf(pid);
    }

    /**
     * The package name the package manager gives for a uid; null without a context.
     */
    public static String getPackageForUid(Context context, int uid) {
        // The package manager answers null for a uid it does not know, so a null result does not
        // only mean a missing context.
        return context == null ? null : context.getPackageManager().getNameForUid(uid);
    }

    /**
     * Reads a list written by ListToString (a JSON array of strings); null or bad text gives null.
     */
    public static List<String> StringToList(String s) {
        // Both null and "" give null, so an empty list comes back only from "[]", which
        // ListToString writes for an empty list.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(s);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // getString converts items that are not strings, so [1,true] reads back as
                // ["1","true"].
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            IDataLog.e(TAG, "StringToList: " + s, e);
            return null;
        }
    }

    public static String ListToString(List<String> list) {
        // Each element becomes a quoted JSON string, so a list of a and b gives ["a","b"]; a null
        // list gives null, not "[]".
        return list == null ? null : new JSONArray(list).toString();
    }

    /**
     * Lower-case hex, two digits a byte, no separators; null gives null.
     */
    public static String byteToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking turns a negative byte into an int from 0 to 255 before formatting; for
            // example -1 gives "ff" and 10 gives "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * The digest of data by a MessageDigest algorithm name ("SHA-256", "SHA-1", "MD5"); null for
     * null data or an unknown algorithm.
     */
    public static byte[] getDigest(byte[] data, String algorithm) {
        if (data == null) {
            return null;
        }
        try {
            // Each call gets its own MessageDigest, so concurrent callers share no state. SHA-256
            // gives 32 bytes, which byteToString turns into 64 hex characters.
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            IDataLog.e(TAG, "getDigest: " + algorithm, e);
            return null;
        }
    }

    /**
     * One worker thread, started on first use and kept for the process, for short delayed work.
     */
    public static synchronized Handler getSimpleWorkHandler() {
        if (mSimpleWorkHandler == null) {
            HandlerThread thread = new HandlerThread("IDataSimpleWork");
            thread.start();
            // getLooper waits until the new thread has its Looper, so the Handler is ready to post
            // to.
            mSimpleWorkHandler = new Handler(thread.getLooper());
        }
        return mSimpleWorkHandler;
    }

    /**
     * Rebuilds a Parcelable from the Base64 text ParcelableToString gave; null text gives null.
     */
    public static <T extends Parcelable> T StringToParcelable(String content, Parcelable.Creator<T> creator) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Decoded with the same NO_WRAP flag that ParcelableToString encodes with.
        byte[] bytes = Base64.decode(content, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it is reset to 0 before
            // the creator reads.
            parcel.setDataPosition(0);
            // No class name is stored, so the creator must belong to the type that was written;
            // any other creator misreads the bytes.
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public static String ParcelableToString(Parcelable parcelable) {
        if (parcelable == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            // The bytes are copied out by marshall before the finally block recycles the parcel.
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        } finally {
            parcel.recycle();
        }
    }
}
