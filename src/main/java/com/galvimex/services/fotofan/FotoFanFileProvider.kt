package com.galvimex.services.fotofan

import android.support.v4.content.FileProvider

/**
 * Empty subclass; all behavior comes from FileProvider and its manifest entry.
 */
class FotoFanFileProvider : FileProvider()
