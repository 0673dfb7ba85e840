/*
 * A panel listing rows of goodies, first built from resource arrays at construction and then
 * merged with rows fetched from fotoFanApi. A fetch runs on every attach and every slideIn, and a
 * fetched row replaces the local row with the same id or else is appended. slideIn and slideOut
 * animate translationY between 0 and the measured height. A slide-in asked for before the view has
 * a height is stored in pendingTranslation and carried out on the first global layout with a
 * positive height. Selection callbacks pass through the adapter's listener.
 */
package com.galvimex.services.fotofan.view.goodies

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.galvimex.services.api.NSSApi
import com.galvimex.services.api.utils.observeOnMainThread
import com.galvimex.services.fotofan.R
import com.galvimex.services.fotofan.view.SpacingItemDecoration
import com.galvimex.services.models.fotofan.GoodiesRow
import com.galvimex.services.models.fotofan.Goody
import com.galvimex.services.models.fotofan.ImageResourceGoody
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

class FotoFanPickGoodiesView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val recycler: RecyclerView
    private val goodiesAdapter = GoodiesAdapter()
    /**
     * Holds only the latest fetch; loadGoodies disposes the previous one before starting another,
     * and detaching disposes it.
     */
    private var disposable: Disposable? = null

    var onGoodySelectedListener: ((Goody) -> Unit)?
        get() = goodiesAdapter.onGoodySelectedListener
        set(value) {
            goodiesAdapter.onGoodySelectedListener = value
        }

    /**
     * Set by slideIn while the height is still 0, and cleared by the global layout listener once
     * it runs the slide.
     */
    private var pendingTranslation = false

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.netco_fotofan_pick_goodies_background))
        View.inflate(context, R.layout.netco_fotofan_view_pick_goodies, this)
        recycler = findViewById(R.id.pickGoodiesRecycler)!!
        recycler.layoutManager = LinearLayoutManager(context)
        val spacingSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                    1f,
                                                    resources.displayMetrics).toInt()
        val verticalPadding = resources.getDimension(R.dimen.netco_fotofan_goody_row_margin)
        val itemDecoration = SpacingItemDecoration(spacingSize, 0x4dffffff, verticalPadding = verticalPadding)
        recycler.addItemDecoration(itemDecoration)
        recycler.adapter = goodiesAdapter
        val defaultGoodiesRes = readResourceIds(R.array.netco_fotofan_default_goodies)
        // Each surviving resource id becomes an ImageResourceGoody; the default row is added only
        // when there is at least one.
        val defaultGoodies = defaultGoodiesRes.map(::ImageResourceGoody)
        if (defaultGoodies.isNotEmpty()) {
            goodiesAdapter.addItem(GoodiesRow("default_goodies",
                                              defaultGoodies,
                                              context.getString(R.string.netco_fotofan_local_goodies_default_title)))
        }
        val extraGoodiesRes = readResourceIds(R.array.netco_fotofan_extra_goodies)
        val extraGoodiesTitlesRes = readResourceIds(R.array.netco_fotofan_extra_goodies_titles)
        // The extra arrays and their titles are paired by index, so a length mismatch makes
        // construction fail with IllegalStateException.
        if (extraGoodiesRes.size != extraGoodiesTitlesRes.size) {
            throw IllegalStateException("Size of @array/netco_fotofan_extra_goodies is ${extraGoodiesRes.size}," +
                                        "size of @array/netco_fotofan_extra_goodies_titles is ${extraGoodiesTitlesRes.size}")
        }
        for ((i, arrayRes) in extraGoodiesRes.withIndex()) {
            // Each extra entry is itself an array resource of image ids. The row id embeds the
            // title's resource id, so entries sharing a title resource share a row id.
            val g = readResourceIds(arrayRes).map(::ImageResourceGoody)
            val titleRes = extraGoodiesTitlesRes[i]
            if (g.isNotEmpty()) {
                goodiesAdapter.addItem(GoodiesRow("extra_goodies_$titleRes",
                                                  g,
                                                  context.getString(titleRes)))
            }
        }
        // Runs a slide-in requested before the view was measured
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes at zero height keep the listener registered. The first positive
                // height removes it, and a pending slide starts one full height down and animates
                // to 0.
                if (measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (pendingTranslation) {
                        pendingTranslation = false
                        translationY = measuredHeight.toFloat()
                        animate().translationY(0f).start()
                    }
                }
            }
        })
    }

    private fun loadGoodies() {
        disposable?.dispose()
        // Results are delivered on the main thread because they modify the adapter.
        disposable = NSSApi.fotoFanApi.getGoodies().observeOnMainThread().subscribeWith(object : DisposableSingleObserver<List<GoodiesRow>>() {
            override fun onSuccess(t: List<GoodiesRow>) {
                for (goodyRow in t) {
                    // Matching by id lets a fetched row take over a local row such as
                    // default_goodies, or a row from an earlier fetch.
                    val existingRowPosition = goodiesAdapter.data.indexOfFirst { it.id == goodyRow.id }
                    if (existingRowPosition >= 0) {
                        goodiesAdapter.setItem(existingRowPosition, goodyRow)
                    } else {
                        goodiesAdapter.addItem(goodyRow)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // On failure the error is only logged, and the rows already shown stay as they
                // are.
                Log.d("AABBCC", "error loading goodies", e)
            }
        })
    }

    private fun readResourceIds(@ArrayRes arrayId: Int): List<Int> {
        val ids = ArrayList<Int>()
        val typedArray = resources.obtainTypedArray(arrayId)
        val count = typedArray.length()
        for (i in 0 until count) {
            // Entries that are not resource references yield -1 and are dropped, so the list can
            // be shorter than the array.
            val value = typedArray.getResourceId(i, -1)
            if (value != -1) ids.add(value)
        }
        // The TypedArray is recycled before returning.
        typedArray.recycle()
        return ids
    }

    fun applyWindowInsets(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Insets go straight to the recycler instead of through this frame, and the recycler's
        // result is returned.
        return ViewCompat.dispatchApplyWindowInsets(recycler, windowInsets)
    }

    fun slideIn(callback: (() -> Unit)? = null) {
        // The callback is always delayed by the medium animation time, even when the slide is only
        // pending.
        if (measuredHeight > 0) {
            animate().translationY(0f).start()
        } else {
            pendingTranslation = true
        }
        callback?.let { handler.postDelayed(it, resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()) }
        loadGoodies()
    }

    fun slideOut(callback: (() -> Unit)?) {
        // The panel moves down by its own measured height, putting it just below its resting
        // position.
        animate().translationY(measuredHeight.toFloat()).start()
        callback?.let { handler.postDelayed(it, resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every attach starts a fresh fetch, which merges into the rows already present.
        loadGoodies()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }
}
