package uk.co.lorvinix.android.net

/**
 * RUNTIME retention is needed so AuthInterceptor can read it by reflection.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
/**
 * Annotation that is used to tag all functions whose requests need the auth header, see [AuthInterceptor]
 * */
annotation class AuthRequired
