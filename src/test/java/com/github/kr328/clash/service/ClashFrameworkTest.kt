/*
 * Drives the app's profile store, engine and VPN service together under Robolectric, serving
 * subscription profiles from a local MockWebServer. importAndLoad is the shared first step: it
 * downloads a two-proxy profile, makes it active and loads it into the engine. The tests then
 * check what the withProfile and withClash helpers and the ProfileClient and ClashClient classes
 * see. They also cover how a selector choice survives reloads, what a failed download leaves
 * behind, how the session override sets the mode, and TunService's start and stop broadcasts.
 */
package com.github.kr328.clash.service

import android.net.Uri
import android.os.Looper
import com.github.kr328.clash.AccelerateActivityUpdateProfileFirst
import com.github.kr328.clash.acquireUnusedUrlProfileId
import com.github.kr328.clash.common.Global
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.General
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.core.model.TunnelState
import com.github.kr328.clash.design.store.UiStore
import com.github.kr328.clash.pipeline.Pipeline
import com.github.kr328.clash.queryProfileById
import com.github.kr328.clash.remote.Broadcasts
import com.github.kr328.clash.remote.ClashClient
import com.github.kr328.clash.remote.ProfileClient
import com.github.kr328.clash.remote.Remote
import com.github.kr328.clash.service.clash.module.ReloadModule
import com.github.kr328.clash.service.data.SelectionDao
import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.util.importedDir
import com.github.kr328.clash.setSmartProxyModeRule
import com.github.kr328.clash.util.startClashService
import com.github.kr328.clash.util.stopClashService
import com.github.kr328.clash.util.withClash
import com.github.kr328.clash.util.withProfile
import java.net.InetAddress
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class ClashFrameworkTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    private val url get() = server.url("/sub").toString()

    @Before
    fun setUp() {
        // Set first, so code that reaches the application through Global uses this test's
        // application.
        Global.application = app
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Engine state and the session override are not held by the test instance. Both are reset
        // so one test's choices and mode do not reach the next test.
        Clash.reset()
        Clash.clearOverride(Clash.OverrideSlot.Session)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Each call queues one download. serve("HK-A", "HK-B") gives two socks5 proxies, a select
     * group Proxy over [HK-A, HK-B] and one rule sending everything to it, in rule mode.
     */
    private fun serve(vararg proxies: String) = server.enqueue(MockResponse().setBody(
        "mode: rule\nproxies:\n" + proxies.joinToString("") { "  - {name: $it, type: socks5, server: $it.example, port: 1080}\n" } +
            "proxy-groups:\n  - {name: Proxy, type: select, proxies: [${proxies.joinToString()}]}\nrules:\n  - MATCH,Proxy\n"
    ))

    /** Imports a URL profile as the main screen does, then loads it as the VPN service does. */
    private suspend fun importAndLoad(): UUID {
        serve("HK-A", "HK-B")
        val uuid = withProfile { create(Profile.Type.Url, "BananaGo", url) }
        withProfile {
            // update consumes the response queued by serve. reload then loads the active profile
            // into the engine.
            update(uuid)
            setActive(queryByUUID(uuid)!!)
        }
        ReloadModule(app).reload()
        return uuid
    }

    @Test
    fun urlProfileIsImportedActivatedAndItsGroupsLoaded() = runBlocking {
        val uuid = importAndLoad()
        val profile = withProfile { queryAll().single() }
        assertTrue(profile.imported && profile.active)
        assertEquals(url, profile.source)
        assertTrue(app.importedDir.resolve("$uuid/config.yaml").isFile)
        val group = withClash { queryProxyGroup("Proxy", ProxySort.Default) }
        // With nothing chosen yet, the group reports its first member.
        assertEquals("HK-A", group.now)
        assertEquals(listOf("HK-A", "HK-B"), group.proxies.map { it.name })
        // the older screens see the same profile and engine
        assertEquals(profile.id, ProfileClient(app).queryActive()!!.id)
        assertEquals("HK-A", ClashClient(app).queryAllProxyGroups().single { it.name == "Proxy" }.now)
    }

    @Test
    fun olderScreensImportIntoTheSameStore() = runBlocking {
        serve("HK-A")
        val client = ProfileClient(app)
        val blank = queryProfileById(client, acquireUnusedUrlProfileId(client))!!
        AccelerateActivityUpdateProfileFirst(blank.copy(name = "BananaGo", updateInterval = 1800000L, uri = Uri.parse(url)))(client)
        val profile = withProfile { queryAll().single() }
        assertEquals("BananaGo" to url, profile.name to profile.source)
        assertTrue(profile.imported && profile.active)
    }

    @Test
    fun selectionIsKeptRestoredOnLoadAndPrunedWhenItsProxyIsGone() = runBlocking {
        val uuid = importAndLoad()
        assertTrue(withClash { patchSelector("Proxy", "HK-B") })
        // JP-A is not a member of Proxy, so the change is refused.
        assertFalse(withClash { patchSelector("Proxy", "JP-A") })
        // Resetting the engine drops its in-memory choice. Seeing HK-B after the reload shows the
        // choice was saved and put back on load.
        Clash.reset()
        ReloadModule(app).reload()
        assertEquals("HK-B", withClash { queryProxyGroup("Proxy", ProxySort.Default) }.now)

        // The new download drops HK-B, so on reload the group falls back to its first member and
        // the saved choice for this profile is deleted.
        serve("HK-A", "JP-A")
        withProfile { update(uuid) }
        ReloadModule(app).reload()
        assertEquals("HK-A", withClash { queryProxyGroup("Proxy", ProxySort.Default) }.now)
        assertTrue(SelectionDao().querySelections(uuid).isEmpty())
    }

    @Test
    fun failedDownloadKeepsTheImportedCopy() = runBlocking {
        val uuid = importAndLoad()
        server.enqueue(MockResponse().setResponseCode(404))
        // The 404 makes update fail, yet config.yaml still holds HK-B from the first download.
        assertTrue(runCatching { withProfile { update(uuid) } }.isFailure)
        assertTrue(app.importedDir.resolve("$uuid/config.yaml").readText().contains("HK-B"))
    }

    @Test
    fun sessionModeSwitchesBetweenRuleAndGlobal() = runBlocking {
        importAndLoad()
        val client = ClashClient(app)
        assertEquals(General.Mode.RULE, client.queryGeneral().mode)
        withClash {
            // The override is read, changed and written back as one object.
            val o = queryOverride(Clash.OverrideSlot.Session)
            o.mode = TunnelState.Mode.Global
            patchOverride(Clash.OverrideSlot.Session, o)
        }
        assertEquals(General.Mode.GLOBAL, client.queryGeneral().mode)
        // in global mode the lines screen marks GLOBAL's choice, not the group's
        client.setSelectProxy("GLOBAL", "HK-B")
        val groups = client.queryAllProxyGroups()
        val lines = Pipeline(groups, UiStore(app)).sort()
            .toAdapterElement(Pipeline(groups, UiStore(app)).mergePrefix().input, client.queryGeneral())
        // Proxy's own choice is still HK-A and only GLOBAL was set to HK-B, yet the lines screen
        // marks HK-B as the active line in Proxy.
        assertEquals(listOf("HK-B"), lines.single { it.name == "Proxy" }.proxies.filter { it.active }.map { it.name })

        // setSmartProxyModeRule writes rule mode into the session slot, which the next two checks
        // read back.
        client.setSmartProxyModeRule()
        assertEquals(TunnelState.Mode.Rule, withClash { queryOverride(Clash.OverrideSlot.Session) }.mode)
        assertEquals(General.Mode.RULE, client.queryGeneral().mode)
    }

    @Test
    fun serviceNeedsConsentThenReportsStartedAndStopped() = runBlocking {
        // Before VPN consent, the call returns a non-null value and no service is started.
        assertNotNull(app.startClashService())
        assertNull(shadowOf(app).nextStartedService)

        importAndLoad()
        val events = mutableListOf<String>()
        val observer = object : Broadcasts.Observer {
            override fun onServiceRecreated() {}
            override fun onStarted() { events += "started" }
            override fun onStopped(cause: String?) { events += "stopped $cause" }
            override fun onProfileChanged() {}
            override fun onProfileLoaded() {}
        }
        Remote.broadcasts.addObserver(observer)
        // A null prepare result makes VpnService.prepare report consent as already given, so
        // startClashService now returns null.
        ShadowVpnService.setPrepareResult(null)
        assertNull(app.startClashService())
        // Android would now create the started service; Robolectric leaves that to the test
        val service = Robolectric.buildService(TunService::class.java, shadowOf(app).nextStartedService).create()
        // Runs the main looper's queued work so the started broadcast reaches the observer.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("started"), events)
        assertTrue(Broadcasts.clashRunning)

        app.stopClashService()
        assertEquals(TunService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Robolectric does not destroy the service on stop, so the test does it. The stop
        // broadcast follows, with a null cause.
        service.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        Remote.broadcasts.removeObserver(observer)
        assertEquals(listOf("started", "stopped null"), events)
        assertFalse(Broadcasts.vpnRunning)
    }
}
