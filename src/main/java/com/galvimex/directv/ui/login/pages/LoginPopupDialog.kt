/*
 * Shows a dialog that offers login or registration, reports the choice to a Listener and dismisses
 * itself after any button. The listener is only set through the show overload. The window gets a
 * custom background, the content a minimum width, and both frames get rounded corners.
 */
package com.galvimex.directv.ui.login.pages

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galvimex.directv.R
import com.galvimex.directv.databinding.FragmentLoginPopupBinding
import com.galvimex.directv.util.FacebookAnalyticsUtils
import com.galvimex.directv.util.toPx
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx

class LoginPopupDialog : DialogFragment() {

    private var _binding: FragmentLoginPopupBinding? = null
    private val binding get() = requireNotNull(_binding)
    /**
     * Kept only in memory and not in saved state, so after the dialog is recreated it is null and
     * the buttons just dismiss.
     */
    private var listener: Listener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.clipToPadding = false

        binding.loginFrame.applyRoundCorners(10.dpToPx(requireContext()))
        binding.registerFrame.applyRoundCorners(10.dpToPx(requireContext()))
        binding.close.setOnClickListener {
            dismiss()
        }

        binding.buttonLogin.setOnClickListener {
            listener?.onLoginClicked()
            dismiss()
        }

        binding.buttonRegister.setOnClickListener {
            // Only the register path logs an analytics event.
            FacebookAnalyticsUtils.logGoBannerEvent()
            listener?.onRegisterClicked()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        window?.setBackgroundDrawableResource(R.drawable.bg_login_popup)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginPopupBinding.inflate(inflater, container, false)
        // Leaves 16.toPx() on each side: if that is 48, a 1080 px wide screen gives a minimum
        // width of 984.
        binding.root.minWidth = resources.displayMetrics.widthPixels - 16.toPx() * 2

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    fun show(fm: FragmentManager, listener: Listener?) {
        this.listener = listener
        // Uses the class name as the fragment tag.
        show(fm, javaClass.name)
    }

    interface Listener {
        fun onLoginClicked()
        fun onRegisterClicked()
    }
}
