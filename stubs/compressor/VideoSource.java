package compressor;
// Stand-in for a video-compressor library's source: the path of the video to compress.

public class VideoSource {
    final String path;

    public VideoSource(String path) {
        this.path = path;
    }
}
