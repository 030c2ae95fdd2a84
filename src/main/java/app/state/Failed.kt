/*
 * Terminal load state carrying the LoadException that ended loading. It passes null to LoadState,
 * and its equality and hash depend only on the exception.
 */
package app.state

import app.error.LoadException

class Failed(val exception: LoadException) : LoadState(null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Failed) return false

        if (this.exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.exception.hashCode()
        return result
    }

    override fun toString(): String {
        return "Failed(exception=" + this.exception + ")"
    }
}
