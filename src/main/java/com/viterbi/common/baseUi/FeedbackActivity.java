/*
 * Feedback screen: the submit button checks the text, then opens the system share chooser with an
 * ACTION_SEND text intent, shows a done toast and closes.
 */
package com.viterbi.common.baseUi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.viterbi.common.R;
import com.viterbi.common.utils.ToastUtil;

/** Takes a feedback text and hands it on to the phone's send chooser; an empty text is refused. */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_feedback);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.common_feedback);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        EditText text = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(v -> {
            // Trimmed only for this check, so blank or spaces-only text is refused.
            if (TextUtils.isEmpty(text.getText().toString().trim())) {
                ToastUtil.show(getString(R.string.common_feedback_empty));
                return;
            }
            // The text is sent as typed, untrimmed, with the feedback title as subject.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text.getText().toString())
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.common_feedback));
            startActivity(Intent.createChooser(send, getString(R.string.common_feedback)));
            // Shown as soon as the chooser opens; nothing here waits to learn whether the text was
            // sent.
            ToastUtil.show(getString(R.string.common_feedback_done));
            finish();
        });
    }
}
