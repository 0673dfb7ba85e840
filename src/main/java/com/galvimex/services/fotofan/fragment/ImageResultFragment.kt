/*
 * Builds an image editor screen around a picture whose path arrives in the arguments. Each button
 * on the controls panel starts one kind of edit. Goodies go onto the overlay as ViewOverlay or
 * SingletonOverlay objects. Captions are typed in the caption input and kept as CaptionOverlay
 * objects that remember their CaptionState, so a tap on one reopens it for editing. The
 * handwriting view toggles drawing, and the filters panel cycles colour matrices on the picture.
 * Drawing and filtering share the overlay's ignoreTouchEvents flag, so whichever mode closes must
 * restore it. Sharing and saving both first render the canvas container into a JPEG, and back
 * presses close open modes one at a time.
 */
package com.galvimex.services.fotofan.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.galvimex.services.commons.imageloading.ImageLoader
import com.galvimex.services.fotofan.FotoFanFiles
import com.galvimex.services.fotofan.R
import com.galvimex.services.fotofan.view.FotoFanCaptionInputView
import com.galvimex.services.fotofan.view.FotoFanEditCommonControlsPanelView
import com.galvimex.services.fotofan.view.FotoFanFullWidthBorderView
import com.galvimex.services.fotofan.view.HandwritingView
import com.galvimex.services.fotofan.view.OutlineEditText
import com.galvimex.services.fotofan.view.filters.FotoFanFiltersControlsPanelView
import com.galvimex.services.fotofan.view.goodies.FotoFanPickGoodiesView
import com.galvimex.services.fotofan.view.overlay.FotoFanOverlayView
import com.galvimex.services.fotofan.view.overlay.SingletonOverlay
import com.galvimex.services.fotofan.view.overlay.ViewOverlay
import com.galvimex.services.fotofan.view.overlay.text.CaptionState
import com.galvimex.services.models.fotofan.FullWidthBorderGoody
import com.galvimex.services.models.fotofan.Goody
import com.galvimex.services.models.fotofan.ImageResourceGoody
import com.galvimex.services.models.fotofan.ImageUrlGoody
import com.galvimex.services.models.fotofan.ScoreGoody
import com.galvimex.services.models.fotofan.TopLeftBottomRightGoody
import java.io.File
import java.io.FileOutputStream

/**
 * Edits a picture: stickers (goodies), captions, free-hand drawing and colour filters; the result
 * can be shared or saved to the gallery.
 */
class ImageResultFragment : BackHandlingFragment() {

    /**
     * These views are assigned in onViewCreated; any method that reads them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var canvasContainer: ViewGroup
    private lateinit var imageView: ImageView
    private lateinit var overlayView: FotoFanOverlayView
    private lateinit var handwritingView: HandwritingView
    private lateinit var controlsPanel: FotoFanEditCommonControlsPanelView
    private lateinit var captionInput: FotoFanCaptionInputView
    private lateinit var filtersPanel: FotoFanFiltersControlsPanelView
    private lateinit var pickGoodiesView: FotoFanPickGoodiesView

    /**
     * Index into FILTERS of the filter now on the picture; 0 is the null entry, meaning no colour
     * filter. Taps and showFilters advance from this value.
     */
    private var filterIndex = 0
    /** Caption being edited again; it is replaced when editing ends. */
    private var editedCaption: CaptionOverlay? = null

    /**
     * Keeps the CaptionState the caption was built from, so a tap can reopen the editor with the
     * same text and colours; state is a var because editing replaces it in place.
     */
    private class CaptionOverlay(view: TextView, var state: CaptionState) : ViewOverlay(view)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.netco_fotofan_fragment_image_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! turns a missing id in the layout into an immediate NullPointerException.
        canvasContainer = view.findViewById(R.id.canvasContainer)!!
        imageView = view.findViewById(R.id.image)!!
        overlayView = view.findViewById(R.id.overlay)!!
        handwritingView = view.findViewById(R.id.handwriting)!!
        controlsPanel = view.findViewById(R.id.editControls)!!
        captionInput = view.findViewById(R.id.captionInput)!!
        filtersPanel = view.findViewById(R.id.filtersControls)!!
        pickGoodiesView = view.findViewById(R.id.pickGoodies)!!

