package com.allerex.wifiaudiostreaming.data

/** The user's settings, as SettingsDataStore keeps them. */
data class AppSettings(
    val streamInternal: Boolean = true,
    val streamMic: Boolean = false,
    val experimentalFeaturesEnabled: Boolean = false,
    val sendClientMicrophone: Boolean = false,
    val sampleRate: Int = 48000,
    val channelConfig: String = "STEREO",
    /** Samples per buffer: a multiple of 256 in 512..8192. */
    val bufferSize: Int = 2048,
    val micPort: Int = 5006,
    /** True until the onboarding has been finished or skipped. */
    val showIntro: Boolean = true,
)
