/*
 * Models each row of a levels list as a sealed interface with two data-class variants, so a `when`
 * over it can cover every case. Groups add pageType, expanded and enabled flags, and nodes add
 * edit flags, a value and loading state.
 */
package uk.co.lorvinix.android.ui.levels

sealed interface OidLevelItemState {
    val id: String
    val parentIds: List<String>
    val name: String
    val highlight: String
    val tinted: Boolean
    val visible: Boolean

    data class LevelGroupState(
        override val id: String,
        override val parentIds: List<String>,
        override val name: String,
        override val highlight: String,
        override val tinted: Boolean,
        override val visible: Boolean,
        val pageType: LevelPageType,
        val expanded: Boolean,
        val enabled: Boolean,
    ) : OidLevelItemState

    /**
     * The private pageType cannot be read from outside, but as a constructor property of a data
     * class it still counts in equals, hashCode, copy and toString.
     */
    data class LevelNodeState(
        override val id: String,
        override val parentIds: List<String>,
        override val name: String,
        override val highlight: String,
        override val tinted: Boolean,
        override val visible: Boolean,
        private val pageType: LevelPageType,
        val canEdit: Boolean,
        val needsRestart: Boolean,
        val needsConfirmation: Boolean,
        val value: String,
        val enabled: Boolean,
        val isLoading: Boolean
    ) : OidLevelItemState
}
