package com.allerex.wifiaudiostreaming

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.allerex.wifiaudiostreaming.data.AppSettings
import com.allerex.wifiaudiostreaming.data.SettingsDataStore
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val store = SettingsDataStore(this)
        setContent {
            MaterialTheme {
                // Nothing shows until the stored settings are read.
                val settings = store.settings.collectAsState(initial = null).value ?: return@MaterialTheme
                var showSettings by rememberSaveable { mutableStateOf(false) }
                val scope = rememberCoroutineScope()
                if (settings.showIntro) {
                    OnboardingScreen { scope.launch { store.saveShowIntro(false) } }
                } else if (showSettings) {
                    SettingsScreen(store, settings) { showSettings = false }
                } else {
                    HomeScreen(store, settings) { showSettings = true }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) NetworkManager.stopDiscovery()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HomeScreen(store: SettingsDataStore, settings: AppSettings, onOpenSettings: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isStreaming by StreamingEngine.isStreaming.collectAsState()
    val engineIsServer by StreamingEngine.isServer.collectAsState()
    val status by StreamingEngine.status.collectAsState()
    val connection by StreamingEngine.connection.collectAsState()
    val devices by NetworkManager.discoveredDevices.collectAsState()
    var serverMode by rememberSaveable { mutableStateOf(true) }
    var multicast by rememberSaveable { mutableStateOf(false) }
    // While a stream runs, its own role decides; otherwise the chosen mode does.
    val isServer = if (isStreaming) engineIsServer else serverMode
    val statusText = when {
        isServer -> stringResource(status)
        connection.isConnected -> stringResource(R.string.connection_status_connected)
        else -> stringResource(R.string.connection_status_waiting)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(stringResource(R.string.app_name))
                        AnimatedContent(statusText) { ExpressiveTopAppBarStatusText(it, isStreaming) }
                    }
                },
                actions = {
                    IconButton(onClick = onOpenSettings) {
                        Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.settings_title))
                    }
                }
            )
        }
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            AnimatedVisibility(!isStreaming) {
                ModeSwitcherVisibilityContent(isServer, isStreaming, { newServer ->
                    serverMode = newServer
                    if (newServer) NetworkManager.stopDiscovery()
                }, NetworkManager::refreshDiscovery)(this)
            }
            AnimatedVisibility(isServer && !isStreaming) {
                with(WiFiAudioStreamingAppSelector(
                    settings,
                    multicast,
                    { scope.launch { store.saveStreamInternal(it) } },
                    { scope.launch { store.saveStreamMic(it) } },
                    { multicast = it }
                )) { invoke() }
            }
            AnimatedVisibility(!isServer) {
                with(ClientSettingsPanelContent(settings) { scope.launch { store.saveSendClientMicrophone(it) } }) { invoke() }
            }
            AnimatedVisibility(!isServer && !isStreaming) {
                with(DeviceDiscoveryPanelContent(
                    devices,
                    { StreamingEngine.connect(context, it) },
                    NetworkManager::refreshDiscovery
                )) { invoke() }
            }
            AnimatedContent(isStreaming) { streaming ->
                ExpressiveStreamingControlContent(
                    streaming,
                    isServer,
                    settings.streamInternal,
                    settings.streamMic,
                    { StreamingEngine.startServer(context, settings, multicast) },
                    { StreamingEngine.stop(context) }
                )
            }
        }
    }
}
