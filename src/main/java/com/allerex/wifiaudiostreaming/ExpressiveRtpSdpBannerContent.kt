/*
 * Shows the RTP/SDP banner below a 20 dp gap, passing the RTP port, the sample rate and a channel
 * count derived from the settings. Unlike the other banner wrappers, it takes no local address.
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
internal fun AnimatedVisibilityScope.ExpressiveRtpSdpBannerContent(appSettings: AppSettings) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(Modifier.height(20.dp))
        ExpressiveRtpSdpBanner(
            appSettings.rtpPort,
            appSettings.sampleRate,
            if (appSettings.channelConfig == "STEREO") 2 else 1
        )
    }
}
