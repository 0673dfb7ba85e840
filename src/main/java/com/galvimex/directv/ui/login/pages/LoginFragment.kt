/*
 * Runs a sign-in screen: the user picks a country, enters an email and password, and submits them
 * to a remote login flow; on success the host activity finishes with RESULT_OK. onCreateView
 * inflates the view binding, onViewCreated wires the buttons and fills the country spinner from
 * stored init config, and onDestroyView disposes the pending request and drops the binding. The
 * selected country supplies the forgot-password and registration links, which open in a browser,
 * and a red spinner background flags a missing country. Credentials are saved or cleared, per the
 * remember-login preference, whenever a sign-in with filled fields is sent.
 */
package com.galvimex.directv.ui.login.pages

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController

import com.galvimex.directv.R
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.databinding.FragmentLoginBinding
import com.galvimex.directv.model.init.login.Country
import com.galvimex.directv.model.init.login.LoginUtils
import com.galvimex.directv.ui.login.CountryAdapter
import com.galvimex.directv.util.FacebookAnalyticsUtils
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.PreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import org.json.JSONObject

import retrofit2.HttpException

class LoginFragment : BaseFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; the binding getter throws
     * IllegalArgumentException if it is read outside that window.
     */
    private var _binding: FragmentLoginBinding? = null

    private val binding get() = requireNotNull(_binding)

    /**
     * Holds the login subscription so onDestroyView can dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * Built on first use; not cancelable, so the user cannot dismiss it while the request runs.
     */
    private val progressDialog: AlertDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.loading))
            .setView(
                ProgressBar(requireContext()).apply {
                    setPadding(10, 10, 10, 50)
                }
            )
            .setCancelable(false)
            .create()
    }

    private val TAG = "LoginFragment"

    /**
     * Casts the spinner selection; with an empty spinner the selection is null and the cast
     * throws, which is why the click handlers check selectedItem before reading this.
     */
    private val loginCountry: Country
        get() = binding.countrySpinner.selectedItem as Country

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener { findNavController().popBackStack() }

        // Assumes the scroll view sits in a LinearLayout; any other parent makes the cast throw.
        if (BaseActivity.isTablet(requireContext())) {
            binding.scrollView.layoutParams = (binding.scrollView.layoutParams as LinearLayout.LayoutParams).apply {
                weight = .35f
            }
        }

        binding.signIn.setOnClickListener { login() }
        setupCountries()
        binding.showPassword.setOnClickListener {
            // A null transformation shows plain text, so each tap switches between masked and
            // visible.
            binding.passwordInput.transformationMethod =
                if (binding.passwordInput.transformationMethod == null)
                    PasswordTransformationMethod()
                else
                    null
        }
        binding.help.text = getString(R.string.login_need_help).highlightLoginHelp(requireContext())

        binding.forgotPassword.setOnClickListener {
            // The link is null when nothing is selected or the country has no urls; an empty
            // string also counts as missing below.
            val forgotPasswordLink = if (binding.countrySpinner.selectedItem == null || loginCountry.urls == null) {
                null
            } else {
                loginCountry.urls!!.forgotPassword
            }
            // Tracked on every tap, whether or not a link is found.
            FirebaseAnalyticsUtils.forgotPasswordLink()

            if (!forgotPasswordLink.isNullOrEmpty()) {
                setNoSelectedCountryError(false)
                openBrowser(forgotPasswordLink)
            } else {
                setNoSelectedCountryError(true)
            }
        }

        binding.registrationAction.setOnClickListener {
            var actionLink: String? = null

            if (binding.countrySpinner.selectedItem != null && loginCountry.urls != null) {
                actionLink = loginCountry.urls!!.registration
            }

            // Only null counts as missing here, so an empty registration string still goes to
            // openBrowser.
            if (actionLink == null) {
                setNoSelectedCountryError(true)
            } else {
                openBrowser(actionLink)
            }

            FirebaseAnalyticsUtils.trackScreen(requireActivity(), "registrarse a midirectv")
            FirebaseAnalyticsUtils.trackRegisterButton()
        }
    }

    private fun openBrowser(url: String?) {
        if (url == null) return

        // Any exception from startActivity, such as no app handling the URI, is swallowed, so the
        // tap silently does nothing.
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(browserIntent)
        } catch (e: Exception) {
        }
    }

    private fun setNoSelectedCountryError(isError: Boolean) {
        val spinnerErrorResId = if (isError) R.drawable.bg_login_edittext_error else R.drawable.bg_login_edittext
        binding.countrySpinner.setBackgroundResource(spinnerErrorResId)
    }

    private fun setupCountries() {
        // Missing config yields an empty list, leaving the spinner empty and its selection null.
        val countries = PreferenceUtils.getInitConfig()
                ?.login
                ?.availableCountries
                ?: listOf()

        // Keeps only countries whose isHidden is exactly false; a null isHidden is dropped too,
        // since null == false is false.
        val visibleCountries = countries
            .filter { it.isHidden == false }
            .toMutableList()

        val adapter = CountryAdapter(
            requireContext(),
            CountryAdapter.Config(
                layoutDropDown = R.layout.login_list_item_country,
                layoutMain = R.layout.login_list_item_country
            )
        )
        adapter.addAll(visibleCountries)
        binding.countrySpinner.adapter = adapter
        // -1 when the stored country code is not among the visible countries.
        val currentPos = adapter.getPositionByCountryCode(PreferenceUtils.getCountryCode())

        // Stored credentials are prefilled only if remember-login is on and the stored country is
        // still offered.
        if (currentPos != -1 && PreferenceUtils.isRememberLogin()) {
            binding.emailInput.setText(AccountUtils.getUserLogin(requireContext()))
            binding.passwordInput.setText(AccountUtils.getUserPassword(requireContext()))
            binding.countrySpinner.setSelection(currentPos)
        }

        // Set after setSelection; any later selection clears the red error background.
        binding.countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                setNoSelectedCountryError(false)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun login() {
        // Runs before validation, so it happens even when the fields are empty.
        AccountUtils.addAccount(requireContext())

        val login = binding.emailInput.text.toString().trim { it <= ' ' }
        val password = binding.passwordInput.text.toString().trim { it <= ' ' }
        // Empty input returns without any message to the user.
        if (!checkFillLoginData(login, password)) {
            return
        }

        showProgressDialog()

        // Results are observed on the main thread so the dialog, toasts and activity calls run
        // there; the country saved comes from LoginUtils, not from the spinner.
        disposable = DirectvApi.forgeRockApiManager.loginFlow(login, password)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { loginResponse ->
                    dismissProgressDialog()
                    val country = LoginUtils.country
                    PreferenceUtils.saveCountryCode(country)
                    FirebaseAnalyticsUtils.trackLoginCompleted(country)
                    FacebookAnalyticsUtils.logCompleteLogin(LoginUtils.loginType)
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                },
                { throwable ->
                    Log.d("ttt", "error", throwable)
                    dismissProgressDialog()
                    handleErrorLogin(throwable)
                }
            )

        // Runs right after subscribing, before the result is known, so credentials are stored even
        // if the login later fails.
        if (!PreferenceUtils.isRememberLogin()) {
            AccountUtils.clearUserLoginPassword(requireContext())
        } else {
            AccountUtils.saveUserLoginPassword(requireContext(), login, password)
        }
    }

    private fun handleErrorLogin(err: Throwable?) {
        // Inactive users get their own short toast and skip the HTTP handling.
        if (err is InactiveUserException) {
            Toast.makeText(requireContext(), R.string.login_inactive_user, Toast.LENGTH_SHORT).show()
            return
        }
        var errorBodyString: String? = null
        if (err is HttpException) {
            val errorBody = err.response()?.errorBody()
            // A missing error body becomes "", which JSONObject rejects, sending control to the
            // catch branch.
            errorBodyString = errorBody?.string()
            errorBodyString = errorBodyString ?: ""
            Log.e(TAG, "login errorBody - $errorBodyString")
            try {
                val jsonObj = JSONObject(errorBodyString)
                // Both branches show the same toast; only the logging of error_description
                // differs.
                if (jsonObj.has("error_description")) {
                    Log.e(TAG, jsonObj.getString("error_description"), err)
                    Toast.makeText(requireContext(), getString(R.string.login_error_login_failed), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), getString(R.string.login_error_login_failed), Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e(TAG, "Can't parse login errorBody as json", e)
                // When the body is not JSON, the exception's own message is shown, and nothing is
                // shown if it is empty.
                if (!TextUtils.isEmpty(err.message)) {
                    Toast.makeText(requireContext(), err.message, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.login_error_login_failed), Toast.LENGTH_SHORT).show()
            // errorBodyString is always null on this branch, so only err.message can be logged.
            Log.e(TAG, if (err != null) err.message else errorBodyString, err)
        }
    }

    private fun checkFillLoginData(login: String?, password: String?): Boolean {
        // Only checks for emptiness; no format check on the email.
        return !(TextUtils.isEmpty(login) || TextUtils.isEmpty(password))
    }

    private fun showProgressDialog() {
        // Prevents show from running a second time while the dialog is already open.
        if (progressDialog.isShowing.not()) {
            progressDialog.show()
        }
    }

    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned view itself.
        _binding = FragmentLoginBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null

        // Disposing stops the login callbacks from running after the view is gone.
        disposable?.dispose()
        dismissProgressDialog()
        super.onDestroyView()
    }

    /**
     * The same layout that FragmentLoginBinding inflates in onCreateView.
     */
    override val layoutResId: Int
        get() = R.layout.fragment_login
}
