/*
 * Places the performance settings in a settings group card inside a LazyItemScope. It builds a
 * PerformanceContent from appSettings and onBufferSizeChange and invokes it with the card
 * content's receiver, which must be a ColumnScope for that call to compile.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.allerex.wifiaudiostreaming.data.AppSettings

class PerformanceItem(
    private val appSettings: AppSettings,
    private val onBufferSizeChange: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            SettingsGroupCard(
                title = stringResource(R.string.settings_group_performance),
                icon = Icons.Outlined.Speed,
                content = {
                    PerformanceContent(
                        appSettings = appSettings,
                        onBufferSizeChange = onBufferSizeChange
                    )(this)
                }
            )
        }
    }
}
