/*
 * Runs the sign-in screen: the user picks a country from a spinner, enters a login and password,
 * and the screen signs in through the login API and then fetches the account status. A successful
 * sign-in saves that status, returns RESULT_OK and closes the screen. A failed sign-in shows a
 * toast. The selected spinner item is the shared state behind the login, register, subscription
 * and forgot-password actions. The remember-login switch decides whether credentials are refilled
 * on the next launch and whether they are saved or cleared at each attempt.
 */
package com.galvimex.directv.ui.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.galvimex.directv.R
import com.galvimex.directv.account.AccountUtils
import com.galvimex.directv.account.LoginResponse
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.base.BaseActivity
import com.galvimex.directv.model.init.login.Country
import com.galvimex.directv.util.AnalyticsUtils
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.PreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_login.*

import org.json.JSONObject

import retrofit2.adapter.rxjava2.HttpException

open class LoginActivity : BaseActivity() {

    /**
     * Built lazily on first show and not cancelable, so it stays up until dismissProgressDialog
     * runs on the success or error path of a request.
     */
    private val progressDialog: AlertDialog by lazy {
        val builder = AlertDialog.Builder(this)
        builder
            .setTitle(getString(R.string.loading))
            .setView(ProgressBar(this).apply { setPadding(10, 10, 10, 50) })
            .setCancelable(false)

        return@lazy builder.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        toolbar.setNavigationOnClickListener { finish() }
        tvForgotPass.setOnClickListener {
            // The link opens only when the selected country has a forgot-password URL. The
            // placeholder country has no URLs, so choosing it marks the spinner with the error
            // background instead.
            if (!loginCountry.urls?.forgotPassword.isNullOrEmpty()) {
                setNoSelectedCountryError(false)
                openBrowser(loginCountry.urls?.forgotPassword!!)
            } else setNoSelectedCountryError(true)
            // Labels are read from Spanish resources so analytics actions match whatever the
            // device locale is.
            val localizedResources = AppHelper.getLocalizedResources(applicationContext, AppHelper.LOCALE_SPANISH)
            trackEvent(localizedResources.getString(R.string.login_forgot_pass), null)
            FirebaseAnalyticsUtils.forgotPasswordLink()
            FirebaseAnalyticsUtils.trackScreen(this, "registrarse a midirectv")
        }
        tvNotClient.paintFlags = tvNotClient.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        buttonLogin.setOnClickListener { login() }
        buttonGuest.setOnClickListener {
            val localizedResources = AppHelper.getLocalizedResources(applicationContext, AppHelper.LOCALE_SPANISH)
            trackEvent(localizedResources.getString(R.string.login_skip), null)
            FirebaseAnalyticsUtils.trackContinueAsGuest()
            finish()
        }
        buttonRegister.setOnClickListener {
            openUrl(loginCountry.urls?.registration)
            val localizedResources = AppHelper.getLocalizedResources(applicationContext, AppHelper.LOCALE_SPANISH)
            FirebaseAnalyticsUtils.trackScreen(this, "registrarse a midirectv")
            trackEvent(localizedResources.getString(R.string.login_register), null)
            FirebaseAnalyticsUtils.trackRegisterButton()
        }
        tvNotClient.setOnClickListener {
            openUrl(loginCountry.urls?.subscription)
            FirebaseAnalyticsUtils.getDirectvLink()
        }
        // On the keyboard's Done action this presses the login button and consumes the event. Any
        // other action returns false and passes through.
        val actionDoneListener = { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                buttonLogin.performClick()
                true
            } else false
        }
        edtPass.setOnEditorActionListener { _, actionId, _ ->
            actionDoneListener.invoke(
                edtPass,
                actionId,
                null
            )
        }
        val initConfig = PreferenceUtils.getInitConfig()
        val availableCountries = initConfig?.login?.availableCountries ?: emptyList()
        // Only countries whose isHidden is exactly false are listed. A null isHidden is left out
        // as well.
        val items = availableCountries.filter { it.isHidden == false }.toMutableList()
        val spinnerAdapter = CountryAdapter(
            this, CountryAdapter.Config(
                R.layout.list_item_country,
                R.layout.list_item_country_drop_down
            )
        )
        // A placeholder with only a name is appended last. Its code is null, so selecting it
        // changes no hints and fails the country check in checkFillLoginData.
        items.add(Country().apply { name = getString(R.string.login_select_country) })
        spinnerAdapter.addAll(items)
        spinnerCountry.adapter = spinnerAdapter
        spinnerCountry.onItemSelectedListener = (object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                pos: Int,
                id: Long
            ) {
                spinnerAdapter.getItem(pos)?.let {
                    // Hints and the implicit soft keyboard are applied only for real countries,
                    // which are the ones with a code.
                    if (it.code != null) {
                        edtLogin.hint = it.placeholders?.email
                        edtPass.hint = it.placeholders?.password
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                            edtLogin,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        })
        swSaveLogin.isChecked = PreferenceUtils.isRememberLogin()
        tvRememberLogin.isActivated = PreferenceUtils.isRememberLogin()
        swSaveLogin.setOnCheckedChangeListener { _, isChecked ->
            tvRememberLogin.isActivated = isChecked
            PreferenceUtils.setRememberLogin(isChecked)
            if (isChecked) {
                FirebaseAnalyticsUtils.rememberUser()
            }
        }
        // Tapping the whole row toggles the switch, which fires the listener above and so keeps
        // the label and preference in sync.
        containerSwSaveLogin.setOnClickListener {
            swSaveLogin.performClick()
        }
        // A saved country that is not in the list comes back as -1. The fields are refilled only
        // when both the country is found and remember-login is on.
        val storedCountryCode = spinnerAdapter.getPositionByCountryCode(PreferenceUtils.getCountryCode())
        if (storedCountryCode != -1 && PreferenceUtils.isRememberLogin()) {
            edtLogin.setText(AccountUtils.getUserLogin(applicationContext))
            edtPass.setText(AccountUtils.getUserPassword(applicationContext))
            spinnerCountry.setSelection(storedCountryCode)
        } else {
            // Otherwise the screen falls back to the trailing placeholder, for example index 5
            // when there are five visible countries, and stored credentials are wiped.
            spinnerCountry.setSelection(spinnerAdapter.count - 1)
            AccountUtils.clearUserLoginPassword(applicationContext)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.sendGAScreenName(applicationContext, "Ingresar")
        FirebaseAnalyticsUtils.trackScreen(this, "login")
    }

    private fun openUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            setNoSelectedCountryError(false)
            openBrowser(url!!)
        } else setNoSelectedCountryError(true)
    }

    private fun login() {
        // The account is added before validation, so it also runs on attempts that stop at the
        // empty-field check.
        AccountUtils.addAccount(applicationContext)
        val loginCountry = loginCountry
        // Strips leading and trailing control characters and spaces
        val userLogin = edtLogin.text.toString().trim { it <= ' ' }
        // Trimming drops every char up to and including space, so "  user\t" becomes "user".
        val userPassword = edtPass.text.toString().trim { it <= ' ' }
        if (!checkFillLoginData(loginCountry, userLogin, userPassword)) {
            return
        }

        // The dialog goes up only after the inputs pass validation, so a failed check never leaves
        // it showing.
        showProgressDialog()

        // The login response feeds straight into getLoginInfo, and the account status is requested
        // only after a token comes back. Results are observed on the main thread because the
        // callbacks touch views and dialogs.
        subscriptions.add(DirectvApi.loginApiManager.login(
            loginCountry.code ?: "",
            userLogin,
            userPassword
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    getLoginInfo(it)
                },
                {
                    it.printStackTrace()
                    dismissProgressDialog()
                    handleErrorLogin(it)
                }
            ))

        // Credentials are saved or cleared right after subscribing, before the server answers, so
        // this runs whether the sign-in succeeds or fails.
        val isRememberLogin = PreferenceUtils.isRememberLogin()

        if (!isRememberLogin) {
            AccountUtils.clearUserLoginPassword(applicationContext)
        } else {
            AccountUtils.saveUserLoginPassword(applicationContext, userLogin, userPassword)
        }
        trackEvent(
            AppHelper.getLocalizedResources(applicationContext, AppHelper.LOCALE_SPANISH)
                .getString(
                    R.string.login_sign_in
                ), isRememberLogin
        )
        AnalyticsUtils.sendAFEvent(this, "af_login")
    }

    /**
     * The second step of sign-in. It uses the access token to load the account status, persists it
     * and tracks completion under the selected country's name.
     */
    private fun getLoginInfo(response: LoginResponse) {
        subscriptions.add(DirectvApi.loginApiManager.getAccountStatus(response.accessToken ?: "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ accountStatus ->
                PreferenceUtils.saveUserStatus(accountStatus)
                FirebaseAnalyticsUtils.trackLoginCompleted(
                    this@LoginActivity.loginCountry.name
                )
                dismissProgressDialog()
                Intent().putExtra("id",
                    intent.getStringExtra("id"))
                // The result carries this activity's launch intent, which holds the "id" extra set
                // by getLaunchIntent.
                setResult(Activity.RESULT_OK, intent)
                finish()
            },
                { error ->
                    error.printStackTrace()
                    dismissProgressDialog()
                    handleErrorLogin(error)
                }))
    }

    /**
     * For HTTP errors, a JSON body that has error_description shows the generic failure toast. A
     * JSON body without that key shows nothing. A body that can't be parsed shows the exception
     * message when it is non-empty. Any other error shows the generic toast.
     */
    private fun handleErrorLogin(e: Throwable) {
        if (e is HttpException) {
            // The error body is read once here and reused for both logging and parsing.
            val body = e.response()?.errorBody()?.string()
            Log.e(TAG, "login errorBody - $body")
            try {
                val json = JSONObject(body)
                if (json.has("error_description")) {
                    Log.e(TAG, json.getString("error_description"), e)
                    Toast.makeText(
                        this, getString(R.string.login_error_login_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (ex: Exception) {
                Log.e(TAG, "Can't parse login errorBody as json", ex)
                if (e.message?.isNotEmpty() == true) {
                    Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Toast.makeText(
                this, getString(R.string.login_error_login_failed),
                Toast.LENGTH_SHORT
            ).show()
            Log.e(TAG, e.message, e)
        }
    }

    /**
     * Every check runs before returning, so all missing fields are flagged at once rather than
     * only the first.
     */
    private fun checkFillLoginData(loginCountry: Country?, userLogin: String, userPassword: String): Boolean {
        // Both a null code and an empty code count as no country selected.
        val countrySelected = !loginCountry?.code.isNullOrEmpty()
        val loginFilled = !TextUtils.isEmpty(userLogin)
        val passwordFilled = !TextUtils.isEmpty(userPassword)
        setNoSelectedCountryError(!countrySelected)
        if (!loginFilled) {
            edtLogin.error = getString(R.string.login_empty_email_field)
        }
        if (!passwordFilled) {
            edtPass.error = getString(R.string.login_empty_password_field)
        }
        return countrySelected && loginFilled && passwordFilled
    }

    private fun setNoSelectedCountryError(isError: Boolean) {
        spinnerCountry.setBackgroundResource(
            if (isError)
                R.drawable.bg_login_edittext_error
            else
                R.drawable.bg_login_edittext
        )
    }

    /**
     * Read from the spinner on every access, so it always reflects the current selection. The
     * adapter holds only Country items, which the cast relies on.
     */
    private val loginCountry: Country
        get() = spinnerCountry.selectedItem as Country

    private fun showProgressDialog() {
        // The guard keeps a repeated tap from showing the same dialog twice.
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * If no app can handle the URL, the exception is only logged and the tap does nothing visible.
     */
    private fun openBrowser(url: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        try {
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The state maps true to "ON", false to "OFF" and null to no label, so only the sign-in event
     * reports the remember-login value.
     */
    private fun trackEvent(action: String, state: Boolean?) {
        AnalyticsUtils.sendGAEvent(
            applicationContext,
            "Ingresar",
            action,
            when (state) {
                true -> "ON"
                false -> "OFF"
                else -> null
            }
        )
    }

    companion object {
        private val TAG = LoginActivity::class.java.simpleName

        /**
         * Tablets get the landscape subclass. CLEAR_TOP together with SINGLE_TOP reuses an
         * existing login screen instead of stacking a new one. The optional video id travels as
         * the "id" extra and is handed back in the result.
         */
        @JvmStatic
        fun getLaunchIntent(context: Context, videoId: String? = null): Intent =
            Intent(
                context, if (BaseActivity.isTablet(context)) LoginActivityLandscape::class.java
                else LoginActivity::class.java
            )
                .putExtra("id", videoId)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
