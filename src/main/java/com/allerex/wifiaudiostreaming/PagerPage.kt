/*
 * Maps pager index 0 to WelcomePage and 1 to FeaturesPage, and other indices draw nothing.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

@Composable
internal fun PagerScope.PagerPage(page: Int) {
    when(page){
        0-> WelcomePage()
        1-> FeaturesPage()
    }
}
