/*
 * Shows a swipeable full-screen pager over either the user's saved photos or the favourites list,
 * and lets the user share, delete, favourite or unfavourite the shown image. onCreate checks the
 * storage permission, and only when it is already granted does it create the database helper, fill
 * imageItems, build the pager and wire the buttons to onClick. The pager's current index drives
 * every action: it picks the ImageItem whose URI is shared, deleted or looked up in the favourites
 * table. Deletion goes through a confirmation dialog, then a direct ContentResolver delete, then,
 * if that is refused, a system consent request whose answer comes back through deleteLauncher into
 * onDeleteResult. pendingDeleteUri and pendingDeletePosition carry the target across those steps,
 * and AppGlobals.currentFragment is read throughout to choose the data source, the starting page,
 * whether delete is enabled and how unfavouriting behaves.
 */
package com.belnotor.face.oldfacemaker.faceapp.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.belnotor.face.oldfacemaker.faceapp.R;
import com.belnotor.face.oldfacemaker.faceapp.adapter.ImagePagerAdapter;
import com.belnotor.face.oldfacemaker.faceapp.common.ImageUtils;
import com.belnotor.face.oldfacemaker.faceapp.common.MediaSaver;
import com.belnotor.face.oldfacemaker.faceapp.database.DatabaseHelper;
import com.belnotor.face.oldfacemaker.faceapp.global.AppGlobals;
import com.belnotor.face.oldfacemaker.faceapp.model.ImageItem;

import logging.debug.DebugLog;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the single click listener for all nine buttons; onClick tells them apart by comparing
 * references.
 */
public class FullScreenImageScreen extends AppCompatActivity implements View.OnClickListener {
    ViewPager viewPager;
    /**
     * updateFavoriteIcon and onClick keep one of favoriteButton and unfavoriteButton visible and
     * the other gone. favoriteButton is the one shown when the current item's path is found in the
     * favourites table.
     */
    private ImageView closeButton, deleteButton, favoriteButton, unfavoriteButton;
    ImagePagerAdapter pagerAdapter;
    private RelativeLayout pagerIndicator;
    private LinearLayout favoriteLayout;
    private TextView currentPageText, totalPageText;
    private ImageView facebookShareButton, instagramShareButton, emailShareButton, whatsAppShareButton, shareImage;

    DatabaseHelper dbHelper;
    String lastImagePath;
    /**
     * Alias of the activity, used as the Context for the toast in onDeleteResult.
     */
    private final Context context = this;
    FullScreenImageScreen instance;
    Cursor cursor;

    /**
     * Rebuilt on each hasPermissions call. It holds the storage permission still missing, if any,
     * and onCreate passes it to requestPermissions.
     */
    private List<String> lstPermissions = new ArrayList();

    /**
     * Backing list for the pager. It starts empty so loadFavourites can leave it unchanged when
     * there are no favourites. loadImages may replace the list object, so it must run before
     * initViews hands the list to the adapter.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList();

    /**
     * pendingDeleteUri and pendingDeletePosition carry the delete target from the confirmation
     * dialog through deleteImage to onDeleteResult, since the consent result arrives in a separate
     * callback that has no reference to the item.
     */
    Uri pendingDeleteUri;
    private int pendingDeletePosition;
    /**
     * Registered in onCreate; launches the consent request built in deleteImage and routes its
     * result to onDeleteResult.
     */
    private ActivityResultLauncher<IntentSenderRequest> deleteLauncher;

