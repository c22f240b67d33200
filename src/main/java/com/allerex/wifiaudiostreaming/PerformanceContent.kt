/*
 * Renders the buffer-size slider of the performance settings inside a caller's ColumnScope. It
 * turns the stored Int bufferSize into a Float slider position and turns each slider move back
 * into an Int for onBufferSizeChange.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.allerex.wifiaudiostreaming.data.AppSettings
import kotlin.math.roundToInt

class PerformanceContent(
    private val appSettings: AppSettings,
    private val onBufferSizeChange: (Int) -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // (8192 - 512) / 256 gives 30 intervals; minus one leaves 29, the count of stops strictly
        // between the two ends, so the positions are 512, 768, and so on up to 8192, 31 in all.
        val bufferSizeRange = 512f..8192f
        // One slider stop every 256 samples
        val bufferSizeSteps = (((bufferSizeRange.endInclusive - bufferSizeRange.start) / 256f).toInt() - 1)
        
        with(columnScope) {
            // The slider reports a Float, which may fall a little below its stop, so it is rounded.
            SettingsSliderItem(
                title = stringResource(R.string.settings_item_buffer_size_title),
                description = stringResource(R.string.settings_item_buffer_size_desc),
                icon = Icons.Outlined.Timer,
                value = appSettings.bufferSize.toFloat(),
                valueRange = bufferSizeRange,
                steps = bufferSizeSteps,
                onValueChange = { onBufferSizeChange(it.roundToInt()) }
            )
        }
    }
}
