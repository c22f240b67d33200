package com.allerex.wifiaudiostreaming

import android.app.Activity
import android.os.Bundle
import com.allerex.wifiaudiostreaming.data.SettingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Runs the widget button's command and finishes at once; it shows nothing. */
class CommandTrampolineActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (intent?.action) {
            ACTION_START_SERVER -> {
                val settings = runBlocking { SettingsDataStore(this@CommandTrampolineActivity).settings.first() }
                StreamingEngine.startServer(this, settings, multicast = false)
            }
            ACTION_STOP_STREAMING -> StreamingEngine.stop(this)
        }
        finish()
    }

    internal companion object {
        const val ACTION_START_SERVER = "com.allerex.wifiaudiostreaming.internal.START_SERVER"
        const val ACTION_STOP_STREAMING = "com.allerex.wifiaudiostreaming.internal.STOP_STREAMING"
    }
}