    /**
     * Returns true when the package manager has info for the name. NameNotFoundException means the
     * package is absent, which gives false. The share branches use this to choose between sending
     * directly and opening a store page.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = this.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Each share branch sends the image at the pager's current index as EXTRA_STREAM via
     * getImageUri. Each branch wraps its work in a try, so a failing startActivity only prints a
     * stack trace.
     */
    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            onBackPressed();
            // Called after onBackPressed so the left_in/right_out pair replaces the default exit
            // animation.
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        } else if (v == deleteButton) {
            try {
                // The index is captured here and held by the dialog's Yes handler, so the item
                // deleted is the page shown when delete was tapped.
                showDeleteConfirmation(this.viewPager.getCurrentItem());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == instagramShareButton) {
            try {
                Intent shareIntent;
                // Targets the app directly only when it is installed; otherwise the user is sent
                // to its store page.
                if (isPackageInstalled("com.instagram.android")) {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.instagram.android");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(viewPager.getCurrentItem()));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Make more pics with app link \n https://play.google.com/store/apps/details?id=" + this.getPackageName());

                    shareIntent.setType("image/jpeg");
                    // Lets the receiving app read the content URI passed in EXTRA_STREAM.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    shareIntent = Intent.createChooser(shareIntent, "Share Picture");
                    startActivity(shareIntent);

                } else {
                    try {
                        // Create an intent to open the Play Store page for Instagram
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android"));
                        this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();

                        // Fallback to open the Play Store page in a web browser
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android"));
                        startActivity(browserIntent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == facebookShareButton) {
            try {
                Intent shareIntent;
                if (isPackageInstalled("com.facebook.katana")) {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.facebook.katana");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(viewPager.getCurrentItem()));
                    shareIntent.setType("image/jpeg");

                    shareIntent = Intent.createChooser(shareIntent, "Share Picture");
                    startActivity(shareIntent);
                } else {
                    try {
                        // The market: scheme needs a store app to handle it. When none does,
                        // ActivityNotFoundException leads to the https store page instead. Only
                        // that exception is caught here; any other one reaches the outer catch.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.katana")));
                    } catch (ActivityNotFoundException e) {
                        shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana"));
                        startActivity(shareIntent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == emailShareButton) {
            try {
                // ACTION_SENDTO with a bare mailto: URI resolves only to apps that handle that
                // scheme, so the chooser lists mail clients.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(viewPager.getCurrentItem()));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Make more pics with app link \n https://play.google.com/store/apps/details?id=" + this.getPackageName());
                // resolveActivity returns null when no app handles the intent, and a toast is
                // shown in place of the chooser.
                if (emailIntent.resolveActivity(this.getPackageManager()) != null) {
                    startActivity(Intent.createChooser(emailIntent, "Share Picture"));
                } else {
                    Toast.makeText(getApplicationContext(), "Mail app have not been installed", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == whatsAppShareButton) {
            try {
                // This branch has no store fallback; a missing app only produces a toast.
                if (isPackageInstalled("com.whatsapp")) {

                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.setType("image/jpeg");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Make more pics with app link \n https://play.google.com/store/apps/details?id=" + this.getPackageName());
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(viewPager.getCurrentItem()));
                    startActivity(Intent.createChooser(whatsappIntent, "Select"));
                } else {
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == shareImage) {
            try {
                // No package is set, so the chooser offers every app that accepts an image/jpeg
                // send.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name));
                intent.setType("image/jpeg");
                String extraText = "Make more pics with app link \n https://play.google.com/store/apps/details?id=" + this.getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, extraText);
                intent.putExtra(Intent.EXTRA_STREAM, getImageUri(viewPager.getCurrentItem()));
                startActivity(Intent.createChooser(intent, "Share Picture"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == favoriteButton) {
            // The visibility swap must happen before toggleFavorite, which reads it to decide what
            // to do. If favoriteButton is now gone, the favourite is removed; if it is visible,
            // one is added. So tapping the shown favourite icon removes the row, and tapping the
            // unfavourite icon adds one.
            favoriteButton.setVisibility(View.GONE);
            unfavoriteButton.setVisibility(View.VISIBLE);
            toggleFavorite();
        } else if (v == unfavoriteButton) {
            favoriteButton.setVisibility(View.VISIBLE);
            unfavoriteButton.setVisibility(View.GONE);
            toggleFavorite();
        }
    }

    /**
     * Setup order matters. computeSignatureHash creates dbHelper, which loadFavourites needs.
     * loadImages fills imageItems before initViews builds the adapter from it, and
     * setClickListeners needs the views found by initViews. Without the permission none of this
     * runs; only the request with code 1 is made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        instance = this;
        // Both calls only suggest a collection to the runtime.
        System.gc();
        Runtime.getRuntime().gc();
        if (hasPermissions()) {
            computeSignatureHash();
            loadImages();
            initViews();
            setClickListeners();
        } else {
            ActivityCompat.requestPermissions(this, lstPermissions.toArray(new String[0]), 1);
        }
        // Registered on every creation, outside the permission check, so deleteLauncher is set
        // before any delete dialog can run.
        deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
            onDeleteResult(result);
        });
    }

    /**
     * This handles the consent dialog launched from deleteImage. On RESULT_OK the delete is run
     * again with the saved URI when MediaSaver.isAndroid10() reports that the consent alone did
     * not remove the file; otherwise the consent removed it, and the item leaves the list. The
     * success toast depends only on the result code.
     */
    private void onDeleteResult(ActivityResult result) {
        String toastMessage;
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Permission accepted
            if (MediaSaver.isAndroid10()) {
                if (pendingDeleteUri != null) {
                    // We have the pending delete Image URI, now delete the image
                    deleteImage(pendingDeleteUri);
                }
            } else {
                // On the Android 10 path the list entry is removed inside deleteImage once the
                // repeated delete succeeds; here the consent has already done the delete.
                removeItemAt(pendingDeletePosition);
            }
            toastMessage = "Photo deleted successfully";
        } else {
            toastMessage = "Photo couldn't be deleted";
        }
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tries a direct delete first. If that throws a SecurityException, the user is asked for
     * consent instead: on R and later through a MediaStore delete request for this single URI, and
     * on Q through the action carried by a RecoverableSecurityException. Below Q, or when Q throws
     * a plain SecurityException, nothing is launched and the item stays in the list.
     */
    private void deleteImage(Uri deleteUri) {
        try {
            getContentResolver().delete(deleteUri, null, null);
            // removeItemAt reads pendingDeletePosition, not the URI argument, so callers must set
            // both fields to the same item before calling.
            removeItemAt(pendingDeletePosition);
        } catch (SecurityException e) {
            final IntentSender intentSender;
            PendingIntent pendingIntent;
            if (MediaSaver.isAndroid11()) {
                List<Uri> deleteUriCollection = new ArrayList<>();
                deleteUriCollection.add(deleteUri);
                // The request takes a collection, which here holds the one URI. If the user
                // approves, the system performs the deletion itself.
                pendingIntent = MediaStore.createDeleteRequest(getContentResolver(), deleteUriCollection);
                intentSender = pendingIntent.getIntentSender();
            } else if (MediaSaver.isScopedStorage() && e instanceof RecoverableSecurityException) {
                // On Q the exception carries the consent action. Its PendingIntent's sender is
                // launched, and after consent onDeleteResult repeats the delete.
                pendingIntent = ((RecoverableSecurityException) e).getUserAction().getActionIntent();
                intentSender = pendingIntent.getIntentSender();
            } else {
                intentSender = null;
            }
            // A null sender means there is no consent route: the exception is swallowed and the
            // item stays.
            if (intentSender != null) {
                IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(intentSender).build();
                deleteLauncher.launch(intentSenderRequest);
            }
        }
    }

    /**
     * Removes the entry by index, then refreshes the pager. Setting the adapter again after
     * notifyDataSetChanged makes the pager rebuild its pages. The pager then moves to the previous
     * index, so deleting index 3 leaves index 2 shown. When the list becomes empty, finish() is
     * requested, but the refresh lines still run on this call.
     */
    private void removeItemAt(int index) {
        imageItems.remove(index);

        if (imageItems.size() == 0) {
            finish();
        }

        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(index - 1);
        updatePageIndicator(viewPager.getCurrentItem());
    }

    /**
     * Parses the URI string held by the item. An index outside imageItems throws
     * IndexOutOfBoundsException, which the share branches' catch blocks absorb.
     */
    private Uri getImageUri(int position) {
        return Uri.parse(imageItems.get(position).getUri());
    }

    private void loadImages() {
        // Any value other than "MyPhotosFragment" (compared case-insensitively) loads favourites.
        if (AppGlobals.currentFragment.equalsIgnoreCase("MyPhotosFragment")) {
            loadMyPhotos();
        } else {
            loadFavourites();
        }
    }

    private void loadMyPhotos() {
        // Replaces the list object itself rather than filling the existing one.
        imageItems = ImageUtils.getMyPhotos(this);
    }

    /**
     * The projection array is sized to the favourites count and filled row by row with image_path,
     * and the cursor is then closed. With zero favourites, imageItems keeps its initial empty list.
     * lastImagePath ends up holding the last path read.
     */
    private void loadFavourites() {
        // dbHelper must already exist here; computeSignatureHash creates it.
        this.cursor = dbHelper.getAllFavorites();
        String[] projection = new String[0];
        if (cursor.getCount() > 0) {
            projection = new String[cursor.getCount()];
            // The loop is bounded by getCount, and moveToNext starts from before the first row, so
            // slot i gets row i. A false moveToNext would leave that slot null.
            for (int i = 0; i < cursor.getCount(); i++) {
                if (cursor.moveToNext()) {
                    lastImagePath = cursor.getString(cursor.getColumnIndex("image_path"));
                    projection[i] = lastImagePath;
                }
            }
        }
        cursor.close();
        if(projection.length > 0) {
            imageItems = ImageUtils.getImagesFromPaths(this, projection);
        }
    }

    private void showDeleteConfirmation(int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        alertDialogBuilder.setMessage("Are you sure want to delete photo ?");
        alertDialogBuilder.setPositiveButton("Yes",
                (dialog, id) -> {
                    // On an empty list, the only thing that happens is that the dialog closes.
                    if (imageItems.size() > 0) {
                        // The favourite row is dropped before the media delete is attempted, so it
                        // is gone even if the delete is later refused or cancelled. The key is
                        // String.valueOf of the item, the same form that updateFavoriteIcon and
                        // toggleFavorite use.
                        dbHelper.removeFavorite(String.valueOf(imageItems.get(position)));
                        pendingDeletePosition = position;
                        pendingDeleteUri = getImageUri(position);
                        deleteImage(pendingDeleteUri);
                    }
                    dialog.cancel();
                });
        alertDialogBuilder.setNegativeButton("No",
                (dialog, id) -> {
                    dialog.cancel();
                });

        alertDialogBuilder.show();
    }


    /**
     * Must follow initViews, since every button it wires is found there; all of them route to
     * onClick.
     */
    private void setClickListeners() {
        favoriteButton.setOnClickListener(this);
        unfavoriteButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        emailShareButton.setOnClickListener(this);
        whatsAppShareButton.setOnClickListener(this);
        facebookShareButton.setOnClickListener(this);
        instagramShareButton.setOnClickListener(this);
    }

    /**
     * Besides finding views, this builds the adapter over the current imageItems, picks the
     * starting page and sets whether delete is enabled.
     */
    private void initViews() {
        viewPager = findViewById(R.id.viewpager);
        deleteButton = findViewById(R.id.iv_delete_pager_items);
        closeButton = findViewById(R.id.iv_close_pager);
        currentPageText = findViewById(R.id.tv_current_page);
        totalPageText = findViewById(R.id.tv_total_page);
        pagerAdapter = new ImagePagerAdapter(this, imageItems);
        pagerIndicator = findViewById(R.id.ll_pager_indicator);
        favoriteLayout = findViewById(R.id.favorite_layout);
        favoriteButton = findViewById(R.id.iv_fav);
        unfavoriteButton = findViewById(R.id.iv_unfav);
        int height = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        // The indicator bar and the favourite bar are both sized to 11% of screen height. A 2000
        // px tall display gives (int)(2000 * 0.11) = 220 px.
        int newHeight = (int) ((double) height * 0.11);
        pagerIndicator.getLayoutParams().height = newHeight;
        favoriteLayout.getLayoutParams().height = newHeight;
        facebookShareButton = findViewById(R.id.iv_facebook_share);
        instagramShareButton = findViewById(R.id.iv_instagram_share);
        emailShareButton = findViewById(R.id.iv_email_share);
        whatsAppShareButton = findViewById(R.id.iv_whatsup_share);
        shareImage = findViewById(R.id.iv_share_image);
        viewPager.setAdapter(pagerAdapter);
        // If the "avairy" extra is present, the pager starts at index 0 whatever its value.
        // Without it, the pager starts at the position saved in AppGlobals for the current source.
        if (!(this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("avairy"))) {
            if (AppGlobals.currentFragment.equalsIgnoreCase("MyPhotosFragment")) {
                viewPager.setCurrentItem(AppGlobals.myPhotosPosition);
            } else {
                viewPager.setCurrentItem(AppGlobals.favouritePosition);
            }
        } else {
            viewPager.setCurrentItem(0);
        }
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        pagerIndicator.startAnimation(slideUp);
        // Pads the total to two digits: 7 items show "07", and 12 show "12". updatePageIndicator
        // repeats this rule.
        if (imageItems.size() < 10) {
            totalPageText.setText("0" + imageItems.size());
        } else {
            totalPageText.setText(String.valueOf(imageItems.size()));
        }

        // onPageScrolled fires repeatedly during scrolls. i is the position of the first page
        // currently displayed, so the counter and the favourite icon follow it. The other two
        // callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                updatePageIndicator(i);
                updateFavoriteIcon();
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Delete is enabled only for the saved-photos source. Elsewhere it is dimmed to half
        // opacity and disabled, so a disabled button never reaches onClick.
        if (AppGlobals.currentFragment.equalsIgnoreCase("MyPhotosFragment")) {
            deleteButton.setEnabled(true);
        } else {
            deleteButton.setAlpha(0.5f);
            deleteButton.setEnabled(false);
        }
    }

    /**
     * currentPage is zero-based but shown one-based. Index 3 gives "04 / " and index 9 gives "10 /
     * ", because the < 9 test pads only the shown values 1 through 9.
     */
    private void updatePageIndicator(int currentPage) {
        currentPageText.setText((currentPage < 9 ? "0" : "") + (currentPage + 1) + " / ");
        totalPageText.setText(imageItems.size() < 10 ? "0" + String.valueOf(imageItems.size()) : String.valueOf(imageItems.size()));
    }

    /**
     * Stores the current item's string form in AppGlobals.selectedImagePath and looks it up in the
     * favourites table. On a case-insensitive match, favoriteButton is shown. Any exception is
     * caught and printed, and the icons stay as they were.
     */
    private void updateFavoriteIcon() {
        try {
            AppGlobals.selectedImagePath = String.valueOf(imageItems.get(viewPager.getCurrentItem()));
            String favoritePath = dbHelper.getFavoritePath(AppGlobals.selectedImagePath);
            if (AppGlobals.selectedImagePath.equalsIgnoreCase(favoritePath)) {
                favoriteButton.setVisibility(View.VISIBLE);
                unfavoriteButton.setVisibility(View.GONE);
            } else {
                favoriteButton.setVisibility(View.GONE);
                unfavoriteButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Visible favoriteButton means add: load the bitmap, then insert a favourite row. Otherwise
     * the favourite is removed. For the "FavouriteFragment" source this goes through a
     * confirmation dialog, since the item must also leave the pager. For other sources it is
     * removed directly and the item stays in the pager.
     */
    public void toggleFavorite() {
        if (favoriteButton.getVisibility() == View.VISIBLE) {
            AppGlobals.selectedImagePath = String.valueOf(imageItems.get(viewPager.getCurrentItem()));
            Uri selectedImageuri = getImageUri(viewPager.getCurrentItem());
            Bitmap bitmap;

            try {
                // The bitmap is loaded into AppGlobals before the favourite row is added. If the
                // load throws an IOException, the row is not added, and the icon is re-synced from
                // the database.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImageuri);
                AppGlobals.selectedBitmap = bitmap;
                dbHelper.addFavorite(null, AppGlobals.selectedImagePath);
            } catch (IOException e) {
                e.printStackTrace();
                updateFavoriteIcon();
            }
        } else {
            AppGlobals.selectedImagePath = String.valueOf(imageItems.get(viewPager.getCurrentItem()));
            if (AppGlobals.currentFragment.equalsIgnoreCase("FavouriteFragment")) {
                if (unfavoriteButton.getVisibility() == View.VISIBLE) {

                    AlertDialog.Builder unfavoriteDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
                    unfavoriteDialogBuilder.setMessage("Are you sure you want to unfavorite it ?").setCancelable(false)
                            .setPositiveButton("Yes", (dialog, which) -> {
                                // The row is deleted before the list changes. The re-sync below
                                // then finds no match and leaves unfavoriteButton shown.
                                dbHelper.removeFavorite(AppGlobals.selectedImagePath);
                                if (imageItems.size() > 0) {

                                    // The item is removed at the current index, and that index is
                                    // read before the adapter refresh. Removing index 3 moves the
                                    // pager to index 2.
                                    imageItems.remove(viewPager.getCurrentItem());
                                    int currentitemposition = viewPager.getCurrentItem();
                                    if (imageItems.size() == 0) {
                                        // With nothing left, the counter reads "00 / " and back
                                        // navigation is triggered, but the refresh lines below
                                        // still run.
                                        currentPageText.setText("00 / ");
                                        this.onBackPressed();
                                    }
                                    pagerAdapter.notifyDataSetChanged();
                                    viewPager.setAdapter(pagerAdapter);
                                    viewPager.setCurrentItem(currentitemposition - 1);
                                    updatePageIndicator(viewPager.getCurrentItem());
                                }
                                String favoritePath = dbHelper.getFavoritePath(AppGlobals.selectedImagePath);
                                if (AppGlobals.selectedImagePath.equalsIgnoreCase(favoritePath)) {
                                    favoriteButton.setVisibility(View.VISIBLE);
                                    unfavoriteButton.setVisibility(View.GONE);
                                } else {
                                    favoriteButton.setVisibility(View.GONE);
                                    unfavoriteButton.setVisibility(View.VISIBLE);
                                }
                                // An empty favourites table closes the screen; the count is also
                                // logged.
                                long favoritecount = dbHelper.getFavoriteCount();
                                if (AppGlobals.currentFragment.equalsIgnoreCase("MyPhotosFragment")) {
                                    //do nothing
                                } else if (favoritecount == 0) {
                                    finish();
                                }
                                Log.e("dbhelper", "" + favoritecount);
                            }).setNegativeButton("No", (dialog, which) -> {
                                // On No, the icons are re-synced from the table, which undoes the
                                // swap onClick made before the dialog opened.
                                String favoritePath = dbHelper.getFavoritePath(AppGlobals.selectedImagePath);
                                if (AppGlobals.selectedImagePath.equalsIgnoreCase(favoritePath)) {
                                    favoriteButton.setVisibility(View.VISIBLE);
                                    unfavoriteButton.setVisibility(View.GONE);
                                } else {
                                    favoriteButton.setVisibility(View.GONE);
                                    unfavoriteButton.setVisibility(View.VISIBLE);
                                }
                                long favoritecount = dbHelper.getFavoriteCount();
                                Log.e("dbhelper", "" + favoritecount);
                            });
                    AlertDialog alertDialog = unfavoriteDialogBuilder.create();
                    alertDialog.show();
                }
            } else {
                if (unfavoriteButton.getVisibility() == View.VISIBLE) {
                    // Other sources drop the row with no dialog. The image stays in the pager, and
                    // only the icon changes.
                    dbHelper.removeFavorite(AppGlobals.selectedImagePath);

                    String favoritePath = dbHelper.getFavoritePath(AppGlobals.selectedImagePath);
                    if (AppGlobals.selectedImagePath.equalsIgnoreCase(favoritePath)) {
                        favoriteButton.setVisibility(View.VISIBLE);
                        unfavoriteButton.setVisibility(View.GONE);
                    } else {
                        favoriteButton.setVisibility(View.GONE);
                        unfavoriteButton.setVisibility(View.VISIBLE);
                    }
                    long favoritecount = dbHelper.getFavoriteCount();
                    if (AppGlobals.currentFragment.equalsIgnoreCase("MyPhotosFragment")) {
                        //do nothing
                    } else if (favoritecount == 0) {
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Ignores requestCode and re-checks the storage permission itself. The dialog appears only
     * while the permission is still denied and the system says a rationale should be shown. The
     * positive button "Cancel" does nothing, and the negative button "Ok" opens app settings.
     * Nothing here loads images or builds the views.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String allowpermission = MediaSaver.getStoragePermission();
        int permissionStatus = ContextCompat.checkSelfPermission(this, allowpermission);
        if (permissionStatus != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(this, allowpermission)) {
            new AlertDialog.Builder(this).setTitle("Permissions Required").setMessage("Please allow permission for storage").setPositiveButton("Cancel", ((dialog, which) -> {
                //do nothing
            })).setNegativeButton("Ok", (dialog, which) -> {
                openAppSettings(dialog, which);
            }).setCancelable(false).create().show();
        }
    }

    /**
     * Clears lstPermissions first, so repeated calls from onCreate and onResume never stack
     * duplicates. Returns true only when the single permission from
     * MediaSaver.getStoragePermission is granted.
     */
    private boolean hasPermissions() {
        lstPermissions.clear();
        String notAllowedPermission = MediaSaver.getStoragePermission();
        int readpermissionStatus = ContextCompat.checkSelfPermission(this, notAllowedPermission);
        if (readpermissionStatus != PackageManager.PERMISSION_GRANTED) {
            lstPermissions.add(notAllowedPermission);
        }
        return lstPermissions.isEmpty();
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        // The package: URI opens this app's details page in system settings, and NEW_TASK starts
        // that page in its own task.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Creates dbHelper before the try, so it exists even if the signature lookup fails. Each
     * signing certificate is hashed with the "SHA" digest, and its Base64 form is passed to
     * DebugLog. Every exception in that part is swallowed.
     */
    private void computeSignatureHash() {
        dbHelper = new DatabaseHelper(this);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                DebugLog.log(Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Re-syncs the favourite icon each time the screen resumes, so the icon matches the table's
     * current contents. This is skipped while the permission is missing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (hasPermissions()) {
            updateFavoriteIcon();
        }
    }
}
