package com.allerex.wifiaudiostreaming.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.ConcurrentHashMap

/** Preferences DataStore of [AppSettings]; every instance for one app data folder shares one store. */
class SettingsDataStore(context: Context) {

    private val store: DataStore<Preferences> =
        context.applicationContext.preferencesDataStoreFile("settings").let { file ->
            stores.getOrPut(file.path) { PreferenceDataStoreFactory.create { file } }
        }

    val settings: Flow<AppSettings> = store.data.map { p ->
        val defaults = AppSettings()
        AppSettings(
            streamInternal = p[STREAM_INTERNAL] ?: defaults.streamInternal,
            streamMic = p[STREAM_MIC] ?: defaults.streamMic,
            experimentalFeaturesEnabled = p[EXPERIMENTAL] ?: defaults.experimentalFeaturesEnabled,
            sendClientMicrophone = p[SEND_CLIENT_MIC] ?: defaults.sendClientMicrophone,
            sampleRate = p[SAMPLE_RATE] ?: defaults.sampleRate,
            channelConfig = p[CHANNEL_CONFIG] ?: defaults.channelConfig,
            bufferSize = p[BUFFER_SIZE] ?: defaults.bufferSize,
            micPort = p[MIC_PORT] ?: defaults.micPort,
            showIntro = p[SHOW_INTRO] ?: defaults.showIntro,
        )
    }

    suspend fun saveStreamInternal(value: Boolean) = save(STREAM_INTERNAL, value)
    suspend fun saveStreamMic(value: Boolean) = save(STREAM_MIC, value)
    suspend fun saveExperimentalFeaturesEnabled(value: Boolean) = save(EXPERIMENTAL, value)
    suspend fun saveSendClientMicrophone(value: Boolean) = save(SEND_CLIENT_MIC, value)
    suspend fun saveSampleRate(value: Int) = save(SAMPLE_RATE, value)
    suspend fun saveChannelConfig(value: String) = save(CHANNEL_CONFIG, value)
    suspend fun saveBufferSize(value: Int) = save(BUFFER_SIZE, value)
    suspend fun saveMicPort(value: Int) = save(MIC_PORT, value)
    suspend fun saveShowIntro(value: Boolean) = save(SHOW_INTRO, value)

    private suspend fun <T> save(key: Preferences.Key<T>, value: T) {
        store.edit { it[key] = value }
    }

    private companion object {
        val stores = ConcurrentHashMap<String, DataStore<Preferences>>()
        val STREAM_INTERNAL = booleanPreferencesKey("stream_internal")
        val STREAM_MIC = booleanPreferencesKey("stream_mic")
        val EXPERIMENTAL = booleanPreferencesKey("experimental_features_enabled")
        val SEND_CLIENT_MIC = booleanPreferencesKey("send_client_microphone")
        val SAMPLE_RATE = intPreferencesKey("sample_rate")
        val CHANNEL_CONFIG = stringPreferencesKey("channel_config")
        val BUFFER_SIZE = intPreferencesKey("buffer_size")
        val MIC_PORT = intPreferencesKey("mic_port")
        val SHOW_INTRO = booleanPreferencesKey("show_intro")
    }
}
