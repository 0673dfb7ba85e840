package com.galvimex.directv.ui.login.pages

import java.io.Serializable

/**
 * Handed back from LoginWebFragment to LoginLandingFragment through the saved state under
 * LoginWebFragment.COOKIE_TOKEN: the social login type and the ssoToken cookie value.
 */
data class LoginResult(val type: LoginWebType, val cookie: String) : Serializable
