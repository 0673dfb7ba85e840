/*
 * Pairs each banner kind with the placement it requests and its pixel width and height.
 */
package com.galvimex.directv.util

enum class AdType(val placement: String, val width: Int, val height: Int) {
    AD_320_100(AdsUtils.PLACEMENT_320_100, 320, 100),
    AD_300_250(AdsUtils.PLACEMENT_300_250, 300, 250),
    /**
     * Same size as AD_300_250 but with its own placement, chosen by AdsUtils.get300x250AdType on
     * tablets.
     */
    AD_TABLET_300_250(AdsUtils.PLACEMENT_TABLET_300_250, 300, 250)
}
