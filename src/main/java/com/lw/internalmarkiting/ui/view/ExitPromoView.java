/*
 * Inflates three promo image slots and asks AdPlacements for an exit ad. This is skipped when
 * AdManager.enabled is off and in the layout editor, where only the layout is inflated for
 * preview. Promo apps from onAdLoaded are stored in promos. When the placement reports failure,
 * each stored promo's image is loaded with Glide into the slot with the same index, the frame and
 * that slot are made visible once the image is ready, and a click opens the app's page.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lw.internalmarkiting.AdManager;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.ads2.AdCallback;
import com.lw.internalmarkiting.ads2.AdPlacements;
import com.lw.internalmarkiting.promo.model.PromoApp;

import java.util.ArrayList;
import java.util.List;

public class ExitPromoView extends FrameLayout {

    private Context context;
    private List<ImageView> images;
    private List<PromoApp> promos;
    private ViewGroup container;

    public ExitPromoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExitPromoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Returns before the lists are created, so in the editor images and promos stay null and
        // no other code in the view may touch them.
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.exit_promo, this, true);
            return;
        }

        images = new ArrayList<>();
        promos = new ArrayList<>();
        container = this;
        if (AdManager.enabled) {
            initViews();
        }
    }

    void initViews() {
        //initialize images
        try {
            // Inflating into this frame attaches the layout and returns the frame itself, so the
            // lookups below search the whole attached hierarchy.
            View v = LayoutInflater.from(context).inflate(R.layout.exit_promo, container);
            images.add((ImageView) v.findViewById(R.id.promoImage1));
            images.add((ImageView) v.findViewById(R.id.promoImage2));
            images.add((ImageView) v.findViewById(R.id.promoImage3));
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdPlacements.loadExitAd(new AdCallback<PromoApp>() {
            @Override
            public void onAdFailed() {
                loadPromoImages();
            }

            @Override
            public void onAdLoaded(final PromoApp ad) {
                promos.add(ad);
            }
        });
    }

    private void loadPromoImages() {
        try {
            // Promo i goes into image i, so at most three promos get a slot. A fourth makes
            // images.get throw, and the catch below absorbs it after the earlier slots are set up.
            for (int i = 0; i < promos.size(); i++) {
                final PromoApp promoApp = promos.get(i);
                final ImageView imageView = images.get(i);

                Glide.with(context.getApplicationContext())
                        .load(promoApp.getImageUrl())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                container.setVisibility(VISIBLE);
                                imageView.setVisibility(VISIBLE);
                                // Returning false, here and on failure, leaves Glide to finish the
                                // request itself, so the drawable is still set into the image
                                // view.
                                return false;
                            }
                        })
                        .into(imageView);

                imageView.setOnClickListener(view -> {
                    promoApp.openAppPage();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
