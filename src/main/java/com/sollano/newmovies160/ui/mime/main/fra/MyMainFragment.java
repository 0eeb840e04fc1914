/*
 * Builds a settings tab that shows the current cache size on setup and routes taps on its rows, by
 * view id, to a cache-clearing confirmation dialog or to the about, feedback, terms and privacy
 * screens. bindEvent passes onClickCallback to the binding, so every row tap arrives in that one
 * switch.
 */
package com.sollano.newmovies160.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.jylx.lggys.R;
import com.sollano.newmovies160.common.App;
import com.sollano.newmovies160.databinding.FraMainMyBinding;
import com.sollano.newmovies160.utils.CacheUtils;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseViewModel;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BaseViewModel> {

    /**
     * Passes no arguments, so the fragment has no Bundle to read.
     */
    public static MyMainFragment newInstance() {
        MyMainFragment fragment = new MyMainFragment();
        return fragment;
    }

    @Override
    public void bindEvent() {

        // Each view in the layout that uses this binding listener is routed to onClickCallback
        // below.
        binding.setOnClickListener(this::onClickCallback);

    }

    @Override
    public void initView() {
        try {
            // CacheUtils computes the size text from mContext; if that throws, the stack trace is
            // printed and tvCache keeps whatever text the layout set.
            binding.tvCache.setText(CacheUtils.getTotalCacheSize(mContext));


        } catch (Exception e) {
            e.printStackTrace();
        }


        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });



    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void onClickCallback(View view) {
        // Ids with no matching case are ignored.
        switch (view.getId()) {
            case R.id.ll_mine_clear:
                DialogUtil.showConfirmDialog(mContext, "清理缓存", "是否清除缓存", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        CacheUtils.clearAllCache(mContext);
                        ToastUtil.show("已清除缓存");
                        // After clearing, the label is set to a fixed "0KB" instead of recomputing
                        // the size through CacheUtils.
                        binding.tvCache.setText("0KB");
                    }

                    @Override
                    public void cancel() {

                    }
                });

                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;

            case R.id.ll_mine_tiaokuan:
                // Terms and privacy open the same activity, and the enum name in "type" picks the
                // policy; the terms case adds only App.TERMS_URL, while the privacy case also adds
                // App.CHANNEL_TYPE.
                Intent intent2 = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent2.putExtra("type", UserPrivacyOrAgreementActivity.PolicyType.agreement.name());
                intent2.putExtra("replayCompanyName", "示例工作室");
                intent2.putExtra("replayAppName", "落攻阁影视");
                intent2.putExtra("app_terms", App.TERMS_URL);
                startActivity(intent2);
                break;
            case R.id.ll_mine_yinsi:
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PolicyType.privacy.name());
                intent.putExtra("replayCompanyName", "示例工作室");
                intent.putExtra("replayAppName", "落攻阁影视");
                intent.putExtra("channelType", App.CHANNEL_TYPE);
                intent.putExtra("app_privacy", App.PRIVACY_URL);
                startActivity(intent);
                break;

            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
        }
    }


}
