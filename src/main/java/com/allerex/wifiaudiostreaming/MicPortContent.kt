/*
 * Shows the microphone port setting as a text field inside an AnimatedVisibilityScope, displaying
 * appSettings.micPort as text and passing edits that parse as numbers to onMicPortChange.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Podcasts
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.allerex.wifiaudiostreaming.data.AppSettings

class MicPortContent(
    private val appSettings: AppSettings,
    private val onMicPortChange: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        with(scope) {
            // Any text that parses as an Int is forwarded unchanged, so "-1" or "70000" reach
            // onMicPortChange, while "99999999999" overflows Int, parses to null and is dropped
            // like letters.
            SettingsTextFieldItem(
                title = stringResource(R.string.client_mic_port_title),
                description = stringResource(R.string.client_mic_port_desc),
                icon = Icons.Outlined.Podcasts,
                value = appSettings.micPort.toString(),
                // Non-numeric input is ignored
                onValueChange = { text -> text.toIntOrNull()?.let(onMicPortChange) }
            )
        }
    }
}
