package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ToggleButtonDefaults
import androidx.compose.material3.ToggleButtonShapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Общие константы для ToggleButtonGroup/ButtonGroup.
 */
object ButtonGroupDefaults {

    /**
     * Промежуток между кнопками в группе.
     */
    val ConnectedSpaceBetween = 0.dp

    /**
     * Формы для начальной кнопки (лево).
     */
    @Composable
    fun connectedLeadingButtonShapes(): ToggleButtonShapes =
        ToggleButtonDefaults.shapes(RoundedCornerShape(topStart = 28.dp, bottomStart = 28.dp, topEnd = 4.dp, bottomEnd = 4.dp))

    /**
     * Формы для конечной кнопки (право).
     */
    @Composable
    fun connectedTrailingButtonShapes(): ToggleButtonShapes =
        ToggleButtonDefaults.shapes(RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp, topEnd = 28.dp, bottomEnd = 28.dp))
}
