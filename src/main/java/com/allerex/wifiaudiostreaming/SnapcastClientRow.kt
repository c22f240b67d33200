/*
 * Draws one row for a Snapcast client view: a small status dot, the client name and its volume
 * percentage, laid out left to right.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.allerex.wifiaudiostreaming.snapcast.SnapcastClientView

@Composable
private fun SnapcastClientRow(view: SnapcastClientView) {
    // The three children sit 10 dp apart and are centered vertically inside the padded, full-width
    // row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // An 8 dp box clipped to a circle; muted clients get the outline color and all others the
        // primary color, so mute state shows without text.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(
                    if (view.muted) MaterialTheme.colorScheme.outline
                    else MaterialTheme.colorScheme.primary
                )
        )
        // Weight 1f gives the name all the width left over after the dot and percentage, which
        // pushes the percentage to the row's right edge.
        Text(
            text = view.name,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.bodySmall
        )
        // Shows volumePercent as given with a % suffix, so 40 becomes "40%"; alpha 0.75 dims it
        // next to the name.
        Text(
            text = "${view.volumePercent}%",
            color = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.75f),
            style = MaterialTheme.typography.labelSmall
        )
    }
}
