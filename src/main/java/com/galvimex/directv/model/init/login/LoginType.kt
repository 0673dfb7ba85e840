/*
 * Kinds of session; LoginUtils.loginType picks one from the token's businessUnit claim.
 */
package com.galvimex.directv.model.init.login

enum class LoginType {
    GUEST, USER, SOCIAL, OTT
}
