/*
 * Plays a list of tracks from the intent in a VideoView, keeping the current index in mPosition.
 * Every route to a new video, whether the start, a controller button or the end of a video, goes
 * through play, which checks the bounds first. Moving on at the end depends on the
 * isSwitchNextVideo flag from BaseActivity.
 */
package pelnedor.hdvideoplayer.player_video;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import pelnedor.hdvideoplayer.BaseActivity;
import pelnedor.hdvideoplayer.R;
import pelnedor.hdvideoplayer.model.Track;

import java.util.ArrayList;

/**
 * Built-in player for "EXTRA_VIDEOS", starting at "EXTRA_POSITION"; the controller's previous and
 * next step through the list.
 */
public class VideoPlayerActivity extends BaseActivity {
    /**
     * Set when the player is left, so HomeActivity shows the Facebook interstitial.
     */
    public static boolean fb_video_show = false;

    private ArrayList<Track> mVideos;
    private int mPosition;
    private VideoView mVideoView;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        mVideoView = findViewById(R.id.videoView);
        mTitle = findViewById(R.id.videoTitle);
        // The intent must carry this list; without it mVideos is null and the first play fails.
        mVideos = getIntent().getParcelableArrayListExtra("EXTRA_VIDEOS");

        MediaController controller = new MediaController(this);
        // MediaController takes the next listener first and the previous one second, hence +1 then
        // -1.
        controller.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(mPosition + 1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(mPosition - 1);
            }
        });
        mVideoView.setMediaController(controller);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The flag is read at each completion, so a settings change applies from the next
                // one; after the last video play ignores the out-of-range index and playback
                // stops.
                if (isSwitchNextVideo) {
                    play(mPosition + 1);
                }
            }
        });
        play(getIntent().getIntExtra("EXTRA_POSITION", 0));
    }

    /**
     * Plays the track at position; a position outside the list is ignored.
     */
    private void play(int position) {
        // With three videos, next at position 2 asks for 3 and nothing happens; a one-track list
        // from MyUtils.playVideo makes both buttons do nothing.
        if (position < 0 || position >= mVideos.size()) {
            return;
        }
        mPosition = position;
        Track t = mVideos.get(position);
        mTitle.setText(t.getName());
        mVideoView.setVideoPath(t.getPath());
        mVideoView.start();
    }

    @Override
    public void onBackPressed() {
        fb_video_show = true;
        super.onBackPressed();
    }
}
