package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class InvitationOrganization(
    @Json(name = "name") val name: String?,
    @Json(name = "breadcrumbs") val breadcrumbs: List<OrganizationBreadcrumbs>?
) : Parcelable {

    /**
     * Lists names of all organizations except base-organizations,
     * or null if [name] is null or no such organization exists.
     *
     * Ex.:
     * - Organization1                              //Base-Organization
     * -- Organization1.1
     * --- Organization1.1.1
     *
     * Returns:
     * ```
     * listOf(
     *      "• Organization1.1",
     *      "• Organization1.1.1"
     * )
     * ```
     */
    val additionalOrganizations: List<String>?
        get() {
            // A null name discards every breadcrumb. Only entries with isBaseOrganization == false
            // pass, so null counts as base. Blank names are dropped and an empty result becomes
            // null. Example: base "A", non-base "B", non-base " " gives ["• B"].
            return breadcrumbs?.takeIf { name != null }?.mapNotNull {
                it.takeIf { b -> b.isBaseOrganization == false }?.name?.takeUnless { n -> n.isBlank() }
                    ?.let { n -> "• $n" }
            }?.takeIf { it.isNotEmpty() }
        }
}
