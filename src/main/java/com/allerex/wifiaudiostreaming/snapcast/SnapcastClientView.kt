package com.allerex.wifiaudiostreaming.snapcast

/** One connected Snapcast client as the UI shows it. */
data class SnapcastClientView(
    val name: String,
    val muted: Boolean,
    val volumePercent: Int,
)
