/*
 * Wraps the IronSource SDK as a lazily created singleton that serves interstitial, rewarded video
 * and banner ads. Building the instance registers its two listeners with IronSource. initAd then
 * reads the app key from manifest meta-data, initializes the SDK and starts the first interstitial
 * load. Each closed interstitial triggers the next load, so one is usually queued. For rewarded
 * video, showRwAd stores the caller's callback, and the listener later reports a granted reward as
 * message 2 and a closed video as message 3 through it.
 */
package com.telsanor.irsmuln.proto;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.telsanor.shelln.coren.CoreMain;

import java.util.ArrayList;

public class IsLaunchService {
    /**
     * Created by the first getInstance call, with no synchronization.
     */
    private static IsLaunchService m_this=null;

    private ArrayList<IsAdObjInfo> m_intAdObjList = new ArrayList<IsAdObjInfo>();
    private ArrayList<IsAdObjInfo> m_rwAdObjList = new ArrayList<IsAdObjInfo>();
    /**
     * Set by the latest showRwAd call. Each call replaces the previous one, so only the most
     * recent caller hears reward and close events.
     */
    private Handler.Callback m_rwcallBack=null;

    /**
     * Private, so instances come only from getInstance. Field initializers run before this body,
     * so both listener fields are already non-null when handed to IronSource.
     */
    private IsLaunchService() {
        IronSource.setRewardedVideoListener(m_RewardedVideoListener);
        IronSource.setInterstitialListener(m_InterstitialListener);
    }

    private InterstitialListener m_InterstitialListener = new InterstitialListener() {
        @Override
        public void onInterstitialAdReady() {
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

        }

        @Override
        public void onInterstitialAdOpened() {

        }

        @Override
        public void onInterstitialAdClosed() {
            // Requests a replacement as soon as one is dismissed, so the next showIntAd usually
            // finds one ready.
            loadIntAd();
        }

        @Override
        public void onInterstitialAdShowSucceeded() {

        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

        }

        @Override
        public void onInterstitialAdClicked() {

        }
    };

    public void loadIntAd(){
        // Skips the request when an interstitial is already loaded.
        if(!IronSource.isInterstitialReady())
            IronSource.loadInterstitial();
    }



    private RewardedVideoListener m_RewardedVideoListener = new RewardedVideoListener() {
        @Override
        public void onRewardedVideoAvailabilityChanged(boolean b) {
        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Message 3 tells the caller the video closed; a reward, if earned, arrives separately
            // as message 2. Any exception from the caller's handler is swallowed, so it cannot
            // escape into the SDK callback.
            if(m_rwcallBack!=null) {
                try {
                    Message msg = new Message();
                    msg.what = 3;
                    m_rwcallBack.handleMessage(msg);
                }catch (Throwable t){}
            }


        }

        @Override
        public void onRewardedVideoAdStarted() {

        }

        @Override
        public void onRewardedVideoAdEnded() {

        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            if(m_rwcallBack!=null) {
                try {
                    Message msg = new Message();
                    // 2 marks a granted reward; errors are swallowed as in the close handler.
                    msg.what = 2;
                    m_rwcallBack.handleMessage(msg);
                }catch (Throwable t){}
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {

        }
    };

    public static IsLaunchService getInstance() {
        if(m_this==null){
            m_this=new IsLaunchService();
        }
        return m_this;
    }

    public void initAd(){
        String appKey="";
        try {
            PackageManager pm = CoreMain.getContext().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(CoreMain.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // When the manifest declares no meta-data, metaData is null and the resulting
            // exception lands in the catch. A bundle that lacks this key yields null instead, and
            // that null is passed on to init.
            appKey=info.metaData.getString("IS_APPKEY");
        } catch (Throwable e) {
            e.printStackTrace();
            appKey= "YOUR_IRONSOURCE_APP_KEY";
        }
        // Needs CoreMain to have been given a context first; getActivity falls back to casting
        // that context when no activity is stored.
        IronSource.init(CoreMain.getActivity(), appKey);
        // Starts the first interstitial load right away; later loads come from the close listener
        // or loadIntAd.
        IronSource.loadInterstitial();
    }

    public boolean isRwAdAvailable() {
        return IronSource.isRewardedVideoAvailable();
    }

    public boolean isIntAvailable() {
        return IronSource.isInterstitialReady();
    }

    public void loadRwAd(){
    }


    public void showBannerAd(FrameLayout lay) {
        // Each call creates and attaches a new banner view, so calling it twice adds two banners
        // to lay.
        IronSourceBannerLayout is_bl = IronSource.createBanner(CoreMain.getActivity(), ISBannerSize.BANNER);
        lay.addView(is_bl);
        IronSource.loadBanner(is_bl);
    }

    public void showIntAd() {
            IronSource.showInterstitial();
    }

    public void showRwAd(Handler.Callback cb) {
        // Stored before showing so the listener can reach this caller.
        m_rwcallBack=cb;
        IronSource.showRewardedVideo();
    }

    /**
     * Non-static inner class, so each instance needs an enclosing IsLaunchService.
     */
    public class IsAdObjInfo{
        public String id="";
        public int val=0;
    }


}
