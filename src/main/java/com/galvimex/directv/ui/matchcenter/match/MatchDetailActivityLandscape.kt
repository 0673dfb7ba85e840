/*
 * Tablet launch target; it inherits all behaviour from MatchDetailActivity unchanged.
 */
package com.galvimex.directv.ui.matchcenter.match

class MatchDetailActivityLandscape : MatchDetailActivity()
