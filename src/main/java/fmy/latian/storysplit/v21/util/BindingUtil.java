/*
 * Data-binding layouts set an ImageView from a video path through the "videoResource" attribute;
 * Glide draws a frame of that file and shows ic_film_placeholder while it loads.
 */
package fmy.latian.storysplit.v21.util;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

import fmy.latian.storysplit.R;

public class BindingUtil {

    @BindingAdapter("videoResource")
    public static void setImageViewResource(ImageView imageView, String videoPath) {
        Glide.with(imageView.getContext())
                .load(videoPath)
                .skipMemoryCache(false)
                .placeholder(R.drawable.ic_film_placeholder)
                .into(imageView);
    }

}
