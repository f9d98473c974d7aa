package com.belnotor.face.oldfacemaker.faceapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.n.q;
import com.bumptech.glide.r.e_2;
import com.bumptech.glide.r.j.h_2;
import com.belnotor.face.oldfacemaker.faceapp.R;
import com.belnotor.face.oldfacemaker.faceapp.common.TouchImageView;
import com.belnotor.face.oldfacemaker.faceapp.model.ImageItem;

import java.util.ArrayList;

/**
 * Pager adapter that shows each photo zoomable; each page is the inflated root view itself.
 */
public class ImagePagerAdapter extends androidx.viewpager.widget.a_2 {

    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<ImageItem> photos;

    public ImagePagerAdapter(Context context2, ArrayList<ImageItem> arrayList) {
        this.photos = arrayList;
        this.context = context2;
        this.inflater = (LayoutInflater) context2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void a(ViewGroup viewGroup, int i, Object obj) {
        // Assumes the pager_item root is a LinearLayout; any other root type fails this cast.
        viewGroup.removeView((LinearLayout) obj);
    }

    @Override
    public int d() {
        return this.photos.size();
    }

    @Override
    public Object g(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the view is added to the container below, once,
        // by hand.
        View inflate = this.inflater.inflate(R.layout.pager_item, viewGroup, false);
        TouchImageView touchImageView = inflate.findViewById(R.id.iv_my_photos);
        ProgressBar progressBar = inflate.findViewById(R.id.progressBar);
        l.a.a_2.a("Zoom===>%s", touchImageView.getCurrentZoom());
        ((j_2) b_2.t(this.context).p(this.photos.get(i).getImage()).Z(R.drawable.transparent_background)).C0(new e_2<Drawable>() {
            @Override
            public boolean b(q re, Object model, h_2<Drawable> hVar, boolean isFirstResource) {
                // Returning false on failure lets the load fail normally; the progress bar is not
                // hidden in that case.
                return false;
            }

            @Override
            public boolean a(Drawable drawable, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the spinner keeps its space while
                // the image shows.
                progressBar.setVisibility(4);
                touchImageView.setVisibility(0);
                return false;
            }
        }).A0(touchImageView);
        viewGroup.addView(inflate);
        // Returning the page view itself is what lets the identity check below match page and key.
        return inflate;
    }

    @Override
    public boolean h(View view, Object obj) {
        return view == obj;
    }
}
