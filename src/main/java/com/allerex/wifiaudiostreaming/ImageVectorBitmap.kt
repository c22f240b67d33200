package com.allerex.wifiaudiostreaming

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.graphics.vector.toPath
import kotlin.math.roundToInt

/** Draws the vector's filled paths into an ARGB bitmap of [sizeDp] dp square, for the widget's images. */
fun ImageVector.toBitmap(context: Context, sizeDp: Float): Bitmap {
    val px = (sizeDp * context.resources.displayMetrics.density).roundToInt().coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.scale(px / viewportWidth, px / viewportHeight)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    fun draw(group: VectorGroup) {
        for (node in group) when (node) {
            is VectorGroup -> draw(node)
            is VectorPath -> {
                val path = node.pathData.toPath().asAndroidPath()
                if (node.pathFillType == PathFillType.EvenOdd) path.fillType = android.graphics.Path.FillType.EVEN_ODD
                val color = (node.fill as? SolidColor)?.value ?: Color.Black
                paint.color = color.copy(alpha = color.alpha * node.fillAlpha).toArgb()
                canvas.drawPath(path, paint)
            }
        }
    }
    draw(root)
    return bitmap
}
