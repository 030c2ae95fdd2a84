/*
 * In-progress load state: every Loading equals every other and hashes to 0, whatever
 * additionalInfo it received.
 */
package app.state

class Loading(
    additionalInfo: Any?
) : LoadState(additionalInfo) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is Loading
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "Loading(additionalInfo=null)"
    }
}
