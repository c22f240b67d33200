/*
 * Builds the body of a dialog that asks for a key: a badge, a title, a message, a masked key field
 * and cancel/connect buttons. The class is itself a `@Composable () -> Unit`, so an instance can
 * be passed wherever such a content slot is expected. The typed text and the show/hide toggle live
 * in caller-owned `MutableState`s. This code writes `keyText` on each edit, and the trailing icon
 * receives `keyVisible`. Both the keyboard Done action and the connect button play a confirm
 * haptic, then pass the current text to `onSubmit`. Cancel plays a tap haptic before `onCancel`.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.outlined.VpnKey
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * `keyText` and `keyVisible` are read through `.value` inside `invoke`, so changes to them
 * recompose this content. `accent` and `wrong` are plain vals, so showing a different flag or
 * color needs a new instance.
 */
private class ExpressiveKeyRequestDialogContent(
    private val accent: Color,
    private val wrong: Boolean,
    private val haptics: AppHaptics,
    private val onSubmit: (String) -> Unit,
    private val keyText: MutableState<String>,
    private val keyVisible: MutableState<Boolean>,
    private val onCancel: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The badge gets the same `wrong` flag that switches the message text below.
            DialogShapeBadge(Icons.Outlined.VpnKey, accent, wrong)
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.key_dialog_title),
                style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Black,
                letterSpacing = (-0.5).sp,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Spacer(Modifier.height(10.dp))
            // The message and its color switch together on `wrong`: a rejected key shows the
            // wrong-key string in the theme's error color, otherwise the normal body in
            // `onSurfaceVariant`.
            Text(
                text = stringResource(if (wrong) R.string.key_dialog_wrong else R.string.key_dialog_body),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
                color = if (wrong) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
            )
            Spacer(Modifier.height(24.dp))
            // Each keystroke is stored into `keyText` unchanged, with no trimming or checks, so
            // `onSubmit` gets exactly what was typed, including an empty string.
            OutlinedTextField(
                value = keyText.value,
                onValueChange = { keyText.value = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                label = { Text(stringResource(R.string.key_dialog_hint)) },
                leadingIcon = { Icon(Icons.Filled.Key, null) },
                trailingIcon = {
                    ExpressiveKeyRequestDialogTrailingIcon(
                        haptics = haptics,
                        keyVisible = keyVisible,
                    )
                },
                visualTransformation = if (keyVisible.value) {
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
                textStyle = MaterialTheme.typography.bodyLarge.copy(fontFamily = FontFamily.Monospace),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = {
                    haptics.confirm()
                    onSubmit(keyText.value)
                }),
                shape = RoundedCornerShape(22.dp),
            )
            Spacer(Modifier.height(24.dp))
            // Both buttons use `weight(1f)`, so they split the row width equally after the 10dp
            // gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                ExpressiveDialogButton(
                    text = stringResource(R.string.key_dialog_cancel),
                    icon = Icons.Filled.Close,
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                    labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.weight(1f),
                    onClick = {
                        haptics.tap()
                        onCancel()
                    },
                )
                // `keyText.value` is read when the button is clicked, not when the button is
                // composed, so it always sends the latest edit, exactly as the Done key does.
                ExpressiveDialogButton(
                    text = stringResource(R.string.key_dialog_connect),
                    icon = Icons.Filled.Check,
                    containerColor = MaterialTheme.colorScheme.primary,
                    labelColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                    modifier = Modifier.weight(1f),
                    onClick = {
                        haptics.confirm()
                        onSubmit(keyText.value)
                    },
                )
            }
        }
    }
}
