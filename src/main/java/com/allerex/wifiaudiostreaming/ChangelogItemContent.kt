/*
 * Renders one row of a changelog timeline inside a lazy list, with a dot and connector line on the
 * left and a clickable card on the right showing a version and its date. The instance holds the
 * entries, the version string counted as current and the colour scheme, and the list calls invoke
 * with an index for each row. Pressing the card animates its corner radius and scale through one
 * shared interaction source, and a click hands the entry to onSelect. The entry whose version
 * equals current gets a larger solid dot, a tinted card, an accent-coloured title and an uppercase
 * badge.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

/**
 * Holds what every row needs, so the list's item lambda only passes the index; current is matched
 * against each entry's version by exact string equality.
 */
private class ChangelogItemContent(
    private val items: List<ChangelogEntry>,
    private val current: String,
    private val cs: ColorScheme,
    private val haptics: AppHaptics,
    private val onSelect: (ChangelogEntry) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]
        val isCurrent = item.version == current
        // Accent colour cycles through primary, secondary and tertiary by position
        val accent = when (i % 3) {
            // For example, i = 4 gives 4 % 3 = 1 and picks secondary, so consecutive rows never
            // share an accent.
            0 -> cs.primary
            1 -> cs.secondary
            else -> cs.tertiary
        }
        // remember keeps one source across recompositions, so the pressed state collected below
        // and the clickable track the same presses.
        val interaction = remember { MutableInteractionSource() }
        val pressed by interaction.collectIsPressedAsState()
        // While pressed, the corner shrinks from 22dp to 12dp over 220ms and the scale drops to
        // 0.97 over 150ms; on release both animate back with the same specs.
        val cardCorner by animateDpAsState(
            if (pressed) 12.dp else 22.dp,
            tween(220, easing = FastOutSlowInEasing),
            label = "historyCorner",
        )
        val cardScale by animateFloatAsState(
            if (pressed) 0.97f else 1f,
            tween(150, easing = FastOutSlowInEasing),
            label = "historyScale",
        )

        // IntrinsicSize.Min makes the row as tall as its tallest child, which lets the connector's
        // weight(1f) stretch to the card's height.
        Row(
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Timeline dot with a connector line to the next entry
            Column(
                Modifier.width(40.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The current entry gets a 16dp dot in full accent, and others get a 10dp dot at
                // 35% alpha.
                Box(
                    Modifier
                        .size(if (isCurrent) 16.dp else 10.dp)
                        .clip(CircleShape)
                        .background(if (isCurrent) accent else accent.copy(0.35f)),
                )
                // The connector is drawn for every index except the last index of
                // Changelog.entries, filling the column height left below the dot.
                if (i != Changelog.entries.lastIndex) {
                    Box(
                        Modifier
                            .width(2.dp)
                            .weight(1f)
                            .padding(vertical = 4.dp)
                            .clip(RoundedCornerShape(1.dp))
                            .background(accent.copy(alpha = 0.20f)),
                    )
                }
            }

            // Modifier order matters: the bottom padding sits outside the scaled layer, clip comes
            // before background so the fill is rounded, and the inner padding comes after
            // clickable so the whole card responds to touch.
            Row(
                Modifier
                    .weight(1f)
                    .padding(bottom = 8.dp)
                    .graphicsLayer {
                        scaleX = cardScale
                        scaleY = cardScale
                    }
                    .clip(RoundedCornerShape(cardCorner))
                    .background(
                        if (isCurrent)
                            accent.copy(alpha = 0.16f)
                        else
                            cs.surfaceContainerHighest,
                    )
                    .clickable(
                        interactionSource = interaction,
                        indication = null,
                    ) {
                        onSelect(item)
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        "v${item.version}",
                        color = if (isCurrent) accent else cs.onSurface,
                        fontWeight = FontWeight.Black,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(
                        item.date.text(),
                        color = cs.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // The badge appears only on the current row; Locale.ROOT keeps the uppercase
                // conversion independent of the device locale.
                if (isCurrent) {
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(accent)
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            currentLabel.text().uppercase(Locale.ROOT),
                            color = cs.surfaceContainerLowest,
                            fontWeight = FontWeight.Black,
                            letterSpacing = 1.sp,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        }
    }
}
