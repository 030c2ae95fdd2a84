/*
 * Records the version from the given LegalDocumentData as Config.latestPrivacyVersion, replacing
 * any earlier value.
 */
package uk.co.lorvinix.android.data.user.repo

import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.user.model.LegalDocumentData

internal suspend fun storeLatestPrivacyVersion(data: LegalDocumentData) {
    Config.latestPrivacyVersion = data.version
}
