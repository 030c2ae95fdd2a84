/*
 * Records the version from the given LegalDocumentData as Config.latestTermsVersion, replacing any
 * earlier value.
 */
package uk.co.lorvinix.android.data.user.repo

import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.user.model.LegalDocumentData

internal suspend fun storeLatestTermsVersion(data: LegalDocumentData) {
    Config.latestTermsVersion = data.version
}
