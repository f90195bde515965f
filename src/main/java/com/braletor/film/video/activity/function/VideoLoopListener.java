/*
 * Completion listener that loops a VideoView: each time playback ends, it seeks the view back to 0
 * and starts it again.
 */
package com.braletor.film.video.activity.function;

import android.media.MediaPlayer;
import android.widget.VideoView;

final class VideoLoopListener implements MediaPlayer.OnCompletionListener {
    final VideoView videoView;

    VideoLoopListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.videoView.seekTo(0);
        this.videoView.start();
    }
}
