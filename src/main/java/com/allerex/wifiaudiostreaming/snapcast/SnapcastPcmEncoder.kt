package com.allerex.wifiaudiostreaming.snapcast

/**
 * Passthrough "encoder" for `codec=pcm`: each chunk's frame is the raw PCM bytes, and the codec
 * header is a WAV header.
 */
class SnapcastPcmEncoder(override val outputFormat: SnapcastAudioFormat) : SnapcastEncoder {

    override val codecName = "pcm"

    override val header: ByteArray = SnapcastWire.wavHeader(
        outputFormat.sampleRate,
        outputFormat.bitDepth,
        outputFormat.channels,
    )

    override fun encode(pcm: ByteArray, offset: Int, length: Int, sink: (frame: ByteArray, durationFrames: Int) -> Unit) {
        // Zero or negative length emits nothing, so sink never gets an empty frame.
        if (length <= 0) return
        // A separate copy, so reusing pcm afterwards can't alter delivered frames.
        val frame = pcm.copyOfRange(offset, offset + length)
        sink(frame, outputFormat.framesOf(length))
    }

    override fun close() {}
}
