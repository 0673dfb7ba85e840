/*
 * Base type for every event that passes through EventManager. It is open so that specific events
 * can extend it.
 */
package com.galvimex.services.api.event

open class NSSEvent
