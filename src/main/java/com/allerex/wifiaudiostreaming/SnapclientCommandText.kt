/*
 * Renders one monospace line built from the given ip and the port held in the observed session
 * state.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.allerex.wifiaudiostreaming.snapcast.SnapcastSessionState

// Shows the snapclient command line needed to connect to this device's stream.
@Composable
internal fun SnapclientCommandText(ip: String, session: State<SnapcastSessionState>) {
    // Delegating with by reads session.value during composition, so the text recomposes whenever a
    // new session value is set.
    val state by session
    Text(
        text = "snapclient -h " + ip + " -p " + state.streamPort,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSecondaryContainer,
        fontFamily = FontFamily.Monospace,
        style = MaterialTheme.typography.bodySmall
    )
}
