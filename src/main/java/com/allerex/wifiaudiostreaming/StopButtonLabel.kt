/*
 * Lays out a stop icon, an 8dp gap and the localized stop-streaming text as a button's content.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.StopButtonLabel() {
    Icon(
        imageVector = Icons.Filled.Stop,
        contentDescription = null
    )
    // The gap is horizontal because the caller's RowScope places the icon, spacer and text side by
    // side, and the null icon description leaves the text as the only label.
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.stop_streaming_button))
}
