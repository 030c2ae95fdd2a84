/*
 * Message-less exception whose companion holds an email domain suffix constant.
 */
package uk.co.lorvinix.android.utils.error

class LorvinixComEmailException: Exception() {
    companion object {
        const val email = "@vendor.example"
    }
}
