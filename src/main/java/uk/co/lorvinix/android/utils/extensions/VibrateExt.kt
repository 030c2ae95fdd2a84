/*
 * Triggers one short haptic pulse, doing nothing when the device has no vibrator service or
 * hardware.
 */
package uk.co.lorvinix.android.utils.extensions

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

fun Context.vibrateOnce(duration: Long = 10, intensity: Int = 120) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
    if (!vibrator.hasVibrator()) return

    // Intensity is an amplitude in the range 1..255.
    vibrator.vibrate(
        VibrationEffect.createOneShot(
            duration,
            intensity
        )
    )
}
