/*
 * Builds the navigation directions for the landing screen. One is a plain action to the email
 * login screen. The other goes to the web login screen and carries a LoginWebType under the
 * "loginType" argument. Instances are only created through the companion factories.
 */
package com.galvimex.directv.ui.login.pages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galvimex.directv.R
import java.io.Serializable

class LoginLandingFragmentDirections private constructor() {
  private data class ActionLoginLandingFragmentToLoginWebFragment(
    val loginType: LoginWebType
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_loginLandingFragment_to_loginWebFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type is packed as Parcelable if it implements it, otherwise as Serializable, which
        // enums are. Any other type throws when the directions are used.
        if (Parcelable::class.java.isAssignableFrom(LoginWebType::class.java)) {
          result.putParcelable("loginType", this.loginType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginWebType::class.java)) {
          result.putSerializable("loginType", this.loginType as Serializable)
        } else {
          throw UnsupportedOperationException(LoginWebType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionLoginLandingFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginLandingFragment_to_loginFragment)

    fun actionLoginLandingFragmentToLoginWebFragment(loginType: LoginWebType): NavDirections =
        ActionLoginLandingFragmentToLoginWebFragment(loginType)
  }
}
