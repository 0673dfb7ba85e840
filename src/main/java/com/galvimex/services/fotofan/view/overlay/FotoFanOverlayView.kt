/*
 * A touch-driven overlay layer that keeps a list of overlay objects. Plain objects are painted in
 * onDraw, while view-backed objects are drawn as child views. The first touch picks the topmost
 * visible object under the pointers' centroid into selectedObject, and the rotation, scale, move
 * and tap detectors then transform or report that object. During a one-finger drag a trash icon
 * shows at the top center, and the held object is tinted while over it. Releasing there removes
 * the object. List order is drawing and hit order, and after adds and reorders any singleton
 * overlay is raised to the end.
 */
package com.galvimex.services.fotofan.view.overlay

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Vibrator
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import com.galvimex.services.fotofan.Gestures
import com.galvimex.services.fotofan.R
import com.galvimex.services.fotofan.vibrate
import com.galvimex.services.fotofan.view.overlay.detectors.MoveDetector
import com.galvimex.services.fotofan.view.overlay.detectors.RotationDetector

class FotoFanOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Used only to buzz when a one-finger drag first enters the trash area.
     */
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * Painted with SRC_ATOP inside a layer, so only the held object's own pixels are tinted.
     */
    private val trashTint = 0xAAFF0000.toInt()
    private val trashDrawable = ContextCompat.getDrawable(context, R.drawable.netco_fotofan_ic_trash)!!
    /**
     * Side of the square trash hit area: 48dp converted to pixels.
     */
    private val trashSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        48f,
        getResources().displayMetrics
    ).toInt()
    private val trashMargin = getResources().getDimensionPixelSize(R.dimen.netco_default_margin_double)
    /**
     * Set in onSizeChanged; until the first layout it is empty, so isInTrashArea is false.
     */
    private val trashRect = Rect()
    /**
     * Whole-view bounds, used as the layer bounds when tinting the held object.
     */
    private var clipRect = RectF()
    private val overlayObjects = mutableListOf<OverlayObject>()
    /**
     * Set on the first pointer down and cleared on up or cancel; every detector callback acts only
     * on this object.
     */
    private var selectedObject: OverlayObject? = null
    private var trashVisible = false
    /**
     * Updated only by single-pointer moves and reset on every pointer down or pointer up that
     * leaves one finger.
     */
    private var overTrash = false
    private val tapDetector: GestureDetector
    private val scaleDetector: ScaleGestureDetector
    private val moveDetector: MoveDetector
    private val rotationDetector: RotationDetector
    /**
     * Applied only for rotated children on API 22 and lower in drawChild.
     */
    private val trashOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, getResources().displayMetrics)
    var onOverlayObjectClicked: ((OverlayObject) -> Unit)? = null
    var ignoreTouchEvents = false
    /**
     * Raised by every add, remove, reorder and transform; only clearContentDirty lowers it.
     */
    var isContentDirty = false
        private set

    init {
        // FrameLayout skips onDraw by default, and onDraw paints the plain overlay objects.
        setWillNotDraw(false)
        tapDetector = GestureDetector(context, TapListener())
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        moveDetector = MoveDetector(context, MoveHandler())
        rotationDetector = RotationDetector(context, RotationHandler())
    }

    /**
     * Returns the layer's save count. onDraw ignores it and relies on restoring an earlier save,
     * which also pops the layer.
     */
    private fun saveLayer(canvas: Canvas, rect: RectF): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayer(rect, null)
        }
        return canvas.saveLayer(rect, null, Canvas.MATRIX_SAVE_FLAG or
                Canvas.CLIP_SAVE_FLAG or
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG or
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG or
                Canvas.CLIP_TO_LAYER_SAVE_FLAG)
    }

    fun addObject(obj: OverlayObject) {
        // A new singleton replaces every singleton already present.
        if (obj is SingletonOverlay) {
            overlayObjects
                .filterIsInstance<SingletonOverlay>()
                .forEach { this.removeObject(it) }
        }

        obj.onAdded(this)
        overlayObjects += obj
        // Puts any singleton back on top when a non-singleton was just appended after it.
        raiseChildViews()
        onContentChanged()
    }

    fun removeObject(obj: OverlayObject?) {
        if (obj != null) {
            // onRemoved runs only if the object was in the list, but the content is marked changed
            // even for null or unknown objects.
            if (overlayObjects.remove(obj)) {
                obj.onRemoved(this)
            }
        }
        onContentChanged()
    }

    fun clear() {
        // Objects get onCleared instead of onRemoved; an empty list leaves the dirty flag
        // untouched.
        if (overlayObjects.isNotEmpty()) {
            overlayObjects.forEach {
                it.onCleared(this)
            }
            overlayObjects.clear()
            onContentChanged()
        }
    }

    fun clearContentDirty() {
        isContentDirty = false
    }

    private fun raiseChildViews() {
        // If the last object is already a singleton, the order stands. Otherwise [A, S, B] becomes
        // [A, B, S] and S's view is brought to front.
        if (overlayObjects.lastOrNull() is SingletonOverlay) {
            return
        }

        // filterIsInstance builds a new list, so removing and appending inside the loop does not
        // disturb the iteration.
        overlayObjects
            .filterIsInstance<SingletonOverlay>()
            .forEach {
                overlayObjects.remove(it)
                overlayObjects += it
                bringChildToFront(it.view)
            }
    }

    private fun showTrash() {
        trashVisible = true
        invalidate(trashRect)
    }

    private fun hideTrash() {
        trashVisible = false
        invalidate(trashRect)
    }

    private fun hitTest(x: Float, y: Float): OverlayObject? {
        // Reversed so the last-drawn, topmost object wins. A hit also moves it to the front and
        // marks content dirty, even for a plain tap.
        for (o in overlayObjects.asReversed()) {
            if (o.isVisible && o.contains(x, y)) {
                moveToFront(o)
                return o
            }
        }
        return null
    }

    private fun moveToFront(obj: OverlayObject) {
        val index = overlayObjects.indexOf(obj)
        if (index >= 0) {
            overlayObjects.removeAt(index).let {
                overlayObjects += it
                if (it is ViewOverlay) {
                    bringChildToFront(it.view)
                }
            }
            // Re-raises singletons so a picked object never ends up above them in the list.
            raiseChildViews()
            onContentChanged()
        }
    }

    private fun isInTrashArea(x: Float, y: Float): Boolean {
        // Coordinates are truncated to whole pixels before the check.
        return trashRect.contains(x.toInt(), y.toInt())
    }

    private fun onContentChanged() {
        invalidate()
        isContentDirty = true
    }

    fun hide() {
        // INVISIBLE rather than GONE, so the layout is kept while hidden.
        animate().alpha(0f).withEndAction {
            visibility = INVISIBLE
        }.start()
    }

    fun show() {
        // The view becomes visible before the fade-in starts, so the animation is seen.
        animate().alpha(1f).withStartAction {
            visibility = VISIBLE
        }.start()
    }

    fun isEmpty(): Boolean {
        return overlayObjects.isEmpty()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        moveDetector.onConfigurationChanged(newConfig)
        rotationDetector.onConfigurationChanged(newConfig)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipRect.set(0f, 0f, w.toFloat(), h.toFloat())

        // Centers the trash box horizontally at the top margin. Example: w=1080, size=144 gives
        // left=468 and right=612.
        val top = trashMargin
        val size = trashSize
        val left = (w - size) / 2
        trashRect.set(left, top, left + size, top + size)

        val d = trashDrawable
        val dw = d.intrinsicWidth
        val dh = d.intrinsicHeight
        val dl = (w - dw) / 2
        // Centers the icon vertically inside the box, and max keeps a taller icon from rising
        // above the margin. Example: size 144 and dh 72 give dt = 36 + trashMargin.
        val dt = Math.max((trashSize - dh) / 2, 0) + trashMargin
        d.bounds.set(dl, dt, dl + dw, dt + dh)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets touches fall through to whatever is below this view.
        if (ignoreTouchEvents) {
            return false
        }

        val masked = event.actionMasked
        val pointers = event.pointerCount

        when (masked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // Any new finger ends the hover state until the next one-finger move.
                overTrash = false
                hideTrash()

                // pick up the object
                if (selectedObject == null) {
                    // The centroid of all pointers is used, so a second finger down only picks if
                    // nothing is held yet.
                    val c = Gestures.Centroid.of(event)
                    selectedObject = hitTest(c.x, c.y)

                    // first finger... create trash to help user out
                    if (pointers == 1 && selectedObject != null) {
                        showTrash()
                    }
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // pointerCount still includes the lifting pointer, so a value of 2 or less means
                // one finger stays and the trash reappears.
                if (pointers <= 2) {
                    overTrash = false
                    if (selectedObject != null) {
                        showTrash()
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Multi-finger moves never set overTrash, so pinching over the trash cannot
                // trigger removal.
                if (pointers == 1) {
                    val over = isInTrashArea(event.x, event.y)

                    // trigger a short vibration when entering
                    // the trash area
                    if (!overTrash && over) {
                        // Buzzes only on the transition into the area, not on every move inside
                        // it.
                        vibrate(vibrator)
                    }

                    overTrash = over
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // dropped on the trash: remove the object
                if (overTrash) {
                    removeObject(selectedObject)
                }

                val f = selectedObject
                if (f != null) {
                    // A released object whose placement is invalid is sent back through reset.
                    if (!f.isPlacementValid()) {
                        f.reset()
                    }
                }

                selectedObject = null
                hideTrash()
            }
        }

        // Detectors run after the state updates, so on down selectedObject is already picked. On
        // up it is already null, and their final callbacks find nothing to move.
        rotationDetector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        moveDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)

        // Consuming every event keeps the whole gesture stream coming to this view.
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ignoreTouchEvents) {
            return false
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onDraw(canvas: Canvas) {
        overlayObjects.forEach {
            // View-backed objects are skipped here because drawChild paints them.
            if (it is ViewOverlay) {
                return@forEach
            }

            val save = canvas.save()
            // A separate layer limits SRC_ATOP to this object's pixels instead of everything drawn
            // beneath it.
            if (selectedObject == it && overTrash) {
                saveLayer(canvas, clipRect)
                it.draw(canvas)
                canvas.drawColor(trashTint, PorterDuff.Mode.SRC_ATOP)
            } else {
                it.draw(canvas)
            }
            canvas.restoreToCount(save)
        }
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val selected = selectedObject

        // A held child view over the trash gets the same layer-and-tint treatment as a plain
        // object.
        return if (overTrash && selected is ViewOverlay && selected.view == child) {
            val save: Int
            val result: Boolean

            // rotated children on API 22 and lower: the layer bounds are shifted up by trashOffset
            if (Build.VERSION.SDK_INT <= 22 && child.rotation != 0f) {
                save = canvas.save()
                canvas.translate(0f, -trashOffset)

                val layer = saveLayer(canvas, clipRect)
                // Undoing the shift after the layer is saved moves only the layer bounds, not
                // where the child is drawn.
                canvas.translate(0f, trashOffset)
                result = super.drawChild(canvas, child, drawingTime)
                canvas.drawColor(trashTint, PorterDuff.Mode.SRC_ATOP)
                canvas.restoreToCount(layer)
            } else {
                save = saveLayer(canvas, clipRect)
                result = super.drawChild(canvas, child, drawingTime)
                canvas.drawColor(trashTint, PorterDuff.Mode.SRC_ATOP)
            }

            canvas.restoreToCount(save)
            result
        } else {
            super.drawChild(canvas, child, drawingTime)
        }
    }

    override fun draw(canvas: Canvas) {
        // The trash icon is drawn after super, so it sits above both the onDraw objects and the
        // child views.
        super.draw(canvas)

        if (trashVisible) {
            trashDrawable.draw(canvas)
        }
    }

    private inner class TapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // A confirmed tap also moves the hit object to the front before the click callback
            // fires.
            val obj = hitTest(e.x, e.y)
            if (obj != null) {
                onOverlayObjectClicked?.invoke(obj)
                return true
            }

            return false
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val obj = selectedObject
            return if (obj != null) {
                // A non-scalable held object still returns true, so the pinch stays consumed
                // without changing it.
                if (obj.isScalable()) {
                    obj.scale(detector.scaleFactor)
                    onContentChanged()
                }
                true
            } else {
                false
            }
        }
    }

    private inner class MoveHandler : MoveDetector.SimpleMoveListener() {
        override fun onMove(detector: MoveDetector): Boolean {
            val obj = selectedObject
            return if (obj != null) {
                // Moves follow the focus delta for any held object; no capability check applies.
                val move = detector.getFocusDelta()
                obj.translate(move.x, move.y)
                onContentChanged()
                true
            } else {
                false
            }
        }
    }

    private inner class RotationHandler : RotationDetector.SimpleRotationListener() {
        override fun onRotate(detector: RotationDetector): Boolean {
            val obj = selectedObject
            return if (obj != null) {
                if (obj.isRotatable()) {
                    // Only the change since the last callback is applied, so the rotation adds up
                    // over the gesture.
                    obj.rotate(detector.getRotationDelta())
                    onContentChanged()
                }
                true
            } else {
                false
            }
        }
    }
}
