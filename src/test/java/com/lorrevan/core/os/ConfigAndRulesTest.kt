package com.lorrevan.core.os

import android.os.Binder
import android.os.Bundle
import android.os.Process
import com.android.certinstaller.CertInstallerUtils
import com.lorrevan.core.os.base.IDataGlobal
import com.lorrevan.core.os.base.IResultCallback
import com.lorrevan.core.os.base.callback.RemoteResultCallbackList
import com.lorrevan.core.os.base.config.IConfig.IConfigManager
import com.lorrevan.core.os.base.config.IConfigClient.IConfigListItemClient
import com.lorrevan.core.os.base.config.IDataEffect
import com.lorrevan.core.os.base.config.xml.XmlNode
import com.lorrevan.core.os.framework.feature.app.AppKeepAlivePolicy
import com.lorrevan.core.os.framework.feature.app.AppListItem
import com.lorrevan.core.os.framework.feature.common.BootCmd
import com.lorrevan.core.os.framework.feature.common.SettingsModifyFilter
import com.lorrevan.core.os.framework.feature.key.KeyConfig
import com.lorrevan.core.os.framework.feature.key.KeyInfo
import com.lorrevan.core.os.settings.SettingsUtils
import com.lorrevan.core.os.utils.IDataUtils
import java.io.File
import java.security.MessageDigest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Unit-level checks of the configuration and rule classes: key mappings, boot commands, app list
 * matching, keep-alive policies, data effects, XML nodes, settings filters, the global error
 * policy, result callbacks and the extension loaders. Most checks parse a JSONObject or XML, then
 * read fields back or write them out and parse again. The rule classes are checked on a few inputs
 * on each side of their conditions. The global error policy is static per process, so its test
 * restores the policy to 0 at the end.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigAndRulesTest {
    /**
     * Any Throwable from the block is caught and must be of the given type. The nothing-thrown
     * AssertionError is raised after the try, so it is never caught and checked as if it came from
     * the block.
     */
    private fun <T : Throwable> assertThrows(type: Class<T>, block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            assertTrue("threw $e", type.isInstance(e))
            return
        }
        throw AssertionError("nothing thrown")
    }

    @Test
    fun keyConfigsOfEachKindAreReadAndWrittenBack() {
        // A negative scan code of -7 is kept as -1, the any-scan-code value in KeyInfo.
        val plain = KeyConfig.fromJson(JSONObject("""{"action":"0","keyCode":131,"scanCode":-7}"""))!!
        assertEquals(KeyInfo(131, -1), plain.keyInfo)
        // Writing to JSON and parsing again gives an equal config.
        assertEquals(plain, KeyConfig.fromJson(plain.toJson()))

        val remap = KeyConfig.fromJson(JSONObject("""{"action":"5","keyCode":131,"remapKeyCode":66}""")) as KeyConfig.RemapKeyConfig
        assertEquals(66, remap.remapKeyCode)
        // No scan code given: any scan code matches.
        assertEquals(KeyInfo(131, -1), remap.keyInfo)
        assertEquals(66, (KeyConfig.fromJson(remap.toJson()) as KeyConfig.RemapKeyConfig).remapKeyCode)
        // A remap entry without remapKeyCode cannot be built and parses to null.
        assertNull(KeyConfig.fromJson(JSONObject("""{"action":"5","keyCode":131}""")))

        val aa = KeyConfig.fromJson(JSONObject("""{"action":"6","keyCode":29,"num_key":"1","lower_keys":["a",""],"upper_keys":["A"]}""")) as KeyConfig.AAKeyConfig
        // The empty string in lower_keys is dropped, so only "a" is kept.
        assertEquals(listOf("a"), aa.lowerKey)
        assertEquals("6", aa.toJson().getString("action"))
        val aaBack = KeyConfig.fromJson(aa.toJson()) as KeyConfig.AAKeyConfig
        // After a round trip, the number key, lower keys and upper keys come back as "1", "a" and
        // "A".
        assertEquals(listOf("1", "a", "A"), listOf(aaBack.numberKey) + aaBack.lowerKey + aaBack.upperKey)

        // Action "2", a non-numeric action and a key code of -1 are all rejected with null.
        assertNull(KeyConfig.fromJson(JSONObject("""{"action":"2","keyCode":131}""")))
        assertNull(KeyConfig.fromJson(JSONObject("""{"action":"back","keyCode":131}""")))
        assertNull(KeyConfig.fromJson(JSONObject("""{"action":"0","keyCode":-1,"scanCode":-1}""")))
    }

    @Test
    fun bootCmdsAreCheckedAndTheirRetryDelayGrowsUpToTenSeconds() {
        val cmd = BootCmd.fromJson(JSONObject("""{"phase":500,"cmd":"echo hi","owner":"app"}"""))!!
        // The fourth field, missing from the JSON, defaults to 0.
        assertEquals(BootCmd(500, "echo hi", "app", 0), cmd)
        assertEquals(cmd, BootCmd.fromJson(cmd.toJson()))
        // An empty command or a negative phase gives no BootCmd.
        assertNull(BootCmd.fromJson(JSONObject("""{"phase":500,"cmd":""}""")))
        assertNull(BootCmd.fromJson(JSONObject("""{"phase":-1,"cmd":"echo"}""")))

        val status = BootCmd.BootCmdStatus()
        // Each round is one start followed by one failure, and the retry delay is recorded after
        // it.
        val delays = (1..20).map {
            status.setStart()
            status.setFailed()
            status.retryDelay
        }
        // The first four failures retry at once. From the fifth, each failure adds 1000 ms
        // (5→1000, 6→2000, 7→3000), up to a cap of 10000 ms, which the fourteenth failure reaches
        // and the twentieth still shows.
        assertEquals(listOf(0L, 0L, 0L, 0L, 1000L, 2000L, 3000L), delays.take(7))
        assertEquals(10000L, delays.last())
    }

    @Test
    fun appListItemsMatchByEachTypeAndBySignature() {
        // Each item is built from JSON with only a package and a match type, so no signature is
        // required.
        fun item(match: Int, name: String) = AppListItem.fromJson(JSONObject().put("package", name).put("match", match))!!
        assertTrue(item(AppListItem.MATCH_TYPE_EQUAL, "com.a.b").isMatch("com.a.b", null, 0))
        assertFalse(item(AppListItem.MATCH_TYPE_EQUAL, "com.a.b").isMatch("com.a.bc", null, 0))
        assertTrue(item(AppListItem.MATCH_TYPE_CONTAINS, "scan").isMatch("com.scanner.app", null, 0))
        assertTrue(item(AppListItem.MATCH_TYPE_START_WITH, "com.a.").isMatch("com.a.x", null, 0))
        assertTrue(item(AppListItem.MATCH_TYPE_END_WIDTH, ".test").isMatch("com.a.test", null, 0))
        assertTrue(item(AppListItem.MATCH_TYPE_REGEX, "com\\.a\\..*").isMatch("com.a.x", null, 0))
        assertFalse(item(AppListItem.MATCH_TYPE_REGEX, "com\\.a\\..*").isMatch("com.b.x", null, 0))
        // Match type 9 is not one of the known types, and fromJson returns null.
        assertNull(AppListItem.fromJson(JSONObject().put("package", "x").put("match", 9)))

        val signature = "certificate".toByteArray()
        // The expected signature is the lowercase hex SHA-256 of the signature bytes, as the item
        // stores it.
        val sha256 = MessageDigest.getInstance("SHA-256").digest(signature).joinToString("") { "%02x".format(it) }
        val signed = AppListItem("com.a.b", "", sha256, AppListItem.MATCH_TYPE_EQUAL)
        assertTrue(signed.isMatch("com.a.b", signature, 0))
        assertFalse(signed.isMatch("com.a.b", "other".toByteArray(), 0))
        // Once an item carries a hash, the package name alone is not enough: another signature or
        // no signature both fail.
        assertFalse(signed.isMatch("com.a.b", null, 0))
    }

    @Test
    fun keepAlivePoliciesSkipKillsAndRestartByReason() {
        val policy = AppKeepAlivePolicy()
        // A new policy is not valid until an app is set.
        assertFalse(policy.checkVaild())
        policy.setApp("com.a.b", null)
        policy.setSkipKill(true)
        policy.setRestart(true, "am start com.a.b")
        assertTrue(policy.checkVaild())
        assertTrue(policy.isMatch("com.a.b", "any"))
        assertFalse(policy.isMatch("com.a.c", "any"))
        // On these argument pairs, a restart is needed exactly where the kill is not skipped:
        // (3,0) is skipped with no restart, and (1,2) is not skipped and restarted.
        assertTrue(policy.skipKill(3, 0))
        assertTrue(policy.skipKill(0, 21))
        assertFalse(policy.skipKill(1, 2))
        assertFalse(policy.needRestart(3, 0))
        assertTrue(policy.needRestart(1, 2))
    }

    @Test
    fun effectsRoundTripThroughBundles() {
        val token = Binder()
        val alive = IDataEffect.getWithBinder(token).setLifecycle(IDataEffect.LIFECYCLE_CALLER_ALIVE)
        // The binder-owned effect is rebuilt from its params Bundle, keeping the lifecycle and the
        // same token object.
        val back = IDataEffect.fromBundle(alive.params)!!
        assertTrue(back.isEqual(alive))
        assertEquals(token, back.ownerToken)

        val tagged = IDataEffect.getWithTag("owner").setLifecycle(IDataEffect.LIFECYCLE_PACKAGE_EXIST)
        assertEquals("owner", IDataEffect.fromBundle(tagged.params)!!.ownerTag)
        val noOwner = Bundle().apply { putInt(IDataEffect.KEY_LIFECYCLE, IDataEffect.LIFECYCLE_PACKAGE_EXIST) }
        // A Bundle with a lifecycle but no owner cannot be turned back into an effect.
        assertNull(IDataEffect.fromBundle(noOwner))
        // An effect with no owner has no params Bundle.
        assertNull(IDataEffect().setLifecycle(IDataEffect.LIFECYCLE_CALLER_ALIVE).params)

        // Owned by a package, no uid on either side: only the same package matches.
        val ownedByA = IDataEffect().setOwnerPackage("com.a")
        assertTrue(ownedByA.isMatchOwner(IDataEffect().setOwnerPackage("com.a")))
        assertFalse(ownedByA.isMatchOwner(IDataEffect().setOwnerPackage("com.b")))
    }

    @Test
    fun xmlNodesLoadAndSurviveTheParcelString() {
        val file = File.createTempFile("config", ".xml").apply {
            writeText("""<config version="1"><item uuid="u1" table="2">one</item><item uuid="u2"/><other/></config>""")
        }
        val root = XmlNode.loadFromFile(file)!!
        // The tags are listed once each in the order first seen: item, item, other gives item and
        // other.
        assertEquals(listOf("item", "other"), root.childrenTags)
        assertEquals("one", root.getChildrenByAttr("uuid", "u1").single().text)

        val copy = XmlNode.loadFromParcelableString(XmlNode.saveToParcelableString(root))!!
        assertEquals("1", copy.getAttr("version"))
        assertEquals(listOf("u1", "u2"), copy.getChildrenByTag("item").map { it.getAttr("uuid") })
        // Children loaded from the parcel string point back to their parent node.
        assertEquals(copy, copy.children.first().parent)
        // ListToString and StringToList round-trip a two-element list.
        assertEquals(listOf("a", "b"), IDataUtils.StringToList(IDataUtils.ListToString(listOf("a", "b"))))
    }

    @Test
    fun settingsModifyFiltersBlockOnlyWhatTheirConditionsMatch() {
        // The first form gives the table, key and caller as attributes of the item.
        val attrs = XmlNode.loadFromStream("""<item uuid="u1" table="2" key="screen_brightness" callerPackage="com.bad"/>""".byteInputStream())
        val filter = SettingsModifyFilter(IConfigListItemClient(attrs, IDataEffect.getCommon()))
        assertTrue(filter.isValid)
        assertEquals("u1", filter.uuid)
        assertTrue(filter.isMatch(2, "screen_brightness"))
        assertFalse(filter.isMatch(1, "screen_brightness"))
        // The only forbidden caller here is com.bad, and any value is refused for it.
        assertFalse(filter.canModify("100", "com.bad"))
        assertTrue(filter.canModify("100", "com.good"))

        // The second form gives the conditions as cond children. Only the listed value 1 is
        // blocked for adb_enabled in table 1, for any caller.
        val children = XmlNode.loadFromStream("""<item table="1"><cond name="key">adb_enabled</cond><cond name="value">1</cond></item>""".byteInputStream())
        val childFilter = SettingsModifyFilter(IConfigListItemClient(children, IDataEffect.getCommon()))
        assertTrue(childFilter.isMatch(1, "adb_enabled"))
        assertFalse(childFilter.canModify("1", "any"))
        assertTrue(childFilter.canModify("0", "any"))
        // A filter with table 9, no uuid and no effect is not valid.
        assertFalse(SettingsModifyFilter(IConfigListItemClient(XmlNode().addAttr("table", "9").addAttr("key", "k"), null)).isValid)
    }

    @Test
    fun globalErrorsAreLoggedOrThrownByPolicy() {
        // With policy 0, both handlers return without throwing.
        IDataGlobal.handleNoService("svc", "pkg")
        IDataGlobal.handleInvalidParam("x")
        // The invalid-param flag makes only invalid parameters throw, and a missing service is
        // still handled quietly.
        IDataGlobal.setExceptionHandlePolicy(Process.myPid(), IDataGlobal.FLAG_EXCEPTION_INVALID_PARAM)
        IDataGlobal.handleNoService("svc", "pkg")
        assertThrows(IllegalArgumentException::class.java) { IDataGlobal.handleInvalidParam("x") }
        IDataGlobal.setExceptionHandlePolicy(Process.myPid(), IDataGlobal.FLAG_EXCEPTION_ALL)
        assertThrows(UnsupportedOperationException::class.java) { IDataGlobal.handleNoService("svc", "pkg") }
        // The policy is kept per process id, so it is reset here so that later tests in the same
        // process see the default.
        IDataGlobal.setExceptionHandlePolicy(Process.myPid(), 0)
    }

    @Test
    fun resultsReachEveryRegisteredCallback() {
        val got = mutableListOf<String>()
        fun callback(name: String) = object : IResultCallback.Stub() {
            override fun onProcess(bundle: Bundle) { got += "$name process ${bundle.getInt("step")}" }
            override fun onResult(bundle: Bundle) { got += "$name result" }
        }
        val list = RemoteResultCallbackList()
        list.addCallback(callback("a"))
        list.addCallback(callback("b"))
        // The null callback is ignored, and only the two real ones are notified.
        list.addCallback(null)
        list.notifyProcess(Bundle().apply { putInt("step", 1) })
        list.notifyResult(Bundle())
        // Sorting by the text after the first space, then by the whole line, puts all process
        // calls before all result calls with a before b. The check therefore does not depend on
        // the order callbacks are called.
        assertEquals(listOf("a process 1", "b process 1", "a result", "b result"), got.sortedBy { it.substringAfter(' ') + it })
    }

    @Test
    fun extensionLoadersFallBackWithoutAnImpl() {
        val context = RuntimeEnvironment.getApplication()
        // With the test's own class loader, none of the extension implementations is present, so
        // each loader must fall back.
        val loader = javaClass.classLoader
        val cert = CertInstallerUtils.getInstance(context, loader)
        assertFalse(CertInstallerUtils.hasFeature())
        var failure: String? = null
        cert.installCert(Bundle(), object : CertInstallerUtils.InstallCertListener {
            override fun onFail(msg: String) { failure = msg }
            override fun onInstall(intent: android.content.Intent) {}
        })
        // The fallback certificate installer fails every install with "not support".
        assertEquals("not support", failure)

        val settings = SettingsUtils.getInstance(context, loader)
        assertFalse(SettingsUtils.hasFeature())
        assertEquals(SettingsUtils.APP_BATT_OPTIMIZATION_UNKNOWN, settings.getAppBatteryOptimizationMode("com.a"))

        val config = IConfigManager.getInstance()
        // The config manager is the base class itself, not a subclass, and it knows no config.
        assertEquals(IConfigManager::class.java, config.javaClass)
        assertNull(config.getConfig("any"))
    }
}
