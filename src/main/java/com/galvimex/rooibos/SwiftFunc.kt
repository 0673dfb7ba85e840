/*
 * Deprecated function marker annotation whose presence can be read by reflection at runtime.
 */
package com.galvimex.rooibos

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@Deprecated("Use Swift annotation instead", level = DeprecationLevel.WARNING)
annotation class SwiftFunc
