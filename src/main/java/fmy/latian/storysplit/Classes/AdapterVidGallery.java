/*
 * Shows video thumbnails in a RecyclerView, each with its duration and, when the item is selected,
 * a border. onCreateViewHolder inflates the video_thumb layout, and ViewHolder looks up its views
 * once. onBindViewHolder then fills them from the ModVideo at that position. Taps go from the
 * ViewHolder to the listener given to SetOnItemClickListener, which must be set before any item is
 * clicked. The list passed in is kept by reference, so changes to it show only after the adapter
 * is notified.
 */
package fmy.latian.storysplit.Classes;

import android.app.Activity;
import android.content.Context;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import fmy.latian.storysplit.Models.ModVideo;
import fmy.latian.storysplit.R;
import fmy.latian.storysplit.v21.libs.FmySquareRelativeLayout;

import java.util.ArrayList;

public class AdapterVidGallery extends RecyclerView.Adapter<AdapterVidGallery.ViewHolder> {

    /**
     * Stored as passed to the constructor; getItemCount and onBindViewHolder read this same list,
     * so the caller's list is shared, not copied.
     */
    ArrayList<ModVideo> videos;
    Context ctx;
    Activity act;
    OnItemClickListener mItemClickListener;


    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public AdapterVidGallery(Context mContext, ArrayList<ModVideo> mVideos, Activity mAct) {
        videos = mVideos;
        ctx = mContext;
        act = mAct;
    }

    @Override
    public AdapterVidGallery.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_thumb, parent, false);
        final ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(AdapterVidGallery.ViewHolder holder, int position) {
        ModVideo vid = videos.get(position);
        Glide
                .with(ctx)
                .load("file://" + vid.getThumb())
                .skipMemoryCache(false)
                .into(holder.ImgViewThumb);
        // The duration is shown in ModVideo's mm:ss (h:mm:ss from an hour) form.
        holder.TxtViewDuration.setText(vid.getDurationTime());

        // Selected items get the border drawable; a reused holder of an unselected item loses it.
        if(vid.getSelected())
            holder.RLVideoInner.setBackground(ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.video_item_border, null));
        else
            holder.RLVideoInner.setBackground(null);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        FmySquareRelativeLayout RLVideoWrapper;
        RelativeLayout RLVideoInner;
        RelativeLayout RLSelected;
        ImageView ImgViewThumb;
        TextView TxtViewDuration;


        /**
         * Views are found once here so binding does not search the layout again; the whole item
         * view is the click target.
         */
        public ViewHolder (View v) {
            super(v);
            RLVideoWrapper = (FmySquareRelativeLayout) v.findViewById(R.id.elementRootView);
            RLVideoInner = (RelativeLayout) v.findViewById(R.id.RLVideoInner2);
            ImgViewThumb =  (ImageView) v.findViewById(R.id.imgview_vid_thumb);
            TxtViewDuration = (TextView) v.findViewById(R.id.txt_duration);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the item's current place in the adapter, which can be
            // RecyclerView.NO_POSITION (-1) while the item is being removed.
            mItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view , int position);
    }

}
