/*
 * Adds pinch-zoom and one-finger panning to the first child of this layout. The constructors call
 * init, which installs an internal touch listener. Each event goes first to the caller's listener,
 * and then through a small DRAG/ZOOM/NONE state machine. A ScaleGestureDetector calls back into
 * onScale to update mScale. After each handled event the pan offset is clamped to the scaled
 * child's bounds and written to the child. The offsets carry over from one gesture to the next
 * through mPrevDx and mPrevDy.
 */
package com.galvimex.directv.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.OnScaleGestureListener
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class TouchFrameLayout : FrameLayout, OnScaleGestureListener {

    companion object {
        private const val MIN_ZOOM = 1f
        private const val MAX_ZOOM = 4f
        private const val MAX_CLICK_DISTANCE = 5
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private var mUserTouchListener: OnTouchListener? = null

    /**
     * The caller's listener is kept instead of replacing the internal one; it sees every event
     * first, but its return value is ignored.
     */
    override fun setOnTouchListener(l: OnTouchListener) {
        mUserTouchListener = l
    }

    private var mScale = 1f

    private enum class Mode {
        NONE, DRAG, ZOOM
    }

    private var mMode = Mode.NONE
    private var mLastScaleFactor = 0f

    private var mStartX = 0f
    private var mStartY = 0f

    private var mDx = 0f
    private var mDy = 0f

    private var mPrevDx = 0f
    private var mPrevDy = 0f

    /**
     * Farthest a finger may travel between down and up and still count as a tap.
     */
    private var mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        val scaleDetector = ScaleGestureDetector(context, this)
        super.setOnTouchListener { v, event ->
            mUserTouchListener?.onTouch(v, event)

            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    // Panning starts only when zoomed in; at scale 1 the mode is left unchanged.
                    if (mScale > MIN_ZOOM) {
                        mMode = Mode.DRAG
                    }

                    // The previous offset is subtracted so that a new drag continues from the last
                    // pan: with an offset of 30 and a touch at 100, the start is 70, and moving to
                    // 110 gives mDx 40.
                    mStartX = event.x - mPrevDx
                    mStartY = event.y - mPrevDy
                    return@setOnTouchListener false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (mMode == Mode.DRAG) {
                        mDx = event.x - mStartX
                        mDy = event.y - mStartY
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (mMode != Mode.ZOOM) {
                        // mStartX + mPrevDx is the down position, so this measures the total
                        // finger travel; a tap returns false before the detector and offsets are
                        // touched.
                        if (Math.abs(mStartX + mPrevDx - event.x) <= mTouchSlop
                                && Math.abs(mStartY + mPrevDy - event.y) <= mTouchSlop) {
                            return@setOnTouchListener false
                        }
                    }
                    mMode = Mode.NONE
                    // Stores the clamped offsets from the last move, which the next ACTION_DOWN
                    // builds on.
                    mPrevDx = mDx
                    mPrevDy = mDy
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    mMode = Mode.ZOOM
                }
            }

            // The detector sees every event that got past the early returns above, and it drives
            // onScale.
            scaleDetector.onTouchEvent(event)

            if ((mMode == Mode.DRAG && mScale >= MIN_ZOOM) || mMode == Mode.ZOOM) {
                parent.requestDisallowInterceptTouchEvent(true)
                // Keep the translation within the bounds of the scaled child
                val maxDx = (child().width.toFloat() - child().width.toFloat() / mScale) / 2 * mScale
                val maxDy = (child().height.toFloat() - child().height.toFloat() / mScale) / 2 * mScale
                mDx = min(max(mDx, -maxDx), maxDx)
                mDy = min(max(mDy, -maxDy), maxDy)
                applyScaleAndTranslation()
            }

            true
        }
    }

    override fun onScaleBegin(scaleDetector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
        val scaleFactor = scaleDetector.scaleFactor

        // The factor is applied only for the first step after a reset or when its sign matches the
        // last one. Otherwise this step is dropped and the reset happens.
        if (mLastScaleFactor == 0f || sign(scaleFactor) == sign(mLastScaleFactor)) {
            mScale *= scaleFactor
            // Clamps the result, so 3.5 × 1.5 = 5.25 becomes 4.
            mScale = max(MIN_ZOOM, min(mScale, MAX_ZOOM))
            mLastScaleFactor = scaleFactor
        } else {
            mLastScaleFactor = 0f
        }
        return true
    }

    override fun onScaleEnd(scaleDetector: ScaleGestureDetector) {

    }

    /**
     * The same scale on both axes keeps the symmetric bounds computed in the listener valid.
     */
    private fun applyScaleAndTranslation() {
        child().scaleX = mScale
        child().scaleY = mScale
        child().translationX = mDx
        child().translationY = mDy
    }

    /**
     * Only the child at index 0 is zoomed and panned.
     */
    private fun child(): View {
        return getChildAt(0)
    }

}
