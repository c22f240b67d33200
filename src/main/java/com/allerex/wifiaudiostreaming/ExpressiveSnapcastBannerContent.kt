/*
 * Shows the Snapcast banner for the given local address below a 20 dp gap, and reads no settings.
 * As an extension on AnimatedVisibilityScope, it must be called from within an animated-visibility
 * content block.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.ExpressiveSnapcastBannerContent(localIp: String) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(Modifier.height(20.dp))
        ExpressiveSnapcastBanner(localIp)
    }
}
