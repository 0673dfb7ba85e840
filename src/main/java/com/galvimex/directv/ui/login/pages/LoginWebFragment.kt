/*
 * Shows a web login page for the chosen social provider and hands the resulting session token back
 * to the screen that opened it. onViewCreated builds the URL from the configured base URL and the
 * login type in the navigation arguments, clears cookies, configures the WebView and loads it.
 * After each page load, LoginWebClient looks for an ssoToken cookie. When it finds one, it stores
 * a LoginResult in the previous back stack entry under COOKIE_TOKEN and pops this screen. The
 * binding exists only from onCreateView until onDestroyView.
 */
package com.galvimex.directv.ui.login.pages

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseFragment
import com.galvimex.directv.databinding.FragmentLoginWebBinding
import com.galvimex.directv.util.PreferenceUtils

@SuppressLint("SetJavaScriptEnabled", "UseRequireInsteadOfGet")
class LoginWebFragment : BaseFragment() {

    companion object {
        /**
         * Key under which the LoginResult is placed in the previous back stack entry's saved
         * state, where the opening screen reads it.
         */
        const val COOKIE_TOKEN = "login_cookie_token"
    }

    private var _binding: FragmentLoginWebBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Parsed again from the fragment arguments on every access; throws if loginType is missing or
     * null.
     */
    private val navArgs: LoginWebFragmentArgs
        get() = LoginWebFragmentArgs.fromBundle(requireArguments())

    private val userAgent = "Mozilla/5.0 (Linux; Android 9; Unspecified Device) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/71.1.2222.33 Mobile Safari/537.36"

    override val layoutResId = R.layout.fragment_login_web

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val domain = PreferenceUtils.getInitConfig()?.login?.baseUrlForgerRock
        // The service parameter comes from apiService (for example "googleTree" for GOOGLE), and
        // goto points at the authorize endpoint on the same domain with the login type's
        // redirectUri.
        val url = domain +
                "XUI/?service=${navArgs.loginType.apiService}&realm=/ssla&goto=${domain}oauth2/realms/root/realms/ssla/authorize" +
                "?response_type=code&state=&client_id=directvsports&scope=openid%20profile&redirect_uri=${navArgs.loginType.forgeRockLoginType.redirectUri}"


        binding.close.setOnClickListener {
            findNavController().popBackStack()
        }

        setupWebViewSettings()
        Log.d("ttt", "url: $url")
        binding.webView.loadUrl(url)
    }

    private fun setupWebViewSettings() {
        CookieManager.getInstance().apply {
            // Clears earlier cookies so that an ssoToken left from a previous session cannot match
            // on the first onPageFinished and close the screen at once.
            removeAllCookies(null)
            flush()
        }

        binding.webView.webViewClient = LoginWebClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Hides the loader once progress reaches 90, which can be before onPageFinished
                // fires.
                if (newProgress >= 90) {
                    binding.postLoader.visibility = View.GONE
                }
            }
        }
        binding.webView.settings.apply {
            javaScriptEnabled = true
            userAgentString = this@LoginWebFragment.userAgent
        }
    }

    /**
     * Declared inner so it can reach binding, navArgs and the NavController of the fragment.
     */
    private inner class LoginWebClient : WebViewClient() {
        // Listen when load page finished
        override fun onPageFinished(view: WebView, url: String) {
            binding.postLoader.visibility = View.GONE
            super.onPageFinished(view, url)
            // Get cookie
            val cookie = CookieManager.getInstance().getCookie(url)
            cookie
                ?.split(";")
                ?.find { it.trim().startsWith("ssoToken") }
                ?.let { subCookie ->
                    val eqIndex = subCookie.indexOf('=')
                    // Keeps the text after the first '='. For example, " ssoToken=abc" has length
                    // 13 and eqIndex 9, so takeLast(3) gives "abc". An entry with no '=' yields
                    // null and ends the chain without navigating.
                    if (eqIndex >= 0) subCookie.takeLast(subCookie.length - eqIndex - 1) else null
                }
                ?.let {
                    findNavController().apply {
                        // The result is set on the previous entry before popping, so it is already
                        // there when that screen resumes.
                        previousBackStackEntry?.savedStateHandle
                            ?.set(COOKIE_TOKEN, LoginResult(navArgs.loginType, cookie = it))
                        popBackStack()
                    }
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Passes the resume through so the WebView restarts the work it paused in onPause.
        binding.webView.onResume()
    }

    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The WebView is destroyed while the binding is still set; after _binding is cleared, any
        // access through binding throws.
        binding.webView.destroy()
        _binding = null
        super.onDestroyView()
    }
}
