/*
 * Exercises the FotoFan editor: picking a photo or a video through a faked gallery result,
 * stickers, frames and captions on the photo, colour filters, saving and sharing, trimming a clip,
 * and the overlay, trimming and border views' gestures on their own. Tests run in native graphics
 * mode, so bitmaps hold real pixels. Before each test, FileProvider's process-wide cache is
 * cleared, camera and storage permissions granted, FotofanActivity launched and laid out at
 * 1080×1920. Most steps go through click and idle, which advance the main looper by a set time and
 * lay the window out again; screen resolves to whichever fragment FotoFanFragment's container
 * holds now, so it is read again after every change.
 */
package com.galvimex.directv

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.galvimex.directv.ui.fotofan.FotofanActivity
import com.galvimex.services.fotofan.fragment.FotoFanFragment
import com.galvimex.services.fotofan.fragment.ImageResultFragment
import com.galvimex.services.fotofan.fragment.VideoFragment
import com.galvimex.services.fotofan.fragment.VideoResultFragment
import com.galvimex.services.fotofan.view.FotoFanFullWidthBorderView
import com.galvimex.services.fotofan.view.OutlineEditText
import com.galvimex.services.fotofan.view.overlay.FotoFanOverlayView
import com.galvimex.services.fotofan.view.overlay.ViewOverlay
import com.galvimex.services.fotofan.view.trimming.TrimmingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import standin.StandInServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FotofanTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in open before each test; every helper reads views through it.
     */
    private lateinit var activity: FotofanActivity

    @Before
    fun open() {
        StandInServer.start()
        // FileProvider keeps each authority's roots for the process; each test's app has its own cache folder
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Granted before the launch, so the editor finds its permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity = launch(FotofanActivity::class.java)
        // A fixed size gives every view real bounds, which the touch coordinates and the trimming
        // track rely on.
        layOut(activity.window.decorView, 1080, 1920)
    }

    /** The editor's current screen, the child FotoFanFragment shows. */
    private val screen get() = (activity.supportFragmentManager.findFragmentById(R.id.fotofanFragment) as FotoFanFragment)
        .childFragmentManager.findFragmentById(R.id.fragmentContainer)!!

    /**
     * Looks only inside the current screen; the !! throws if that screen has no view with the id.
     */
    private fun <T : View> view(id: Int): T = screen.requireView().findViewById<T>(id)!!

    private fun click(id: Int) {
        view<View>(id).performClick()
        // Every click is followed by an idle, so posted work and a fragment swap finish before the
        // next lookup.
        idle()
    }

    private fun idle(millis: Long = 500) {
        // Runs main-looper tasks due within the given time, 500 ms by default, then lays the
        // window out at the same fixed size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        layOut(activity.window.decorView, 1080, 1920)
    }

    /** Taps a button of the first screen and hands in [file] as the gallery would; returns what was asked. */
    private fun pick(button: Int, file: File): Intent {
        click(button)
        // The button is expected to have asked for a result; this takes the intent and request it
        // started.
        val asked = shadowOf(activity).nextStartedActivityForResult
        // receiveResult matches the recorded intent and delivers RESULT_OK with a file: URI, as
        // the gallery would hand back.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        return asked.intent
    }

    /**
     * Each call writes a 400×300 plain green PNG to the app's files folder, replacing any earlier
     * one.
     */
    private fun pickPhoto() = pick(R.id.pickImage, File(app.filesDir, "photo.png").apply {
        outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    })

    /** The goodies row under [title] in the picker, and its pictures. */
    private fun goodies(title: String): List<ImageView> =
        allViews(findText(view(R.id.pickGoodies), title).parent as View).filterIsInstance<ImageView>()

    private fun touch(target: View, action: Int, vararg points: Pair<Float, Float>) {
        // Pointer ids are the point indices, 0 and up, so the second finger of a pair is always
        // pointer 1.
        val properties = points.indices.map { MotionEvent.PointerProperties().apply { id = it } }.toTypedArray()
        val coords = points.map { MotionEvent.PointerCoords().apply { x = it.first; y = it.second } }.toTypedArray()
        val now = SystemClock.uptimeMillis()
        // Both event times are now; meta state, buttons, device, edge flags, source and flags are
        // all 0, and the precisions are 1.
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    /**
     * Gives the centre in the parent's coordinates, e.g. a view at left 100 and 200 wide gives x =
     * 200.
     */
    private fun centre(view: View) = (view.left + view.width / 2f) to (view.top + view.height / 2f)

    /** The trimming track's length: between the handles' centres at either end. */
    private fun track(trimming: TrimmingView) = trimming.getChildAt(0).width.let { trimming.width - trimming.paddingLeft - trimming.paddingRight - it / 2 * 2 }

    @Test
    fun goodiesFromTheServer() {
        // The goodies button only acts on a picked photo, so one is picked first.
        pickPhoto()
        click(R.id.addGoodies)
        // the server's rows follow the local stickers, each with its pictures
        waitFor("the server's goodies") { idle(100); findTextOrNull(view(R.id.pickGoodies), "Marcos") != null }
        waitFor("the goodies' pictures") { idle(100); (goodies("Fútbol") + goodies("Marcos")).all { it.drawable != null } }
        // Fútbol has three pictures and Marcos two, each loaded before counting.
        assertEquals(3, goodies("Fútbol").size)
        assertEquals(2, goodies("Marcos").size)
        // a sticker goes on the photo, then a frame, which another frame replaces
        val overlay = view<FotoFanOverlayView>(R.id.overlay)
        goodies("Fútbol")[1].performClick()
        click(R.id.addGoodies)
        goodies("Marcos")[0].performClick()
        idle()
        // The sticker sits at index 0 and the frame lands after it at index 1.
        assertTrue(overlay.getChildAt(1) is FotoFanFullWidthBorderView)
        click(R.id.addGoodies)
        goodies("Marcos")[1].performClick()
        // The second frame is in place once its two corner images have drawables.
        waitFor("the frame's corners") { idle(100); allViews(overlay.getChildAt(1)).count { it is ImageView && it.drawable != null } == 2 }
        // Two children remain, so the second frame replaced the first instead of adding a third.
        assertEquals(2, overlay.childCount)
    }

    @Test
    fun editAPhoto() {
        val asked = pickPhoto()
        assertEquals(Intent.ACTION_GET_CONTENT, asked.action)
        assertEquals("image/*", asked.type)
        // After the pick, the container shows the image result screen.
        assertTrue(screen is ImageResultFragment)
        val image = view<ImageView>(R.id.image)
        assertNotNull(image.drawable)
        // a sticker, moved by a finger
        click(R.id.addGoodies)
        goodies("Stickers")[0].performClick()
        idle()
        val overlay = view<FotoFanOverlayView>(R.id.overlay)
        // The sticker is the overlay's first child, since nothing else was added before it.
        val sticker = overlay.getChildAt(0)
        val (x, y) = centre(sticker)
        touch(overlay, MotionEvent.ACTION_DOWN, x to y)
        touch(overlay, MotionEvent.ACTION_MOVE, x + 100 to y + 50)
        touch(overlay, MotionEvent.ACTION_UP, x + 100 to y + 50)
        // A drag moves the sticker by exactly the finger's travel: from its centre by +100 and
        // +50, giving translations 100 and 50.
        assertEquals(100f, sticker.translationX)
        assertEquals(50f, sticker.translationY)
        // a caption
        click(R.id.addText)
        view<EditText>(R.id.textInputField).setText("¡Gol!")
        click(R.id.textInputDone)
        // The caption becomes the overlay's second child, after the sticker.
        assertEquals("¡Gol!", (overlay.getChildAt(1) as OutlineEditText).text.toString())
        // filters: each tap on the photo the next one, undo none
        click(R.id.addFiltering)
        // Entering filter mode applies a first filter at once.
        val first = image.colorFilter
        assertNotNull(first)
        click(R.id.image)
        // A tap on the image moves to another filter, a different ColorFilter object.
        assertNotEquals(first, image.colorFilter)
        click(R.id.filtersUndo)
        // Undo clears the filter entirely, not back to the first one.
        assertNull(image.colorFilter)
        click(R.id.filtersDone)
        // Done hides the filter controls.
        assertEquals(View.GONE, view<View>(R.id.filtersControls).visibility)
        // saved to the gallery, and shared as a picture
        click(R.id.saveToLocal)
        // Saving reports success with a toast.
        assertEquals(app.getString(R.string.netco_fotofan_saved), ShadowToast.getTextOfLatestToast())
        click(R.id.share)
        // Sharing starts a chooser that wraps the real share intent under EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", share.type)
        val picture = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The picture is served by the app's own FileProvider authority, the package name plus
        // .fotofan.fileprovider.
        assertEquals("${app.packageName}.fotofan.fileprovider", picture.authority)
        // a JPEG
        assertEquals(0xFFD8, app.contentResolver.openInputStream(picture)!!.use { it.read() shl 8 or it.read() })
    }

    @Test
    fun trimAVideo() {
        // The clip holds 4,096 bytes counting 0 to 255 over and over; playback and track reading
        // both go through Robolectric's shadows.
        val clip = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        // Every player reports a 60,000 ms clip with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Registers one video/avc track of 320×240 for this file's data source, so the extractor
        // finds a video track in it.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, Uri.fromFile(clip), null), MediaFormat.createVideoFormat("video/avc", 320, 240), ByteArray(4096) { it.toByte() })
        val asked = pick(R.id.pickVideo, clip)
        assertEquals("video/*", asked.type)
        assertTrue(screen is VideoFragment)
        // the player gets its texture, as Android gives it once drawn
        view<TextureView>(R.id.textureView).let { it.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), it.width, it.height) }
        idle()
        // the bounds: the first 30 seconds, then from a quarter of the clip
        assertEquals("00:00.000", view<TextView>(R.id.trimStart).text.toString())
        assertEquals("00:30.000", view<TextView>(R.id.trimDuration).text.toString())
        val trimming = view<TrimmingView>(R.id.trimmingView)
        // Track length: the view's width less its padding and the handle's width rounded down to
        // even by integer division, so a 41 px handle counts as 40.
        val track = track(trimming)
        touch(trimming, MotionEvent.ACTION_DOWN, 0f to 10f)
        touch(trimming, MotionEvent.ACTION_MOVE, track * 0.25f to 10f)
        touch(trimming, MotionEvent.ACTION_UP, track * 0.25f to 10f)
        // The start handle dragged a quarter of the track gives a quarter of 60,000 ms, 15,000 ms,
        // shown as 00:15.000.
        assertEquals("00:15.000", view<TextView>(R.id.trimStart).text.toString())
        // trimmed into a new clip, which the result screen plays and shares
        click(R.id.actionButton)
        waitFor("the video result") { idle(100); screen is VideoResultFragment }
        // The result screen has its own texture view, so the player gets a surface again.
        view<TextureView>(R.id.textureView).let { it.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), it.width, it.height) }
        idle()
        click(R.id.play)
        // The play button showing the pause drawable means playback started.
        assertEquals(R.drawable.netco_fotofan_ic_pause, shadowOf(view<ImageView>(R.id.play).drawable).createdFromResId)
        click(R.id.share)
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The trimmed clip is shared as video/mp4.
        assertEquals("video/mp4", share.type)
        val trimmed = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared URI opens and holds some bytes.
        assertTrue(app.contentResolver.openInputStream(trimmed)!!.use { it.readBytes() }.isNotEmpty())
    }

    @Test
    fun overlayGestures() {
        // Built directly rather than from the editor, so the gestures run against known sizes.
        val overlay = FotoFanOverlayView(activity)
        val sticker = View(activity).apply { layoutParams = FrameLayout.LayoutParams(200, 200) }
        overlay.addObject(ViewOverlay(sticker))
        // The 200×200 sticker sits at the top left of a 1000×1000 overlay, so its centre is (100,
        // 100).
        layOut(overlay, 1000, 1000)
        // two fingers spread to twice their distance and turned a quarter: scaled and rotated about the sticker
        touch(overlay, MotionEvent.ACTION_DOWN, 50f to 100f)
        // The index bits mark pointer 1 as the finger going down; both fingers lie on y = 100, 100
        // px apart, about the sticker's centre.
        touch(overlay, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50f to 100f, 150f to 100f)
        touch(overlay, MotionEvent.ACTION_MOVE, 100f to 0f, 100f to 200f)
        // The fingers turn from horizontal to vertical while their midpoint stays at (100, 100);
        // the expected scale 1.5 is 300 / 200, the spacing of this move over the one before, and
        // the turn from the horizontal start is 90°.
        touch(overlay, MotionEvent.ACTION_MOVE, 100f to -50f, 100f to 250f)
        assertEquals(90f, sticker.rotation, 0.01f)
        assertEquals(1.5f, sticker.scaleX, 0.01f)
        // The midpoint never moved, so there is no translation.
        assertEquals(0f, sticker.translationX)
        // Pointer 1 lifts first, then the last finger.
        touch(overlay, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f to -50f, 100f to 250f)
        touch(overlay, MotionEvent.ACTION_UP, 100f to -50f)
        // dragged off the picture: put back as it was
        touch(overlay, MotionEvent.ACTION_DOWN, 100f to 100f)
        touch(overlay, MotionEvent.ACTION_MOVE, 100f to 100f)
        // Dragging to x = -500 takes the sticker off the picture.
        touch(overlay, MotionEvent.ACTION_MOVE, -500f to 100f)
        touch(overlay, MotionEvent.ACTION_UP, -500f to 100f)
        assertEquals(0f, sticker.translationX)
        // After the drop the translation and the earlier 90° turn are both gone.
        assertEquals(0f, sticker.rotation)
        // dropped on the bin at the top centre: removed
        touch(overlay, MotionEvent.ACTION_DOWN, 100f to 100f)
        // (500, 50) is the top centre of the 1000-wide overlay, where the bin is.
        touch(overlay, MotionEvent.ACTION_MOVE, 500f to 50f)
        touch(overlay, MotionEvent.ACTION_UP, 500f to 50f)
        assertTrue(overlay.isEmpty())
        // The dropped sticker is gone both from the overlay's objects and from its child views.
        assertEquals(0, overlay.childCount)
    }

    @Test
    fun trimBounds() {
        // Built directly and laid out at 1000×100, so track positions follow from known sizes.
        val trimming = TrimmingView(activity)
        val reported = mutableMapOf<Boolean, Float>()
        layOut(trimming, 1000, 100)
        val listener = object : TrimmingView.PositionListener {
            override fun onPositionChanged(left: Boolean, dragging: Boolean, position: Float) { reported[left] = position }
        }
        trimming.setRange(0.5f, listener)
        // setRange reports both handles at once: start 0 and end 0.5, a span of half the track.
        assertEquals(mapOf(true to 0f, false to 0.5f), reported)
        val track = track(trimming)
        // the end handle dragged past the span pulls the start along; the start can't pass the end
        touch(trimming, MotionEvent.ACTION_DOWN, 1000f to 50f)
        touch(trimming, MotionEvent.ACTION_MOVE, 1000f + track * 0.3f to 50f)
        assertEquals(0.8f, reported[false]!!, 0.001f)
        // The end moves 0.5 + 0.3 = 0.8, and the start follows to 0.8 − 0.5 = 0.3, keeping the
        // span at 0.5.
        assertEquals(0.3f, reported[true]!!, 0.001f)
        touch(trimming, MotionEvent.ACTION_UP, 0f to 50f)
        touch(trimming, MotionEvent.ACTION_DOWN, 0f to 50f)
        touch(trimming, MotionEvent.ACTION_MOVE, track.toFloat() to 50f)
        // The start dragged across the whole track stops at the end's position, 0.8.
        assertEquals(0.8f, reported[true]!!, 0.001f)
        // a clip shorter than the longest cut: the end handle stops at the track's end
        trimming.setRange(1.5f, listener)
        // With a range of 1.5 the end handle is reported at 1, the track's end.
        assertEquals(1f, reported[false]!!, 0.001f)
    }

    @Test
    fun aBorderCountsATouchOnItsPaintedEdgeUpToTheRightEnd() {
        val border = FotoFanFullWidthBorderView(activity)
        (border.getChildAt(0) as ImageView).setImageBitmap(Bitmap.createBitmap(540, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        layOut(border, 1080, 1000)
        // The bitmap is 540 wide in a 1080-wide border, yet a touch at x = 1080, the right edge
        // itself, counts as a hit.
        assertTrue(border.hitTest(1080f, 10f))
    }

    @Test
    fun captionState() {
        // Captions are added to a photo, so one is picked first.
        pickPhoto()
        click(R.id.addText)
        val field = view<OutlineEditText>(R.id.textInputField)
        val picker = view<View>(R.id.textInputColorPicker)
        // outlined: the picked colour outlines the text, which turns white on a dark colour
        click(R.id.textInputFontOutlined)
        // A touch a quarter of the way across the colour picker picks the colour asserted below.
        touch(picker, MotionEvent.ACTION_DOWN, picker.width * 0.25f to picker.height / 2f)
        assertEquals(0xFFD32F2F.toInt(), field.outlineColor)
        // In outline mode the picked colour goes to the outline and the text turns white.
        assertEquals(Color.WHITE, field.currentTextColor)
        // plain: the colour is the text's, with no outline
        click(R.id.textInputFontNoOutline)
        assertEquals(0, field.outlineColor)
        // Plain mode moves the same colour to the text and sets the outline to 0.
        assertEquals(0xFFD32F2F.toInt(), field.currentTextColor)
        // the caption placed keeps the state it was done in; an empty one is not placed
        click(R.id.textInputFontOutlined)
        field.setText("Campeones")
        click(R.id.textInputDone)
        val overlay = view<FotoFanOverlayView>(R.id.overlay)
        val caption = overlay.getChildAt(0) as OutlineEditText
        // The placed caption keeps the outline colour and white text it had when Done was tapped.
        assertEquals(0xFFD32F2F.toInt(), caption.outlineColor)
        assertEquals(Color.WHITE, caption.currentTextColor)
        click(R.id.addText)
        // Opening the text input again starts with an empty field.
        assertEquals("", field.text.toString())
        click(R.id.textInputDone)
        // Done on an empty field adds nothing, so the overlay still holds only the first caption.
        assertEquals(1, overlay.childCount)
    }
}
