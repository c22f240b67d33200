/*
 * Builds a long-text dialog card: a rounded surface holding the header, a scrolling body and a
 * dismiss action stacked in one padded column. The caller owns the scroll state and both fade
 * states, and this function only reads and forwards them.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
internal fun ExpressiveLongTextDialogSurface(
    icon: ImageVector,
    title: String,
    subtitle: String,
    body: String,
    dismissLabel: String,
    onDismiss: () -> Unit,
    haptics: AppHaptics,
    surface: Color,
    accent: Color,
    scroll: ScrollState,
    // Fade levels for the top and bottom edges of the scrolling body
    topFade: State<Float>,
    bottomFade: State<Float>,
) {
    // A tonal elevation of zero adds no tonal tint, so the card shows the passed surface colour as
    // given.
    Surface(
        shape = RoundedCornerShape(36.dp),
        color = surface,
        tonalElevation = 0.dp,
    ) {
        Column(Modifier.padding(horizontal = 22.dp, vertical = 22.dp)) {
            ExpressiveLongTextDialogHeader(icon = icon, title = title, subtitle = subtitle, accent = accent)
            Spacer(Modifier.height(16.dp))
            // Reading both fade values here subscribes this function to those states, so a fade
            // change recomposes it; the body receives plain floats.
            ExpressiveLongTextBody(scroll = scroll, body = body, topFade = topFade.value, bottomFade = bottomFade.value, surface = surface)
            Spacer(Modifier.height(20.dp))
            // Haptics and onDismiss are only passed through to the action.
            ExpressiveLongTextDialogAction(dismissLabel = dismissLabel, accent = accent, haptics = haptics, onDismiss = onDismiss)
        }
    }
}
