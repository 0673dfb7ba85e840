/*
 * Exposes one fixed DirectTvCtaConfig with all three fields set, for use as test data; Java code
 * reaches it through the class DirectTvCtaConfigKt.
 */
@file:JvmName("DirectTvCtaConfigKt")

package com.galvimex.directv.ui.video.detail

val directTvCtaTestConfig = DirectTvCtaConfig("https://seeklogo.com/images/C/coca-cola-circle-logo-A9EBD3B00A-seeklogo.com.png", "Always Coca-Cola!", "https://us.coca-cola.com/")
