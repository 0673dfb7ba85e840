/*
 * Declares a subclass of WebActivity that adds nothing and inherits all its behaviour.
 */
package com.galvimex.directv.ui.web

class WebActivityLandscape : WebActivity()
