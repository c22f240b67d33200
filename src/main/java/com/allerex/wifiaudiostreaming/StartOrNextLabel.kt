/*
 * Labels a button that animates between two texts.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun AnimatedContentScope.StartOrNextLabel(last: Boolean){
    // When last is true the start string is shown, and otherwise the next string is shown.
    if (last) { Text(stringResource(R.string.start)) } else { Text(stringResource(R.string.next)) }
}
