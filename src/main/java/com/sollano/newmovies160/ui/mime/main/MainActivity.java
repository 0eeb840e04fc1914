/*
 * The four tab fragments are created once with the activity and kept in an array parallel to the
 * four tab views, so index i of tabs belongs to index i of fragments. initView builds the tab
 * array and opens tab 0. Every bottom-bar click goes through onClickCallback, which finds the
 * clicked view's index and passes it to showTab. showTab adds a fragment the first time it is
 * chosen and afterwards only shows or hides fragments already held by the manager, so their state
 * survives tab changes.
 */
package com.sollano.newmovies160.ui.mime.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jylx.lggys.R;
import com.sollano.newmovies160.databinding.ActivityMainBinding;
import com.sollano.newmovies160.ui.mime.main.fra.MyMainFragment;
import com.sollano.newmovies160.ui.mime.main.fra.OneMainFragment;
import com.sollano.newmovies160.ui.mime.main.fra.ThreeMainFragment;
import com.sollano.newmovies160.ui.mime.main.fra.TwoMainFragment;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import java.util.Arrays;

/** The start screen: a bottom bar of four tabs, each showing its fragment, one at a time. */
public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> {
    /**
     * The order must match tabs in initView; the fragment at each index is the one showTab adds
     * for that tab.
     */
    private final Fragment[] fragments = {OneMainFragment.newInstance(), TwoMainFragment.newInstance(),
            ThreeMainFragment.newInstance(), MyMainFragment.newInstance()};
    private View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        // tabs is assigned only here, so showTab and onClickCallback depend on initView having run
        // first.
        tabs = new View[]{binding.tvTabOne, binding.tvTabTwo, binding.tvTabThree, binding.tvTabMy};
        showTab(0);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        // A view that is not a tab gives index -1. showTab then selects no tab and adds nothing,
        // but still hides every fragment already added.
        showTab(Arrays.asList(tabs).indexOf(v));
    }

    /** Shows the tab's fragment (added on its first showing, tagged "tab" + index) and hides the others. */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            // The lookup goes by tag rather than through the array, so a fragment the manager
            // already holds, such as one restored after recreation, is shown again instead of
            // being added twice.
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (fragment == null && i == index) {
                transaction.add(R.id.fl_content, fragments[i], "tab" + i);
            } else if (fragment != null && i == index) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commit schedules the transaction rather than running it at once.
        transaction.commit();
    }
}
