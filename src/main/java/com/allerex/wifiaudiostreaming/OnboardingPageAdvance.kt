/*
 * Suspends while the pager animates one page past currentPage.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.pager.PagerState

suspend fun PagerState.animateToNextPage() {
    animateScrollToPage(currentPage + 1)
}
