package com.allerex.wifiaudiostreaming

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

// Applies the animated scale to both axes of a graphics layer.
private class VersionHistoryScaleLayer(
    private val scale: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    /**
     * Reading the state inside the layer block means scale changes update only the layer, not the
     * composition.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = scale.value
        graphicsLayer.scaleY = scale.value
    }
}
