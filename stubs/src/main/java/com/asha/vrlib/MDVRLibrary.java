// Stand-in for MD360Player4Android (com.asha.vrlib, not served): called members only; keeps the projection/display settings, renders nothing.
package com.asha.vrlib;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;

public class MDVRLibrary {
    public static final int INTERACTIVE_MODE_MOTION = 1;
    public static final int INTERACTIVE_MODE_TOUCH = 2;
    public static final int INTERACTIVE_MODE_MOTION_WITH_TOUCH = 3;
    public static final int DISPLAY_MODE_NORMAL = 101;
    public static final int DISPLAY_MODE_GLASS = 102;
    public static final int PROJECTION_MODE_SPHERE = 201;

    public interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    private int displayMode;
    private int interactiveMode;
    private int projectionMode = PROJECTION_MODE_SPHERE;
    private boolean antiDistortion;
    private PointF touchDelta = new PointF();
    private final GLSurfaceView glSurfaceView;

    /**
     * Only the display mode, the interactive mode and the barrel distortion's default setting are
     * carried over. The surface callback, pinch settings and director factory stay in the builder
     * unused, so onSurfaceReady is never called and no Surface is ever handed out. The library, by
     * contrast, calls that callback once its GL surface is ready.
     */
    private MDVRLibrary(Builder builder, GLSurfaceView glSurfaceView) {
        this.displayMode = builder.displayMode;
        this.interactiveMode = builder.interactiveMode;
        this.antiDistortion = builder.barrelDistortionConfig != null && builder.barrelDistortionConfig.isDefaultEnabled();
        this.glSurfaceView = glSurfaceView;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void onResume(Context context) { }
    public void onPause(Context context) { }
    public void onDestroy() { }
    public void onOrientationChanged(Context context) { }

    public void switchProjectionMode(Context context, int mode) { this.projectionMode = mode; }
    public int getProjectionMode() { return projectionMode; }
    public void switchDisplayMode(Context context, int mode) { this.displayMode = mode; }
    public int getDisplayMode() { return displayMode; }
    public void setAntiDistortionEnabled(boolean enabled) { this.antiDistortion = enabled; }
    public boolean getAntiDistortionEnabled() { return antiDistortion; }

    public PointF getTouchDelta() { return new PointF(touchDelta.x, touchDelta.y); }
    public void setTouchDelta(PointF delta) { if (delta != null) touchDelta = new PointF(delta.x, delta.y); }

    public static class Builder {
        private final Context context;
        private int displayMode = DISPLAY_MODE_NORMAL;
        private int interactiveMode = INTERACTIVE_MODE_MOTION;
        private IOnSurfaceReadyCallback surfaceReadyCallback;
        private MDPinchConfig pinchConfig;
        private boolean pinchEnabled;
        private MD360DirectorFactory directorFactory;
        private BarrelDistortionConfig barrelDistortionConfig;

        private Builder(Context context) { this.context = context; }

        public Builder displayMode(int mode) { this.displayMode = mode; return this; }
        public Builder interactiveMode(int mode) { this.interactiveMode = mode; return this; }
        public Builder asVideo(IOnSurfaceReadyCallback callback) { this.surfaceReadyCallback = callback; return this; }
        public Builder pinchConfig(MDPinchConfig config) { this.pinchConfig = config; return this; }
        public Builder pinchEnabled(boolean enabled) { this.pinchEnabled = enabled; return this; }
        public Builder directorFactory(MD360DirectorFactory factory) { this.directorFactory = factory; return this; }
        public Builder barrelDistortionConfig(BarrelDistortionConfig config) { this.barrelDistortionConfig = config; return this; }

        public MDVRLibrary build(GLSurfaceView glSurfaceView) { return new MDVRLibrary(this, glSurfaceView); }
    }
}
