/*
 * Holds a mutable UserApi reference that stays null until assigned.
 */
package uk.co.lorvinix.android.di

import uk.co.lorvinix.android.data.user.repo.UserApi

class UserServiceHolder {
    internal var api: UserApi? = null
}
