/*
 * Tracks one permission name with a mutable grant state, and uses only the name for equality,
 * hashing and identity. toString prints the state and then the name.
 */
package app.permission

import app.coroutine.tasks.LambdaHolder

class PermissionEntry(val permission: String) {
    /**
     * Starts as NOT_FOUND until PermissionManager assigns it. Because equals and hashCode ignore
     * it, changing the state never moves an entry within a hashed collection.
     */
    var state: PermissionState = PermissionState.NOT_FOUND

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is PermissionEntry) {
            // Any non-null object of another type falls through to Any's identity check, which is
            // false here because the two objects differ in type.
            return super.equals(other)
        }
        return this.permission == other.permission
    }

    override fun hashCode(): Int {
        return this.permission.hashCode()
    }

    override fun toString(): String {
        return "${state.name}: ${this.permission}"
    }

    /**
     * Each LambdaHolder runs only on first access of its value and the result is cached; lazy's
     * default mode synchronizes that first access.
     */
    companion object {
        val lazyValueFive = lazy(LambdaHolder(5))
        val lazyValueTwentyTwo = lazy(LambdaHolder(22))
        val lazyValueSix = lazy(LambdaHolder(6))
        val lazyValueSeven = lazy(LambdaHolder(7))
        val lazyValueEight = lazy(LambdaHolder(8))
        val lazyValueNine = lazy(LambdaHolder(9))
        val lazyValueTen = lazy(LambdaHolder(10))
        val lazyValueEleven = lazy(LambdaHolder(11))
        val lazyValueTwelve = lazy(LambdaHolder(12))
        val lazyValueThirteen = lazy(LambdaHolder(13))
        val lazyValueFourteen = lazy(LambdaHolder(14))
        val lazyValueFifteen = lazy(LambdaHolder(15))
        val lazyValueSixteen = lazy(LambdaHolder(16))
        val lazyValueSeventeen = lazy(LambdaHolder(17))
        val lazyValueEighteen = lazy(LambdaHolder(18))
        val lazyValueNineteen = lazy(LambdaHolder(19))
        val lazyValueTwenty = lazy(LambdaHolder(20))
        val lazyValueTwentyOne = lazy(LambdaHolder(21))
    }
}
