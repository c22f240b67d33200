/*
 * Lays out the DLNA banner below a 20 dp gap, taking its port, format and device presence from the
 * settings it is given. As an extension on AnimatedVisibilityScope, it can only be called from
 * inside an animated-visibility content block.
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
internal fun AnimatedVisibilityScope.ExpressiveDlnaBannerContent(localIp: String, appSettings: AppSettings) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(Modifier.height(20.dp))
        // The last argument is true once dlnaDevices holds at least one entry, and false for an
        // empty list.
        ExpressiveDlnaBanner(
            localIp,
            appSettings.dlnaPort,
            DlnaFormatPreference.fromId(appSettings.dlnaFormat),
            appSettings.dlnaDevices.isNotEmpty()
        )
    }
}
