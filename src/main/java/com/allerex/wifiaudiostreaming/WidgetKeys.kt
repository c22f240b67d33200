package com.allerex.wifiaudiostreaming

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * DataStore Preferences keys for widget state.
 */
object WidgetKeys {
    val IS_STREAMING = PreferencesKeys.booleanKey("is_streaming")
    val IS_SERVER = PreferencesKeys.booleanKey("is_server")
    val DISCOVERED_DEVICES = PreferencesKeys.stringKey("discovered_devices")
}
