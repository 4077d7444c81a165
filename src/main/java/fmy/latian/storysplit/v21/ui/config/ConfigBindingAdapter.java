/*
 * Data-binding adapters for the config layouts. Two of them drive the ExoPlayer already attached
 * to a PlayerView, one loading a video URI and one seeking; the third sets a Spinner's selected
 * position.
 */
package fmy.latian.storysplit.v21.ui.config;

import android.content.Context;
import android.net.Uri;
import android.widget.Spinner;

import androidx.databinding.BindingAdapter;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class ConfigBindingAdapter {

    @BindingAdapter("bindingExoVideoSource")
    public static void setBindingExoVideoSource(PlayerView playerView, String videoUri) {
        SimpleExoPlayer player = (SimpleExoPlayer) playerView.getPlayer();
        Context context = playerView.getContext();


        String userAgent = Util.getUserAgent(context, "fmy.latian.storysplit");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
        // Wraps the URI as one progressive media file that is read through a
        // DefaultDataSourceFactory.
        MediaSource mediaSource = new ProgressiveMediaSource
                .Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(videoUri));

        // With no player attached, the source is built and then dropped; otherwise it is prepared
        // paused, without resetting position or state.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.prepare(mediaSource, false, false);
        }
    }


    @BindingAdapter("bindingExoSeekto")
    public static void setBindingExoSeekto(PlayerView playerView, int seekTo) {
        SimpleExoPlayer player = (SimpleExoPlayer) playerView.getPlayer();

        if (player != null)
            player.seekTo(0, seekTo);
    }

    @BindingAdapter("android:selectionItem")
    public static void setSelection(Spinner spinner, int id) {
        spinner.setSelection(id);
    }
}
