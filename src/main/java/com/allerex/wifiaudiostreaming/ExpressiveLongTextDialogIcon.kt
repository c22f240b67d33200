/*
 * Draws the dialog's leading icon as a fixed 24 dp glyph tinted with the accent colour; the null
 * content description marks it as decorative for accessibility services.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
internal fun ExpressiveLongTextDialogIcon(icon: ImageVector, accent: Color) {
    Icon(
        imageVector = icon,
        contentDescription = null,
        tint = accent,
        modifier = Modifier.size(24.dp),
    )
}
