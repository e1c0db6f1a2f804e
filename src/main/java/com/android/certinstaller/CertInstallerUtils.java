/*
 * Keeps one process-wide instance, chosen on the first getInstance call. It tries to load and
 * create the class named after this one plus "Impl" through the given class loader, and falls back
 * to a plain instance if that throws. hasFeature records which branch ran, and the base
 * installCert installs nothing and only reports failure.
 */
package com.android.certinstaller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CertInstallerUtils {
    public static final String TAG = "CertInstallerUtils";
    private static boolean mHasFeature;
    private Context mContext;

    private static CertInstallerUtils mInstance;

    public interface InstallCertListener {
        void onFail(String msg);
        void onInstall(Intent intent);
    }

    public static CertInstallerUtils getInstance(Context context, ClassLoader cl) {
        // Only the first call's context and class loader matter; later calls return the stored
        // instance unchanged.
        if (mInstance == null) {
            // Prefer a platform-specific "...Impl" subclass when one can be loaded
            try {
                Class<?> clazz = cl.loadClass(CertInstallerUtils.class.getName() + "Impl");
                mInstance = (CertInstallerUtils)clazz.newInstance();
                mInstance.init(context);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }

            // Still null here when loading or creating the Impl class threw one of the caught
            // exceptions.
            if (mInstance == null) {
                mInstance = new CertInstallerUtils();
                mInstance.init(context);
                mHasFeature = false;
            } else {
                mHasFeature = true;
            }
        }

        return mInstance;
    }

    public static boolean hasFeature() {
        return mHasFeature;
    }

    public void init(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void installCert(Bundle extras, InstallCertListener listen) {
        if (listen != null) {
            listen.onFail("not support");
        }
    }
}
