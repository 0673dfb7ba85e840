/*
 * Runtime-visible class marker annotation, deprecated with a warning toward a Swift annotation.
 */
package com.galvimex.rooibos

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@Deprecated("Use Swift annotation instead", level = DeprecationLevel.WARNING)
annotation class SwiftEnum
