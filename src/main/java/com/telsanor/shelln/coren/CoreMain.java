/*
 * Static entry point the host app calls to start and drive the ad layer. init stores the context
 * and starts Firebase, AdMob, Facebook and the ErAdManager SDK. setAdInInfo routes slot
 * configuration to the banner, interstitial and reward managers, and cacheAd stores the activity
 * and starts preloading. The show methods then forward to those managers. Other classes read the
 * stored context and activity through getContext and getActivity, so init must run before anything
 * that uses them.
 */
package com.telsanor.shelln.coren;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;

public class CoreMain {
    private static Context m_Context=null;
    /**
     * Set by cacheAd; until then getActivity falls back to the context.
     */
    private static Activity mActivity=null;
    public static String m_admTestId="";
    private static boolean m_IsFbTest=false;
    public static Context getContext(){
        return m_Context;
    }
    public static Activity getActivity() {
        if(mActivity!=null){
            return mActivity;
        }else{
            // Throws ClassCastException when init was given a context that is not an Activity,
            // such as an Application.
            return (Activity)m_Context;
        }
    }

    /**
     * Steps run in order; one that throws prints its error and the later steps still run.
     */
    public static void init(final Context cb){
        m_Context=cb;
        try{
            FireBaseManager.init(cb);
        }catch (Throwable t){t.printStackTrace();}
        try{
            AmLaunchService.getInstance().init();
        }catch (Throwable t){t.printStackTrace();}
        try{
            FbLaunchService.getInstance().init();
        }catch (Throwable t){t.printStackTrace();}
        // Runs after the three guarded steps; its own guard discards errors without printing them.
        doInit(m_Context);
    }
    private static void doInit(final Context cb){
                try {
                    ErAdManager.getInstance().initSdk(m_Context);
                }catch (Throwable t){}
    }
    public static void setAdmTest(String hashid){
        m_admTestId=hashid;
    }
    public static void setFbTest(boolean isT){
        m_IsFbTest=isT;
    }
    public static boolean getFbTest(){
        return m_IsFbTest;
    }


    /**
     * Builds an AdInfos and routes it by provider and type. Any other provider or type is dropped,
     * and any exception, including one from null strings, is swallowed. Example: (5, "2", "1", id)
     * is dropped because AdMob slots accept banner type "2" only, while the same call with
     * provider "1" reaches the banner list.
     */
    public static void setAdInInfo(int posid,String pvtp,String utp,String ap){
        try {
            if (pvtp.equals("1")) {
                AdInfos adInfo = new AdInfos();
                adInfo.m_PosId = posid;
                adInfo.m_AdPTp = pvtp;
                adInfo.m_AdUTp = utp;
                adInfo.m_AdPara = ap;
                if (utp.equals("3")) {
                    IntAdManager.getInstance().addAdInfo(adInfo);
                } else if (utp.equals("4")) {
                    RewordAdManager.getInstance().addAdInfo(adInfo);
                }else if (utp.equals("2") || utp.equals("1") || utp.equals("5")) {
                    BannerAdManager.getInstance().addAd(adInfo);
                }
            } else if (pvtp.equals("2")) {
                AdInfos adInfo = new AdInfos();
                adInfo.m_PosId = posid;
                adInfo.m_AdPTp = pvtp;
                adInfo.m_AdUTp = utp;
                adInfo.m_AdPara = ap;
                if (utp.equals("3")) {
                    IntAdManager.getInstance().addAdInfo(adInfo);
                } else if (utp.equals("4")) {
                    RewordAdManager.getInstance().addAdInfo(adInfo);
                } else if (utp.equals("2")) {
                    BannerAdManager.getInstance().addAd(adInfo);
                }
            }
        }catch (Throwable t){
        }
    }
    /**
     * Two weights per ad kind, changed through the setters below; the setters ignore indexes
     * outside 0..1.
     */
    private static int[] m_intMuls={100,10};
    private static int[] m_rwMuls={100,10};



    public static void setIntMulVal(int ind,int val){
        if(ind>=0 && ind<m_intMuls.length)
            m_intMuls[ind]=val;
    }
    public static void setRwMulVal(int ind,int val){
        if(ind>=0 && ind<m_rwMuls.length)
            m_rwMuls[ind]=val;
    }

    public static void onResume(Activity ac){

    }
    public static void onPause(Activity ac){
    }
    public static void onDestroy(Activity ac){
    }


    /**
     * Call this with the activity before any show. It stores the activity for getActivity, then
     * clears and reloads the interstitial and reward caches.
     */
    public static void cacheAd(Activity act){
        mActivity=act;
        IntAdManager.getInstance().InitCatchIntAdPri();
        RewordAdManager.getInstance().InitCatchRwdAd();
    }

    public static void showBannerAd(FrameLayout lay){
        BannerAdManager.getInstance().showBannerAd(lay);
    }

    public static void showTopBannerAd(FrameLayout lay){
        BannerAdManager.getInstance().showTopBannerAd(lay);
    }


    /**
     * Posted to the main looper, so any thread may call it. It shows an interstitial with the mask
     * on and no callback, or calls UseTools when none is cached.
     */
    public static void showOpenAd(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if (IntAdManager.getInstance().isCatchIntAd()) {
                    IntAdManager.getInstance().showIntAd(null,true);
                } else {
                    UseTools("插屏无填充", 1);
                }
            }
        });
    }

    /**
     * Uses only the AdMob interstitial, through IntAdManager.showOpenAd, and is posted to the main
     * looper as well.
     */
    public static void showExitAd(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if (IntAdManager.getInstance().isCatchOpenAd()) {
                    IntAdManager.getInstance().showOpenAd(null);
                } else {
                    UseTools("退屏无填充", 1);
                }

            }
        });
    }



    public static void showIntAd(final Handler.Callback callBack,final boolean isMask){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                        // When nothing is cached and no load is running, isCatchIntAd also starts
                        // a new load round from slot 0.
                        if(isCatchIntAd()) {
                            IntAdManager.getInstance().showIntAd(callBack,isMask);
                        }else{
                            UseTools("插屏无填充",1);
                        }
                        }
                    });
    }

    public static void showRwAd(final Handler.Callback callback){

        // Unlike the interstitial shows, this is not posted to the main looper; it runs on the
        // caller's thread.
        RewordAdManager.getInstance().showRwAd(callback);
    }


    public static void UseTools(String msg, int v){
        try {

        } catch (Throwable t) {
        }
    }

    public static boolean isCatchIntAd() {
        return IntAdManager.getInstance().isCatchIntAd();
    }

    /**
     * When nothing is cached and no load is running, this check also schedules a reload on the
     * main looper.
     */
    public static boolean isCacheAd(){
        return RewordAdManager.getInstance().isCacheAd();
    }






}
