package com.allerex.wifiaudiostreaming

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DlnaDiagnosticsTest {
    private fun entries() = DlnaDiagnostics.report().lines().filter { it.startsWith("[") }

    @Test
    fun keepsTheNewest400TaggedLinesUntilCleared() {
        DlnaDiagnostics.clear()
        DlnaDiagnostics.record("ssdp", "renderer found")
        assertTrue(entries().single().endsWith("[ssdp] renderer found"))
        repeat(405) { DlnaDiagnostics.record("soap", "call $it") }
        val kept = entries()
        assertEquals(400, kept.size)
        assertTrue(kept.first().endsWith("[soap] call 5"))
        assertTrue(kept.last().endsWith("[soap] call 404"))
        DlnaDiagnostics.clear()
        assertTrue(entries().isEmpty())
    }
}
