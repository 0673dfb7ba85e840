/*
 * Rounds floating values into BigDecimal, and NaN or infinity become zero.
 */
package com.galvimex.directv.util

import java.math.BigDecimal
import java.math.RoundingMode

fun round(value: Float) = round(value.toDouble())

fun round(
    value: Double,
    scale: Int = 1,
    mode: RoundingMode = RoundingMode.HALF_UP
): BigDecimal {
    if (!value.isNaN() && !value.isInfinite()) {
        // Going through toString keeps the printed digits: 2.0 gets scale 0 and gives 2, while
        // 2.46 gives 2.5.
        return BigDecimal(value.toString()).setScale(if (value % 1 == 0.0) 0 else scale, mode)
    } else {
        return BigDecimal(0)
    }
}
