/*
 * About screen: fills the shared title bar with the about title and a back image that finishes the
 * screen, then shows the app name and the version name put into the common_version string.
 */
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.viterbi.common.R;

/** Shows the app's name and version. */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_about);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.common_about);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_about_name)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.common_version, AppUtils.getAppVersionName()));
    }
}
