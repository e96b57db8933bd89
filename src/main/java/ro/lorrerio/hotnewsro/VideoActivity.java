/*
 * Plays the video whose URL comes in the launching intent, in a VideoView with standard media
 * controls. Playback position and playing state live in static fields that onPause writes and the
 * next onCreate reads, so reopening the same URL resumes where it stopped, and stays paused if it
 * was paused.
 */
package ro.lorrerio.hotnewsro;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoActivity extends Activity {

    public static final String VIDEO_URL_KEY = "videoUrl";
    private static int cVideoPosition = 0;
    /**
     * Starts as "-" so the first video shown never counts as the same one and starts at 0.
     */
    private static String cVideoPath = "-";
    private static boolean cVideoPlays = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Saved instance state is passed as null, so resuming relies only on the static fields.
        super.onCreate(null);


        setContentView(R.layout.fragment_videoview);
        ActionBar actionBar = getActionBar();

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);

        Intent intent = getIntent();
        String videoUrl = intent.getStringExtra(VIDEO_URL_KEY);
        VideoView videoView = findViewById(R.id.VideoView);
        if(videoView != null && videoUrl != null) {
            videoView.setVideoPath(videoUrl);

            MediaController mediaController = new MediaController(this);
            videoView.setMediaController(mediaController);
            videoView.requestFocus();
            // resume at the saved position only when the same video is shown again
            videoView.seekTo(cVideoPath.equals(videoUrl) ? cVideoPosition : 0);
            videoView.start();
            // The video stays paused only if it is the same one and was not playing at onPause.
            if(!cVideoPlays && cVideoPath.equals(videoUrl)) videoView.pause();
            cVideoPosition = 0;
            cVideoPath = videoUrl;
            cVideoPlays = true;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoView videoView = findViewById(R.id.VideoView);
        if(videoView != null) {
            // For example, leaving a paused video at 42000 ms stores 42000 and false, so reopening
            // the same URL seeks to 42000 and pauses.
            cVideoPosition = videoView.getCurrentPosition();
            cVideoPlays = videoView.isPlaying();
        }
    }
}
