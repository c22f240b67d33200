/*
 * Renders one dropdown entry for each label-to-value pair and closes the menu through the shared
 * expanded state once an entry is picked.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SettingsSelectionItemMenu(
    private val options: Map<String, Any?>,
    private val onOptionSelected: (Any?) -> Unit,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Entries appear in the map's iteration order; for a LinkedHashMap this is insertion
        // order.
        options.forEach { (label, value) ->
            DropdownMenuItem(
                text = { Text(label) },
                onClick = {
                    onOptionSelected(value)
                    expanded.value = false
                }
            )
        }
    }
}
