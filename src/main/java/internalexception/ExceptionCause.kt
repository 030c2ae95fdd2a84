package internalexception

/**
 * The kind of an [InternalException]; its name identifies it in reports.
 */
interface ExceptionCause {
    fun getName(): String
}
