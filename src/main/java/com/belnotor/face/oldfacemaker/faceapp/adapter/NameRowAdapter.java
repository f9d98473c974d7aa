/*
 * Fills a RecyclerView with picture tiles from a list of ImageItem. Glide loads each picture and
 * hides the tile's spinner when it is ready, and each tile is sized from the screen width. Taps
 * are passed to the NameRowClickListener with the tile's bound position. The row layout and view
 * ids are the row_name ones, and the list is held by reference from the constructor.
 */
package com.belnotor.face.oldfacemaker.faceapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belnotor.face.oldfacemaker.faceapp.R;
import com.belnotor.face.oldfacemaker.faceapp.model.ImageItem;

import java.util.ArrayList;

public class NameRowAdapter extends RecyclerView.Adapter<NameRowAdapter.NameRowHolder> {

    private boolean loading=false;
    private ArrayList<ImageItem> items=new ArrayList<>();
    final Context context;
    int width;
    int height;
    private NameRowAdapter.NameRowClickListener listener;
    /**
     * Casting the context to Activity is required to reach the window manager. The display size is
     * captured once, so it does not follow later size changes.
     */
    public NameRowAdapter(Context context, ArrayList<ImageItem> apps, NameRowClickListener itemClickListener) {
        this.context=context;
        this.items = apps;
        width=((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        height=((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        this.listener=itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(final NameRowHolder holder, final int position) {

            // Turning recycling off gives every position its own holder, so an unfinished Glide
            // load cannot show up under a different item.
            holder.setIsRecyclable(false);
            Glide.with(context).load(items.get(position).getImage()).placeholder(R.drawable.transparent_background)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's own handling, and the
                            // progress bar keeps spinning.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // GONE removes the spinner from layout once the picture is shown.
                            holder.progress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.image);

        // Example: a screen 720 px wide gives 240 px wide tiles and (int)(1.2*240) = 288 px tall
        // ones; the division is integer, so any remainder is dropped first.
        holder.image.getLayoutParams().width=width/3;
        holder.image.getLayoutParams().height= (int) (1.2*(width/3));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position fixed at bind time.
                listener.onItemClick(view,position);
            }
        });
    }

    @Override
    public NameRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent for layout params but not attached; RecyclerView adds it.
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_name, parent, false);
        NameRowHolder viewHolder = new NameRowHolder(view);
        return viewHolder;
    }

    /**
     * Holds the image and progress views found once in each inflated row.
     */
    public class NameRowHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ProgressBar progress;
        public NameRowHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.iv_cake_image);
            progress=itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Implemented by the owner to handle a tap on a tile, given the tile view and its position.
     */
    public interface NameRowClickListener {
        void onItemClick(View v, int position);
    }
}
