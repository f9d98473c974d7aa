/*
 * Feeds a ViewPager one zoomable page per ImageItem. instantiateItem inflates a page, starts a
 * Glide load into its TouchImageView, adds the page to the container and returns the page view
 * itself as the page key. isViewFromObject then matches pages by identity, and destroyItem removes
 * that same view, so all three methods depend on the key being the inflated view.
 */
package com.belnotor.face.oldfacemaker.faceapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belnotor.face.oldfacemaker.faceapp.R;
import com.belnotor.face.oldfacemaker.faceapp.common.TouchImageView;
import com.belnotor.face.oldfacemaker.faceapp.model.ImageItem;

import java.util.ArrayList;

import timber.log.Timber;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<ImageItem> photos;

    public ImagePagerAdapter(Context context2, ArrayList<ImageItem> arrayList) {
        this.photos = arrayList;
        this.context = context2;
        // The inflater is fetched once from the system service and reused for every page.
        this.inflater = (LayoutInflater) context2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The cast requires the root of pager_item to be a LinearLayout; any other root type fails
        // here with ClassCastException.
        viewGroup.removeView((LinearLayout) obj);
    }

    @Override
    public int getCount() {
        return this.photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // Inflated without attaching, because addView below attaches it exactly once.
        View inflate = this.inflater.inflate(R.layout.pager_item, viewGroup, false);
        TouchImageView touchImageView = inflate.findViewById(R.id.iv_my_photos);
        ProgressBar progressBar = inflate.findViewById(R.id.progressBar);
        // Logs the zoom of the freshly inflated view, before any image has been set on it.
        Timber.d("Zoom===>%s", touchImageView.getCurrentZoom());
        Glide.with(this.context).load(this.photos.get(i).getImage()).placeholder(R.drawable.transparent_background).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide, and the spinner stays up.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // INVISIBLE keeps the spinner's space while the image shows.
                progressBar.setVisibility(View.INVISIBLE);
                // The image view is made visible only after a successful load.
                touchImageView.setVisibility(View.VISIBLE);
                return false;
            }
        }).into(touchImageView);
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Identity comparison works because instantiateItem returned the page view itself as its
        // key.
        return view == obj;
    }
}
