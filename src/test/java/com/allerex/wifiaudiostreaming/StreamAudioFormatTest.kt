package com.allerex.wifiaudiostreaming

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StreamAudioFormatTest {
    @Test
    fun beaconPartsGiveTheFormat() {
        val parts = "WFAS;Phone;sr=44100.0;ch=2".split(";")
        assertEquals(StreamAudioFormat(44100, 2, 16), StreamAudioFormat.fromBeaconParts(parts))
        assertEquals(24, StreamAudioFormat.fromBeaconParts(listOf("sr=48000", "ch=1", "bd=24"))?.bitDepth)
    }

    @Test
    fun rateAndChannelsAreRequired() {
        assertNull(StreamAudioFormat.fromBeaconParts(listOf("ch=2", "bd=16")))
        assertNull(StreamAudioFormat.fromBeaconParts(listOf("sr=48000", "bd=16")))
        assertNull(StreamAudioFormat.fromBeaconParts(listOf("sr=fast", "ch=2")))
    }

    @Test
    fun playableOnlyWithin4000To192000Hz16BitMonoOrStereo() {
        assertTrue(StreamAudioFormat(4000, 1, 16).isPlayable())
        assertTrue(StreamAudioFormat(192000, 2, 16).isPlayable())
        assertFalse(StreamAudioFormat(3999, 2, 16).isPlayable())
        assertFalse(StreamAudioFormat(192001, 2, 16).isPlayable())
        assertFalse(StreamAudioFormat(48000, 2, 24).isPlayable())
        assertFalse(StreamAudioFormat(48000, 3, 16).isPlayable())
    }

    @Test
    fun describeSaysMonoOrStereo() {
        assertEquals("48000 Hz, mono, 16 bit", StreamAudioFormat(48000, 1, 16).describe())
        assertEquals("44100 Hz, stereo, 16 bit", StreamAudioFormat(44100, 2, 16).describe())
    }
}
