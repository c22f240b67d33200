/*
 * Stand-in for the audio engine (capture of internal audio or the microphone, transport and
 * playback), which is not part of this code. It keeps the streaming state that the screens and the
 * widget show (writing each placed widget's state) and runs the server beacon, but moves no audio.
 */
package com.allerex.wifiaudiostreaming

import android.content.Context
import android.os.Build
import com.allerex.wifiaudiostreaming.data.AppSettings
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object StreamingEngine {
    private val streaming = MutableStateFlow(false)
    private val server = MutableStateFlow(true)
    private val statusId = MutableStateFlow(R.string.status_idle)
    private val connectionState = MutableStateFlow(ConnectionState.Disconnected)
    private val widgetScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val isStreaming: StateFlow<Boolean> = streaming.asStateFlow()
    val isServer: StateFlow<Boolean> = server.asStateFlow()
    /** A string id: status_idle, status_streaming, status_client_connected, status_*_stopped. */
    val status: StateFlow<Int> = statusId.asStateFlow()
    val connection: StateFlow<ConnectionState> = connectionState.asStateFlow()

    fun startServer(context: Context, settings: AppSettings, multicast: Boolean) {
        val channels = if (settings.channelConfig == "MONO") 1 else 2
        NetworkManager.startBeacon(Build.MODEL, settings.sampleRate, channels, multicast)
        change(context, isServer = true, isStreaming = true, R.string.status_streaming)
    }

    fun connect(context: Context, server: ServerInfo) {
        connectionState.value = ConnectionState.Connected
        change(context, isServer = false, isStreaming = true, R.string.status_client_connected)
    }

    fun stop(context: Context) {
        NetworkManager.stopBeacon()
        connectionState.value = ConnectionState.Disconnected
        val stopped = if (server.value) R.string.status_server_stopped else R.string.status_client_stopped
        change(context, server.value, isStreaming = false, stopped)
    }

    private fun change(context: Context, isServer: Boolean, isStreaming: Boolean, status: Int) {
        server.value = isServer
        streaming.value = isStreaming
        statusId.value = status
        // Every placed ServerWidget shows the new state.
        val app = context.applicationContext
        widgetScope.launch {
            for (id in GlanceAppWidgetManager(app).getGlanceIds(ServerWidget::class.java)) {
                updateAppWidgetState(app, id) {
                    it[WidgetKeys.IS_STREAMING] = isStreaming
                    it[WidgetKeys.IS_SERVER] = isServer
                }
                ServerWidget().update(app, id)
            }
        }
    }
}
