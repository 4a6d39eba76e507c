/*
 * Binds an array of drawable resource IDs to a grid of image cells and opens the full-screen
 * viewer for a tapped image, putting an interstitial ad before every third tap. One click counter,
 * one ad object and one progress dialog are fields shared by all cells. Each click listener reads
 * them at click time, so it sees whatever the latest bind stored. When the ad is ready, the viewer
 * is opened from the ad's close listener instead of directly. When it is not, a new load is
 * requested and a three-second delay then chooses between the ad and the viewer.
 */
package com.jaltevik.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.jaltevik.R;
import com.jaltevik.RoseFullScreen;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    /**
     * Counts taps across all cells, not per image, and is reset to 0 on the third tap. For
     * example, taps 1 and 2 open the viewer at once, tap 3 takes the ad path, and tap 4 starts the
     * count again at 1.
     */
    int Adcount = 0;
    private InterstitialAd mInterstitialAd;
    /**
     * Drawable resource IDs; the adapter position indexes this array and its length is the item
     * count.
     */
    int[] Images;
    Context mContext;
    ProgressDialog pd;

    //Constructor------------
    public ImageAdapter(int[] Images, Context mContext) {
        this.Images = Images;
        this.mContext = mContext;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rose_gridview_layout, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holderImageIcon, int position) {
        //Load Ads From String
        LoadAd();
        // Both the ad and this dialog are recreated on every bind, replacing the objects that
        // listeners bound earlier will use when clicked.
        pd = new ProgressDialog(mContext);
        //Set Event On Holder Item Image View..........
        final int img = Images[position];
        // The loader drawable shows until Glide has decoded the resource ID into the cell's image
        // view.
        Glide.with(mContext).load(img).apply(new RequestOptions().placeholder(R.drawable.loader)).into(holderImageIcon.imageView);
        holderImageIcon.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Adcount = Adcount + 1;
                // every third click tries to show an interstitial first
                if (Adcount >= 3) {
                    Adcount =0;
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        // Shown while the freshly requested ad loads; the delayed runnable or the
                        // close listener dismisses it.
                        pd.setMessage(mContext.getString(R.string.AdDialogMessage));
                        pd.show();
                        AdRequest();
                        // Created on the click's UI thread, so the runnable also runs on that
                        // thread after 3000 ms.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // something you have to delay, unless the grid's activity has
                                // since been closed or destroyed
                                Activity activity = (Activity) mContext;
                                if (activity.isFinishing() || activity.isDestroyed()) {
                                    return;
                                }
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                    pd.dismiss();
                                } else {
                                    pd.dismiss();
                                    Intent intent = new Intent(mContext, RoseFullScreen.class);
                                    // The resource ID travels as the "image" extra, which the
                                    // viewer reads back with getInt.
                                    intent.putExtra("image", img);
                                    mContext.startActivity(intent);
                                }
                            }
                        }, 3000);

                    }
                } else {
                    Intent intent = new Intent(mContext, RoseFullScreen.class);
                    intent.putExtra("image", img);
                    mContext.startActivity(intent);
                }

                // Replaced on every click, so after an ad closes the viewer opens the image of the
                // most recent click, and the next ad is requested first.
                mInterstitialAd.setAdListener(new AdListener() {            ///AD FORWARD AFTER AD CLOSE//////
                    @Override
                    public void onAdClosed() {
                        AdRequest();
                        Intent intent = new Intent(mContext, RoseFullScreen.class);
                        intent.putExtra("image", img);
                        mContext.startActivity(intent);

                        // Needed because the dialog is shown only on the path where the ad was not
                        // ready.
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                });
            }
        });
    }


    @Override
    public int getItemCount() {
        // One cell per resource ID.
        return Images.length;
    }


    //----------------------Internal ViewHolder ------------------
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.android_gridview_image);
        }
    }

    /**
     * Initializes the ads SDK, builds a new interstitial for the unit ID string and starts its
     * load; the field then points at this new object.
     */
    public void LoadAd() {
        MobileAds.initialize(mContext, mContext.getString(R.string.AppId));
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.Interstitial_Ad_UnitID));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Reloads the current interstitial object; it needs LoadAd to have run first, since
     * mInterstitialAd is null until then.
     */
    public void AdRequest() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
