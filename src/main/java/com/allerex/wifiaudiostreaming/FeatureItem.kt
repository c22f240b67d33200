/*
 * Pairs a title and description string resource with an optional icon for one feature entry.
 */
package com.allerex.wifiaudiostreaming

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

internal data class FeatureItem(
    val imageVector: ImageVector? = null,
    @DrawableRes val drawableRes: Int? = null,
    @StringRes val titleRes: Int,
    @StringRes val descRes: Int,
)
