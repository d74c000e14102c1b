// Replaces PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib): the chained picker options.
// The device's own picker is used, so only the media kind, maxSelectNum, compress and enableCrop take
// effect; the look, camera, crop-frame and video options are accepted and have nothing to act on.
package com.luck.picture.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Every setter returns this so the calls can be chained, and forResult hands maxSelectNum,
 * compress and enableCrop on through PictureSelector's static fields. Unlike the library, whose
 * own picking screen stops the user at maxSelectNum, the device's picker is told only whether more
 * than one item may be chosen. So the user can pick more here, and obtainMultipleResult drops the
 * surplus.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;
    private boolean compress;
    private boolean enableCrop;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean preview) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean drag) {
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        return this;
    }

    /** Opens the device's picker; the answer arrives in the activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        PictureSelector.lastMimeType = mimeType;
        PictureSelector.lastMaxSelectNum = maxSelectNum;
        PictureSelector.lastCompress = compress;
        PictureSelector.lastCrop = enableCrop;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        try {
            selector.activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(selector.activity, "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }
}
