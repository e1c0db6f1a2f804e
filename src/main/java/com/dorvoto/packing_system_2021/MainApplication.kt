/*
 * Application whose onCreate gives ToastUtil its context, after super has run Hilt injection.
 */
package com.dorvoto.packing_system_2021

import com.dorvoto.libaray.utils.ToastUtil
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MainApplication : Hilt_MainApplication() {
    override fun onCreate() {
        super.onCreate()
        // ToastUtil shows its messages through the application context.
        ToastUtil.init(this)
    }
}
