package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Options of the receiving side
@Composable
internal fun ExpressiveClientSettingsPanel(
    sendClientMicrophone: Boolean,
    onSendClientMicrophoneChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(modifier = modifier) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.client_options_title), style = MaterialTheme.typography.titleMedium)
            ExpressiveAudioSourceToggle(
                unselectedIcon = Icons.Outlined.Mic,
                selectedIcon = Icons.Filled.Mic,
                title = stringResource(R.string.send_mic_to_server_title),
                subtitle = stringResource(R.string.send_mic_to_server_subtitle),
                checked = sendClientMicrophone,
                onCheckedChange = onSendClientMicrophoneChange
            )
        }
    }
}
