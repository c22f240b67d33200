/*
 * Saves the Snapcast on/off choice, and installs the multicast lock with the application context
 * only when it is turned on.
 */
package com.allerex.wifiaudiostreaming

import android.content.Context

import com.allerex.wifiaudiostreaming.data.SettingsDataStore

private suspend fun saveSnapcastSettings(
    store: SettingsDataStore,
    enabled: Boolean,
    context: Context
) {
    store.saveSnapcastEnabled(enabled)
    if (enabled) {
        DlnaMulticastLock.install(context.applicationContext)
    }
}
