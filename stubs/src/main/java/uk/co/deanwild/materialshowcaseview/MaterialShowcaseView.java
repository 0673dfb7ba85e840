// Stand-in for MaterialShowcaseView (not served): a showcase that keeps its settings and shows nothing.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MaterialShowcaseView extends FrameLayout {

    /**
     * Each builder setter only stores its value here and nothing reads these fields, whereas the
     * library draws its overlay from these settings.
     */
    private View target;
    private CharSequence titleText;
    private CharSequence contentText;
    private CharSequence dismissText;
    private int maskColour;
    private int outlineColor;

    public MaterialShowcaseView(Context context) {
        super(context);
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setTitleText(int resId) {
            showcaseView.titleText = activity.getString(resId);
            return this;
        }

        public Builder setContentText(int resId) {
            showcaseView.contentText = activity.getString(resId);
            return this;
        }

        public Builder setDismissText(int resId) {
            showcaseView.dismissText = activity.getString(resId);
            return this;
        }

        public Builder setMaskColourResId(int resId) {
            showcaseView.maskColour = activity.getResources().getColor(resId);
            return this;
        }

        public Builder setOutlineColor(int color) {
            showcaseView.outlineColor = color;
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }
    }
}
