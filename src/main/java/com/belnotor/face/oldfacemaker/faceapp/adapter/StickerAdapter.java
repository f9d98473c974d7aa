/*
 * Lists sticker drawables in a RecyclerView and reports which one the user taps. Each drawable is
 * set directly on the row's image, with no loading step. The tap's position goes to an
 * OnStickerClickListener, which may be set or replaced through setListener after construction.
 */
package com.belnotor.face.oldfacemaker.faceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotor.face.oldfacemaker.faceapp.R;
import com.belnotor.face.oldfacemaker.faceapp.common.DrawableHolder;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

    private Context context;
    private ArrayList<DrawableHolder> stickers = new ArrayList<>();
    private StickerAdapter.OnStickerClickListener listener;

    public interface OnStickerClickListener{
        public void onStickerSelected(int position);
    }

    public StickerAdapter(Context context, ArrayList<DrawableHolder> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    /**
     * Taps made before a listener is set are dropped.
     */
    private void dispatchClick(int position){
        if (this.listener != null){
            this.listener.onStickerSelected(position);
        }
    }


    public void setListener(StickerAdapter.OnStickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(final StickerAdapter.StickerHolder holder, final int position) {
        // The image is set synchronously from the list, so a row shows its sticker as soon as it
        // is bound.
        holder.image.setImageDrawable(stickers.get(position).getDrawable());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the position captured when this row was bound.
                dispatchClick(position);
            }
        });
    }

    @Override
    public StickerAdapter.StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows come from more_sticker_row and are not attached to the parent, so RecyclerView can
        // add them.
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_sticker_row, parent, false);

        StickerAdapter.StickerHolder viewHolder = new StickerAdapter.StickerHolder(view);

        return viewHolder;

    }

    /**
     * Looks up the row's image and progress views once per holder.
     */
    public class StickerHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ProgressBar progress;

        public StickerHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.iv_sticker_row);
            progress=itemView.findViewById(R.id.progressBar1);
        }
    }

}
