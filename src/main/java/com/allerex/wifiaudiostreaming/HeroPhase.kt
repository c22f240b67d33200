/*
 * Lists four hero phases; the enum is private to this file.
 */
package com.allerex.wifiaudiostreaming

private enum class HeroPhase {
    Configuring,
    Ready,
    Searching,
    Live,
}
