package app.state

/**
 * Represents that the source is successfully returned valid data.
 *
 * @param data: The data returned by the source.
 */
class Loaded(
    val data: Any?
) : LoadState(data) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Loaded) return false

        if (this.data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Null data hashes to 0, consistent with equals treating two null data values as equal.
        var result = this.data?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "Loaded(data=" + this.data + ")"
    }
}
