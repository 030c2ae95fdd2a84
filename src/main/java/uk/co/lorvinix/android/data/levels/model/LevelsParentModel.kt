/*
 * Moshi-mapped model that pairs a required system component with level nodes, permissions and
 * strings; when a key is absent, the last three fall back to an empty list, all-null permissions
 * and a default strings model.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import uk.co.lorvinix.android.data.system.component.SystemComponent

@JsonClass(generateAdapter = true)
public data class LevelsParentModel(
    @Json(name = "component") val component: SystemComponent,
    @Json(name = "levels") val levels: List<LevelNode> = emptyList(),
    @Json(name = "permissions") val permissions: LevelsPermissions = LevelsPermissions(null, null),
    @Json(name = "strings") val strings: LevelsStringsModel = LevelsStringsModel()
)
