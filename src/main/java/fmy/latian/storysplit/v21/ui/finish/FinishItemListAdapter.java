/*
 * Binds the finish screen's mixed list of clips and ad placeholders to RecyclerView rows. A row is
 * an ad when its Video has the extension "ads". getItemViewType, onCreateViewHolder and
 * onBindViewHolder all use that test, so the cast in onBindViewHolder matches the holder that was
 * created. Clip rows show a thumbnail and forward taps to the Listener, while ad rows build one
 * banner per holder on first bind. The adapter keeps its own list and replaces it wholesale
 * through setData.
 */
package fmy.latian.storysplit.v21.ui.finish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.databinding.V21ItemNativeAdsFinishBinding;
import fmy.latian.storysplit.databinding.V21ResultItemBinding;
import fmy.latian.storysplit.v21.data.model.Video;

import java.util.ArrayList;

public class FinishItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Left at its default of 0, which keeps it distinct from viewTypeAds.
     */
    static int viewTypeVideo;
    static int viewTypeAds = 1;
    private ArrayList<Video> data;
    Context context;
    Listener listener;

    public FinishItemListAdapter(Context context, ArrayList<Video> data) {
        this.data = data;
        this.context = context;
        // A listener is picked up here only when the context implements Listener; otherwise
        // setListener must be called before any row is tapped.
        if (context instanceof Listener) {
            setListener((Listener) context);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == viewTypeAds) {
            V21ItemNativeAdsFinishBinding adsBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.v21_item_native_ads_finish, viewGroup, false);
            return new AdsViewHolder(adsBinding);
        } else {
            V21ResultItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.v21_result_item, viewGroup, false);
            return new ViewHolder(binding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Video video = data.get(position);
        // A null entry or an "ads" extension yields the ad type.
        if (video != null && !video.getExt().equalsIgnoreCase("ads")) {
            return viewTypeVideo;
        } else return viewTypeAds;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Video video = data.get(i);
        if (!video.getExt().equalsIgnoreCase("ads")) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.bind(video);
        } else {
            AdsViewHolder holder = (AdsViewHolder) viewHolder;
            holder.bind();
        }

    }

    public void setData(ArrayList<Video> videos) {
        // The incoming list is copied, not stored, so the caller can clear and refill its own list
        // later without changing what is shown. notifyDataSetChanged then rebinds every row.
        data.clear();
        data.addAll(videos);
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onItemClicked(Video video);
    }

    public static class AdsViewHolder extends RecyclerView.ViewHolder {
        private final V21ItemNativeAdsFinishBinding binding;

        public AdsViewHolder(@NonNull V21ItemNativeAdsFinishBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Builds a smart banner using the ad unit id from resources, then requests an ad, once per
         * holder: a rebound or recycled holder keeps its banner and sends no new request.
         */
        public void bind() {

            if (binding.adsWrapper.getChildCount() == 0) {
                Context context = binding.adsWrapper.getContext();
                AdView adView = new AdView(binding.adsWrapper.getContext());
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(context.getString(R.string.ad_unit_id_story_split_sbanner_01));
                binding.adsWrapper.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }

    }

    /**
     * Not static, so rows can use the adapter's context for Glide and read the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final V21ResultItemBinding binding;

        public ViewHolder(@NonNull V21ResultItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Video video) {
            binding.setVideo(video);
            // Glide loads the image from the clip's file path and shows the placeholder drawable
            // until it is ready.
            Glide.with(context)
                    .load(video.getAbsolutePath())
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.ic_film_placeholder)
                    .into(binding.ivThumb);
            // Applies the video binding now, so a recycled row does not briefly show the previous
            // clip's data.
            binding.executePendingBindings();
            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after binding still receives clicks.
            binding.wrapperOutter.setOnClickListener(v -> listener.onItemClicked(video));
        }

    }

}
