package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material.icons.outlined.Science
import androidx.compose.material.icons.outlined.Wifi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.allerex.wifiaudiostreaming.data.AppSettings
import com.allerex.wifiaudiostreaming.data.SettingsDataStore
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SettingsScreen(store: SettingsDataStore, appSettings: AppSettings, onClose: () -> Unit) {
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_title)) },
                navigationIcon = { SettingsCloseButton(onClose) }
            )
        }
    ) { padding ->
        LazyColumn(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = padding.calculateTopPadding() + 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item {
                AudioQualityItem(
                    appSettings,
                    { scope.launch { store.saveSampleRate(it) } },
                    { scope.launch { store.saveChannelConfig(it) } }
                )(this)
            }
            item {
                AudioSourcesItem(
                    appSettings,
                    { scope.launch { store.saveStreamInternal(it) } },
                    { scope.launch { store.saveStreamMic(it) } }
                )(this)
            }
            item { PerformanceItem(appSettings) { scope.launch { store.saveBufferSize(it) } }(this) }
            item {
                SettingsGroupCard(stringResource(R.string.settings_group_network), Icons.Outlined.Wifi) {
                    SettingsSwitchItem(
                        stringResource(R.string.send_mic_to_server_title),
                        stringResource(R.string.send_mic_to_server_subtitle),
                        Icons.Outlined.Mic,
                        appSettings.sendClientMicrophone
                    ) { scope.launch { store.saveSendClientMicrophone(it) } }
                    AnimatedVisibility(appSettings.sendClientMicrophone) {
                        MicPortContent(appSettings) { scope.launch { store.saveMicPort(it) } }(this)
                    }
                }
            }
            item {
                SettingsGroupCard(stringResource(R.string.settings_group_experimental), Icons.Outlined.Science) {
                    SettingsSwitchItem(
                        stringResource(R.string.settings_item_experimental_title),
                        stringResource(R.string.settings_item_experimental_desc),
                        Icons.Outlined.Science,
                        appSettings.experimentalFeaturesEnabled
                    ) { scope.launch { store.saveExperimentalFeaturesEnabled(it) } }
                }
            }
        }
    }
}
