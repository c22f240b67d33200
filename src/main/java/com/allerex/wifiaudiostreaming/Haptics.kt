/*
 * Supplies a composition-wide haptics switch, on by default, and remembers an AppHaptics tied to
 * the current view.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

val LocalHapticsEnabled = compositionLocalOf { true }

@Composable
fun rememberAppHaptics(): AppHaptics {
    val view = LocalView.current
    val hapticsEnabled = LocalHapticsEnabled.current
    // Rebuilt only when the view or the switch changes.
    return remember(view, hapticsEnabled) {
        AppHaptics(view = view, hapticsEnabled = hapticsEnabled)
    }
}
