/*
 * Holds one option's icon, display label and underlying string value.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.ui.graphics.vector.ImageVector

data class ChoiceOption(
    val icon: ImageVector,
    val label: String,
    val value: String,
)
