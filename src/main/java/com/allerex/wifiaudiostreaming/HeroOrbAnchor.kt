/*
 * Shares observable hero orb bounds, null until set, and a handoff-active flag.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect

internal object HeroOrbAnchor {
    val bounds = mutableStateOf<Rect?>(null)
    val handoffActive = mutableStateOf(false)
}
