/*
 * Produces one DIDL-Lite string for a single live item. The renderer's quirks supply the DLNA
 * flags and the upnp class, and the negotiation supplies the MIME type and profile name. The
 * title, the URL and the assembled protocolInfo are all XML-escaped before they are inserted.
 */
package com.allerex.wifiaudiostreaming

/**
 * Builds the `http-get:*:MIME:DLNA.ORG_PN=...` protocolInfo for the negotiated codec,
 * applies the renderer's quirk flags, and emits the DIDL-Lite metadata with a fixed
 * item id.
 */
object DlnaDidl {

    fun build(renderer: DlnaRenderer, negotiation: DlnaNegotiation, url: String, title: String): String {
        val q = renderer.quirks
        val flags = q.flags
        // For example, mime "audio/mpeg" with profile "MP3" yields
        // "http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=00;DLNA.ORG_CI=0;DLNA.ORG_FLAGS="
        // followed by the quirk flags.
        val protocolInfo = "http-get:*:${negotiation.mime}:DLNA.ORG_PN=${negotiation.profileName};DLNA.ORG_OP=$OP_VALUE;DLNA.ORG_CI=$CI_VALUE;DLNA.ORG_FLAGS=$flags"
        // Escaped because it is placed inside a quoted attribute value, where quotes or ampersands
        // would otherwise break the XML.
        val escProtocol = DlnaXml.escape(protocolInfo)
        val escTitle = DlnaXml.escape(title)
        val escUrl = DlnaXml.escape(url)

        return buildString {
            append("""<DIDL-Lite xmlns="urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/" """)
            append("""xmlns:dc="http://purl.org/dc/elements/1.1/" """)
            append("""xmlns:upnp="urn:schemas-upnp-org:metadata-1-0/upnp/" """)
            append("""xmlns:dlna="urn:schemas-dlna-org:metadata-1-0/">""")
            // Every item uses the same id from DlnaConst, with parentID 0 and restricted="1".
            append("""<item id="${DlnaConst.DIDL_ITEM_ID}" parentID="0" restricted="1">""")
            append("<dc:title>$escTitle</dc:title>")
            append("<dc:creator>WiFi Audio Streaming</dc:creator>")
            append("<upnp:artist>WiFi Audio Streaming</upnp:artist>")
            append("<upnp:class>${q.didlUpnpClass}</upnp:class>")
            append("""<res protocolInfo="$escProtocol">$escUrl</res>""")
            append("</item></DIDL-Lite>")
        }
    }

    // DLNA.ORG_OP value.
    private const val OP_VALUE = "00"

    // DLNA.ORG_CI value.
    private const val CI_VALUE = "0"
}
