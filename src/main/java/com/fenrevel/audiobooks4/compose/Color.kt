/*
 * Four fixed, fully opaque ARGB colors exposed as Compose Color constants.
 */
package com.fenrevel.audiobooks4.compose

import androidx.compose.ui.graphics.Color

val Navy = Color(0xFF073042)
val Blue = Color(0xFF4285F4)
val LightBlue = Color(0xFFD7EFFE)
val Chartreuse = Color(0xFFEFF7CF)
