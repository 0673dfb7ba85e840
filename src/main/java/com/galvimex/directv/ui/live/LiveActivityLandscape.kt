/*
 * Subclasses LiveActivity and adds no members, so all behavior comes from the parent.
 */
package com.galvimex.directv.ui.live

class LiveActivityLandscape : LiveActivity()
