/*
 * Maps an amount to a 0–100 percentage of the first milestone strictly above it. For example, 750
 * targets 1000 and gives 75, 500 targets 1000 and gives 50, and amounts of 1,000,000 or more cap
 * at 100.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

object TileConstants {

    private val progressSteps = arrayOf(500, 1000, 2500, 5000, 10000, 50000, 100000, 1000000)

    fun getProgressToNextStepValue(value: Double) : Float {
        val stepIndex = getNextStepForValue(value)
        return ((value / stepIndex) * 100).coerceIn(0.0, 100.0).toFloat()
    }

    fun getProgressToNextStepValue(value: Int) =
        getProgressToNextStepValue(value.toDouble())

    fun getNextStepForValue(value: Double): Int =
        progressSteps.firstOrNull { val iterationValue = it; (iterationValue > value) } ?: progressSteps.last()

    fun getNextStepForValue(value: Int): Int =
        getNextStepForValue(value.toDouble())
}
