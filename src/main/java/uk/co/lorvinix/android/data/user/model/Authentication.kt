package uk.co.lorvinix.android.data.user.model

import i.i.a.q

/**
 * authToken is non-null, so a value must always be supplied.
 */
data class Authentication(

    @q(name = "auth_token")
    val authToken: String

)
