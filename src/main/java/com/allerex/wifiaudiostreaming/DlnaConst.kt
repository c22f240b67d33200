package com.allerex.wifiaudiostreaming

/**
 * Protocol constants for the AVTransport engine. Anything that varies per renderer
 * goes through DlnaQuirks.
 */
object DlnaConst {
    /**
     * Standard SSDP multicast group and port for IPv4 discovery.
     */
    const val SSDP_ADDR_V4 = "239.255.255.250"
    const val SSDP_PORT = 1900

    const val ST_MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1"
    const val TYPE_AVTRANSPORT = "AVTransport"
    const val TYPE_RENDERING_CONTROL = "RenderingControl"
    const val TYPE_CONNECTION_MANAGER = "ConnectionManager"

    /** Fixed DIDL item id. */
    const val DIDL_ITEM_ID = "wfas-live-0"

    const val USER_AGENT = "Linux/1.0 UPnP/1.0 WiFiAudioStreaming/1.0 DLNADOC/1.50"

    /** DLNA.ORG_FLAGS default. Per-renderer override in quirks. */
    const val DEFAULT_FLAGS = "8D500000000000000000000000000000"

    /**
     * Upper bound for XML documents, in bytes: 512 * 1024 = 524,288.
     */
    const val MAX_XML_BYTES = 512 * 1024
    /**
     * Both timeouts are in milliseconds.
     */
    const val CONNECT_TIMEOUT_MS = 4_000
    const val READ_TIMEOUT_MS = 6_000
}
