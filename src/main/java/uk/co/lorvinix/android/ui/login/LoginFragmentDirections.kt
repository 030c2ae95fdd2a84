/*
 * Builds NavDirections for the two actions that leave the login screen. Registration carries no
 * arguments, while forgot-password wraps a nullable email that is written into the argument Bundle
 * each time it is read.
 */
package uk.co.lorvinix.android.ui.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import uk.co.lorvinix.android.R

class LoginFragmentDirections private constructor() {
  private class ToForgotPassword(
    private val email: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.toForgotPassword

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null email is still stored under the "email" key, with a null value.
        result.putString("email", this.email)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToForgotPassword) return false
      // Equality depends only on email, so two directions with the same email, or both null,
      // compare equal.
      if (email != other.email) return false
      return true
    }

    public override fun hashCode(): Int {
      // A null email hashes to 0, which matches equals treating two nulls as equal.
      return email?.hashCode() ?: 0
    }

    public override fun toString(): String = "ToForgotPassword(email=${email})"
  }

  public companion object {
    public fun toRegistrationFragment(): NavDirections = ActionOnlyNavDirections(R.id.toRegistrationFragment)

    public fun toForgotPassword(email: String?): NavDirections = ToForgotPassword(email)
  }
}
