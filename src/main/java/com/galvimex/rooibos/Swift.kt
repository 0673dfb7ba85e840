package com.galvimex.rooibos

/**
 * Marks classes and functions to export to Swift. Runtime retention, like the annotations it
 * replaces, so reflection can read it.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Swift
