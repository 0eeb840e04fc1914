/*
 * Level-selection screen for one of three game modes, chosen by an Intent extra that defaults to
 * gap filling. On each resume the presenter loads data and calls back onList1Data, onList2Data or
 * onList3Data. Only the callback whose mode matches fills the five-column grid, using the answers
 * as labels. Progress is one int per mode, read from the private "info" preferences; levels up to
 * and including it can be opened, and later ones show a toast. The header text and progress bar
 * are built from that same value.
 */
package com.sollano.newmovies160.ui.guess;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jylx.lggys.R;
import com.sollano.newmovies160.databinding.ActivityCustomeBinding;
import com.sollano.newmovies160.entitys.GuessEntity;
import com.sollano.newmovies160.ui.adapter.CustomsAdapter;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CustomeActivity extends BaseActivity<ActivityCustomeBinding,
        CustomePresenter> implements CustomeView {
    /**
     * Extra key shared by goCustomeActivity and initView.
     */
    private static final String INTENT_CUSTOMS_TYPE = "INTENT_CUSTOMS_TYPE";
    public static final int CUSTOMS_TYPE_GAPFILLING = 111;//填空题
    public static final int CUSTOMS_TYPE_GUESS = 222;//猜电影
    public static final int CUSTOMS_TYPE_SOUNDMARK = 333;//听音识影

    CustomsAdapter adapter;
    private int mCustomsType;//关卡模式
    private int current;//当前游戏进度


    /**
     * Reads saved progress for a mode key; an absent key yields 0, so only the first level is
     * open.
     */
    private int getInfo(String type) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(type, 0);
    }

    /**
     * Starts this screen for the given mode; a value other than the three CUSTOMS_TYPE constants
     * matches none of the callbacks, leaving the grid empty.
     */
    public static void goCustomeActivity(Context context, int customsType) {
        Intent intent = new Intent(context, CustomeActivity.class);
        intent.putExtra(INTENT_CUSTOMS_TYPE, customsType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_custome);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

    }

    @Override
    public void initView() {
        binding.include.setTitleStr("选择关卡");
        CustomePresenterImpl customePresenter = new CustomePresenterImpl(mContext, this);
        createPresenter(customePresenter);

        // A missing extra falls back to gap-filling mode.
        mCustomsType = getIntent().getIntExtra(INTENT_CUSTOMS_TYPE, CUSTOMS_TYPE_GAPFILLING);
        binding.ry.setLayoutManager(new GridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false));
        // The adapter starts with no data; the presenter callbacks fill it.
        adapter = new CustomsAdapter(mContext, null, R.layout.item_customs);
        binding.ry.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_title_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rereads the saved progress, so a level finished on another
        // screen updates the unlock state here.
        presenter.loadData();
    }

    @Override
    public void onList1Data(List<GuessEntity> list) {
        List<String> strings = new ArrayList<>();
        int total = list.size();
        // Ignored unless the screen is in gap-filling mode.
        if (mCustomsType == CUSTOMS_TYPE_GAPFILLING) {
            for (int i = 0; i < list.size(); i++) {
                strings.add(list.get(i).getAnswer());
            }
            // The grid is filled first, then initData sets current before any click can be
            // compared against it.
            adapter.addAllAndClear(strings);
            initData(total);
            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position, Object item) {
                    // current is read at click time, so positions 0 through current open a level;
                    // with current 3, positions 0 to 3 open and position 4 shows the toast.
                    if (position > current) {
                        ToastUtils.showLong("请先解锁前面的关卡");
                    } else {
                        // The same level screen is opened for every mode, with the mode and tapped
                        // position passed along.
                        DianYinActivity.goDianYinActivity(mContext, position, mCustomsType);
                    }
                }
            });
        }
    }

    private void initData(int total) {
        // Picks the preference key that matches the mode; an unknown mode keeps the previous
        // current.
        if (mCustomsType == CUSTOMS_TYPE_GAPFILLING) {
            current = getInfo("CUSTOMS_TYPE_GAPFILLING");
        } else if (mCustomsType == CUSTOMS_TYPE_GUESS) {
            current = getInfo("CUSTOMS_TYPE_GUESS");
        } else if (mCustomsType == CUSTOMS_TYPE_SOUNDMARK) {
            current = getInfo("CUSTOMS_TYPE_SOUNDMARK");
        }
        adapter.setmCurrent(current);
        // current counts finished levels, so the level shown is one higher: with total 20 and
        // current 5 the header reads 6/20 and the rate 25.0%.
        int now = current + 1;
        binding.gq.setText("关卡：" + (now) + "/" + total);
        //完成率
        double compeleterate = (current / 1.0) / (total / 1.0) * 100;
        // Formats with one decimal place and at least one integer digit.
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        String df = decimalFormat.format(compeleterate);

        binding.tvWc.setText("完成率：" + df + "%");
        // The bar's maximum is the level count, so it fills in step with the completion rate.
        binding.progressBar.setMax(total);
        binding.progressBar.setProgress(current);
    }


    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onList2Data(List<GuessEntity> list) {
        List<String> strings = new ArrayList<>();
        int total = list.size();
        // Same flow as onList1Data, but only in guess-the-movie mode.
        if (mCustomsType == CUSTOMS_TYPE_GUESS) {
            for (int i = 0; i < list.size(); i++) {
                strings.add(list.get(i).getAnswer());
            }
            adapter.addAllAndClear(strings);
            initData(total);
            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position, Object item) {
                    if (position > current) {
                        ToastUtils.showLong("请先解锁前面的关卡");
                    } else {
                        DianYinActivity.goDianYinActivity(mContext, position, mCustomsType);
                    }
                }
            });
        }
    }

    @Override
    public void onList3Data(List<GuessEntity> list) {
        List<String> strings = new ArrayList<>();
        int total = list.size();
        // Same flow as onList1Data, but only in listen-and-identify mode.
        if (mCustomsType == CUSTOMS_TYPE_SOUNDMARK) {
            for (int i = 0; i < list.size(); i++) {
                strings.add(list.get(i).getAnswer());
            }
            adapter.addAllAndClear(strings);
            initData(total);
            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position, Object item) {
                    if (position > current) {
                        ToastUtils.showLong("请先解锁前面的关卡");
                    } else {
                        DianYinActivity.goDianYinActivity(mContext, position, mCustomsType);
                    }
                }
            });
        }
    }
}
