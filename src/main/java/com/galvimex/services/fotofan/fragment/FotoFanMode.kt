/*
 * Flow modes, passed between fragments only as their ordinal position.
 */
package com.galvimex.services.fotofan.fragment

enum class FotoFanMode { Default, Result, Result_Photo, Result_Video }
