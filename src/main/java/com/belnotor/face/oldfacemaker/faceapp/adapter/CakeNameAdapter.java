/*
 * Backs a RecyclerView of image tiles. Glide loads each tile's picture from an ImageItem into a
 * view sized from the screen width captured at construction, and hides the tile's spinner once the
 * picture arrives. A tap on a tile goes to the CakeNameClickListener with the position the tile
 * was bound at. The list given to the constructor is kept by reference, so changes to it show up
 * in getItemCount and in binding once the adapter is notified.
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

public class CakeNameAdapter extends RecyclerView.Adapter<CakeNameAdapter.CakeNameHolder> {

    private boolean loading=false;
    private ArrayList<ImageItem> items=new ArrayList<>();
    final Context context;
    int width;
    int height;
    private CakeNameAdapter.CakeNameClickListener listener;
    /**
     * The context must be an Activity, because the screen size is read through its window manager.
     * Width and height are read only once, here.
     */
    public CakeNameAdapter(Context context, ArrayList<ImageItem> apps, CakeNameClickListener itemClickListener) {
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
    public void onBindViewHolder(final CakeNameHolder holder, final int position) {

            // With recycling off, each holder serves a single position and is dropped when it
            // scrolls away, so a pending load never lands in a row that shows another item.
            holder.setIsRecyclable(false);
            Glide.with(context).load(items.get(position).getImage()).placeholder(R.drawable.transparent_background)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide; the spinner stays
                            // visible because only the success path hides it.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Hiding the spinner with GONE frees its space once the image is
                            // shown.
                            holder.progress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.image);

        // The integer division runs first: a 1080 px wide screen gives 360 px wide tiles and
        // (int)(1.2*360) = 432 px tall ones, each a third of the screen wide.
        holder.image.getLayoutParams().width=width/3;
        holder.image.getLayoutParams().height= (int) (1.2*(width/3));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, not a fresh lookup.
                listener.onItemClick(view,position);
            }
        });
    }

    @Override
    public CakeNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent for layout params but not attached, since RecyclerView adds the
        // view itself.
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_name, parent, false);
        CakeNameAdapter.CakeNameHolder viewHolder = new CakeNameAdapter.CakeNameHolder(view);
        return viewHolder;
    }

    /**
     * Looks up the image and spinner views from row_name once per holder, so binding does not
     * search the view tree again.
     */
    public class CakeNameHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ProgressBar progress;
        public CakeNameHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.iv_cake_image);
            progress=itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Implemented by the owner to react to a tap; it receives the tapped row view and its bound
     * position.
     */
    public interface CakeNameClickListener {
        void onItemClick(View v, int position);
    }
}
