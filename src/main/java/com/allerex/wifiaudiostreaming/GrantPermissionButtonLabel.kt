/*
 * Supplies the grant-permission button's content as a single localized Text placed in the caller's
 * row.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun RowScope.GrantPermissionButtonLabel() {
    Text(stringResource(R.string.grant_permission_button))
}
