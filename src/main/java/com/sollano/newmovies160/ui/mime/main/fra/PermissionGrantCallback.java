/*
 * Holds a picker limit and an editing action for ThreeMainFragment; once storage permission is
 * granted it opens the video picker through the fragment, handing itself to a
 * MediaPickResultCallback, and does nothing on denial.
 */
package com.sollano.newmovies160.ui.mime.main.fra;

import com.viterbi.common.utils.PermissionUtil;

class PermissionGrantCallback implements PermissionUtil.OnPermissionListener {
    final int maxSelectNum;
    final String action;
    final ThreeMainFragment fragment;

    PermissionGrantCallback(ThreeMainFragment fragment, int maxSelectNum, String action) {
        this.fragment = fragment;
        this.maxSelectNum = maxSelectNum;
        this.action = action;
    }

    @Override
    public void onPermissionResult(boolean isGranted) {
        if (isGranted) {
            fragment.start(maxSelectNum, new MediaPickResultCallback(this));
        }
    }
}
