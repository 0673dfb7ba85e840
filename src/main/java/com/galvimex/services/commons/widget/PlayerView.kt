/*
 * Shows one player as a row: a photo, the name with a bold last name, the shirt number with a
 * localized position, a role color bar and an optional flag. Each constructor inflates the same
 * layout into this view and looks up its children. The constructors that take attributes then read
 * two visibility flags. Assigning player pushes its data into the children through
 * updatePlayerData, while flagUrl, hasPhoto and hasColorBar each switch one child on their own.
 * Set hasPhoto before player, because the photo is only loaded while it is true.
 */
package com.galvimex.services.commons.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.galvimex.services.commons.R
import com.galvimex.services.commons.extentions.localizedPosition
import com.galvimex.services.commons.imageloading.ImageLoader
import com.galvimex.services.models.Player

open class PlayerView : ConstraintLayout {

    protected val photo: OutlineImageView
    protected val name: TextView
    protected val position: TextView
    protected val colorBar: PlayerRoleColorBar
    protected val flag: ImageView

    var flagUrl: String? = null
        set(flagUrl) {
            field = flagUrl
            // A null URL hides the flag with GONE so it takes no space; a non-null one shows the
            // flag and loads it cropped to a circle.
            if (flagUrl != null) {
                flag.visibility = View.VISIBLE
                ImageLoader.loadCircleCroppedImage(
                    context,
                    flagUrl,
                    flag
                )
            } else {
                flag.visibility = View.GONE
            }
        }

    open var hasPhoto: Boolean = true
        set(value) {
            // Visibility only changes when the flag changes, so the default true leaves the photo
            // as the layout declares it. Turning it back on does not reload the current player's
            // image.
            if (field != value) {
                field = value
                photo.visibility = if (value) View.VISIBLE else View.GONE
            }
        }

    var hasColorBar: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                colorBar.visibility = if (value) View.VISIBLE else View.GONE
            }
        }

    var player: Player? = null
        set(data) {
            field = data
            // A null player is stored but leaves the children showing the previous player's data.
            if (data != null) {
                updatePlayerData(data)
            }
        }

    constructor(context: Context) : super(context) {
        View.inflate(
            getContext(),
            R.layout.netco_view_player,
            this
        )
        // The !! makes construction throw if the inflated layout lacks any of these ids.
        photo = findViewById(R.id.photo)!!
        name = findViewById(R.id.name)!!
        position = findViewById(R.id.position)!!
        colorBar = findViewById(R.id.colorBar)!!
        flag = findViewById(R.id.flag)!!
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(
            getContext(),
            R.layout.netco_view_player,
            this
        )
        photo = findViewById(R.id.photo)!!
        name = findViewById(R.id.name)!!
        position = findViewById(R.id.position)!!
        colorBar = findViewById(R.id.colorBar)!!
        flag = findViewById(R.id.flag)!!

        // Runs after the lookups because the hasColorBar and hasPhoto setters change the
        // visibility of those children.
        parseAttrs(
            attrs
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(
            getContext(),
            R.layout.netco_view_player,
            this
        )
        photo = findViewById(R.id.photo)!!
        name = findViewById(R.id.name)!!
        position = findViewById(R.id.position)!!
        colorBar = findViewById(R.id.colorBar)!!
        flag = findViewById(R.id.flag)!!

        parseAttrs(
            attrs
        )
    }

    private fun updatePlayerData(data: Player) {
        // The span covers the whole last name, so only that part is bold.
        val boldLastName = SpannableStringBuilder(data.lastName)
        boldLastName.setSpan(
            StyleSpan(Typeface.BOLD),
            0, boldLastName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The space is added only when both parts are non-empty: Ana and Ruiz give Ana Ruiz, while
        // an empty first name gives just Ruiz with no leading space.
        name.text = SpannableStringBuilder(data.firstName)
            .append(if (data.firstName.isEmpty() || boldLastName.isEmpty()) "" else " ")
            .append(boldLastName)
        // Reads as # followed by the shirt number, a space and the localized position, for example
        // #10 and then the position text.
        position.text =
                "#${data.shirtNumber} ${data.localizedPosition(context)}"
        if (hasPhoto) {
            ImageLoader.loadCircleCroppedImage(
                context,
                data.photoUrl,
                photo
            )
        }
        colorBar.role = data.role
    }

    private fun parseAttrs(attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.NetcoPlayerView,
            0,
            0
        )
        // Both flags default to true when the attribute is absent, and the array is recycled only
        // after both reads.
        hasColorBar =
                typedArray.getBoolean(R.styleable.NetcoPlayerView_netco_hasColorBar, true)
        hasPhoto = typedArray.getBoolean(R.styleable.NetcoPlayerView_netco_hasPhoto, true)
        typedArray.recycle()
    }
}
