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

/**
 * Grid adapter that loads each image with Glide, showing a progress bar until it arrives.
 */
public class CakeNameAdapter extends RecyclerView.h_2<CakeNameAdapter.CakeNameHolder> {

    private boolean loading=false;
    private ArrayList<ImageItem> items=new ArrayList<>();
    final Context context;
    int width;
    int height;
    private CakeNameAdapter.CakeNameClickListener listener;
    /**
     * The context must be an Activity; the cast fails for any other Context. Screen size is read
     * once here and not updated on rotation.
     */
    public CakeNameAdapter(Context context, ArrayList<ImageItem> apps, CakeNameClickListener itemClickListener) {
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
    public void l(final CakeNameHolder holder, final int position) {

            // Marks the holder as non-recyclable so its views are not reused for another row while
            // the load is running.
            holder.G(false);
            ((j_2) b_2.t(context).p(items.get(position).getImage()).Z(R.drawable.transparent_background))
                    .C0(new e_2<Drawable>() {
                        @Override
                        public boolean b(q e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                            // On failure the progress bar stays visible, since only the success
                            // path hides it.
                            return false;
                        }

                        @Override
                        public boolean a(Drawable resource, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
                            // The holder may be bound again before this runs; the spinner is
                            // hidden whichever load finishes.
                            holder.progress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .A0(holder.image);

        // Cells are a third of the screen width with a 1.2 aspect, e.g. 1080 px wide gives 360 x
        // 432.
        holder.image.getLayoutParams().width=width/3;
        holder.image.getLayoutParams().height= (int) (1.2*(width/3));

        holder.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener passed to the constructor makes this click throw. The position
                // is the one captured at bind.
                listener.onItemClick(view,position);
            }
        });
    }

    @Override
    public CakeNameHolder n(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_name, parent, false);
        CakeNameAdapter.CakeNameHolder viewHolder = new CakeNameAdapter.CakeNameHolder(view);
        return viewHolder;
    }

    /**
     * Uses the row_name layout ids, the same ones as in NameRowAdapter.
     */
    public class CakeNameHolder extends RecyclerView.e0 {

        ImageView image;
        ProgressBar progress;
        public CakeNameHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.iv_cake_image);
            progress=itemView.findViewById(R.id.progressBar);
        }
    }

    public interface CakeNameClickListener {
        void onItemClick(View v, int position);
    }
}
