/*
 * goDianYinActivity packs the level index and mode into the intent, and onCreate reads them back.
 * onCreate maps the mode to its key with modeKey and reloads that level through
 * CustomePresenterImpl.readLevels on the calling thread. If the level names a sound, a MediaPlayer
 * is built for the matching raw resource, played once and made replayable by a button, and it is
 * released in onDestroy. The submit handler compares the trimmed input to the answer and only ever
 * moves the saved progress forward.
 */
package com.sollano.newmovies160.ui.guess;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.jylx.lggys.R;
import com.sollano.newmovies160.entitys.GuessEntity;
import com.viterbi.common.databinding.ViewToolbarBinding;

import java.io.IOException;

/**
 * One level of a guess mode: shows its question (the listening mode also plays its sound) and
 * checks the answer. A right answer saves the mode's progress where CustomeActivity reads it, so
 * the next level opens, and goes back.
 */
public class DianYinActivity extends AppCompatActivity {
    private static final String INTENT_POSITION = "INTENT_POSITION";
    private static final String INTENT_CUSTOMS_TYPE = "INTENT_CUSTOMS_TYPE";
    /**
     * Null when the level has no sound or the player could not be created; play and onDestroy both
     * check for this.
     */
    private MediaPlayer player;

    public static void goDianYinActivity(Context context, int position, int customsType) {
        Intent intent = new Intent(context, DianYinActivity.class);
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_CUSTOMS_TYPE, customsType);
        context.startActivity(intent);
    }

    /** The mode's key in the "info" preferences, also the key of its levels in guess.json. */
    static String modeKey(int customsType) {
        // Any value other than the guess or soundmark constants, including the default used when
        // the extra is missing, falls through to the gap-filling key.
        switch (customsType) {
            case CustomeActivity.CUSTOMS_TYPE_GUESS:
                return "CUSTOMS_TYPE_GUESS";
            case CustomeActivity.CUSTOMS_TYPE_SOUNDMARK:
                return "CUSTOMS_TYPE_SOUNDMARK";
            default:
                return "CUSTOMS_TYPE_GAPFILLING";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_yin);
        // Missing extras default to the first level of the gap-filling mode.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        String key = modeKey(getIntent().getIntExtra(INTENT_CUSTOMS_TYPE, CustomeActivity.CUSTOMS_TYPE_GAPFILLING));
        GuessEntity level;
        try {
            // The asset is read synchronously here, and a read failure closes the screen before
            // any view is filled.
            level = CustomePresenterImpl.readLevels(this).get(key).get(position);
        } catch (IOException e) {
            finish();
            return;
        }
        ViewToolbarBinding title = ViewToolbarBinding.bind(findViewById(R.id.include));
        // Levels are indexed from 0 but shown from 1, so position 4 is titled as level 5.
        title.setTitleStr(getString(R.string.guess_level, position + 1));
        title.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_question)).setText(level.getQuestion());
        if (level.getSound() != null) {
            // getIdentifier turns the sound string into a raw resource id by name.
            // MediaPlayer.create returns null when it cannot build a player, and play checks for
            // that.
            player = MediaPlayer.create(this, getResources().getIdentifier(level.getSound(), "raw", getPackageName()));
            View play = findViewById(R.id.btn_play);
            play.setVisibility(View.VISIBLE);
            play.setOnClickListener(v -> play());
            play();
        }
        EditText answer = findViewById(R.id.et_answer);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // The input is trimmed but the stored answer is not, and equals makes the comparison
            // case-sensitive.
            if (!level.getAnswer().equals(answer.getText().toString().trim())) {
                ToastUtils.showShort(R.string.guess_wrong);
                return;
            }
            SharedPreferences sp = getSharedPreferences("info", Context.MODE_PRIVATE);
            // Progress only grows. With a saved value of 3, solving level 1 leaves it at 3, while
            // solving level 3 stores 4, which opens index 4 in CustomsAdapter (where only
            // positions above the saved value are marked).
            if (sp.getInt(key, 0) <= position) {
                // apply writes in the background, so the finish that follows does not wait for the
                // disk.
                sp.edit().putInt(key, position + 1).apply();
            }
            ToastUtils.showShort(R.string.guess_right);
            finish();
        });
    }

    private void play() {
        if (player != null) {
            // Rewinding first makes every press replay from the start, even in the middle of
            // playback.
            player.seekTo(0);
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // Releasing frees the native player; it must not be used after this.
            player.release();
        }
        super.onDestroy();
    }
}
