package com.allerex.wifiaudiostreaming

/** A server found by its beacon: its name, the address it sent from, its stream format and mode. */
data class ServerInfo(
    val name: String,
    val address: String,
    val format: StreamAudioFormat,
    val multicast: Boolean,
)
