package com.galvimex.services.fotofan

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

private const val SHORT_VIBRATION_MS = 20L

/**
 * Short haptic tick; does nothing on devices without a vibrator.
 */
fun vibrate(vibrator: Vibrator) {
    if (!vibrator.hasVibrator()) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(SHORT_VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(SHORT_VIBRATION_MS)
    }
}
