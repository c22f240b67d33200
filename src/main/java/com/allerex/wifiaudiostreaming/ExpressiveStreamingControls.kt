package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Shown while a stream runs, with its stop button
@Composable
internal fun ExpressiveStreamingActiveIndicator(onStop: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(stringResource(R.string.streaming_active), style = MaterialTheme.typography.titleMedium)
            Button(onClick = onStop) { StopButtonLabel() }
        }
    }
}

// Start button of the server; it needs at least one audio source
@Composable
internal fun ExpressiveServerControls(streamInternal: Boolean, streamMic: Boolean, onStart: () -> Unit) {
    Button(onClick = onStart, enabled = streamInternal || streamMic, modifier = Modifier.fillMaxWidth()) {
        AnimatedContent(streamInternal || streamMic) { PlayPauseIcon(it) }
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.start_server_button))
    }
}

// The client before it connects
@Composable
internal fun ExpressiveClientIdleIndicator() {
    Text(
        stringResource(R.string.waiting_for_server),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
