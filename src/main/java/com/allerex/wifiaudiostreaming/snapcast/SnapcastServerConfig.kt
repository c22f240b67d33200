package com.allerex.wifiaudiostreaming.snapcast

/**
 * Settings for the Snapcast server. Disabled by default.
 */
data class SnapcastServerConfig(
    val enabled: Boolean = false,
    val streamPort: Int = 1704,
    val controlPort: Int = 1705,
    val codec: String = "pcm",
    val chunkMs: Int = 20,
    val bufferMs: Int = 1000,
    val streamName: String = "default",
    val opusBitrate: Int = 192_000,
)
