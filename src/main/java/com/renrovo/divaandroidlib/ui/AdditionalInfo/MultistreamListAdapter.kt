/*
 * A list adapter that shows MRSS video entries as cells with a title, a description, a selection
 * bar and a thumbnail that loads in the background. At most one selection state per item is kept
 * in AdapterItem: setSelectedItem sets it by a case-insensitive id match, and clicking a cell
 * reports that cell's model through the itemSelectedEvent handler. Thumbnails are tracked per
 * recycled cell view, keyed by its hash code. The urls map records which address a view already
 * shows. The requests map holds the call still running for it, so rebinding a view cancels the old
 * call and late results are ignored. Colours and placeholders depend on whether the device is a
 * smartphone and whether the list is used from the video list fragment.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class MultistreamListAdapter(private val divaEngine: DivaEngine, private val context: Context, private val fromVideoListFragment: Boolean, private val hilightColor: Int) : BaseAdapter() {
    private val items: MutableList<AdapterItem> = ArrayList()
    private val itemSelectedEvent: EventHandlerResult<MRSSModel> = EventHandlerResult()
    private val settingsService: SettingsService = divaEngine.settingsService
    private val resolverService: StringResolverService = divaEngine.stringResolverService
    private val isSmartphone: Boolean

    /**
     * In-flight thumbnail call per cell view hash code; an entry is removed once its own result
     * has been applied.
     */
    var requests: HashMap<Int, Call?> = HashMap()
    /**
     * Last thumbnail address bound to each cell view hash code, compared on rebind to decide
     * whether to load again.
     */
    var urls: HashMap<Int, String?> = HashMap()

    init {
        // The context is cast to Activity here, so constructing the adapter with any other Context
        // throws ClassCastException.
        isSmartphone = Commons.Android.isSmartPhone(context as Activity)
    }

    val itemSelected: MRSSModel?
        get() {
            // Null when the list is empty or no item is selected.
            return items.firstOrNull { it.isSelected }?.mrssModel
        }

    fun onItemSelected(): EventHandlerResult<MRSSModel> {
        return itemSelectedEvent
    }

    fun setItems(items: List<AdapterItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setSelectedItem(videoId: String?) {
        for (item in items)
            // Each item is re-evaluated, so items sharing the id all become selected. A null
            // videoId matches items whose model or id is null, because Kotlin's nullable equals
            // treats two nulls as equal.
            item.isSelected = videoId.equals(item.mrssModel?.id, ignoreCase = true)
        notifyDataSetChanged()
    }

    fun getItemPosition(videoId: String?): Int {
        // Returns -1 when no item matches.
        val index = items.indexOfFirst { videoId.equals(it.mrssModel?.id, ignoreCase = true) }
        return index
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): MRSSModel? {
        return items[position].mrssModel
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The recycled view is reused when given; otherwise a new cell is inflated without
        // attaching it to the parent.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.multistream_list_cell, parent, false)

        val item = items[position]
        val selectionView = view.findViewById<View>(R.id.selection)!!
        val titleView = view.findViewById<TextView>(R.id.title)!!
        val descriptionView = view.findViewById<TextView>(R.id.description)!!
        val imageView = view.findViewById<ImageView>(R.id.image)!!
        val imagePlaceholder = view.findViewById<ImageView>(R.id.image_placeholder)!!

        selectionView.visibility = if (!item.isSelected) View.INVISIBLE else View.VISIBLE
        selectionView.setBackgroundColor(hilightColor)
        titleView.text = item.mrssModel?.title
        descriptionView.text = item.mrssModel?.description

        titleView.setTextColor(if (isSmartphone) Color.BLACK else Color.WHITE)
        descriptionView.setTextColor(if (isSmartphone) Color.BLACK else Color.WHITE)

        // A null model or null is360 counts as not 360.
        if (item.mrssModel?.is360 ?: false) {
            imagePlaceholder.setImageResource(R.drawable.video360)
        } else {
            imagePlaceholder.setImageResource(R.drawable.commentary_play)
        }

        // Recycled views are keyed by hash code so a thumbnail is only reloaded when its url changes
        val hashcode = view.hashCode()
        val url = item.mrssModel?.videoThumbnail
        // Example: a fresh view has no stored address, so binding it to a thumbnail address
        // triggers a load. Rebinding the same view to that same address skips the load. If both
        // stored and new addresses are null, nothing is loaded and the placeholder is not reset.
        val needsLoading = !urls[hashcode].equals(url)
        urls[hashcode] = url
        if (needsLoading) {
            // The old bitmap is cleared first so a recycled view does not briefly show the
            // previous item's thumbnail before the placeholder is set.
            imageView.setImageDrawable(null)
            imageView.invalidate()
            if (isSmartphone) {
                if (fromVideoListFragment) {
                    imageView.setImageResource(R.drawable.placeholder_video_list_empty)
                } else {
                    imageView.setImageResource(R.drawable.placeholdermobile)
                }
            } else {
                if (fromVideoListFragment) {
                    imageView.setImageResource(R.drawable.placeholder_video_list_empty_tablet)
                } else {
                    imageView.setImageResource(R.drawable.placeholdertablet)
                }
            }

            // Cancelling the earlier call for this view stops a previous item's thumbnail from
            // being fetched for a view that now shows another item.
            val call = requests[hashcode]
            call?.cancel()

            // Declared before assignment so the callback can compare the stored call against this
            // exact call object.
            var newCall: Call? = null
            newCall = Http.getBitmap(url, object : Http.LambdaBitmapCb {
                override fun onResult(e: IOException?, response: Response?, bitmap: Bitmap?) {
                    DivaHandlers.main.post(Runnable {
                        // Identity check: if the view was rebound and a newer call now occupies
                        // its slot, or the entry is gone, this result is discarded.
                        if (requests[hashcode] !== newCall) return@Runnable
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap)
                        }
                        requests.remove(hashcode)
                    })
                }
            })
            requests[hashcode] = newCall
        }

        // Selected cells get a light background on smartphones and a gradient drawable on other
        // devices; unselected cells get a transparent background.
        if (item.isSelected) {
            if (isSmartphone) {
                view.setBackgroundColor(Color.parseColor("#F8F8F8"))
            } else {
                view.setBackgroundResource(R.drawable.multistream_gradient_drawable)
            }
        } else {
            view.setBackgroundColor(Color.parseColor("#00000000"))
        }

        // The listener is replaced on every bind, so it always reports the item currently bound,
        // whose model may be null.
        view.setOnClickListener { itemSelectedEvent.complete(item.mrssModel) }
        return view
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they change meaning after setItems.
        return position.toLong()
    }

    class AdapterItem(var isSelected: Boolean = false, var mrssModel: MRSSModel? = null)
}
