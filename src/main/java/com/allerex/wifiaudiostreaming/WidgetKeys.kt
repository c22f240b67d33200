/*
 * Defines typed Preferences keys, two Boolean and one String, so readers and writers of widget
 * state agree on each entry's name and type.
 */
package com.allerex.wifiaudiostreaming

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * DataStore Preferences keys for widget state.
 */
object WidgetKeys {
    val IS_STREAMING = booleanPreferencesKey("is_streaming")
    val IS_SERVER = booleanPreferencesKey("is_server")
    /**
     * A String key, so a device list must be turned into one String before it is stored here.
     */
    val DISCOVERED_DEVICES = stringPreferencesKey("discovered_devices")
}
