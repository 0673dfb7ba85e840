/*
 * Shows the login landing screen with a close button, guest skip, email sign-in and Google,
 * Facebook and Apple buttons that open a web login page. The social buttons and their labels are
 * hidden when the init config's login settings ask for it. The web page's result comes back
 * through this destination's back stack saved state under "login_cookie_token". It is consumed
 * once, exchanged through socialLogin, and then finishes the activity on success or shows a toast
 * on failure. The binding and the login subscription only live between onCreateView and
 * onDestroyView.
 */
package com.galvimex.directv.ui.login.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.api.forgerock.ForgeRockApiManager
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.databinding.FragmentLoginLandingBinding
import com.galvimex.directv.util.FacebookAnalyticsUtils
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.PreferenceUtils
import com.galvimex.directv.util.safeNavigate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class LoginLandingFragment : BaseFragment() {

    companion object {
        /**
         * Fraction of the screen width the scroll view takes on tablets.
         */
        const val TABLET_WIDTH = 0.35f
    }

    private var _binding: FragmentLoginLandingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the click handlers and
     * callbacks must only run while the view exists.
     */
    private val binding get() = requireNotNull(_binding)
    /**
     * Holds the latest socialLogin subscription so onDestroyView can dispose it.
     */
    private var disposable: Disposable? = null

    override val layoutResId = R.layout.fragment_login_landing

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener {
            activity?.onBackPressed()
        }

        // On tablets the content is centered horizontally at a fixed fraction of the screen width.
        if (BaseActivity.isTablet(requireContext())) {
            binding.scrollView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Half of the unused width becomes the start margin: on a 2000 px screen the width
                // is 700 and marginStart is 650, leaving 650 on each side.
                marginStart = ((resources.displayMetrics.widthPixels * (1 - TABLET_WIDTH)) / 2).toInt()
                width = (resources.displayMetrics.widthPixels * TABLET_WIDTH).toInt()
            }
        }

        // A missing config or login section compares as not true, so the social options stay
        // visible by default.
        val isSocialDisabled = PreferenceUtils.getInitConfig()?.login?.isHideSocial == true
        val enabled = isSocialDisabled.not()

        // onEach is used only for its side effect of applying the same visibility to every view in
        // the list.
        listOf(
            binding.google,
            binding.fb,
            binding.apple,
            binding.notAClient,
            binding.notClientSeparatorLeft,
            binding.notClientSeparatorRight,
            binding.accessContent
        ).onEach { it.isVisible = enabled }

        binding.skip.setOnClickListener {
            FirebaseAnalyticsUtils.trackContinueAsGuest()
            // Finishing the activity leaves the whole login flow without signing in.
            activity?.finish()
        }

        binding.help.text = getString(R.string.login_need_help)
            .highlightLoginHelp(requireContext())

        binding.signIn.setOnClickListener {
            findNavController().safeNavigate(
                R.id.action_loginLandingFragment_to_loginFragment
            )
        }
        binding.google.setOnClickListener {
            findNavController().safeNavigate(
                LoginLandingFragmentDirections.actionLoginLandingFragmentToLoginWebFragment(
                    LoginWebType.GOOGLE
                )
            )
        }
        binding.fb.setOnClickListener {
            findNavController().safeNavigate(
                LoginLandingFragmentDirections.actionLoginLandingFragmentToLoginWebFragment(
                    LoginWebType.FACEBOOK
                )
            )
        }
        binding.apple.setOnClickListener {
            findNavController().safeNavigate(
                LoginLandingFragmentDirections.actionLoginLandingFragmentToLoginWebFragment(
                    LoginWebType.APPLE
                )
            )
        }

        // The observer is bound to viewLifecycleOwner, so it stops with the view and is registered
        // again when the view is recreated.
        findNavController()
            .currentBackStackEntry?.let { backStackEntry ->
                backStackEntry.savedStateHandle.apply {
                    getLiveData<LoginResult>("login_cookie_token")
                        .observe(viewLifecycleOwner) { result ->
                            result?.also {
                                // Removing the key first keeps a recreated view from handling the
                                // same cookie a second time.
                                remove<LoginResult>("login_cookie_token")
                                handleSocialToken(result.type.forgeRockLoginType, result.cookie)
                            }
                        }
                }
            }
    }

    private fun handleSocialToken(type: ForgeRockApiManager.LoginType, token: String) {
        binding.postLoader.isVisible = true
        // Results are moved to the main thread because both callbacks change views and show UI.
        disposable = DirectvApi.forgeRockApiManager.socialLogin(token, type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                PreferenceUtils.saveCountryCode(null)
                binding.postLoader.isVisible = false
                FacebookAnalyticsUtils.logLeadEvent()
                FirebaseAnalyticsUtils.trackLoginCompleted(type, null)
                activity?.finish()
            }, {
                binding.postLoader.isVisible = false
                Toast.makeText(requireContext(), R.string.login_error_login_failed, Toast.LENGTH_SHORT).show()
            })
    }

    override fun onDestroyView() {
        _binding = null
        // Disposing stops a pending login from calling back into a binding that has just been
        // cleared.
        disposable?.dispose()
        super.onDestroyView()
    }
}
