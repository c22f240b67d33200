/*
 * Builds the body of the version history sheet: a title, the number of changelog entries, a
 * height-capped scrolling list of every entry in Changelog.entries, and a close button at the
 * bottom. Each row compares its version with current by exact string equality. The matching row
 * gets a primaryContainer background, contrasting text colours, a trailing dot and selected
 * semantics. A row tap plays the confirm haptic and then calls onSelect with that row's entry,
 * while the close button plays the lighter tap haptic and then calls onDismiss. The composable
 * keeps no state of its own, so selection and dismissal are left entirely to the callers.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

@Composable
fun VersionHistorySheetContent(
    cs: ColorScheme,
    current: String,
    haptics: AppHaptics,
    onSelect: (ChangelogEntry) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Uppercasing with Locale.ROOT keeps the title the same on every device locale, for
        // example avoiding the Turkish dotted-I mapping.
        Text(
            text = versionHistoryTitle.text().uppercase(Locale.ROOT),
            color = cs.primary,
            fontWeight = FontWeight.Black,
            letterSpacing = 2.sp,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(start = 4.dp),
        )
        Spacer(Modifier.height(4.dp))
        // Shows the entry count as a large figure, so 12 changelog entries render as "12" and an
        // empty changelog renders as "0".
        Text(
            text = Changelog.entries.size.toString(),
            color = cs.onSurface,
            fontWeight = FontWeight.Black,
            letterSpacing = (-2).sp,
            style = MaterialTheme.typography.displaySmall,
            modifier = Modifier.padding(start = 4.dp),
        )
        Spacer(Modifier.height(18.dp))

        // The 380dp maximum makes a long history scroll inside the list, keeping the close button
        // in view, while short histories simply wrap their content.
        LazyColumn(
            modifier = Modifier.heightIn(max = 380.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // If no entry's version equals current, no row is highlighted, and if several entries
            // share that version, each of them is highlighted.
            itemsIndexed(Changelog.entries) { _, entry ->
                val isCurrent = entry.version == current
                val shape = RoundedCornerShape(20.dp)
                // Clip comes before background and selectable, so the highlight and the ripple
                // both follow the 20dp corners, and padding comes last so the padded area still
                // responds to touches.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp)
                        .clip(shape)
                        .then(if (isCurrent) Modifier.background(cs.primaryContainer) else Modifier)
                        .selectable(selected = isCurrent, onClick = {
                            haptics.confirm()
                            onSelect(entry)
                        })
                        .padding(horizontal = 18.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f gives the text column all the width left over, which pushes the
                    // current-version dot to the row's end.
                    Column(
                        modifier = Modifier.weight(1f).padding(vertical = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        Text(
                            text = entry.version,
                            color = if (isCurrent) cs.onPrimaryContainer else cs.onSurfaceVariant,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // The date is drawn at 70% or 60% alpha of the row's text colour so it
                        // reads as secondary to the version.
                        Text(
                            text = entry.date,
                            color = if (isCurrent) cs.onPrimaryContainer.copy(alpha = 0.7f) else cs.onSurface.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    // The dot gives a second cue for the current version besides the background
                    // colour.
                    if (isCurrent) {
                        Box(
                            modifier = Modifier.size(12.dp)
                                .clip(CircleShape)
                                .background(cs.primary),
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(20.dp))

        // The close control uses clickable rather than selectable because it carries no selected
        // state, and clipping before background gives it a 24dp rounded shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 52.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(cs.surfaceContainerHighest)
                .clickable {
                    // This uses the lighter tap haptic, whereas choosing a version uses the
                    // confirm haptic.
                    haptics.tap()
                    onDismiss()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = closeLabel.text(),
                color = cs.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}
