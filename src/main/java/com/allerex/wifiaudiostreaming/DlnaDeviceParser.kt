package com.allerex.wifiaudiostreaming

import java.net.URI

/**
 * Turns a device description document into a [DlnaRenderer]: resolves the URLBase
 * (or the description URL when absent), the service controlURLs against it, and
 * classifies the device against [DlnaQuirkTable].
 */
object DlnaDeviceParser {

    /** Null when the document is unparsable, has no MediaRenderer device or no AVTransport service. */
    fun parse(location: String, xml: ByteArray): DlnaRenderer? {
        val doc = DlnaXml.parse(xml) ?: run {
            DlnaDiagnostics.record("desc", "unparsable description at $location")
            return null
        }
        val root = doc.documentElement ?: return null
        // A blank or absent URLBase falls back to the description location, which then serves as
        // the base for every controlURL.
        val base = DlnaXml.descendants(root, "URLBase").firstOrNull()?.textContent?.trim()
            ?.takeIf { it.isNotBlank() } ?: location

        // Takes the first device whose deviceType contains "MediaRenderer" in any case, so an
        // element of another type is skipped.
        val device = DlnaXml.descendants(root, "device").firstOrNull {
            val type = DlnaXml.childText(it, "deviceType") ?: ""
            type.contains("MediaRenderer", ignoreCase = true)
        } ?: return null

        // Services missing a type or controlURL, or whose URL won't resolve, are dropped silently.
        val services = DlnaXml.descendants(device, "service").mapNotNull { el ->
            val type = DlnaXml.childText(el, "serviceType") ?: return@mapNotNull null
            val control = DlnaXml.childText(el, "controlURL") ?: return@mapNotNull null
            val resolved = resolve(base, control) ?: return@mapNotNull null
            type to DlnaService(type, resolved)
        }

        // The colons anchor the match to the type segment, as in
        // "urn:schemas-upnp-org:service:AVTransport:1". The first matching service wins.
        fun find(serviceName: String) = services.firstOrNull {
            it.first.contains(":$serviceName:", ignoreCase = true)
        }?.second

        val avTransport = find(DlnaConst.TYPE_AVTRANSPORT) ?: run {
            DlnaDiagnostics.record("desc", "no AVTransport service at $location")
            return null
        }
        // Falls back to the location so the renderer always has a non-null id.
        val udn = DlnaXml.childText(device, "UDN")?.removePrefix("uuid:")?.trim() ?: location
        val friendlyName = DlnaXml.childText(device, "friendlyName") ?: ""
        val manufacturer = DlnaXml.childText(device, "manufacturer") ?: ""
        val model = DlnaXml.childText(device, "modelName") ?: ""
        // Empty when the location isn't a valid URI or has no host.
        val host = runCatching { URI(location).host }.getOrNull() ?: ""

        DlnaDiagnostics.record(
            "desc",
            "$friendlyName | $manufacturer | $model | udn=$udn | avt=${avTransport.controlUrl} | type=${avTransport.serviceType}",
        )
        return DlnaRenderer(
            udn = udn,
            friendlyName = friendlyName,
            manufacturer = manufacturer,
            modelName = model,
            descriptionUrl = location,
            host = host,
            avTransport = avTransport,
            connectionManager = find(DlnaConst.TYPE_CONNECTION_MANAGER),
            renderingControl = find(DlnaConst.TYPE_RENDERING_CONTROL),
            declaredSinks = emptyList(),
            quirks = DlnaQuirkTable.forDevice(manufacturer, model, friendlyName),
        )
    }

    /** controlURLs may be absolute, host-absolute paths, or relative to the base. */
    fun resolve(base: String, reference: String): String? = runCatching {
        val ref = reference.trim()
        // Absolute http(s) references are returned unchanged, ignoring the base.
        if (ref.startsWith("http://", true) || ref.startsWith("https://", true)) return ref
        val baseUri = URI(base)
        // A relative reference keeps the base's folder; only a base without a path needs the slash.
        val resolved = if (ref.startsWith("/") || !baseUri.rawPath.isNullOrEmpty()) ref else "/$ref"
        baseUri.resolve(resolved).toString()
    }.getOrNull()
}
