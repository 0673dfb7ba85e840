/*
 * Signals an inactive user, always carrying the fixed message "User inactive".
 */
package com.galvimex.directv.ui.login.pages

class InactiveUserException : IllegalArgumentException("User inactive")
