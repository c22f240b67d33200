/*
 * Draws a 32 dp mode button icon and picks the selected variant when selected is true; the
 * AnimatedContentScope receiver means it is called from an AnimatedContent block.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// Icon of a mode button, swapped for the selected variant when selected
@Composable
internal fun AnimatedContentScope.ExpressiveModeButtonIcon(
    selected: Boolean,
    icon: ImageVector,
    selectedIcon: ImageVector
) {
    // With a null description, screen readers do not announce the icon.
    Icon(
        imageVector = if (selected) selectedIcon else icon,
        contentDescription = null,
        modifier = Modifier.size(32.dp)
    )
}
