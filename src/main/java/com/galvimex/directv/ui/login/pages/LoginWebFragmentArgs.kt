/*
 * Holds the one required navigation argument, loginType, and converts it to and from a Bundle or a
 * SavedStateHandle, always under the key "loginType". LoginWebType is an enum, and Java enums are
 * Serializable, so the Parcelable checks fail and the Serializable branches run. Both readers
 * throw IllegalArgumentException when the key is absent or maps to null.
 */
package com.galvimex.directv.ui.login.pages

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class LoginWebFragmentArgs(
    val loginType: LoginWebType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // False for the enum LoginWebType, so the Serializable branch below is the one taken.
        if (Parcelable::class.java.isAssignableFrom(LoginWebType::class.java)) {
            result.putParcelable("loginType", this.loginType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginWebType::class.java)) {
            result.putSerializable("loginType", this.loginType as Serializable)
        } else {
            // Reached only for a type that is neither Parcelable nor Serializable, which an enum
            // never is.
            throw UnsupportedOperationException(LoginWebType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LoginWebType::class.java)) {
            result.set("loginType", this.loginType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginWebType::class.java)) {
            result.set("loginType", this.loginType as Serializable)
        } else {
            throw UnsupportedOperationException(LoginWebType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginWebFragmentArgs {
            // Uses this class's loader so the stored enum value can be resolved when the bundle is
            // read.
            bundle.classLoader = LoginWebFragmentArgs::class.java.classLoader
            val __loginType : LoginWebType?
            if (bundle.containsKey("loginType")) {
                if (Parcelable::class.java.isAssignableFrom(LoginWebType::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginWebType::class.java)) {
                    // A value of another type under this key throws ClassCastException here.
                    __loginType = bundle.get("loginType") as LoginWebType?
                } else {
                    throw UnsupportedOperationException(LoginWebType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key with a null value is still rejected, because loginType is
                // non-null.
                if (__loginType == null) {
                    throw IllegalArgumentException("Argument \"loginType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loginType\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return LoginWebFragmentArgs(__loginType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginWebFragmentArgs {
            val __loginType : LoginWebType?
            if (savedStateHandle.contains("loginType")) {
                if (Parcelable::class.java.isAssignableFrom(LoginWebType::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginWebType::class.java)) {
                    // No class loader is set here; the handle returns the stored object as it is.
                    __loginType = savedStateHandle.get<LoginWebType?>("loginType")
                } else {
                    throw UnsupportedOperationException(LoginWebType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__loginType == null) {
                    throw IllegalArgumentException("Argument \"loginType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loginType\" is missing and does not have an android:defaultValue")
            }
            return LoginWebFragmentArgs(__loginType)
        }
    }
}
