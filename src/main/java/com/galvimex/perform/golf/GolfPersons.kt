package com.galvimex.perform.golf

/**
 * The golfers of a round keyed by person id; built by GolfPersonDeserializer.
 */
class GolfPersons(val persons: MutableMap<String, PersonPlayer>)
