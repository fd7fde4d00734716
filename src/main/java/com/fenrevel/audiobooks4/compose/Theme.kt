/*
 * Builds the app's Material theme. The same primary and secondary hues feed both a dark and a
 * light palette, and DescriptionTheme picks one from the system dark-mode setting unless a caller
 * passes darkTheme. Typography is the default set with body1 raised to 16sp, and shapes come from
 * the surrounding MaterialTheme.
 */
package com.fenrevel.audiobooks4.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * These are stored as raw ARGB Longs and wrapped in Color() only where the palettes are built.
 */
val primaryColor = 0xFFFF4D00
val primaryDColor = 0xFFC30100
val primaryLColor = 0xFFFF813B
val secondaryColor = 0xFF00BEE5
val secondaryDColor = 0xFF008EB3
val secondaryLColor = 0xFF65F1FF

private val DarkColorPalette = darkColors(
    primary = Color(primaryColor),
    primaryVariant = Color(primaryDColor),
    secondary = Color(secondaryColor),
    secondaryVariant = Color(secondaryDColor)
)

private val LightColorPalette = lightColors(
    primary = Color(primaryColor),
    primaryVariant = Color(primaryDColor),
    secondary = Color(secondaryColor),
    secondaryVariant = Color(secondaryDColor)
)

@Composable
fun DescriptionTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {

    MaterialTheme(
        colors = if (darkTheme) DarkColorPalette else LightColorPalette,
        typography = descriptionTypography,
        shapes = MaterialTheme.shapes,
        content = content
    )
}
private val defaultTypography = Typography()
val descriptionTypography = Typography(
    body1 = defaultTypography.body1.copy(fontSize = 16.sp),

    )
