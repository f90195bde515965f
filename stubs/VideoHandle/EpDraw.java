package VideoHandle;
// Stand-in for EpMedia's EpDraw: a picture laid over the video at x, y scaled to width x height.

public class EpDraw {
    final String picturePath;
    final int x;
    final int y;
    final int width;
    final int height;
    /** True for an animated picture (GIF), which is looped over the video. */
    final boolean animated;

    public EpDraw(String picturePath, int x, int y, int width, int height, boolean animated) {
        this.picturePath = picturePath;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.animated = animated;
    }
}
