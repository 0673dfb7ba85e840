/*
 * Shows a popup telling the user the account is inactive, with a close button and a login button.
 * Callers open it through show, which stores the Listener before showing the fragment. The login
 * button calls onLoginClicked and then dismisses the popup. The binding exists only between
 * onCreateView and onDestroyView.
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
import com.galvimex.directv.databinding.FragmentOttInactivePopupBinding
import com.galvimex.directv.util.toPx

class InactiveUserPopupDialog : DialogFragment() {

    private var _binding: FragmentOttInactivePopupBinding? = null
    /**
     * Throws if read outside the view lifetime, when _binding is null.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * This is a plain field, so it is lost when the fragment is recreated. After a restore, the
     * login button only dismisses the popup.
     */
    private var listener: Listener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.clipToPadding = false

        binding.close.setOnClickListener { dismiss() }
        binding.buttonLogin.setOnClickListener {
            this.listener?.onLoginClicked()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_login_popup)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOttInactivePopupBinding.inflate(inflater, container, false)
        // The minimum width is the screen width less 16.toPx() on each side, so a 1080 px screen
        // loses twice that amount.
        binding.root.minWidth = resources.displayMetrics.widthPixels - 16.toPx() * 2
        return binding.root
    }

    override fun onDestroyView() {
        this._binding = null
        super.onDestroyView()
    }

    fun show(fm: FragmentManager, listener: Listener?) {
        this.listener = listener
        super.show(fm, javaClass.name)
    }

    interface Listener {
        fun onLoginClicked()
    }
}
