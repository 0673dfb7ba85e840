package com.galvimex.directv.ui.login.pages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvimex.directv.R
import com.galvimex.directv.base.BaseActivity

/**
 * Hosts the login pages (R.xml.login_navigation: LoginLandingFragment -> LoginFragment /
 * LoginWebFragment). LoginFragment sets RESULT_OK before finishing it after a sign-in.
 */
class LoginPagesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_pages)
    }

    companion object {
        fun getLaunchIntent(context: Context): Intent = Intent(context, LoginPagesActivity::class.java)
    }
}