        // The argument string is parsed as a Uri; with no argument the ImageView is left empty.
        arguments?.getString(EXTRA_IMAGE_PATH)?.let { imageView.setImageURI(Uri.parse(it)) }

        controlsPanel.setOnAddGoodiesClickListener { showGoodiesPicker() }
        // Passing null starts a new caption; editedCaption stays null, so onCaptionDone adds a new
        // overlay instead of updating one.
        controlsPanel.setOnAddTextClickListener { startCaption(null) }
        controlsPanel.setOnAddHandwritingListener { toggleHandwriting() }
        controlsPanel.setOnAddFilteringClickListener { showFilters() }
        controlsPanel.setOnResetClickListener { resetEdits() }
        controlsPanel.setOnSaveToLocalClickListener { saveToGallery() }
        controlsPanel.setShareButton(android.R.drawable.ic_menu_share) { share() }

        // The picker is hidden before the goody is added, so the picked item appears as the picker
        // slides away.
        pickGoodiesView.onGoodySelectedListener = { goody ->
            hideGoodiesPicker()
            addGoody(goody)
        }
        captionInput.onTextEditDoneListener = { caption -> onCaptionDone(caption) }
        // Only caption overlays react to a tap here; taps on stickers, borders or scores do
        // nothing in this listener.
        overlayView.onOverlayObjectClicked = { obj ->
            if (obj is CaptionOverlay) {
                // Must be set before startCaption so that onCaptionDone updates this overlay
                // rather than adding a second one.
                editedCaption = obj
                startCaption(obj.state)
            }
        }
        filtersPanel.setOnDoneClickListener { hideFilters() }
        // Undo jumps back to index 0, the null entry, which removes the colour filter.
        filtersPanel.setUndoClickListener { applyFilter(0) }
        // While the filters panel is open, each tap on the picture moves to the next filter.
        imageView.setOnClickListener {
            // The modulo wraps the index: with the four FILTERS entries, index 3 goes to (3 + 1) %
            // 4 = 0, back to no filter.
            if (filtersPanel.visibility == View.VISIBLE) applyFilter((filterIndex + 1) % FILTERS.size)
        }
    }

    private fun showGoodiesPicker() {
        // Made visible before sliding in so the animation shows; hideGoodiesPicker sets GONE only
        // in the slideOut completion.
        pickGoodiesView.visibility = View.VISIBLE
        pickGoodiesView.slideIn()
    }

    private fun hideGoodiesPicker() {
        pickGoodiesView.slideOut { pickGoodiesView.visibility = View.GONE }
    }

    private fun addGoody(goody: Goody) {
        // Returns when the fragment is detached and has no context.
        val context = context ?: return
        // Image stickers are wrapped in ViewOverlay, while full-width borders and corner pieces
        // are wrapped in SingletonOverlay.
        when (goody) {
            is ImageResourceGoody -> overlayView.addObject(ViewOverlay(stickerView().apply { setImageResource(goody.resId) }))
            is ImageUrlGoody -> overlayView.addObject(ViewOverlay(stickerView().apply {
                ImageLoader.loadImage(context, goody.url, this)
            }))
            is FullWidthBorderGoody -> overlayView.addObject(SingletonOverlay(FotoFanFullWidthBorderView(context).apply {
                // Matches the overlay in both directions, so the border covers the whole canvas.
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                border = goody
            }))
            is TopLeftBottomRightGoody -> overlayView.addObject(SingletonOverlay(FrameLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(ImageView(context).apply {
                    adjustViewBounds = true
                    // topPart and bottomPart are nullable, so the url handed to ImageLoader may be
                    // null.
                    ImageLoader.loadImage(context, goody.topPart?.url, this)
                }, FrameLayout.LayoutParams(overlayView.width / 2, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
                addView(ImageView(context).apply {
                    adjustViewBounds = true
                    ImageLoader.loadImage(context, goody.bottomPart?.url, this)
                }, FrameLayout.LayoutParams(overlayView.width / 2, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
            }))
            is ScoreGoody -> overlayView.addObject(ViewOverlay(TextView(context).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                val match = goody.match
                // Builds the score line from the match; for example, trigrams HOM and AWY with a
                // 2–1 score give "HOM 2 - 1 AWY".
                text = "${match.homeTeam.trigram} ${match.homeScore} - ${match.awayScore} ${match.awayTeam.trigram}"
                textSize = 28f
                setTextColor(0xFFFFFFFF.toInt())
                setBackgroundColor(0x99000000.toInt())
            }))
        }
    }

    private fun stickerView(): ImageView {
        // Stickers are square and a third of the overlay's width, falling back to the screen width
        // before layout. For example, a 1080 px overlay gives 360 × 360 px stickers, centred.
        val size = (if (overlayView.width > 0) overlayView.width else resources.displayMetrics.widthPixels) / 3
        return ImageView(requireContext()).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = FrameLayout.LayoutParams(size, size, Gravity.CENTER)
        }
    }

    private fun startCaption(caption: CaptionState?) {
        // INVISIBLE, unlike GONE, keeps the panel's space in the layout while the caption input is
        // shown.
        controlsPanel.visibility = View.INVISIBLE
        captionInput.visibility = View.VISIBLE
        captionInput.animateIn(null)
        // Receives the state of the caption being reopened, or null for a new one.
        captionInput.startEditing(caption)
    }

    private fun onCaptionDone(caption: CaptionState) {
        captionInput.animateOut { captionInput.visibility = View.GONE }
        controlsPanel.visibility = View.VISIBLE
        // editedCaption is read and cleared before branching, so the next caption started with the
        // add-text button is not taken for an edit.
        val previous = editedCaption
        editedCaption = null
        if (previous != null) {
            // An emptied caption is removed; otherwise its view is updated in place.
            if (caption.text.isBlank()) {
                overlayView.removeObject(previous)
            } else {
                // The cast holds because every CaptionOverlay is created below around an
                // OutlineEditText.
                bindCaption(previous.view as OutlineEditText, caption)
                previous.state = caption
            }
            return
        }
        // A blank new caption adds nothing to the overlay.
        if (caption.text.isBlank()) return
        val textView = OutlineEditText(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            // Focus, clicks, enabled state and cursor are all switched off, so the EditText works
            // only as a display label on the canvas.
            isFocusable = false
            isClickable = false
            isLongClickable = false
            isEnabled = false
            isCursorVisible = false
            background = null
            textSize = 26f
        }
        bindCaption(textView, caption)
        overlayView.addObject(CaptionOverlay(textView, caption))
    }

    private fun bindCaption(view: OutlineEditText, caption: CaptionState) {
        view.setText(caption.text)
        view.setTextColor(caption.textColor)
        view.outlineColor = caption.outlineColor
    }

    private fun toggleHandwriting() {
        // Flips drawing mode; the back key also calls this to leave drawing.
        handwritingView.drawingEnabled = !handwritingView.drawingEnabled
        // While drawing, the overlay lets touches through to the drawing layer.
        overlayView.ignoreTouchEvents = handwritingView.drawingEnabled
    }

    private fun showFilters() {
        // The controls panel becomes INVISIBLE only when its out animation completes.
        controlsPanel.animateOut { controlsPanel.visibility = View.INVISIBLE }
        filtersPanel.visibility = View.VISIBLE
        filtersPanel.showPanel(null)
        // Lets taps through the overlay to the picture, which switches filters.
        overlayView.ignoreTouchEvents = true
        // Opening filters advances straight away: from index 0 the picture shows the first real
        // filter, black and white.
        applyFilter((filterIndex + 1) % FILTERS.size)
    }

    private fun hideFilters() {
        filtersPanel.hidePanel { filtersPanel.visibility = View.GONE }
        // Restores the drawing mode's value instead of false, so touches still reach the drawing
        // layer if handwriting was on before filtering.
        overlayView.ignoreTouchEvents = handwritingView.drawingEnabled
        controlsPanel.visibility = View.VISIBLE
        controlsPanel.animateIn(null)
    }

    private fun applyFilter(index: Int) {
        filterIndex = index
        val matrix = FILTERS[index]
        // The null entry clears the ImageView's colour filter; any other entry is wrapped in a
        // ColorMatrixColorFilter.
        imageView.colorFilter = matrix?.let { ColorMatrixColorFilter(it) }
    }

    private fun resetEdits() {
        // Resets the overlay's objects, the overlay's dirty flag, the drawing and the filter,
        // leaving just the picture.
        overlayView.clear()
        overlayView.clearContentDirty()
        handwritingView.clear()
        applyFilter(0)
    }

    /**
     * Draws the picture with everything on it into a JPEG in the cache.
     */
    private fun renderToFile(): File? {
        val context = context ?: return null
        // Zero sizes before layout make this return null, so share and save do nothing or report
        // an error.
        val width = canvasContainer.width
        val height = canvasContainer.height
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Draws the container's view tree as it is on screen, so the output includes whatever its
        // children currently show.
        canvasContainer.draw(Canvas(bitmap))
        val file = FotoFanFiles.newFile(context, "jpg")
        // JPEG quality 90; use closes the stream even if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Recycled once compressed, since the file now holds the pixels; the bitmap must not be
        // used after this.
        bitmap.recycle()
        return file
    }

    private fun share() {
        val context = context ?: return
        // When rendering fails, share returns without any message.
        val file = renderToFile() ?: return
        // The plain file is turned into a provider uri that the receiving app can read under the
        // granted read permission.
        val uri = FotoFanFiles.uriForFile(context, file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/jpeg")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.netco_fotofan_share)))
        // The parent is told of the result as soon as the chooser opens, not after the user
        // completes a share.
        fotoFanParent?.onResult(uri)
    }

    private fun saveToGallery() {
        val context = context ?: return
        val file = renderToFile()
        // saved is null both when rendering failed and when saveToGallery returned null; either
        // case shows the error toast.
        val saved = file?.let { FotoFanFiles.saveToGallery(context, it, "image/jpeg") }
        Toast.makeText(context,
                       if (saved != null) R.string.netco_fotofan_saved else R.string.netco_fotofan_save_error,
                       Toast.LENGTH_SHORT).show()
    }

    /**
     * Back closes one thing per press, checked in this order: goodies picker, filters panel, then
     * drawing mode. Returning false leaves the back press to the caller.
     */
    override fun handleBackPressed(): Boolean {
        return when {
            pickGoodiesView.visibility == View.VISIBLE -> {
                hideGoodiesPicker()
                true
            }
            filtersPanel.visibility == View.VISIBLE -> {
                hideFilters()
                true
            }
            handwritingView.drawingEnabled -> {
                toggleHandwriting()
                true
            }
            else -> false
        }
    }

    companion object {
        /**
         * Argument key for the picture; the value is parsed with Uri.parse, so any uri string is
         * accepted.
         */
        const val EXTRA_IMAGE_PATH = "com.galvimex.services.EXTRA_IMAGE_PATH"

        /** null = no filter, then black and white, sepia, and vivid. */
        private val FILTERS: List<ColorMatrix?> = listOf(
            null,
            ColorMatrix().apply { setSaturation(0f) },
            ColorMatrix(floatArrayOf(
                0.393f, 0.769f, 0.189f, 0f, 0f,
                0.349f, 0.686f, 0.168f, 0f, 0f,
                0.272f, 0.534f, 0.131f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f)),
            ColorMatrix().apply { setSaturation(1.8f) }
        )
    }
}
