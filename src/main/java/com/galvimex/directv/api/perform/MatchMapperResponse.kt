/*
 * Wraps the list of match identifier pairs returned in one response.
 */
package com.galvimex.directv.api.perform

class MatchMapperResponse(val  matches : List<MatchMapper>)
