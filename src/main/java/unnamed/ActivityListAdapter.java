package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The photo grid of the trip media tab: one cell per TripMedia with the picture and a delete
 * button. A tap on the picture opens it, the button deletes it (DeleteTripMediaClickListener
 * kinds 0 and 1). Pictures on the device are shown from their Uri; pictures on the backend are
 * downloaded in the background.
 */
public final class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.MediaViewHolder> {
    public final Context context;
    public final ArrayList items = new ArrayList();
    /** The media tab that handles opening and deleting. */
    public MediaActionHandler clickHandler;

    public ActivityListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_media, parent, false));
    }

    @Override
    public final void onBindViewHolder(MediaViewHolder holder, int position) {
        TripMedia media = (TripMedia) this.items.get(position);
        holder.imageView.setOnClickListener(new DeleteTripMediaClickListener(this, media, 0));
        holder.deleteButton.setOnClickListener(new DeleteTripMediaClickListener(this, media, 1));
        String url = media.getUrl();
        holder.imageView.setTag(url);
        holder.imageView.setImageDrawable(null);
        if (url == null) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            ImageView target = holder.imageView;
            new Thread(() -> {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // A picture that cannot be fetched leaves the cell empty.
                }
                Bitmap loaded = bitmap;
                // The cell may show another item by now; only its own picture is set.
                target.post(() -> {
                    if (loaded != null && url.equals(target.getTag())) {
                        target.setImageBitmap(loaded);
                    }
                });
            }).start();
        } else {
            holder.imageView.setImageURI(Uri.parse(url));
        }
    }

    /** A cell: the picture and its delete button. */
    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageButton deleteButton;

        public MediaViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imageViewMedia);
            this.deleteButton = view.findViewById(R.id.buttonDelete);
        }
    }
}
