/*
 * Robolectric tests for the app widget. render turns a chosen streaming and server state into
 * Glance preferences, composes ServerWidget to RemoteViews and inflates them, and the texts and
 * find walkers read the result back. The tests check the labels for each state, check that a
 * button click starts CommandTrampolineActivity with the matching action, check that the manifest
 * registers ServerWidgetReceiver with server_widget_info, and check that the trampoline drives
 * StreamingEngine. StreamingEngine is one shared object, so its state carries over between tests.
 */
package com.allerex.wifiaudiostreaming

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    @get:Rule
    val app = BeforeLaunch()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * If either flag is null the state is emptyPreferences, so the widget falls back to its own
     * defaults for both keys.
     */
    private fun render(streaming: Boolean?, server: Boolean?): View {
        val state = if (streaming == null || server == null) emptyPreferences()
        else preferencesOf(WidgetKeys.IS_STREAMING to streaming, WidgetKeys.IS_SERVER to server)
        // compose renders the widget off-screen into RemoteViews; applying them under a
        // FrameLayout parent gives a real view tree that can be searched.
        val remoteViews = runBlocking { ServerWidget().compose(context, state = state) }
        return remoteViews.apply(context, FrameLayout(context))
    }

    /**
     * Walks depth-first in child order, so the list follows the layout's order.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.find(text: String): View? = when (this) {
        is TextView -> takeIf { this.text.toString() == text }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun widgetShowsTheServerState() {
        // The expected address comes from the same call the widget uses, so the test does not
        // depend on the host's network.
        val ip = NetworkManager.getLocalIpAddress(context)
        assertEquals(listOf("Audio server", ip, "Streaming", "Stop transmission"), render(streaming = true, server = true).texts())
        // Streaming as a client (server false) still shows Idle and Start: only the pair
        // streaming=true, server=true gives Streaming and Stop.
        assertEquals(listOf("Audio server", ip, "Idle", "Start transmission"), render(streaming = true, server = false).texts())
        assertEquals(listOf("Audio server", ip, "Idle", "Start transmission"), render(null, null).texts())
    }

    @Test
    fun buttonCarriesTheCommandOfItsLabelAndTheManifestRegistersTheReceiver() {
        // The label's TextView may not be the clickable view, so the loop climbs parents until one
        // has a click listener; if none has one, view!! fails the test.
        fun commandOf(streaming: Boolean, label: String): Intent {
            var view = render(streaming, server = true).find(label)
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            view!!.performClick()
            // Robolectric records started activities instead of launching them, so the intent the
            // click fired can be read back here.
            return shadowOf(context as Application).nextStartedActivity
        }
        val stop = commandOf(streaming = true, "Stop transmission")
        assertEquals("com.allerex.wifiaudiostreaming.internal.STOP_STREAMING", stop.action)
        assertEquals(CommandTrampolineActivity::class.java.name, stop.component?.className)
        assertEquals("com.allerex.wifiaudiostreaming.internal.START_SERVER", commandOf(streaming = false, "Start transmission").action)

        // setPackage limits the query to this app, and single() fails if no receiver, or more than
        // one, handles widget updates.
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
        val receiver = context.packageManager.queryBroadcastReceivers(update, PackageManager.GET_META_DATA).single().activityInfo
        assertEquals(ServerWidgetReceiver::class.java.name, receiver.name)
        val provider = receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)
        // The metadata holds a resource id; its entry name shows which XML file is the provider
        // info.
        assertEquals("server_widget_info", context.resources.getResourceEntryName(provider))
    }

    @Test
    fun trampolineStartsAndStopsTheServer() {
        beaconReceiver().use { socket ->
            val start = Robolectric.buildActivity(
                CommandTrampolineActivity::class.java,
                Intent("com.allerex.wifiaudiostreaming.internal.START_SERVER")
            ).create().get()
            assertTrue(start.isFinishing)
            assertTrue(StreamingEngine.isStreaming.value && StreamingEngine.isServer.value)
            // Only the suffix is compared, so the start of the beacon text is not checked.
            assertTrue(socket.receiveText().endsWith(";sr=48000;ch=2;bd=16;mode=unicast"))
        }
        // This runs after the use block has closed the socket, and it relies on the start above
        // having set the shared engine state.
        val stop = Robolectric.buildActivity(
            CommandTrampolineActivity::class.java,
            Intent("com.allerex.wifiaudiostreaming.internal.STOP_STREAMING")
        ).create().get()
        assertTrue(stop.isFinishing)
        assertFalse(StreamingEngine.isStreaming.value)
    }
}
