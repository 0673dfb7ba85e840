/*
 * Formats a vote share as a rounded whole-number percent string, exposed to Java as the class
 * VoteResultsKt.
 */
@file:JvmName("VoteResultsKt")

package com.galvimex.services.models.fanengagement

/**
 * Math.round on the Double returns a Long. For example, 0.456 becomes 45.6 and rounds to "46", and
 * 0.125 becomes exactly 12.5 and rounds up to "13".
 */
fun VoteResults.formatResult(): String = Math.round((percentage * 100)).toString()
