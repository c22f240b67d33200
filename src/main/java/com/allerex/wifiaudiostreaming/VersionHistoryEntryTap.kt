/*
 * Tap handler that plays the confirm haptic first, then hands its stored entry to onSelect.
 */
package com.allerex.wifiaudiostreaming

private class VersionHistoryEntryTap(
    private val haptics: AppHaptics,
    private val onSelect: (ChangelogEntry) -> Unit,
    private val entry: ChangelogEntry,
) : () -> Unit {
    override fun invoke() {
        haptics.confirm()
        onSelect(entry)
    }
}
