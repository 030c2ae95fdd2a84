/*
 * Holds one component's JSON record: a string-to-string name map, a program type, three integer
 * identifiers and its OidPayloadModel values; every field is non-null, so DemoComponentJsonAdapter
 * requires each key.
 */
package uk.co.lorvinix.android.data.demo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import uk.co.lorvinix.android.data.types.OidPayloadModel

@JsonClass(generateAdapter = true)
data class DemoComponent(
    @Json(name = "name") val name: Map<String, String>,
    @Json(name = "programType") val programType: String,
    @Json(name = "functionType") val functionType: Int,
    @Json(name = "nodeId") val nodeId: Int,
    @Json(name = "functionId") val functionId: Int,
    @Json(name = "values") val values: List<OidPayloadModel>,
)
