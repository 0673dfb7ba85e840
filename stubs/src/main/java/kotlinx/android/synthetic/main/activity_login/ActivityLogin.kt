// Stand-in for the Kotlin Android Extensions synthetics of layout activity_login (plugin not available): Activity extension vals doing findViewById.

package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.galvimex.directv.R

/**
 * Each access calls findViewById again and throws at once if the id is missing, whereas the
 * plugin's synthetics cache each view they find per activity.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tvForgotPass: TextView get() = findViewById<TextView>(R.id.tvForgotPass)!!
val Activity.tvNotClient: TextView get() = findViewById<TextView>(R.id.tvNotClient)!!
val Activity.buttonLogin: Button get() = findViewById<Button>(R.id.buttonLogin)!!
val Activity.buttonGuest: Button get() = findViewById<Button>(R.id.buttonGuest)!!
val Activity.buttonRegister: Button get() = findViewById<Button>(R.id.buttonRegister)!!
val Activity.edtLogin: EditText get() = findViewById<EditText>(R.id.edtLogin)!!
val Activity.edtPass: EditText get() = findViewById<EditText>(R.id.edtPass)!!
val Activity.spinnerCountry: Spinner get() = findViewById<Spinner>(R.id.spinnerCountry)!!
val Activity.swSaveLogin: SwitchCompat get() = findViewById<SwitchCompat>(R.id.swSaveLogin)!!
val Activity.tvRememberLogin: TextView get() = findViewById<TextView>(R.id.tvRememberLogin)!!
val Activity.containerSwSaveLogin: View get() = findViewById<View>(R.id.containerSwSaveLogin)!!
