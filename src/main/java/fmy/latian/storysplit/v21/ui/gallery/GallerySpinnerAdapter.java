/*
 * Supplies Directory items to the directory spinner from its own list instead of ArrayAdapter's
 * built-in storage. setData replaces that list and notifies the spinner, and the count, item and
 * view overrides all read from it. The closed view and the drop-down rows share one layout showing
 * the directory name.
 */
package fmy.latian.storysplit.v21.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.v21.data.model.Directory;

import java.util.ArrayList;
import java.util.List;

public class GallerySpinnerAdapter extends ArrayAdapter<Directory> {
    List<Directory> directories = new ArrayList<>();
    Context context;

    public GallerySpinnerAdapter(@NonNull Context context) {
        // Resource 0 is never inflated, because both view methods inflate their own layout.
        super(context, 0);
        this.context = context;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public Directory getItem( int position) {
        return directories.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses convertView when one is given and inflates only for new rows; getView below
        // follows the same pattern.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.spinner_video_dir_item, parent, false);

        }
       Directory dir = directories.get(position);
        ((TextView) view.findViewById(R.id.tv_dir_name)).setText( dir.getName());

        return view;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.spinner_video_dir_item, parent, false);
        }
        Directory dir = directories.get(position);
        ((TextView) view.findViewById(R.id.tv_dir_name)).setText( dir.getName());
        return view;
    }

    public void setData(List<Directory> directories) {
        // Copies the elements, so later additions or removals in the caller's list don't reach the
        // spinner.
        this.directories.clear();
        this.directories.addAll(directories);
        notifyDataSetChanged();
    }
}
