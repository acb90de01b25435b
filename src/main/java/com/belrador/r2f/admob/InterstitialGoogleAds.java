package com.belrador.r2f.admob;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialGoogleAds {

    String DEBUG_TAG = "InterstitialGoogleAds";
    InterstitialAd fullScreenInterstitialAds;
    AdRequest adRequest = null;
    Context mContext;
    String adUnitId;

    public InterstitialGoogleAds(Context pContext) {
        this.mContext = pContext;
    }

    /**
     * Must run before any load or display call, since the ad field stays null until here.
     */
    public void initAds() {
        fullScreenInterstitialAds = new InterstitialAd(mContext);
        fullScreenInterstitialAds.setAdUnitId(mContext.getString(R.string.ad_unit_id));
        fullScreenInterstitialAds.setAdListener(new InterstitialAdListener());
    }

    /**
     * Request to load the ad after a random delay.
     *
     * Usage :-
     *
     * If the range for the timer is (5,10), it will generate a random delay between 5 and 10 seconds and load the ad after that delay.
     *
     * @param startRange one bound of the delay range, in seconds
     * @param endRange the other bound of the delay range, in seconds
     */
    public void requestLoadAd(int startRange, int endRange) {

        int timer = randomInRange(startRange, endRange);
        Log.d(DEBUG_TAG,"Random time for showing the ads :: "+timer);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                requestLoadAd();
            }
        };
        // A Handler built without a Looper binds to the calling thread's Looper, so this method
        // must run on a thread that has one, such as the main thread.
        Handler myHandler = new Handler();
        // The delay is given in seconds, so it is converted to milliseconds. For a timer of 7, the
        // load starts after 7000 ms.
        myHandler.postDelayed(runnable, timer*1000);
    }

    public void requestLoadAd() {
        fullScreenInterstitialAds.loadAd(new AdRequest.Builder().build());
    }

    public void displayAd() {
        if(fullScreenInterstitialAds.isLoaded()) {
            fullScreenInterstitialAds.show();
            // The next ad starts loading right after this one is shown, so a later call can find
            // one ready.
            requestLoadAd();
        } else {
            Log.d(DEBUG_TAG, "Ad not loaded.");
        }
    }

    public AdRequest getAdRequest() {
        // The request is built once and the same instance is reused on every call. The load
        // methods build their own requests and do not use it.
        if(adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        return adRequest;
    }

    class InterstitialAdListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Log.e(DEBUG_TAG,"Error occurred on loading the ad " + getErrorReason(errorCode));
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.d(DEBUG_TAG,"Ad loaded successfully");
        }
    }

    /**
     * Produce a random number within the given range, both bounds included.
     * The bounds may be given in either order.
     * @return a random number between the smaller and the larger bound
     */
    private int randomInRange(int startRange, int endRange) {
        int min = Math.min(startRange, endRange);
        int max = Math.max(startRange, endRange);
        // Adding 1 makes the larger bound reachable. For (5,10), Math.random() times 6 truncates
        // to 0..5, and adding 5 gives 5..10.
        return (int)(Math.random()*((max-min)+1))+min;
    }

    private String getErrorReason(int errorCode) {
        String errorReason = "";
        // Error codes not listed here give an empty string.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
}
