package uk.co.lorvinix.android.ui.actuator_tests.details

// Default provider that assigns no value to any item.
object NullKeyProvider: (Any?) -> Any? {
    /**
     * The return type is narrowed to Nothing?, so every call yields null.
     */
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
