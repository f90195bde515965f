package VideoHandle;
// Stand-in for EpMedia's EpVideo: the video to edit with optional clip, crop and overlay pictures.

import java.util.ArrayList;
import java.util.List;

public class EpVideo {
    final String path;
    boolean clipped;
    float clipStart;
    float clipDuration;
    boolean cropped;
    float cropWidth;
    float cropHeight;
    float cropX;
    float cropY;
    final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String path) {
        this.path = path;
    }

    /** Crop to width x height at (x, y), in video pixels. */
    public EpVideo crop(float width, float height, float x, float y) {
        cropped = true;
        cropWidth = width;
        cropHeight = height;
        cropX = x;
        cropY = y;
        return this;
    }

    /** Keep durationSeconds of video from startSeconds. */
    public EpVideo clip(float startSeconds, float durationSeconds) {
        clipped = true;
        clipStart = startSeconds;
        clipDuration = durationSeconds;
        return this;
    }

    /** Add an overlay picture. */
    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }
}
