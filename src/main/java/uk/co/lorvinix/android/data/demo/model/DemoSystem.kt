/*
 * Holds a system's name and city maps plus its components; DemoSystemJsonAdapter requires all
 * three keys to be present and non-null.
 */
package uk.co.lorvinix.android.data.demo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DemoSystem(
    @Json(name = "name") val name: Map<String, String>,
    @Json(name = "city") val city: Map<String, String>,
    @Json(name = "components") val components: List<DemoComponent>,
)
