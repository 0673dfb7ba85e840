/*
 * Pairs two nullable match identifiers, and either one may be absent.
 */
package com.galvimex.directv.api.perform

class MatchMapper(val optaId: String?, val performId: String?)
