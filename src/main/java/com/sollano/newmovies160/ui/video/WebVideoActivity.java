/*
 * Sets its own title and back button. On each play tap it reads the trimmed address and shows a
 * hint toast when it is empty; otherwise it points the VideoView at the parsed URI and starts it.
 * The MediaController attached first gives the player its on-screen controls.
 */
package com.sollano.newmovies160.ui.video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.jylx.lggys.R;
import com.viterbi.common.utils.ToastUtil;

/** Web video: plays the video at the address typed in the box. */
public class WebVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_video);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.app_web_video);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        EditText address = findViewById(R.id.et_url);
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        findViewById(R.id.tv_play).setOnClickListener(v -> {
            String url = address.getText().toString().trim();
            if (url.isEmpty()) {
                ToastUtil.show(getString(R.string.app_web_hint));
            } else {
                // Uri.parse does not check the address, so a bad address shows up only when
                // VideoView fails to play it. Each tap starts over from the newly set URI.
                videoView.setVideoURI(Uri.parse(url));
                videoView.start();
            }
        });
    }
}
