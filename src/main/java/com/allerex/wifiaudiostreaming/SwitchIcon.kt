/*
 * Draws a check mark when checked is true and a cross otherwise, sized for use inside a Material3
 * switch.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun AnimatedContentScope.SwitchIcon(checked: Boolean) {
    // SwitchDefaults.IconSize is the icon size Material3 provides for switch thumb content, and
    // the null description leaves the on or off state to the switch's own semantics.
    Icon(
        imageVector = if (checked) Icons.Filled.Check else Icons.Filled.Close,
        contentDescription = null,
        modifier = Modifier.size(SwitchDefaults.IconSize)
    )
}
