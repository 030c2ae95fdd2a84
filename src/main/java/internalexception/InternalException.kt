package internalexception

/**
 * An error the app shows to the user: its [exceptionCause] selects the texts that
 * [viewDataGenerator] builds.
 */
class InternalException(
    val exceptionCause: ExceptionCause,
    cause: Throwable?,
    val viewDataGenerator: (ExceptionCause) -> ErrorViewData,
) : Exception(exceptionCause.getName(), cause)
