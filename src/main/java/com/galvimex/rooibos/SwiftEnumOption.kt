/*
 * Deprecated class marker annotation, stored in bytecode but not visible through reflection.
 */
package com.galvimex.rooibos

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
@Deprecated("Use Swift annotation instead", level = DeprecationLevel.WARNING)
annotation class SwiftEnumOption
