/*
 * Subclasses MatchCenterActivity and adds no members, so all behavior comes from the parent.
 */
package com.galvimex.directv.ui.matchcenter

class MatchCenterActivityLandscape : MatchCenterActivity()
