/*
 * Reuses the AndroidX FileProvider behavior as is, under its own class name.
 */
package com.galvimex.services.fotofan

import androidx.core.content.FileProvider

class FotoFanFileProvider : FileProvider()
