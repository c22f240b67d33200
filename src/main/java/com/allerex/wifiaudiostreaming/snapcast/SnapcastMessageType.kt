/*
 * Gives each message kind a fixed integer code as a compile-time constant, which Kotlin inlines
 * wherever it is read.
 */
package com.allerex.wifiaudiostreaming.snapcast

/** Snapcast binary protocol message types. */
object SnapcastMessageType {
    const val BASE = 0
    const val CODEC_HEADER = 1
    const val WIRE_CHUNK = 2
    const val SERVER_SETTINGS = 3
    const val TIME = 4
    const val HELLO = 5
    const val STREAM_TAGS = 6
    const val CLIENT_INFO = 7
    const val ERROR = 8
}
