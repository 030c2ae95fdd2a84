/*
 * Supplies the name of the asset from which the base class reads its suffix rules.
 */
package app.domain

class AssetPublicSuffixDatabase : PublicSuffixDatabaseBase() {
    override val assetPath = "PublicSuffixDatabase.list"
}
