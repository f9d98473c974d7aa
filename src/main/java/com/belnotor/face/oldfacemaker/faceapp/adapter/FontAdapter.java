/*
 * Shows one preview row per font name. Each row renders the word Hello in a typeface loaded from
 * the app's assets by that name. Taps on the text go to an optional OnFontClickListener. The
 * listener can be set or replaced through setListener after construction, and until it is set,
 * taps are dropped.
 */
package com.belnotor.face.oldfacemaker.faceapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotor.face.oldfacemaker.faceapp.R;
import com.belnotor.face.oldfacemaker.faceapp.common.StringHolder;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    private Context context;
    private ArrayList<StringHolder> fonts = new ArrayList<>();
    private OnFontClickListener listener;

    public interface OnFontClickListener{
        public void onFontSelected(int position);
    }

    public FontAdapter(Context context, ArrayList<StringHolder> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    /**
     * The null check makes the listener optional, so a tap before setListener does nothing.
     */
    private void dispatchClick(int position){
        if (this.listener != null){
            this.listener.onFontSelected(position);
        }
    }


    public void setListener(OnFontClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {

        // The click handler sits on the label rather than the whole row, so only taps on the text
        // select the font.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchClick(position);
            }
        });
        String fontName = fonts.get(position).getValue();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();


        // Each row is 9 percent of the screen height: 1920 px gives (int)172.8 = 172 px.
        layoutParams.height  = (int) (height * 0.09);

        // The asset path is the lowercased name plus .ttf at the assets root, so Roboto maps to
        // roboto.ttf. A new Typeface is created on every bind.
        Typeface font = Typeface.createFromAsset(context.getAssets(), fontName.toLowerCase()+".ttf");
        holder.label.setText("Hello");
        holder.label.setTypeface(font);

    }

    @Override
    public FontAdapter.FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.font_item, parent, false);
        FontAdapter.FontViewHolder viewHolder = new FontAdapter.FontViewHolder(view);
        return viewHolder;

    }

    /**
     * Caches the label TextView found in font_item.
     */
    public class FontViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public FontViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_font_name);

        }
    }

}
