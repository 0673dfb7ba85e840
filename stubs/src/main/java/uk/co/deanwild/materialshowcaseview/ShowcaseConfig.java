// Stand-in for MaterialShowcaseView (not served): settings shared by a showcase sequence.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    private long delay;
    private int maskColor;

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public int getMaskColor() {
        return maskColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }
}
