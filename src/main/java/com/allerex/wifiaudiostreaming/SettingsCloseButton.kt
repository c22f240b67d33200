/*
 * A back arrow icon button calls onClose when tapped, and the auto-mirrored arrow flips direction
 * in right-to-left layouts.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Navigation button that closes the settings screen
@Composable
internal fun SettingsCloseButton(onClose: () -> Unit) {
    IconButton(onClick = onClose) {
        // Screen readers announce the dismiss string for this button.
        Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = stringResource(R.string.dismiss))
    }
}
