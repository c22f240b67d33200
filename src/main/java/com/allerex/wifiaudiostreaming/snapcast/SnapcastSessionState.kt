package com.allerex.wifiaudiostreaming.snapcast

/** What the UI shows of the running Snapcast session. */
data class SnapcastSessionState(
    val streamPort: Int = SnapcastServerConfig().streamPort,
)
