/*
 * Shows a list of Photo items in a RecyclerView, each as an image with an optional label. Every
 * row is created from one layout, and the holder keeps its image and label views. On binding, the
 * item's path and type pick the GIF, video or plain branch. Each branch loads through
 * Config.imageLoader and sets the label to match. A tap on the image reports the row position to
 * the supplied listener.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {
    public ArrayList<Photo> photos;
    public LayoutInflater inflater;
    public OnItemClickListener clickListener;

    public PhotoAdapter(Context context, ArrayList<Photo> photos,
                 OnItemClickListener clickListener) {
        this.photos = photos;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Photo photo = photos.get(position);
        String path = photo.path;
        String type = photo.type;
        Uri uri = photo.uri;
        long duration= photo.duration;
        // Matches on the ending alone, so both "a.gif" and a type of "image/gif" count. Null path
        // or type throws here.
        boolean isGif = path.endsWith("gif") || type.endsWith("gif");

        // The GIF check runs first, so it wins over the video branch. When GIFs are disabled, a
        // GIF falls through to the video or plain branch.
        if (Config.gifEnabled && isGif) {
            Config.imageLoader.loadGif(((PhotoViewHolder)holder).image.getContext(), uri,
                    ((PhotoViewHolder) holder).image);
            ((PhotoViewHolder) holder).label.setText(StringIds.gifLabel);
            ((PhotoViewHolder) holder).label.setVisibility(View.VISIBLE);
        } else if (Config.videoEnabled && type.contains("video")) {
            // A video is drawn as a still image, with its formatted duration as the label.
            Config.imageLoader.loadImage(((PhotoViewHolder)holder).image.getContext(), uri,
                    ((PhotoViewHolder) holder).image);
            ((PhotoViewHolder) holder).label.setText(MediaUtils.formatDuration(duration));
            ((PhotoViewHolder) holder).label.setVisibility(View.VISIBLE);
        } else {
            Config.imageLoader.loadImage(((PhotoViewHolder)holder).image.getContext(), uri,
                    ((PhotoViewHolder) holder).image);
            ((PhotoViewHolder) holder).label.setVisibility(View.GONE);
        }

        ((PhotoViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so it goes stale if items move without a
                // rebind.
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView attaches the row view itself.
        return new PhotoViewHolder(inflater.inflate(LayoutIds.photoItem, parent, false));
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView label;
        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(ViewIds.imageView);
            label = itemView.findViewById(ViewIds.labelView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
