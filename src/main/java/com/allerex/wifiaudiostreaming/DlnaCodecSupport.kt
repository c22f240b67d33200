package com.allerex.wifiaudiostreaming

import java.util.concurrent.ConcurrentHashMap

/**
 * Detects which encoders the device can actually produce. Cached per
 * (sampleRate, channels).
 */
object DlnaCodecSupport {

    /**
     * Keyed "sampleRate/channels". A failed probe is cached too, so ADTS stays absent for that key
     * for the life of the process.
     */
    private val cache = ConcurrentHashMap<String, Set<DlnaCodec>>()

    /**
     * The transcode codecs usable at [sampleRate] x [channels]. Probes by actually
     * creating an encoder. LPCM and WAV always appear (no codec involved).
     */
    fun available(sampleRate: Int, channels: Int): Set<DlnaCodec> =
        cache.getOrPut("$sampleRate/$channels") {
            linkedSetOf<DlnaCodec>().apply {
                add(DlnaCodec.LPCM)
                add(DlnaCodec.WAV)
                // AAC is only offered for 1-2 channels.
                if (runCatching {
                        // The channel check short-circuits, so no encoder is built outside 1..2. A
                        // throwing create counts as unavailable, and the probe encoder is released
                        // at once.
                        channels in 1..2 &&
                            AacAdtsEncoder.create(sampleRate, channels, 320_000)?.also { it.release() } != null
                    }.getOrDefault(false)) add(DlnaCodec.ADTS)
            }.also { codecs ->
                DlnaDiagnostics.record("codec", "encoders usable at ${sampleRate}Hz/${channels}ch: " + codecs.joinToString { it.id })
            }
        }
}
