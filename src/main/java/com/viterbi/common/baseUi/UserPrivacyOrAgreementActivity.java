/*
 * Loads a policy page from the app's assets into a WebView with its placeholders replaced, titling
 * the bar to match.
 */
package com.viterbi.common.baseUi;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ResourceUtils;
import com.viterbi.common.R;

/**
 * Shows the user agreement ("app_terms") or the privacy policy ("app_privacy"), chosen by "type":
 * the asset page with its {appName} and {companyName} put in from "replayAppName" and
 * "replayCompanyName".
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {

    public enum PolicyType {agreement, privacy}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_web);
        // Any other value, or none, shows the agreement.
        boolean privacy = PolicyType.privacy.name().equals(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.tv_title)).setText(privacy ? R.string.common_privacy : R.string.common_agreement);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra(privacy ? "app_privacy" : "app_terms");
        // The asset file is the url's last path segment, e.g. "a/b/terms.html" reads "terms.html";
        // the url and both name extras must be present, or this throws. The url also serves as the
        // page's base URL.
        String page = ResourceUtils.readAssets2String(Uri.parse(url).getLastPathSegment())
                .replace("{appName}", getIntent().getStringExtra("replayAppName"))
                .replace("{companyName}", getIntent().getStringExtra("replayCompanyName"));
        ((WebView) findViewById(R.id.web_view)).loadDataWithBaseURL(url, page, "text/html", "utf-8", null);
    }
}
