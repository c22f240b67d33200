/*
 * Holds a stream's sample rate, channel count and bit depth, parsed from key=value beacon parts,
 * checked for playability and formatted for display.
 */
package com.allerex.wifiaudiostreaming

data class StreamAudioFormat(
    val sampleRate: Int,
    val channels: Int,
    val bitDepth: Int
) {
    fun isPlayable(): Boolean {
        // Only 16-bit mono or stereo at 4,000 to 192,000 Hz passes; 48000 Hz, 2 channels, 24 bit
        // fails on depth.
        if (bitDepth != 16 || channels !in 1..2 || sampleRate !in 4_000..192_000) return false
        return true
    }
    /**
     * Any channel count other than 1 is labeled stereo.
     */
    fun describe(): String = "$sampleRate Hz, ${if (channels == 1) "mono" else "stereo"}, $bitDepth bit"

    companion object {
        // Sample rate and channel count are required; bit depth falls back to 16 when absent or invalid.
        fun fromBeaconParts(parts: List<String>): StreamAudioFormat? {
            // The first sr= entry wins; it is parsed as a float and truncated, so sr=44100.0 gives
            // 44100, while a missing or non-numeric value returns null.
            val sampleRate = parts.firstOrNull { it.startsWith("sr=") }
                ?.removePrefix("sr=")
                ?.toFloatOrNull()
                ?.toInt()
                ?: return null
            val channels = parts.firstOrNull { it.startsWith("ch=") }
                ?.removePrefix("ch=")
                ?.toIntOrNull()
                ?: return null
            // No range check happens here; isPlayable later rejects any depth other than 16.
            val bitDepth = parts.firstOrNull { it.startsWith("bd=") }
                ?.removePrefix("bd=")
                ?.toIntOrNull()
                ?: 16
            return StreamAudioFormat(sampleRate, channels, bitDepth)
        }
    }
}
