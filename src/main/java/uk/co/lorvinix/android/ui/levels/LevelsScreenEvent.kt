/*
 * Events the levels screen emits: a full-screen loading signal, a failure carrying its throwable,
 * or a wrapped level action.
 */
package uk.co.lorvinix.android.ui.levels

sealed interface LevelsScreenEvent {
    object FullScreenLoading : LevelsScreenEvent

    data class Error(
        val error: Throwable,
    ) : LevelsScreenEvent

    data class LevelAction(val action: uk.co.lorvinix.android.ui.levels.LevelsAction) : LevelsScreenEvent
}
