package com.galvimex.services.fotofan.fragment

import androidx.fragment.app.Fragment

/**
 * Child of FotoFanFragment that gets the first chance at the back key.
 */
abstract class BackHandlingFragment : Fragment() {

    protected val fotoFanParent: FotoFanParentInterface?
        get() = parentFragment as? FotoFanParentInterface

    /**
     * Returns true when back was consumed.
     */
    open fun handleBackPressed(): Boolean = false
}
