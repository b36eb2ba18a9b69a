/*
 * Extends the quiz list with native ads loaded through AdLoader and shown in ad rows. The
 * constructor works out how many ad slots there are (one per adInterval sections) and starts
 * loading. Each successful load stores the ad and requests the next one until the slot count is
 * reached, and only then marks the ads as loaded. Binding an ad row maps its position to an ad
 * index, and every stored ad is destroyed when the adapter is detached from its RecyclerView.
 */
package app.ui;

import app.course.AdRequestFactory;
import app.course.QuizApp;
import app.course.QuizUtils;
import app.course.ThemeManager;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import viewholder.AdViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NativeAdAdapter extends CursorListAdapter {

    List<NativeAd> ads;
    /**
     * Ads go at every adInterval-th list position; the value is also passed to the view holder.
     */
    int adInterval = 2;
    boolean adsLoaded = false;
    /**
     * Counts only successful loads, because failures go to onAdFailedToLoad.
     */
    int loadedAdCount = 0;
    int adSlots = 0;

    public NativeAdAdapter(Cursor cursor, Context context) {
        super(cursor, context);
        this.ads = new ArrayList<>();
        // Example: 7 sections with adInterval 2 give 3 slots by integer division.
        this.adSlots =  getSectionCount()/adInterval;
        loadAds();
    }


    private void onAdLoaded(NativeAd nativeAd){
        ads.add(nativeAd);
        Log.e("UADnativCorses", "loaded");
        Log.e("UADnativeAdsLoadedCount", Integer.toString(ads.size()));



        // request another ad until every slot has one
        if((++loadedAdCount) < adSlots) loadAds();
        // A failed load is only logged and starts no further request, so this flag is set only
        // once every slot's load has succeeded.
        if(loadedAdCount == adSlots) adsLoaded = true;
    }

    private void loadAds(){
        // The ad unit id comes from a string resource, and forNativeAd sends each loaded ad to
        // onAdLoaded.
        new AdLoader.Builder(context, context.getString(2131886238))
                .forNativeAd(this::onAdLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.e("UADnativCorses", "error : "+ error.toString());
                    }})
                .withNativeAdOptions(new NativeAdOptions.Builder().setRequestMultipleImages(true).setAdChoicesPlacement(1).build())
                .build()
                .loadAd(AdRequestFactory.create());
    }


    @Override
    protected void onBindAdViewHolder(AdViewHolder holder, int position) {
        int secondaryColor = ThemeManager.isBlackThemeEnabled() ?
                QuizUtils.getAppResources().getColor(2131099801) : ThemeManager.getThemeColor();

        holder.setSecondaryColor(secondaryColor);

        // Example: position 3 gives listPos 4; 4 % 2 is 0, so the ad position is 2 and the ad
        // index 1, which is bound if at least two ads are stored. Position 2 gives listPos 3 with
        // remainder 1, so the ad is hidden.
        Integer listPos = position + 1;
        Integer isAdPos = listPos % adInterval;

        // For premium users, or before all ads have loaded, neither binding nor hiding happens
        // here.
        if(!QuizApp.isPremium() && adsLoaded){
            if (position > 0 && isAdPos.equals(0)) {

                int currentAdPosition = listPos/adInterval;

                int currentAdIndex = currentAdPosition - 1;


                if(currentAdIndex >= 0 && currentAdPosition<=ads.size() ){
                    bindAd(holder,  ads.get(currentAdIndex), position);
                }


            }else{
                holder.hideAd();
            }
        }


        // The base binding runs last for every ad row, whatever happened above.
        super.onBindAdViewHolder(holder, position);
    }

    // bind AdViewHolder to NativeAd
    void bindAd(AdViewHolder holder, NativeAd nativeAd,int position){
        String headline = nativeAd.getHeadline();
        NativeAd.Image icon = nativeAd.getIcon();
        String body = nativeAd.getBody();
        // The total item count and the interval are passed along with the ad's own fields.
        holder.bindNativeAd(headline, nativeAd.getCallToAction() , body, icon, nativeAd, position, getTotalItemCount(), adInterval);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Each stored NativeAd is destroyed when the adapter leaves its RecyclerView.
        for (NativeAd ad : ads) {
            ad.destroy();
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }


}
