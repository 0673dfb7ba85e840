/*
 * Runs the caption-editing panel, from loading a caption to handing the finished one back.
 * startEditing fills the field from a CaptionState (or clears it), registers the layout listener
 * and opens the keyboard. While editing, the color picker and the two font buttons share
 * outlineMode: with an outline, the picker color becomes the outline and the text gets a black or
 * white contrast color; without one, the picker color is the text color and the outline is 0.
 * Editing ends through finishEditing, either from the done button or when the panel grows after
 * the keyboard closes. finishEditing detaches the listener, hides the keyboard and passes the
 * current caption to onTextEditDoneListener.
 */
package com.galvimex.services.fotofan.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import com.galvimex.services.fotofan.R
import com.galvimex.services.fotofan.view.overlay.text.CaptionState

class FotoFanCaptionInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) :
    AnimatedPanelView(context, attrs, defStyleAttr) {

    /**
     * Receives a CaptionState built from the field's current text color, outline color and text
     * each time finishEditing runs.
     */
    var onTextEditDoneListener: ((CaptionState) -> Unit)? = null

    private val outlineIndicator: View
    private val noOutlineIndicator: View
    private val textField: OutlineEditText
    private val colorPicker: ColorPickerView
    private val doneButton: Button

    /**
     * True when the field draws an outline taken from the picker color; false means the outline
     * color is 0.
     */
    private var outlineMode: Boolean = false

    init {
        inflate(context, R.layout.netco_fotofan_view_text_input, this)
        outlineIndicator = findViewById(R.id.textInputOutlineIndicator)!!
        noOutlineIndicator = findViewById(R.id.textInputNoOutlineIndicator)!!
        textField = findViewById(R.id.textInputField)!!
        colorPicker = findViewById(R.id.textInputColorPicker)!!
        doneButton = findViewById(R.id.textInputDone)!!

        doneButton.setOnClickListener { finishEditing() }

        findViewById<View>(R.id.textInputFontOutlined)!!.setOnClickListener { setOutlineMode(true) }
        findViewById<View>(R.id.textInputFontNoOutline)!!.setOnClickListener { setOutlineMode(false) }

        // In outline mode, picking white (luminance 1.0 > 0.85) gives a white outline with black
        // text, while picking red gives a red outline with white text.
        colorPicker.onColorChangeListener = { color ->
            var newColor = color
            if (outlineMode) {
                textField.outlineColor = newColor
                newColor = contrastColor(newColor)
            }
            textField.setTextColor(newColor)
        }
    }

    /**
     * Last measured height. startEditing resets it to Int.MAX_VALUE so the first layout pass can
     * never end editing.
     */
    private var maxHeight: Int = Integer.MAX_VALUE

    // The view grows back when the soft keyboard is closed, which ends the editing
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val h = measuredHeight
        if (h > maxHeight) {
            finishEditing()
        }
        // The new height is stored after the check, so shrinking when the keyboard opens only
        // lowers the baseline. For example, 800 with the keyboard and then 1200 without it
        // finishes editing.
        maxHeight = h
    }

    // Black on light colors, white on dark ones
    private fun contrastColor(color: Int): Int =
        if (ColorUtils.calculateLuminance(color) > 0.85) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()

    private fun finishEditing() {
        // Detached before the keyboard is hidden, so the resulting growth in height cannot call
        // finishEditing a second time.
        viewTreeObserver.removeGlobalOnLayoutListener(globalLayoutListener)
        hideKeyboard()

        onTextEditDoneListener?.invoke(currentCaption())
    }

    private fun showKeyboard() {
        // The simulated tap lands at (0,0) and can move the cursor, so the position is saved here
        // and restored after the keyboard request.
        val cursorPosition = textField.selectionStart
        // Simulated tap to give the field focus before requesting the keyboard
        var ev = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0)
        textField.onTouchEvent(ev)
        ev.recycle()
        ev = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0.0f, 0.0f, 0)
        textField.onTouchEvent(ev);
        ev.recycle()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(textField, InputMethodManager.SHOW_IMPLICIT)
        textField.setSelection(cursorPosition)
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Nothing is hidden when the input method manager reports itself inactive.
        if (!imm.isActive) {
            return
        }
        imm.hideSoftInputFromWindow(textField.windowToken, 0)
    }

    private fun currentCaption() : CaptionState {
        // An outline color of 0 stands for "no outline", and startEditing reads it back the same
        // way.
        return CaptionState(textField.currentTextColor, textField.outlineColor, textField.text.toString())
    }

    private fun setOutlineMode(value: Boolean) {
        // Selecting the mode that is already active does nothing, so the colors are not derived
        // again.
        if (outlineMode == value) {
            return
        }
        outlineMode = value
        var color = colorPicker.color
        if (value) {
            noOutlineIndicator.visibility = View.INVISIBLE
            outlineIndicator.visibility = View.VISIBLE
            textField.outlineColor = color
            color = contrastColor(color)
        } else {
            noOutlineIndicator.visibility = View.VISIBLE
            outlineIndicator.visibility = View.INVISIBLE
            // Clearing the outline to 0 also makes a later startEditing with this caption open in
            // no-outline mode.
            textField.outlineColor = 0
        }
        textField.setTextColor(color)
    }

    override fun relayout() {
        super.relayout()
        // Constraints are applied again from the same layout resource before the color picker
        // relayouts its own content.
        AnimatedPanelView.applyLayout(this as ConstraintLayout, R.layout.netco_fotofan_view_text_input)
        colorPicker.relayout()
    }

    override fun animateIn(completion: (() -> Unit)?) {
        super.animateIn(completion)
        // The completion is invoked as soon as super.animateIn returns.
        completion?.invoke()
    }

    fun startEditing(caption: CaptionState?) {
        maxHeight = Int.MAX_VALUE
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        if (caption != null) {
            textField.setTextColor(caption.textColor)
            textField.outlineColor = caption.outlineColor
            // Outline mode comes only from the outline color: any non-zero value turns it on.
            outlineMode = caption.outlineColor != 0
            outlineIndicator.visibility = if (outlineMode) View.VISIBLE else View.INVISIBLE
            noOutlineIndicator.visibility = if (outlineMode) View.INVISIBLE else View.VISIBLE
            textField.setText(caption.text)
            // The cursor is placed after the last character.
            textField.setSelection(textField.length());
            // In outline mode the text color is only the derived black or white, so the picker
            // starts on the outline color. For example, a caption with a red outline shows red,
            // not the white text color.
            val initialPickerColor = if (caption.outlineColor != 0) caption.outlineColor else caption.textColor
            colorPicker.color = initialPickerColor
        } else {
            // A null caption only clears the text. The colors, outline mode and picker color are
            // kept from the previous session.
            textField.setText("")
        }
        showKeyboard()
    }

    override fun animateOut(completion: (() -> Unit)?) {
        super.animateOut(completion)
        completion?.invoke()
    }
}
