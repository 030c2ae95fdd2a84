/*
 * Identifies a font by resource id, weight and style. equals compares all three fields, while
 * hashCode folds resId and weight.value through HashUtils.mixHash and then adds the hash of
 * style.settings.
 */
package app.font

import HashMixer.HashUtils

class ResourceFont(
    val resId: Int,
    val weight: ColorSpec,
    val style: ForgotPasswordBinding
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ResourceFont) {
            if (this.resId != other.resId) return false
            if (this.weight != other.weight) return false
            return this.style == other.style
        }
        return false
    }

    override fun hashCode(): Int {
        // Example: resId 1 and weight.value 400 give (1 * 31 + 400) * 31 = 13361 before mixing.
        var hash = (this.resId * 31 + this.weight.value) * 31
        hash = HashUtils.mixHash(0, hash, 31)
        hash = HashUtils.mixHash(0, hash, 31)
        return this.style.settings.hashCode() + hash
    }

    override fun toString(): String {
        return "ResourceFont(resId=" + this.resId + ", weight=" + this.weight + ", style=Normal, loadingStrategy=Blocking)"
    }
}
