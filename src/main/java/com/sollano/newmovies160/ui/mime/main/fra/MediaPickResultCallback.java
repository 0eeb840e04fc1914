/*
 * Receives the video chosen in the gallery picker and opens the editing screen that matches the
 * action carried by the PermissionGrantCallback it was built with. Both the fragment's context and
 * the action are read through that callback. The action strings tested in the switch must
 * therefore match the ones ThreeMainFragment passes to its start method; any other string launches
 * nothing.
 */
package com.sollano.newmovies160.ui.mime.main.fra;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.fensavo.editnewmovies160.ui.mime.crop.CropDurationActivity;
import com.fensavo.editnewmovies160.ui.mime.doodle.SubtitleActivity;
import com.fensavo.editnewmovies160.ui.mime.filter.FilterActivity;
import com.fensavo.editnewmovies160.ui.mime.filter.VideoSpeed2Activity;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;

import java.util.ArrayList;

class MediaPickResultCallback implements OnResultCallbackListener<LocalMedia> {
    final PermissionGrantCallback grantCallback;

    MediaPickResultCallback(PermissionGrantCallback grantCallback) {
        this.grantCallback = grantCallback;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // Only the first selected item is used; every picker launch shown sets a limit of one, so
        // a result holds a single video.
        String path = VTBVvbStringUtils.getPictureSelectorPath(grantCallback.fragment.mContext,result.get(0));

        switch (grantCallback.action) {
            case "filter":
                // 滤镜
                FilterActivity.startActivity(grantCallback.fragment.mContext,path ,grantCallback.action);
                break;
            case "subtitle":
                // 涂鸦
                SubtitleActivity.startActivity(grantCallback.fragment.mContext, path,grantCallback.action);
                break;
            case "cropping_time":
                // 裁切
                CropDurationActivity.startActivity(grantCallback.fragment.mContext, path,grantCallback.action);
                break;
            case "shifting":
                // 变速
                VideoSpeed2Activity.startActivity(grantCallback.fragment.mContext, path ,grantCallback.action);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel() {

    }
}
