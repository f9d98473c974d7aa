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

import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.n.q;
import com.bumptech.glide.r.e_2;
import com.bumptech.glide.r.j.h_2;
import com.belnotor.face.oldfacemaker.faceapp.R;
import com.belnotor.face.oldfacemaker.faceapp.model.ImageItem;

import java.util.ArrayList;

public class NameRowAdapter extends RecyclerView.h_2<NameRowAdapter.NameRowHolder> {

    private boolean loading=false;
    private ArrayList<ImageItem> items=new ArrayList<>();
    final Context context;
    int width;
    int height;
    private NameRowAdapter.NameRowClickListener listener;
    /**
     * The context must be an Activity, or the cast fails. Screen width is read once, so rotation
     * leaves the cells sized for the old orientation.
     */
    public NameRowAdapter(Context context, ArrayList<ImageItem> apps, NameRowClickListener itemClickListener) {
        this.context=context;
        this.items = apps;
        width=((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        height=((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        this.listener=itemClickListener;
    }

    @Override
    public int d() {
        return items.size();
    }



    @Override
    public void l(final NameRowHolder holder, final int position) {

            // Keeps this holder out of recycling while Glide loads into it, so another row cannot
            // reuse the view mid-load.
            holder.G(false);
            ((j_2) b_2.t(context).p(items.get(position).getImage()).Z(R.drawable.transparent_background))
                    .C0(new e_2<Drawable>() {
                        @Override
                        public boolean b(q e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                            // Failures leave the progress bar showing; returning false lets Glide
                            // handle the error as usual.
                            return false;
                        }

                        @Override
                        public boolean a(Drawable resource, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
                            holder.progress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .A0(holder.image);

        // Integer division before scaling: 1080/3 = 360 wide, then 1.2*360 = 432 tall.
        holder.image.getLayoutParams().width=width/3;
        holder.image.getLayoutParams().height= (int) (1.2*(width/3));

        holder.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, unlike the font and sticker adapters, so the listener is
                // required.
                listener.onItemClick(view,position);
            }
        });
    }

    @Override
    public NameRowHolder n(ViewGroup parent, int viewType) {

        // Inflates the same row_name layout as CakeNameAdapter, so the two adapters share item
        // ids.
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_name, parent, false);
        NameRowHolder viewHolder = new NameRowHolder(view);
        return viewHolder;
    }

    public class NameRowHolder extends RecyclerView.e0 {

        ImageView image;
        ProgressBar progress;
        public NameRowHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.iv_cake_image);
            progress=itemView.findViewById(R.id.progressBar);
        }
    }

    public interface NameRowClickListener {
        void onItemClick(View v, int position);
    }
}
