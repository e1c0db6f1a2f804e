package com.dorvoto.libaray.utils

import android.content.Context
import android.device.DeviceManager
import android.os.Build
import android.util.Log
import com.dorvoto.libaray.auth.AuthPreferences
import com.lorrevan.api.DeviceApi
import com.lorrevan.coreapi.sdk.CoreApiGlobal
import com.lorrevan.coreapi.sdk.api.CoreApiCommon
import java.util.Locale

/**
 * Object that provides app and device information.
 * Handles device ID retrieval for various manufacturers (Urovo, iData, BLD, etc.)
 * Implements caching to reduce redundant SDK calls.
 */
internal object AppInfo {
    private const val TAG = "AppInfo"

 /**
  * This is the sentinel for "no serial". It is rejected from the cache, replaced in the final
  * result, and used as the default for system properties.
  */
 private const val UNKNOWN = "unknown"

    // Newland device serial number file path
    private const val NEWLAND_SN_PATH = "/sys/bus/platform/devices/newland-misc/SN"

    // Manufacturer identifiers for device ID retrieval
    private val MANUFACTURER_UROVO = listOf("urovo", "ubx", "codex")
    private val MANUFACTURER_IDATA = listOf("idata")
    private val MANUFACTURER_BLD = listOf("bld")

    /**
     * Retrieves the device ID (serial number) with caching support.
     * First checks SharedPreferences cache, then queries device APIs if needed.
     *
     * @param context Android context for SDK initialization
     * @return Device serial number or fallback identifier
     */
    fun getDeviceId(context: Context): String {
        // Check cache first to avoid redundant SDK calls
        val cachedSn = getCachedDeviceSn(context)
        // An empty or UNKNOWN cached entry never short-circuits, so devices with no readable
        // serial repeat the SDK calls on every call.
        if (cachedSn.isNotEmpty() && cachedSn != UNKNOWN) {
            Log.d(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_d$branch$if$fun_getDeviceId$class_AppInfo`() + cachedSn)
            return cachedSn
        }

        // Initialize device SDKs; failures are logged and the lookup continues with the fallbacks
        val deviceApi = DeviceApi.getInstance(context).also {
            // This catches Throwable rather than Exception, so Errors such as linkage failures are
            // also logged and the lookup continues with the other sources.
            try {
                it.init()
                Log.d(TAG, `LiveLiterals$AppInfoKt`.`String$arg_1$call_d$try$fun_getDeviceId$class_AppInfo`())
            } catch (e: Throwable) {
                Log.w(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_w$catch$fun_getDeviceId$class_AppInfo`() + e.javaClass.simpleName + `LiveLiterals$AppInfoKt`.`String$2$str$arg_1$call_w$catch$fun_getDeviceId$class_AppInfo`() + e.message)
            }
        }
        // This also catches Throwable, so a failed CoreApi init never stops the lookup.
        try {
            CoreApiGlobal.init(context)
            Log.d(TAG, `LiveLiterals$AppInfoKt`.`String$arg_1$call_d$try_1$fun_getDeviceId$class_AppInfo`())
        } catch (e: Throwable) {
            Log.w(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_w$catch_1$fun_getDeviceId$class_AppInfo`() + e.javaClass.simpleName + `LiveLiterals$AppInfoKt`.`String$2$str$arg_1$call_w$catch_1$fun_getDeviceId$class_AppInfo`() + e.message)
        }
        // The Honeywell manager is built before the lookup because only the fallback chain uses
        // it, and it is built on every uncached call. The lookup then runs in order: the
        // vendor-specific source, then the fallback chain if that gives an empty string or
        // UNKNOWN, then a final literal if the fallback gives UNKNOWN.
        val honeywellManager = initializeHoneywellService(context)

        // Get device serial number based on manufacturer
        val serialNumber = (getSerialNumberByManufacturer(deviceApi).takeUnless { it.isEmpty() || it == UNKNOWN }
            ?: getFallbackSerialNumber(deviceApi, honeywellManager))
            .takeIf { it != UNKNOWN } ?: `LiveLiterals$AppInfoKt`.`String$set_deviceSN$branch$if_2$fun_getDeviceId$class_AppInfo`()

        // Warn when no serial number could be obtained on Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && serialNumber.isEmpty()) {
            // This runs only when the whole chain produced an empty string on API 26+. The empty
            // value is still cached and returned.
            Log.w(
                TAG,
                `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_w$branch$if_3$fun_getDeviceId$class_AppInfo`() + Build.VERSION.RELEASE + `LiveLiterals$AppInfoKt`.`String$2$str$arg_1$call_w$branch$if_3$fun_getDeviceId$class_AppInfo`()
            )
            ToastUtil.show(`LiveLiterals$AppInfoKt`.`String$$this$call_plus$$this$call_plus$arg_0$call_show$branch$if_3$fun_getDeviceId$class_AppInfo`() + Build.VERSION.RELEASE + `LiveLiterals$AppInfoKt`.`String$arg_0$call_plus$arg_0$call_show$branch$if_3$fun_getDeviceId$class_AppInfo`())
        }

        // Every result is written, including an empty one. The cache check above ignores empty and
        // UNKNOWN entries, so such a value leads to a full lookup again on the next call.
        saveDeviceSnToCache(context, serialNumber)

        return serialNumber
    }

    /**
     * Retrieves the cached device serial number from SharedPreferences.
     *
     * @param context Android context for accessing preferences
     * @return Cached device serial number or a default value if not found
     */
    private fun getCachedDeviceSn(context: Context): String =
        AuthPreferences.get(context, "deviceSN", `LiveLiterals$AppInfoKt`.`String$arg_2$call_get$val_tmp0_elvis_lhs$fun_getCachedDeviceSn$class_AppInfo`()) as? String ?: `LiveLiterals$AppInfoKt`.`String$branch$when$fun_getCachedDeviceSn$class_AppInfo`()

    /**
     * Saves the device serial number to SharedPreferences for future use.
     *
     * @param context  Android context for accessing preferences
     * @param deviceSN Device serial number to cache
     */
    private fun saveDeviceSnToCache(context: Context, deviceSN: String) {
        // This overwrites any previous entry under the same key.
        AuthPreferences.save(context, "deviceSN", deviceSN)
        Log.i(
            TAG,
            `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_i$fun_saveDeviceSnToCache$class_AppInfo`() + deviceSN.ifEmpty { `LiveLiterals$AppInfoKt`.`String$branch$if$1$str$arg_1$call_i$fun_saveDeviceSnToCache$class_AppInfo`() })
    }

    /**
     * Initializes HoneywellMServiceManager with a callback.
     * Exceptions during initialization are logged and result in null.
     *
     * @param context Android context for initialization
     * @return HoneywellMServiceManager instance or null if initialization failed
     */
    private fun initializeHoneywellService(context: Context): com.honeywell.mservice.HoneywellMServiceManager? {
        // The manager is constructed with an empty callback, and any Throwable gives null, which
        // makes the fallback skip the Honeywell strategy.
        return try {
            com.honeywell.mservice.HoneywellMServiceManager(context) {
                // Initialization callback - not used in this implementation
            }.also {
                Log.d(TAG, `LiveLiterals$AppInfoKt`.`String$arg_1$call_d$try$fun_initializeHoneywellService$class_AppInfo`())
            }
        } catch (e: Throwable) {
            Log.w(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_w$catch$fun_initializeHoneywellService$class_AppInfo`() + e.javaClass.simpleName + `LiveLiterals$AppInfoKt`.`String$2$str$arg_1$call_w$catch$fun_initializeHoneywellService$class_AppInfo`() + e.message)
            null
        }
    }

    /**
     * Retrieves device serial number based on device manufacturer.
     * Supports Urovo, iData and BLD devices.
     *
     * @param deviceApi DeviceApi instance for iData devices
     * @return Device serial number or fallback value
     */
    private fun getSerialNumberByManufacturer(deviceApi: DeviceApi): String {
        // The value is trimmed and lowercased to match the lowercase identifier lists. Matching is
        // by exact equality, not prefix.
        val manufacturer = Build.MANUFACTURER.trim().lowercase(Locale.getDefault())

        Log.d(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_d$fun_getSerialNumberByManufacturer$class_AppInfo`() + manufacturer)

        // Each vendor branch returns its own result even when it is empty. The caller decides
        // whether to fall back.
        return when (manufacturer) {
            in MANUFACTURER_UROVO -> getUrovoSerialNumber()
            in MANUFACTURER_IDATA -> getIDataSerialNumber(deviceApi)
            in MANUFACTURER_BLD -> getBldSerialNumber()
            else -> {
                Log.d(TAG, `LiveLiterals$AppInfoKt`.`String$arg_1$call_d$else$when$fun_getSerialNumberByManufacturer$class_AppInfo`())
                // The result for an unlisted manufacturer goes through the same empty/UNKNOWN
                // check in getDeviceId before the fallback chain runs.
                `LiveLiterals$AppInfoKt`.`String$else$when$fun_getSerialNumberByManufacturer$class_AppInfo`()
            }
        }
    }

    /**
     * Retrieves serial number from Urovo devices using DeviceManager.
     *
     * @return Device serial number or fallback value
     */
    private fun getUrovoSerialNumber(): String {
        return try {
            // Only Exception is caught here, so an Error thrown by DeviceManager propagates out of
            // getDeviceId.
            val deviceId = DeviceManager().deviceId
            Log.d(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_d$fun_$anonymous$$arg_0$call_also$try$fun_getUrovoSerialNumber$class_AppInfo`() + deviceId)
            deviceId
        } catch (e: Exception) {
            Log.e(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_e$catch$fun_getUrovoSerialNumber$class_AppInfo`() + e.message)
            `LiveLiterals$AppInfoKt`.`String$catch$fun_getUrovoSerialNumber$class_AppInfo`()
        }
    }

    /**
     * Retrieves serial number from iData devices using multiple methods.
     * Tries multiple SDK APIs and system properties as fallbacks.
     *
     * @param deviceApi DeviceApi instance for iData devices
     * @return Device serial number or fallback value
     */
    private fun getIDataSerialNumber(deviceApi: DeviceApi): String {
        // Try Build.getSerial() first (API 26+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Build.getSerial() throws SecurityException when the app lacks the required
            // phone-state permission. That is caught, and the next source is tried.
            try {
                val serial = Build.getSerial() ?: `LiveLiterals$AppInfoKt`.`String$branch$when$set_serialNumber$try$branch$if$fun_getIDataSerialNumber$class_AppInfo`()
                if (serial.isNotEmpty()) {
                    Log.d(
                        TAG,
                        `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_d$branch$if$try$branch$if$fun_getIDataSerialNumber$class_AppInfo`() + serial
                    )
                    return serial
                }
            } catch (e: Exception) {
                Log.w(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_w$catch$branch$if$fun_getIDataSerialNumber$class_AppInfo`() + e.message)
            }
        }

        // Try DeviceApi
        try {
            val deviceSN = deviceApi.deviceSN
            if (deviceSN.isNotEmpty()) {
                Log.d(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_d$branch$if$try$fun_getIDataSerialNumber$class_AppInfo`() + deviceSN)
                return deviceSN
            }
        } catch (e: Exception) {
            Log.w(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_w$catch$fun_getIDataSerialNumber$class_AppInfo`() + e.message)
        }

        // Try system property
        val propertySerial =
            getSystemProperty(`LiveLiterals$AppInfoKt`.`String$arg_0$call_getSystemProperty$set_serialNumber$fun_getIDataSerialNumber$class_AppInfo`())
        // UNKNOWN here means the property is missing or the reflective read failed, because it is
        // getSystemProperty's default.
        if (propertySerial.isNotEmpty() && propertySerial != UNKNOWN) {
            Log.d(
                TAG,
                `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_d$branch$if_1$fun_getIDataSerialNumber$class_AppInfo`() + propertySerial
            )
            return propertySerial
        }

        // Try CoreApiCommon
        return try {
            val coreSn: String = CoreApiCommon.getSn()
            try {
                Log.d(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_d$try_1$fun_getIDataSerialNumber$class_AppInfo`() + coreSn)
                coreSn
            } catch (e: Exception) {
                Log.w(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_w$catch_1$fun_getIDataSerialNumber$class_AppInfo`() + e.message)
                coreSn
            }
        } catch (e: Exception) {
            // At this point propertySerial is empty or UNKNOWN, so the caller treats this result
            // as a miss and runs the fallback chain.
            Log.w(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_w$catch_1$fun_getIDataSerialNumber$class_AppInfo`() + e.message)
            propertySerial
        }
    }

    /**
     * Retrieves serial number from BLD devices using DeviceManager.
     *
     * @return Device serial number or fallback value
     */
    private fun getBldSerialNumber(): String {
        return try {
            // Only Exception is caught here, so an Error from android.bld.DeviceManager reaches
            // the caller of getDeviceId.
            val serial = android.bld.DeviceManager().sn
            Log.d(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_d$fun_$anonymous$$arg_0$call_also$try$fun_getBldSerialNumber$class_AppInfo`() + serial)
            serial
        } catch (e: Exception) {
            Log.e(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_e$catch$fun_getBldSerialNumber$class_AppInfo`() + e.message)
            `LiveLiterals$AppInfoKt`.`String$catch$fun_getBldSerialNumber$class_AppInfo`()
        }
    }

    /**
     * Fallback method to retrieve device serial number using multiple strategies.
     * Tries Android Build API, system files, DeviceApi, and Honeywell service.
     *
     * @param deviceApi       DeviceApi instance
     * @param honeywellManager HoneywellMServiceManager instance or null if unavailable
     * @return Device serial number or fallback value
     */
    private fun getFallbackSerialNumber(
        deviceApi: DeviceApi,
        honeywellManager: com.honeywell.mservice.HoneywellMServiceManager?
    ): String {
        // Strategy 1: Android Build API (API 26+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On iData devices this can be a second getSerial() call, since the vendor path tries
            // it first.
            try {
                val serial = Build.getSerial()
                if (!serial.isNullOrEmpty()) {
                    Log.d(
                        TAG,
                        `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_d$branch$if$try$branch$if$fun_getFallbackSerialNumber$class_AppInfo`() + serial
                    )
                    return serial
                }
            } catch (e: Exception) {
                Log.w(
                    TAG,
                    `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_w$catch$branch$if$fun_getFallbackSerialNumber$class_AppInfo`() + e.message
                )
            }
        }

        // Strategy 2: DeviceApi
        try {
            // The same DeviceApi source the iData path uses, so on iData devices a failure here
            // repeats that earlier attempt.
            val deviceSN = deviceApi.deviceSN
            if (deviceSN.isNotEmpty()) {
                Log.d(
                    TAG,
                    `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_d$branch$if$try$fun_getFallbackSerialNumber$class_AppInfo`() + deviceSN
                )
                return deviceSN
            }
        } catch (e: Exception) {
            Log.w(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_w$catch$fun_getFallbackSerialNumber$class_AppInfo`() + e.message)
        }

        // Strategy 3: System file
        try {
            // This path is read on every device that reaches the fallback. A missing file gives
            // null from readSysFile, which becomes the literal.
            val sysSN = readSysFile(NEWLAND_SN_PATH)?.trim() ?: `LiveLiterals$AppInfoKt`.`String$branch$when$val_serial$try_1$fun_getFallbackSerialNumber$class_AppInfo`()
            if (sysSN.isNotEmpty()) {
                Log.d(TAG, `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_d$branch$if$try_1$fun_getFallbackSerialNumber$class_AppInfo`() + sysSN)
                return sysSN
            }
        } catch (e: Exception) {
            Log.w(
                TAG,
                `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_w$catch_1$fun_getFallbackSerialNumber$class_AppInfo`() + e.message
            )
        }

        // Strategy 4: Honeywell service (if available)
        if (honeywellManager != null) {
            try {
                // A null serialNum becomes the literal, so only a non-empty value is returned.
                val serialNum = honeywellManager.serialNum ?: `LiveLiterals$AppInfoKt`.`String$branch$when$val_serial$try$branch$if_1$fun_getFallbackSerialNumber$class_AppInfo`()
                if (serialNum.isNotEmpty()) {
                    Log.d(
                        TAG,
                        `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_d$branch$if$try$branch$if_1$fun_getFallbackSerialNumber$class_AppInfo`() + serialNum
                    )
                    return serialNum
                }
            } catch (e: Exception) {
                Log.w(
                    TAG,
                    `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_w$catch$branch$if_1$fun_getFallbackSerialNumber$class_AppInfo`() + e.message
                )
            }
        }

        // If this value equals UNKNOWN, getDeviceId replaces it with its own final literal.
        return `LiveLiterals$AppInfoKt`.`String$fun_getFallbackSerialNumber$class_AppInfo`()
    }

    /**
     * Reads a system file and returns its trimmed content.
     *
     * @param path File path to read
     * @return File content or null if read failed
     */
    private fun readSysFile(path: String): String? {
        return try {
            // use() closes the reader on both success and failure. Read errors give null instead
            // of throwing.
            java.io.BufferedReader(java.io.FileReader(path))
                .use { it.readText().trim() }
        } catch (e: Exception) {
            Log.e(
                TAG,
                `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_e$catch$fun_readSysFile$class_AppInfo`() + path + `LiveLiterals$AppInfoKt`.`String$2$str$arg_1$call_e$catch$fun_readSysFile$class_AppInfo`() + e.message
            )
            null
        }
    }

    /**
     * Retrieves system property using reflection.
     *
     * @param key          Property key
     * @param defaultValue Default value if property is not found
     * @return Property value or default value
     */
    private fun getSystemProperty(key: String, defaultValue: String = UNKNOWN): String {
        return try {
            @Suppress("PrivateApi")
            val systemProperties =
                Class.forName(`LiveLiterals$AppInfoKt`.`String$arg_0$call_forName$val_systemProperties$try$fun_getSystemProperty$class_AppInfo`())
            // The method is static, so the receiver passed to invoke is null. Any failure,
            // including a missing class or method, falls to the default.
            systemProperties.getMethod(
                `LiveLiterals$AppInfoKt`.`String$arg_0$call_getMethod$val_getMethod$try$fun_getSystemProperty$class_AppInfo`(),
                String::class.java, String::class.java
            )
                .invoke(null, key, defaultValue) as String
        } catch (e: Exception) {
            Log.e(
                TAG,
                `LiveLiterals$AppInfoKt`.`String$0$str$arg_1$call_e$catch$fun_getSystemProperty$class_AppInfo`() + key + `LiveLiterals$AppInfoKt`.`String$2$str$arg_1$call_e$catch$fun_getSystemProperty$class_AppInfo`() + e.message
            )
            // The caller passes no default, so a failure here yields UNKNOWN.
            defaultValue
        }
    }
}
