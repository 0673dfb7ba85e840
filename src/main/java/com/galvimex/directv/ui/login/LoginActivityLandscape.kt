/*
 * Subclasses LoginActivity and adds no members, so all behavior comes from the parent.
 */
package com.galvimex.directv.ui.login

class LoginActivityLandscape : LoginActivity()
