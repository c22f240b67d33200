/*
 * Tests for the shared AmbientSpectrumAnalyzer object: sine builds 16-bit little-endian PCM, which
 * is fed through feedFrame and read back with snapshot. snapshot fills the bars array and returns
 * the overall level. Because the analyzer keeps its state between calls, each test starts from
 * reset.
 */
package com.allerex.wifiaudiostreaming.dsp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

class AmbientSpectrumAnalyzerTest {
    /**
     * A single buffer is reused; snapshot writes one value per bar into it.
     */
    private val bars = FloatArray(AmbientSpectrumAnalyzer.NUM_BARS)

    /** 16-bit little-endian PCM; each frame holds one sample per entry of [channelSigns]. */
    private fun sine(hz: Double, frames: Int, vararg channelSigns: Int) = ByteArray(frames * 2 * channelSigns.size).also { buf ->
        var p = 0
        for (i in 0 until frames) {
            // The amplitude is 1000 out of 32767 and the rate is fixed at 48000; for example i=0
            // gives 0.
            val s = (1000 * sin(2 * PI * hz * i / 48000)).roundToInt()
            for (sign in channelSigns) {
                val v = s * sign
                // Low byte first, then high: v=-1000 (0xFC18) is stored as 0x18 then 0xFC.
                buf[p++] = v.toByte()
                buf[p++] = (v shr 8).toByte()
            }
        }
    }

    @Before
    fun reset() = AmbientSpectrumAnalyzer.reset()

    @Test
    fun sineRaisesItsBarAndTheLevel() {
        // 1031.25 Hz is 22 × 48000/1024, so the 1024 frames hold exactly 22 whole cycles.
        val pcm = sine(1031.25, 1024, 1)
        AmbientSpectrumAnalyzer.feedFrame(pcm, 0, pcm.size, channels = 1, sampleRate = 48000)
        val level = AmbientSpectrumAnalyzer.snapshot(bars)
        // 1031 Hz lies in bar 12 (about 894..1161 Hz of the log-spaced 40 Hz..20 kHz bars).
        assertEquals(12, bars.indices.maxBy { bars[it] })
        assertTrue(level > 0.1f)
    }

    @Test
    fun resetAndSilenceBringTheLevelDown() {
        val pcm = sine(1031.25, 1024, 1)
        AmbientSpectrumAnalyzer.feedFrame(pcm, 0, pcm.size, channels = 1)
        AmbientSpectrumAnalyzer.snapshot(bars)
        // The reset comes after a loud frame, so the check below shows that reset clears the
        // earlier level.
        AmbientSpectrumAnalyzer.reset()
        val silence = ByteArray(2048)
        AmbientSpectrumAnalyzer.feedFrame(silence, 0, silence.size, channels = 1)
        assertTrue(AmbientSpectrumAnalyzer.snapshot(bars) < 0.01f)
        assertTrue(bars.all { it < 0.01f })
    }

    @Test
    fun stereoIsFoldedToMono() {
        // Left and right cancel when folded, so the stereo feed is silence.
        val pcm = sine(1031.25, 1024, 1, -1)
        // With two channels each frame is s and -s, which add to zero.
        AmbientSpectrumAnalyzer.feedFrame(pcm, 0, pcm.size, channels = 2)
        assertTrue(AmbientSpectrumAnalyzer.snapshot(bars) < 0.01f)
        AmbientSpectrumAnalyzer.reset()
        // Read as mono, the same bytes are 2048 samples that alternate between s and -s, which is
        // far from silent.
        AmbientSpectrumAnalyzer.feedFrame(pcm, 0, pcm.size, channels = 1)
        assertTrue(AmbientSpectrumAnalyzer.snapshot(bars) > 0.1f)
    }
}
