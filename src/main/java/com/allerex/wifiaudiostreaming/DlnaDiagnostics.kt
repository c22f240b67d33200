/*
 * Appends timestamped engine event lines to a bounded in-memory queue and sends a shorter copy of
 * each to logcat, while report() prints a header with the current time, device and Android version
 * followed by every retained line. One lock guards the queue. Each date formatter is locked on
 * itself because SimpleDateFormat is not thread-safe.
 */
package com.allerex.wifiaudiostreaming

import android.os.Build
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * In-process ring buffer of DLNA engine events.
 */
object DlnaDiagnostics {

    private const val MAX_ENTRIES = 400
    private const val TAG = "WFAS-DLNA"

    private val lock = Any()
    private val entries = ArrayDeque<String>()
    private val stampFormat = SimpleDateFormat("HH:mm:ss", Locale.ROOT)
    private val fullFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)

    fun record(tag: String, message: String) {
        val stamp = synchronized(stampFormat) { stampFormat.format(Date()) }
        // Each stored entry keeps at most 4000 characters of the message, while the logcat copy
        // keeps only 400.
        val line = "[$stamp][$tag] " + message.take(4000)
        synchronized(lock) {
            entries.addLast(line)
            // Evicts the oldest lines so that at most 400 remain; for example, the 401st record
            // removes the first.
            while (entries.size > MAX_ENTRIES) entries.removeFirst()
        }
        Log.d(TAG, "[$tag] " + message.take(400))
    }

    fun clear() = synchronized(lock) { entries.clear() }

    fun report(): String = buildString {
        append("WiFi Audio Streaming - DLNA diagnostics").append('\n')
        append("generated: ")
        append(synchronized(fullFormat) { fullFormat.format(Date()) }).append('\n')
        append("device: ${Build.MANUFACTURER} ${Build.MODEL}").append('\n')
        append("android: ${Build.VERSION.RELEASE} (sdk ${Build.VERSION.SDK_INT})").append('\n')
        append("----------------------------------------").append('\n')
        append(synchronized(lock) { entries.joinToString("\n") })
    }
}
