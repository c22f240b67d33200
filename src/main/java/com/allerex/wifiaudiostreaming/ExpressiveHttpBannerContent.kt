/*
 * Shows the HTTP banner for the given address and the configured HTTP port, below a 20 dp gap. The
 * AnimatedVisibilityScope receiver means callers must be inside an animated-visibility content
 * block.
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

import com.allerex.wifiaudiostreaming.data.AppSettings

@Composable
internal fun AnimatedVisibilityScope.ExpressiveHttpBannerContent(localIp: String, appSettings: AppSettings) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The spacer comes first in a top-aligned column, so the gap always sits above the banner.
        Spacer(Modifier.height(20.dp))
        ExpressiveHttpBanner(localIp, appSettings.httpPort)
    }
}
