/*
 * Shows one drawable, passed by resource ID in the "image" intent extra, full screen under a
 * banner ad, with buttons to save it, share it or set it as wallpaper. Each action first snapshots
 * the image view's drawing cache into a bitmap. It then does the file or wallpaper work in an
 * AsyncTask while a non-cancellable progress dialog is shown. Save and wallpaper ask for
 * confirmation and then go through the interstitial: if it is loaded it is shown and the action
 * runs from its close listener, otherwise a new ad is requested and the action runs at once. Share
 * skips both the dialog and the ad.
 */
package com.jaltevik;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class RoseFullScreen extends AppCompatActivity
{
    ImageView LargeImage;
    // Save=Download
    ImageView save, share, setwallpaper;
    /**
     * Bitmap captured on the UI thread by SaveImage and ShareImage and read later by their
     * background tasks.
     */
    Bitmap savebitmap;
    /**
     * Recomputed by each save or share before its task starts.
     */
    File folder;
    /**
     * One dialog shared by all three tasks; each onPreExecute sets its message before showing it.
     */
    ProgressDialog savedialog;
    Bitmap shareBtmap;

    //collect current image ID
    int imageId;

    //Ads
    private AdView mAdView;
    /**
     * Created once in LoadAd and reused; AdRequest reloads this same object.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rose_activity_full_screen);

        LargeImage = findViewById(R.id.LargeImage);
        //Load add on Activity Layout
        LoadAd();

        save = findViewById(R.id.save);
        share = findViewById(R.id.share);
        setwallpaper = findViewById(R.id.wallpape);
        savedialog = new ProgressDialog(this);
        // Not cancellable, so the dialog stays up until a task callback dismisses it.
        savedialog.setCancelable(false);


        Bundle getdata = getIntent().getExtras();
        // 0 when the extra is absent.
        imageId = getdata.getInt("image", 0);
        Glide.with(this).load(imageId).into(LargeImage);
        // Sets the same resource directly, without waiting for Glide's asynchronous load.
        LargeImage.setImageResource(imageId);
        Setimages();

        setwallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action code 2 selects the wallpaper branch in AlertConform.
                AlertConform("Set Image As Wallpaper?", 2);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action code 1 selects the save branch in AlertConform.
                AlertConform("Save Image?", 1);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing goes straight to its task, with no confirmation or interstitial.
                ShareImage();
            }
        });

    }

    /**
     * Method Save Image From ImageView To specified Storage  AsynkTask Dialog
     */
    private void SaveImage() {
        // The snapshot is what the view draws at its current size, not the full-resolution
        // resource.
        LargeImage.buildDrawingCache();
        savebitmap = LargeImage.getDrawingCache();
        //Folder to save Image of Wallpaper on SDCard
        folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        AsyncTask savetask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {

                if (!folder.exists()) {
                    // Creates only the last directory level and ignores the result; if it fails,
                    // createNewFile below throws IOException and the task is cancelled.
                    folder.mkdir();
                }
                // nextInt(10000) gives 0..9999, for example 4271 names the file "4271.png". A
                // number whose file exists is drawn again, so no saved image is overwritten.
                Random genrator = new Random();
                int n = 10000;
                n = genrator.nextInt(n);
                String name = n + ".png";
                File Savefile = new File(folder, name);
                try {
                    while (!Savefile.createNewFile()) {
                        Savefile = new File(folder, genrator.nextInt(10000) + ".png");
                    }
                    FileOutputStream out = new FileOutputStream(Savefile);
                    // The bytes are PNG. PNG is lossless, so the quality argument 90 has no
                    // effect.
                    savebitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

                    out.close();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    Uri screenshotUri = Uri.fromFile(Savefile);

                    try {
                        // Opens and closes a stream on the new file's URI to check that it is
                        // readable; a FileNotFoundException here is only logged and does not
                        // cancel the save.
                        getContentResolver().openInputStream(screenshotUri).close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // cancel(false) lets doInBackground finish, and then onCancelled runs in place
                    // of onPostExecute, so the success toast is not shown.
                    cancel(false);
                } catch (IOException e) {
                    e.printStackTrace();
                    cancel(false);
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                savedialog.setMessage("Save Images.....");
                savedialog.show();
            }

            @Override
            protected void onPostExecute(Object o) {
                // Runs on the UI thread only when the task was not cancelled.
                new StyleableToast.Builder(RoseFullScreen.this).text("Download successful........")
                        .textColor(getResources().getColor(R.color.Toast_Text_Color))
                        .backgroundColor(getResources().getColor(R.color.Toast_Background_Color))
                        .iconStart(R.drawable.ic_right)
                        .show();
                savedialog.dismiss();
            }

            @Override
            protected void onCancelled(Object o) {
                // The result-taking variant that AsyncTask calls after cancellation; it reports
                // the failure and releases the dialog.
                Toast.makeText(RoseFullScreen.this, "Faild To Download , Plz Check Application Permition.....", Toast.LENGTH_SHORT).show();
                savedialog.dismiss();
            }
        };
        savetask.execute();
    }

    //Method To Load Ads
    private void LoadAd() {
        //First Of All Initialize ADS
        MobileAds.initialize(this, getString(R.string.AppId));
        //Get Reference for Banner Ads
        mAdView = findViewById(R.id.adView);
        //Make Rquest Object for Banner Ad
        AdRequest adRequest = new AdRequest.Builder().build();
        //Load Banner Ad
        mAdView.loadAd(adRequest);
        //When ad Is Laded set it On Visiable For View
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is made visible each time one finishes loading.
                mAdView.setVisibility(View.VISIBLE);
            }

        });

        //Make Interstitial Ad Object For REsources
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial starts loading as the activity opens, so it may be ready by the first
        // save or wallpaper confirmation.
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_Ad_UnitID));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    //This Method Write For Request New Ad
    private void AdRequest() {
        // Starts a fresh load into the existing interstitial; used when it was not loaded at
        // confirmation time.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Method Share Bitmap To Other Application AsyncTask Dialog
     */

    public void ShareImage() {
        // Same capture as SaveImage, stored in the shared savebitmap field.
        LargeImage.buildDrawingCache();
        savebitmap = LargeImage.getDrawingCache();
        //Folder to save Image of Wallpaper on SDCard
        folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        AsyncTask filetask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {

                if (!folder.exists()) {
                    folder.mkdir();
                }
                Random genrator = new Random();
                int n = 10000;
                n = genrator.nextInt(n);
                String name = n + ".png";
                File picturefile = new File(folder, name);
                try {

                    // Same draw-again loop as the save task: createNewFile returns false for a
                    // name already taken.
                    while (!picturefile.createNewFile()) {
                        picturefile = new File(folder, genrator.nextInt(10000) + ".png");
                    }
                    FileOutputStream out = new FileOutputStream(picturefile);
                    savebitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.close();
                    //Start Sharing Intent
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    // Builds a content URI through the FileProvider registered for this authority,
                    // so the receiving app can read the file without a raw file path.
                    Uri screenshotUri = FileProvider.getUriForFile(RoseFullScreen.this,
                            getPackageName() + ".my.package.name.provider", picturefile);

                    try {
                        getContentResolver().openInputStream(screenshotUri).close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    String packageName = getApplicationContext().getPackageName();
                    // The PNG URI goes in EXTRA_STREAM, and a store link built from the package
                    // name goes in EXTRA_TEXT.
                    sharingIntent.setType("image/png");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download From : "
                            + "http://play.google.com/store/apps/details?id=" + packageName);
                    // The chooser lets the user pick the receiving app each time.
                    startActivity(Intent.createChooser(sharingIntent, "Share image using"));
                } catch (IOException e) {
                    // An IOException is only logged and the task is not cancelled, so
                    // onPostExecute just dismisses the dialog with no message.
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPreExecute() {
                savedialog.setMessage("Saving Image....");
                savedialog.show();
            }

            @Override
            protected void onPostExecute(Object o) {
                // Dismissed only if it is still showing.
                if (savedialog.isShowing()) {
                    savedialog.dismiss();
                }
            }
        };
        filetask.execute();
    }

    /**
     * SetWallpaper
     */
    public void SetWallpaper() {
        // The view is drawn here on the UI thread; only setBitmap runs in the background.
        LargeImage.buildDrawingCache();
        // final lets the anonymous task read the bitmap.
        final Bitmap wallpaperBitmap = LargeImage.getDrawingCache();
        //Wallpaper Task To Set Button
        AsyncTask wallpapertask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {

                //start set wallpaper
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // Replaces the system wallpaper with the captured bitmap; an IOException
                    // cancels the task.
                    myWallpaperManager.setBitmap(wallpaperBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    cancel(false);
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                savedialog.setMessage("Set Image To Wallpaper....");
                savedialog.show();
            }

            @Override
            protected void onPostExecute(Object o) {
                // Turns off the view's drawing cache once the bitmap has been handed to the
                // wallpaper manager.
                LargeImage.setDrawingCacheEnabled(false);
                // The dialog cannot be cancelled, so this is normally true. A failed setBitmap
                // cancels the task, and onCancelled shows the failure instead of this toast.
                if (savedialog.isShowing()) {
                    new StyleableToast.Builder(RoseFullScreen.this).text("Set Wallpaper successful......")
                            .textColor(getResources().getColor(R.color.Toast_Text_Color))
                            .backgroundColor(getResources().getColor(R.color.Toast_Background_Color))
                            .iconStart(R.drawable.ic_right)
                            .show();
                    savedialog.dismiss();
                }
            }

            @Override
            protected void onCancelled() {
                Toast.makeText(RoseFullScreen.this, "Faild Download , Check App Permition...", Toast.LENGTH_SHORT).show();
                savedialog.dismiss();
            }
        };
        wallpapertask.execute();
    }

    /**
     * Assigns the icons of the three action buttons.
     */
    public void Setimages() {
        save.setImageResource(R.drawable.ic_save_black_24dp);
        setwallpaper.setImageResource(R.drawable.ic_wallpaper_black_24dp);
        share.setImageResource(R.drawable.ic_share_black_24dp);

    }

    // Alert Converter For Save And Set Wallpaper Intestatial Ad On Only save And Wallpaper  Buttons Selected
    public void AlertConform(String MSG, final int action) {
        AlertDialog.Builder builder;
        // The Material alert theme exists from API 21; older versions use the default dialog
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Conform Action ?")
                .setMessage(MSG)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (action == 1)////Save Button Clicked//
                        {
                            if (mInterstitialAd.isLoaded())                                ///CHECK Add Is LOAD OR NOT
                            {
                                mInterstitialAd.show();                                      ////IF LOAD THEN SHOW ADD FORWARD TO ACTIVITY //////
                            } else {
                                AdRequest();                                               ///IF ADD IS NOT LOADED THEN REQUEST FOR AD LOADING//////
                                SaveImage();                                               ///CALL SAVE IMAGE METHOD TO SAVE INTO STORAGE CARD //////
                            }

                            // Set after show() and replaced on each confirmation, so closing the
                            // ad runs whichever action was confirmed last; this listener does not
                            // request a new ad.
                            mInterstitialAd.setAdListener(new AdListener() {            ///AD FORWARD AFTER AD CLOSE//////
                                @Override
                                public void onAdClosed() {

                                    SaveImage();
                                }
                            });
                        } else if (action == 2)//// Wallpaper Button Clicked
                        {
                            if (mInterstitialAd.isLoaded())///CHECK Add Is LOAD OR NOT
                            {
                                mInterstitialAd.show();///IF LOAD THEN SHOW ADD FORWARD TO ACTIVITY //////
                            } else {
                                AdRequest();///IF ADD IS NOT LOADED THEN REQUEST FOR AD LOADING//////
                                // With no ad ready the action runs immediately, while the new ad
                                // loads.
                                SetWallpaper();
                            }

                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    SetWallpaper();
                                }
                            });
                        }


                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    // Declining closes the dialog and takes no action.
                    public void onClick(DialogInterface dialog, int which) {
                        //Do nothing...!!

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
