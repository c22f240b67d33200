/*
 * Renders a home-screen widget that shows whether the device is streaming audio as a server, along
 * with its local IP and a button to start or stop that. provideGlance first converts three
 * Material icons to bitmaps, then builds the layout inside provideContent. The layout reads
 * IS_STREAMING and IS_SERVER from the widget's Preferences state, and both must be true for the
 * active look. Every color, the chip icon and label, the button text and the button's intent
 * action branch on that one flag. Tapping the header opens MainActivity, and the button launches
 * CommandTrampolineActivity with either the stop-streaming action or the start-server action.
 */
package com.allerex.wifiaudiostreaming

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.GraphicEq
import androidx.compose.material.icons.rounded.RadioButtonUnchecked
import androidx.compose.material.icons.rounded.WifiTethering
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.Button
import androidx.glance.ButtonDefaults
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentWidth
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

/**
 * A Glance widget whose state is a Preferences store, so what it draws depends only on the
 * WidgetKeys values stored there and on the local IP read while composing.
 */
class ServerWidget : GlanceAppWidget() {

    /**
     * The icon bitmaps are built before provideContent, so recompositions caused by state changes
     * reuse them instead of converting the vectors again.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Imágenes vectoriales convertidas a bitmap
        val bmpTethering   = Icons.Rounded.WifiTethering.toBitmap(context,        22f)
        // GraphicEq is used by the chip while active and RadioButtonUnchecked while idle; both are
        // prepared here because the choice between them is only made inside the composition.
        val bmpGraphicEq   = Icons.Rounded.GraphicEq.toBitmap(context,            14f)
        val bmpRadioOff    = Icons.Rounded.RadioButtonUnchecked.toBitmap(context, 14f)

        provideContent {
            GlanceTheme {
                // A missing key falls back to false, so a widget whose state has never been
                // written renders the idle look with the start button.
                val prefs       = currentState<Preferences>()
                val isStreaming  = prefs[WidgetKeys.IS_STREAMING] ?: false
                val isServer     = prefs[WidgetKeys.IS_SERVER] ?: false

                // Streaming while IS_SERVER is false still counts as inactive, so the widget shows
                // the idle chip and the start-server button in that case.
                val isActive     = isStreaming && isServer
                // The IP is fetched on each composition rather than kept in widget state, so the
                // shown address only changes when the widget is recomposed.
                val localIp      = NetworkManager.getLocalIpAddress(context)

                // For example, an active server gets a primaryContainer background and an idle one
                // gets surface.
                val bgColor = if (isActive) GlanceTheme.colors.primaryContainer
                              else GlanceTheme.colors.surface

                Column(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .background(bgColor)
                        .cornerRadius(28.dp)
                        .padding(20.dp),
                    verticalAlignment   = Alignment.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // ── Fila superior: icono + info ───────────────────────
                    Row(
                        modifier          = GlanceModifier.fillMaxWidth().padding(bottom = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // defaultWeight makes this clickable row take the width the outer row
                        // leaves free, so tapping anywhere on the icon or the text opens
                        // MainActivity.
                        Row(
                            modifier = GlanceModifier
                                .defaultWeight()
                                .clickable(actionStartActivity<MainActivity>()),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Icono sobre fondo redondeado
                            val iconBg = if (isActive) GlanceTheme.colors.primary
                                         else GlanceTheme.colors.primaryContainer
                            // A 44dp rounded tile behind the 22dp icon; its background switches
                            // between primary and primaryContainer depending on the flag.
                            Box(
                                modifier = GlanceModifier
                                    .size(44.dp)
                                    .background(iconBg)
                                    .cornerRadius(16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // The tint is the matching on-color of the tile background,
                                // onPrimary on primary or onPrimaryContainer on primaryContainer,
                                // so the icon stays readable in both states.
                                val iconTint = if (isActive) GlanceTheme.colors.onPrimary
                                               else GlanceTheme.colors.onPrimaryContainer
                                Image(
                                    provider           = ImageProvider(bmpTethering),
                                    contentDescription = null,
                                    modifier           = GlanceModifier.size(22.dp),
                                    colorFilter        = ColorFilter.tint(iconTint)
                                )
                            }
                            Spacer(modifier = GlanceModifier.width(10.dp))
                            Column {
                                // When active, the title uses onPrimaryContainer to match the
                                // primaryContainer widget background; when idle it uses onSurface
                                // to match surface.
                                val titleColor = if (isActive) GlanceTheme.colors.onPrimaryContainer
                                                 else GlanceTheme.colors.onSurface
                                Text(
                                    text  = context.getString(R.string.widget_server_title),
                                    style = TextStyle(
                                        color      = titleColor,
                                        fontSize   = 18.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                                val ipColor = if (isActive) GlanceTheme.colors.onPrimaryContainer
                                              else GlanceTheme.colors.onSurfaceVariant
                                // Shows whatever string getLocalIpAddress returns, with no
                                // formatting or fallback added here.
                                Text(
                                    text  = localIp,
                                    style = TextStyle(color = ipColor, fontSize = 12.sp)
                                )
                            }
                        }
                    }

                    // ── Chip de estado (tonal, estilo M3) ────────────────
                    val chipBg = if (isActive) GlanceTheme.colors.primary
                                 else GlanceTheme.colors.surfaceVariant
                    // wrapContentWidth keeps the chip only as wide as its icon and label, and a
                    // 99dp radius, far beyond half the chip's height, gives it pill-shaped ends.
                    Row(
                        modifier = GlanceModifier
                            .wrapContentWidth()
                            .background(chipBg)
                            .cornerRadius(99.dp)
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val chipIcon = if (isActive) GlanceTheme.colors.onPrimary
                                       else GlanceTheme.colors.onSurfaceVariant
                        // The icon, its tint, the label and the label color all key off isActive,
                        // so the chip's parts always change together.
                        Image(
                            provider           = ImageProvider(if (isActive) bmpGraphicEq else bmpRadioOff),
                            contentDescription = null,
                            modifier           = GlanceModifier.size(14.dp),
                            colorFilter        = ColorFilter.tint(chipIcon)
                        )
                        Spacer(modifier = GlanceModifier.width(5.dp))
                        val chipText = if (isActive) context.getString(R.string.widget_status_streaming)
                                       else context.getString(R.string.widget_status_idle)
                        val chipTextColor = if (isActive) GlanceTheme.colors.onPrimary
                                           else GlanceTheme.colors.onSurfaceVariant
                        Text(
                            text  = chipText,
                            style = TextStyle(
                                color      = chipTextColor,
                                fontSize   = 12.sp,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }

                    // The fixed 14dp spacer guarantees a minimum gap below the chip, and the
                    // weighted spacer on the next line absorbs the remaining height, pushing the
                    // button to the bottom edge.
                    Spacer(modifier = GlanceModifier.height(14.dp))
                    Spacer(modifier = GlanceModifier.defaultWeight())

                    // ── Botón de acción principal ─────────────────────────
                    val btnLabel = if (isActive) context.getString(R.string.widget_stop_transmission)
                                   else context.getString(R.string.widget_start_transmission)
                    // The command travels as the action of an explicit activity intent. The action
                    // is picked from the state at render time, so the button always sends the
                    // command that matches the label it displays.
                    val trampolineIntent = android.content.Intent(context, CommandTrampolineActivity::class.java).apply {
                        action = if (isActive) CommandTrampolineActivity.ACTION_STOP_STREAMING
                                        else CommandTrampolineActivity.ACTION_START_SERVER
                        // NEW_TASK lets the activity be started from the widget's non-activity
                        // context.
                        flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    // The button colors mirror the icon tile: primary and onPrimary while active,
                    // primaryContainer and onPrimaryContainer while idle.
                    Button(
                        text      = btnLabel,
                        onClick   = actionStartActivity(trampolineIntent),
                        modifier  = GlanceModifier.fillMaxWidth(),
                        colors    = ButtonDefaults.buttonColors(
                            backgroundColor = if (isActive) GlanceTheme.colors.primary
                                              else GlanceTheme.colors.primaryContainer,
                            contentColor    = if (isActive) GlanceTheme.colors.onPrimary
                                              else GlanceTheme.colors.onPrimaryContainer
                        )
                    )
                }
            }
        }
    }
}
