/*
 * Holds composable content blocks as vals of a singleton object, so each block is created once and
 * every read returns the same instance. Each val only forwards its receiver scope and argument to
 * a composable function. The RowScope blocks fit button content slots, the AnimatedContentScope
 * blocks receive the target state of an animated switch, and the PagerScope block receives a page
 * index.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

/**
 * [androidx.compose.runtime.internal.ComposableLambda] implementations created by the
 * kotlin compiler plugin.
 */
internal object ComposablesLambdas {
    internal val lambda_1: @Composable RowScope.() -> Unit = { ComposablesLambda1(this) }

    internal val lambda_2: @Composable RowScope.() -> Unit = { ComposablesLambda2(this) }

    internal val lambda_3: @Composable () -> Unit = { ComposablesLambda3() }

    internal val lambda_4: @Composable () -> Unit = { ComposablesLambda4() }

    internal val lambda_5: @Composable () -> Unit = { ComposablesLambda5() }

    internal val lambda_6: @Composable () -> Unit = { ComposablesLambda6() }

    internal val lambda_7: @Composable () -> Unit = { ComposablesLambda7() }

    internal val lambda_8: @Composable () -> Unit = { ComposablesLambda8() }

    internal val lambda_9: @Composable () -> Unit = { ComposablesLambda9() }

    /**
     * The Boolean is the target state that AnimatedContent is moving to, so the block runs again
     * for each new state while the old content animates out.
     */
    internal val lambda_10: @Composable AnimatedContentScope.(Boolean) -> Unit =
        { ComposablesLambda10(this, it) }

    internal val lambda_11: @Composable AnimatedContentScope.(String) -> Unit =
        { ComposablesLambda11(this, it) }

    internal val lambda_12: @Composable AnimatedContentScope.(Boolean) -> Unit =
        { ComposablesLambda12(this, it) }

    internal val switchIcon: @Composable AnimatedContentScope.(Boolean) -> Unit = { SwitchIcon(it) }

    internal val stopButtonLabel: @Composable RowScope.() -> Unit = { StopButtonLabel() }

    internal val playPauseIcon: @Composable AnimatedContentScope.(Boolean) -> Unit = { PlayPauseIcon(it) }

    /**
     * The page index from the pager goes unchanged to PagerPage, which chooses which page to draw.
     */
    internal val pagerPage: @Composable PagerScope.(Int) -> Unit = { PagerPage(it) }

    internal val startOrNextLabel: @Composable AnimatedContentScope.(Boolean) -> Unit = { StartOrNextLabel(it) }

}
