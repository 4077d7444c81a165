/*
 * Binds a list of Video items to a grid in which ordinary entries show a thumbnail and entries
 * whose ext is "ads" become full-width banner ads. getItemViewType, the span lookup and
 * onBindViewHolder all use the same ext test, so the holder cast in onBindViewHolder matches the
 * type built in onCreateViewHolder. Taps on a video go to a Listener, taken from the context when
 * the context implements the interface.
 */
package fmy.latian.storysplit.v21.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.databinding.V21ItemNativeAdsFinishBinding;
import fmy.latian.storysplit.databinding.V21VideoThumbBinding;
import fmy.latian.storysplit.v21.data.model.Video;

import java.util.ArrayList;

public class VideoItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Video> data;
    /**
     * Compared in onCreateViewHolder, where any type other than viewTypeAds builds a video holder.
     */
    static int viewTypeVideo = 0;
    static int viewTypeAds = 1;
    Listener listener;
    Context context;

    /**
     * Keeps the given list object itself, which may be null; setData then creates a list before
     * filling it.
     */
    public VideoItemAdapter(Context _context, ArrayList<Video> _data) {
        data = _data;
        context = _context;
        if (_context instanceof Listener) {
            setListener((Listener) _context);
        }
    }

    @Override
    public int getItemCount() {
        // Null data counts as empty, so the grid can be attached before any videos load.
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Video _video = data.get(position);
        // A null entry is also treated as an ad slot.
        if (_video == null || _video.getExt().equalsIgnoreCase("ads")) return viewTypeAds;
        return viewTypeVideo;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // ad items take the full row of the 3-column grid
        GridLayoutManager layoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
        if (layoutManager != null) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (data.get(position).getExt().equalsIgnoreCase("ads")) return 3;
                    else return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Video video = data.get(position);

        if (!video.getExt().equalsIgnoreCase("ads")) {
            ViewHolder videoHolder = (ViewHolder) holder;
            videoHolder.bind(video);
            // The click listener is set again on every bind, so a recycled row reports its current
            // video.
            videoHolder.binding.wrapperOutter.setOnClickListener(v -> {
                listener.onItemClicked(video);
            });
        } else {
            AdsViewHolder adsHolder = (AdsViewHolder) holder;
            adsHolder.bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == viewTypeAds) {
            // Ad rows use the native-ads layout, whose adsWrapper receives the banner in
            // AdsViewHolder.bind.
            V21ItemNativeAdsFinishBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.v21_item_native_ads_finish, parent, false);
            return new AdsViewHolder(binding);
        } else {
            V21VideoThumbBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.v21_video_thumb, parent, false);
            return new ViewHolder(binding);
        }
    }

    public void setData(ArrayList<Video> data) {
        // Clears and refills the list in place, then redraws every row.
        if (this.data == null) this.data = new ArrayList<>();
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onItemClicked( Video video);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final V21VideoThumbBinding binding;

        public ViewHolder(V21VideoThumbBinding _binding) {
            super(_binding.getRoot());
            this.binding = _binding;
        }

        public void bind(Video data) {
            // executePendingBindings below applies the new video at once instead of on the next
            // frame, so a recycled row does not briefly show its old item.
            binding.setVideo(data);

            // Glide loads the thumbnail from the video's thumbnail path into the row's image view
            // and shows the film placeholder until it arrives.
            Glide.with(context)
                    .load(data.getImageThumbPath())
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.ic_film_placeholder)
                    .into(binding.imgviewVidThumb);
            binding.executePendingBindings();
        }
    }

    public static class AdsViewHolder extends RecyclerView.ViewHolder {
        private final V21ItemNativeAdsFinishBinding binding;

        public AdsViewHolder(@NonNull V21ItemNativeAdsFinishBinding _binding) {
            super(_binding.getRoot());
            this.binding = _binding;
        }

        public void bind() {
            // The banner is created and requested only once per holder; a recycled ad holder keeps
            // its existing AdView instead of loading another.
            if (binding.adsWrapper.getChildCount() == 0) {
                Context context = binding.adsWrapper.getContext();
                AdView adView = new AdView(binding.adsWrapper.getContext());
                // SMART_BANNER sizes the ad to the screen width; the ad unit id comes from string
                // resources.
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(context.getString(R.string.ad_unit_id_story_split_sbanner_01));
                binding.adsWrapper.addView(adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
            }
        }
    }


}
