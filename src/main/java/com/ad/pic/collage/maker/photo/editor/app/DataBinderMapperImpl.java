/*
 * Data binding calls getDataBinder with a layout id, and this class returns the binding class for
 * it. Three layouts are known, each mapped to its own binding class.
 */
package com.ad.pic.collage.maker.photo.editor.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AppBarBinding;
import app.binding.DynamicGridBinding;
import app.binding.VideoViewBinding;

/**
 * Which binding class each data-bound layout of the app has.
 */
public final class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_selected_image_vid) {
            return new DynamicGridBinding(component, view);
        }
        if (layoutId == R.layout.activity_photo_selection) {
            return new AppBarBinding(component, view);
        }
        if (layoutId == R.layout.activity_video_player) {
            return new VideoViewBinding(component, view);
        }
        // Every other layout id ends here. getResourceName throws Resources.NotFoundException when
        // the id is not a resource at all, so in that case that exception is thrown instead of
        // this one.
        throw new IllegalArgumentException("No binding for layout " + view.getResources().getResourceName(layoutId));
    }
}
