/*
 * Names the three level page kinds; fromId matches a name exactly and case-sensitively, returning
 * null otherwise.
 */
package uk.co.lorvinix.android.ui.levels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class LevelPageType {
    INFO,
    OPERATOR,
    SERVICE;

    companion object {
        fun fromId(id: String): LevelPageType? {
            return LevelPageType.entries.find { it.name == id }
        }
    }
}
