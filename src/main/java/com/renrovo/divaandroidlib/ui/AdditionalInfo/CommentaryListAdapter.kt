/*
 * Feeds a list view with play-by-play commentary cells: setItems or setEmptyCommentaryItem
 * replaces the backing list, cancels every in-flight image call and calls notifyDataSetChanged,
 * and getView then binds each AdapterItem into a reused commentary_list_cell view. The cell
 * palette depends on whether the hosting Activity counts as a smartphone, which the constructor
 * decides once. Per-cell images are fetched with Http.getBitmap and tracked in the shared requests
 * map, keyed by the cell view's hashCode. A result is applied on DivaHandlers.main only while its
 * call is still that cell's current request. Taps on a cell or on its multicam button complete
 * itemSelectedEvent or itemMulticamEvent and report the item's type and timecode to the analytics
 * service.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.res.ResourcesCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayPbpComUtils
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http

import java.io.IOException
import java.util.Date

import okhttp3.Call
import okhttp3.Response

class CommentaryListAdapter : BaseAdapter, Parcelable {

    /**
     * Parcelable factory: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<CommentaryListAdapter> {
        override fun createFromParcel(parcel: Parcel): CommentaryListAdapter {
            return CommentaryListAdapter(parcel)
        }

        override fun newArray(size: Int): Array<CommentaryListAdapter?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Set once in the constructor; it picks every colour, drawable and background variant in
     * getView, setBackgroundPressed and setBackgroundNormal.
     */
    private val isSmartphone: Boolean
    private val mediaPlayerService: MediaPlayerService
    private val settingsService: SettingsService
    private val vocabularyService: VocabularyService
    private val resolverService: StringResolverService
    private val multicamService: MulticamService

    /**
     * mostImportant drives the highlight bar, the separators and the gradient background. getView
     * skips all binding when pbp is null.
     */
    class AdapterItem(
            var mostImportant: Boolean = false,
            var pbp: com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay? = null
    )

    /**
     * Owned by the adapter. setItems copies the caller's elements into it, so later changes to the
     * caller's list are not seen until setItems is called again.
     */
    private val items = mutableListOf<AdapterItem>()

    private val context: Context
    private val itemSelectedEvent = EventHandlerResult<com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay>()
    private val itemMulticamEvent = EventHandlerResult<com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay>()
    private val divaEngine: DivaEngine

    /**
     * context must be an Activity, because the smartphone check casts it and a different Context
     * throws ClassCastException here.
     */
    constructor(divaEngine: DivaEngine, context: Context) : super() {
        this.context = context
        this.divaEngine = divaEngine
        this.isSmartphone = Commons.Android.isSmartPhone(this.context as Activity)

        this.mediaPlayerService = divaEngine.mediaPlayerService
        this.settingsService = divaEngine.settingsService
        this.vocabularyService = divaEngine.vocabularyService
        this.resolverService = divaEngine.stringResolverService
        this.multicamService = divaEngine.multicamService
    }

    constructor(parcel: Parcel) : this(requireNotNull<DivaEngine>(null) { "divaEngine" }, requireNotNull<Context>(null) { "divaEngine" })

    /**
     * Releases both event handlers and empties the list without notifying the view.
     */
    fun dispose() {
        this.itemSelectedEvent.dispose()
        this.itemMulticamEvent.dispose()
        this.items.clear()
    }

    /**
     * Cancels and forgets all pending image calls first, so any result still posted afterwards
     * fails the requests check in getView's runnable and is dropped.
     */
    fun setEmptyCommentaryItem() {
        for (call in requests) {
            call.value.cancel()
        }
        requests.clear()

        this.items.clear()
        // The id "diva_commentary_empty_item" is what getView looks for to draw the placeholder
        // layout, and the body text "diva_noplaybyplay" is passed to vocabularyService for
        // translation there.
        this.items.add(AdapterItem(pbp = com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay("diva_commentary_empty_item",
                        Date(),
                        com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayItemType.COM,
                        "",
                        com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom(
                                "M",
                                "diva_noplaybyplay",
                                0,
                                "0",
                                "M",
                                "",
                                0,
                                "",
                                "",
                                ArrayList(),
                                ArrayList()
                        ))))
        notifyDataSetChanged()
    }

    /**
     * Returns the same handler instance on every call, so subscribers attach to it once and
     * receive every cell tap.
     */
    fun onItemSelected(): EventHandlerResult<com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay> {
        return itemSelectedEvent
    }

    fun onMulticamSelected(): EventHandlerResult<com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay> {
        return itemMulticamEvent
    }

    fun setItems(items: MutableList<AdapterItem>) {
        for (call in requests) {
            call.value.cancel()
        }
        requests.clear()

        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Compares ids ignoring case and returns -1 when nothing matches. With a null id, Kotlin's
     * nullable equals also matches an item whose pbp or id is null.
     */
    fun getItemPosition(id: String?): Int {
        return this.items.indexOfFirst { x -> x.pbp?.id.equals(id, true) }
    }

    override fun getCount(): Int =
            items.size

    override fun getItem(position: Int): com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay? =
            items[position].pbp

    /**
     * The row id is simply the position, e.g. position 3 gives 3L.
     */
    override fun getItemId(id: Int): Long {
        return id.toLong()
    }

    /**
     * Maps a cell view's hashCode to that cell's in-flight bitmap call, so each reused view has at
     * most one current request.
     */
    var requests = HashMap<Int, Call>()

    /**
     * Binds the item at position into a recycled or newly inflated cell. The early return on a
     * matching tag avoids rebinding, and so avoids restarting image loads, when the list redraws
     * unchanged rows.
     */
    override fun getView(position: Int, covertView: View?, parent: ViewGroup): View {
        val view = covertView ?: LayoutInflater.from(context).inflate(R.layout.commentary_list_cell, parent, false)

        val p = items[position]
        // The cell already shows this item
        if (view.tag == p.hashCode()) {
            return view
        }
        Logger.debug("Cell reuse ${view.hashCode()}: $position ${view?.tag?.hashCode()} => ${p.hashCode()}")
        // AdapterItem does not override hashCode, so the tag identifies the item instance. An
        // equal but separately created item still triggers a full rebind.
        view.tag = p.hashCode()

        // Each !! throws if the inflated layout lacks the id, so the layout must contain every
        // view looked up here.
        val separator: View = view.findViewById<View>(R.id.separator)!!
        val mostImportantBar: View = view.findViewById<View>(R.id.most_important_bar)!!
        val mostImportantSepTop: View = view.findViewById<View>(R.id.most_important_separator_top)!!
        val mostImportantSepBottom: View = view.findViewById<View>(R.id.most_important_separator_bottom)!!
        val circle: View = view.findViewById<View>(R.id.circle)!!
        val circleInner: View = view.findViewById<View>(R.id.circle_inner)!!
        val emptyImage: ImageView = view.findViewById<ImageView>(R.id.empty_image)!!
        val time: TextView = view.findViewById<TextView>(R.id.time)!!
        val description: FontTextView = view.findViewById<FontTextView>(R.id.description)!!
        val eventContent: View = view.findViewById<View>(R.id.extra_content)!!
        val eventImage: ImageView = view.findViewById<ImageView>(R.id.extra_image)!!
        val multicamButton: View = view.findViewById<View>(R.id.multicam)!!
        val multicamIcon: ImageView = view.findViewById<ImageView>(R.id.multicam_icon)!!
        val multicamText: TextView = view.findViewById<TextView>(R.id.multicam_text)!!

        val pbp = p.pbp

        // Only a PlayByPlay with a PlayByPlayBodyPbpCom body is bound. For anything else the
        // recycled view keeps its previous content under the new tag.
        if (pbp is com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay) {
            val body = pbp.body
            if (body is PlayByPlayBodyPbpCom) {
                // The smartphone palette uses dark text and icons, and the other palette uses
                // white ones.
                description.setTextColor(Color.parseColor( if (isSmartphone) "#4E575D" else "#FFFFFF"))
                time.setTextColor(if (isSmartphone) Color.BLACK else Color.WHITE)

                multicamIcon.setImageDrawable(ResourcesCompat.getDrawable(view.resources,
                        if (isSmartphone) R.drawable.commentary_multicam_black else R.drawable.commentary_multicam_white,
                        null))
                multicamButton.setBackground(ResourcesCompat.getDrawable(view.resources,
                        if (isSmartphone) R.drawable.button_transparent else R.drawable.button_light_grey,
                        null))
                multicamText.setTextColor(Color.parseColor( if (isSmartphone) "#545459" else "#FFFFFF"))
                circleInner.setBackground(ResourcesCompat.getDrawable(view.resources,
                        if (isSmartphone) R.drawable.view_circle_filled else R.drawable.view_circle_filled_white,
                        null))
                circle.setBackground(ResourcesCompat.getDrawable(view.resources,
                        if (isSmartphone) R.drawable.view_circle else R.drawable.view_circle_white,
                        null))

                // Placeholder branch: it hides the highlight, time and extra content, and shows
                // the empty image with italic translated text.
                if (p.pbp?.id.equals("diva_commentary_empty_item", true)) {
                    mostImportantBar.visibility = View.GONE
                    mostImportantSepTop.visibility = View.GONE
                    mostImportantSepBottom.visibility = View.GONE
                    emptyImage.visibility = View.VISIBLE

                    circleInner.visibility = View.GONE
                    time.visibility = View.GONE
                    eventContent.visibility = View.GONE

                    description.text = vocabularyService.getTranslation(body.text)
                    description.setCustomFont("Roboto-Italic.ttf")

                    // Removes any listener left from a previous binding of this reused view, so a
                    // tap on the placeholder fires no event.
                    view.setOnClickListener(null)
                } else {
                    if (p.mostImportant) {
                        separator.visibility = View.INVISIBLE
                        mostImportantBar.visibility = View.VISIBLE
                        // The top highlight separator appears only on the first row.
                        mostImportantSepTop.visibility = if (position == 0) View.VISIBLE else View.GONE
                        mostImportantSepBottom.visibility = View.VISIBLE
                        // The bar colour comes from the customColor setting, using the light key
                        // on smartphones.
                        mostImportantBar.setBackgroundColor(
                                if (isSmartphone) settingsService.getSettingData().customColor.getColor("overlayHighlightFgLight", resolverService)
                                else settingsService.getSettingData().customColor.getColor("overlayHighlightFg", resolverService))
                    } else {
                        separator.visibility = View.VISIBLE
                        mostImportantBar.visibility = View.GONE
                        mostImportantSepTop.visibility = View.GONE
                        mostImportantSepBottom.visibility = View.GONE
                    }

                    emptyImage.visibility = View.GONE
                    description.visibility = View.VISIBLE
                    description.text = body.text
                    description.setCustomFont("Roboto-Regular.ttf")

                    time.text = body.gameTime
                    // An empty gameTime shows the inner circle instead of the time. For example,
                    // "" hides time and shows circleInner, and "45'" does the reverse.
                    time.visibility = if (TextUtils.isEmpty(body.gameTime)) View.GONE else View.VISIBLE
                    circleInner.visibility = if (TextUtils.isEmpty(body.gameTime)) View.VISIBLE else View.GONE

                    // The multicam button is shown only when the service is enabled and
                    // PlayByPlayPbpComUtils accepts the item against the configured video platform
                    // priority.
                    val isMulticamChild = if (multicamService.isEnabled())
                        PlayByPlayPbpComUtils.isMulticam(p.pbp, settingsService.getSettingData().video.videoPlatformsPriority)
                    else false

                    multicamText.text = vocabularyService.getTranslation("diva_multicam")

                    multicamButton.isClickable = isMulticamChild
                    multicamButton.visibility = if (isMulticamChild) View.VISIBLE else View.GONE
                    if (isMulticamChild) {
                        // The listener captures p, so a later rebind must replace it, which the
                        // else branch does by clearing it.
                        multicamButton.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                onMulticamSelected().complete(p.pbp)
                                divaEngine.analyticService
                                        .trackCommentaryMulticamClick(p.pbp!!.type.toString(), p.pbp!!.timecode.time.toString())
                            }
                        })
                    } else multicamButton.setOnClickListener(null)

                    // Because the key is the recycled view and not the position, rebinding a view
                    // to another row supersedes the request that view started before.
                    val viewId = view.hashCode()
                    try {
                        // Cancels and drops the cell's previous request so its late result cannot
                        // overwrite this item's image.
                        val call = requests[viewId]
                        call?.cancel()
                        requests.remove(viewId)

                        // The image area starts visible only for multicam items. A successful
                        // bitmap later makes it visible for any item.
                        eventContent.visibility = if (isMulticamChild) View.VISIBLE else View.GONE
                        eventImage.setImageDrawable(null)
                        eventImage.invalidate()
                        // The image URL comes from the settings parameter named after the body
                        // type plus "_big", e.g. type "X" looks up "X_big". No request is made
                        // when that parameter or its value is null.
                        val url = settingsService.getSettingData().settingsCustomPbPModel.getParam(body.type + "_big")?.getResolvedValue()
                        if (url != null) {
                            // getView and the posted runnable both run on the main thread, so
                            // pending is assigned before run executes. The identity check then
                            // tells whether this call is still the cell's current one.
                            var pending: Call? = null
                            val newcall = Http.getBitmap(url, object : Http.LambdaBitmapCb {
                                override fun onResult(exception: IOException?, response: Response?, bitmap: Bitmap?) {
                                    // The result is handled through DivaHandlers.main rather than
                                    // directly in the callback.
                                    DivaHandlers.main.post(object : Runnable {
                                        override fun run() {
                                            // Ignored when this call is no longer the cell's
                                            // current request.
                                            if (pending == null || requests[viewId] !== pending) return
                                            val cl = requests[viewId]
                                            requests.remove(viewId)

                                            // Cancellation, an IO error, a missing bitmap or one
                                            // only 1 pixel wide or high all leave the image
                                            // cleared.
                                            if ((cl != null && cl.isCanceled()) || exception != null || bitmap == null || bitmap.width <= 1 || bitmap.height <= 1) {
                                                eventImage.setImageDrawable(null)
                                                eventImage.invalidate()
                                                return
                                            }

                                            eventContent.visibility = View.VISIBLE
                                            eventImage.setImageBitmap(bitmap)
                                            eventImage.invalidate()
                                        }
                                    })
                                }
                            })
                            // Registering the call under the view's key is what lets a later bind,
                            // setItems or setEmptyCommentaryItem cancel and supersede it.
                            requests[viewId] = newcall
                            pending = newcall
                        }
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // A tap shows the pressed background for 1000 ms and then restores the normal
                    // one, completes itemSelectedEvent and records the click with the item's type
                    // and timecode.
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            setBackgroundPressed(view)
                            view.postDelayed(object : Runnable {
                                override fun run() {
                                    setBackgroundNormal(view, p.mostImportant)
                                }
                            }, 1000)
                            itemSelectedEvent.complete(p.pbp)
                            divaEngine.analyticService
                                    .trackCommentaryClick(p.pbp!!.type.toString(), p.pbp!!.timecode.time.toString())
                        }
                    })
                }
                // Runs for both the placeholder and normal items, resetting any background left by
                // the view's previous row or by a press.
                setBackgroundNormal(view, p.mostImportant)
            }
        }

        return view
    }

    /**
     * Smartphones get a plain colour, and other devices get the gradient drawable.
     */
    private fun setBackgroundPressed(view: View) {
        if (isSmartphone) view.setBackgroundColor(Color.parseColor("#F8F8F8"))
        else view.setBackgroundResource(R.drawable.commentary_gradient_drawable)
    }

    /**
     * Only a most-important item on a non-smartphone keeps the gradient. Every other case gets a
     * fully transparent background.
     */
    private fun setBackgroundNormal(view: View, isMostImportant: Boolean) {
        if (isSmartphone || !isMostImportant) {
            view.setBackgroundColor(Color.parseColor("#00000000"))
        }
        else {
            view.setBackgroundResource(R.drawable.commentary_gradient_drawable)
        }
    }

    /**
     * Nothing is written, so the Parcelable contract carries no state for this adapter.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * 0 signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
