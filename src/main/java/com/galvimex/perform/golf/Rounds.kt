package com.galvimex.perform.golf

/**
 * The rounds of a tournament in feed order; built by RoundsDeserializer.
 */
class Rounds(val rounds: List<Round>)
