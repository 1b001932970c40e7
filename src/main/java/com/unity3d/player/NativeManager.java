/*
 * Keeps a process-wide singleton that preloads and queues full-screen ads: AdMob app-open ads,
 * AdMob unified native ads and Facebook native ads. initNative must run first; it stores the
 * context, fills the three id lists and starts one load of each kind. Each loader (caop, cana,
 * cafbna) sends a request only when its queue is empty and picks the next id in rotation, and the
 * load callback appends the ad to its queue. showNativeOpen shows a queued app-open ad directly,
 * while showNativeInt starts FullAdActivity, which takes native ads through getFbNa and getAdmNa.
 * Those getters and showNativeOpen remove the ad from the front of its queue and schedule a fresh
 * load.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

class NativeManager {
    /**
     * Single instance, created lazily by getInstance.
     */
    private static NativeManager m_this = null;
    //****************************admob部分*****************************
    //广告位id
    private ArrayList<String> m_admNids = new ArrayList<String>();
    //当前id序号，按id顺序轮询循环
    private int m_nadmInd = 0;

    //广告位id
    private ArrayList<String> m_admOids = new ArrayList<String>();
    //当前id序号，按id顺序轮询循环
    private int m_oadmInd = 0;
    //原生广告管理
    private ArrayList<UnifiedNativeAd> m_nadmobjList = new ArrayList<UnifiedNativeAd>();
    //开屏广告管理
    private ArrayList<AppOpenAd> m_oadmobjList = new ArrayList<AppOpenAd>();
    //****************************fb部分*****************************
    //fb广告位id
    private ArrayList<String> m_fbNids = new ArrayList<String>();
    //fb当前id序号，按id顺序轮询循环
    private int m_nfbInd = 0;
    //fb广告管理
    private ArrayList<NativeAd> m_nfbobjList = new ArrayList<NativeAd>();

    /**
     * Set by initNative and used for every ad load, for the activity Intent and for analytics; it
     * is null until initNative runs.
     */
    private Context m_context = null;
    /**
     * 单例实现
     */
    private NativeManager() {

    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the private
     * constructor makes this the only way to obtain one.
     */
    public static synchronized NativeManager getInstance()
    {
        if(m_this == null)
        {
            m_this = new NativeManager();
        }
        return m_this;
    }

    /**
     * 初始化广告位并预加载广告
     * @param cxt
     */
    public void initNative(Context cxt) {

        m_context = cxt;

        // Each list is cleared before it is filled, so calling initNative again leaves exactly
        // these ids and no duplicates.
        m_admNids.clear();
        m_admNids.add("YOUR_ADMOB_NATIVE_AD_UNIT_ID_1");//原生ADM-1
        m_admNids.add("YOUR_ADMOB_NATIVE_AD_UNIT_ID_2");//原生ADM-2
        m_admNids.add("YOUR_ADMOB_NATIVE_AD_UNIT_ID_3");//原生ADM-3

        m_admOids.clear();
        m_admOids.add("YOUR_ADMOB_OPEN_AD_UNIT_ID_1");

        m_fbNids.clear();
        m_fbNids.add("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID_1");//原生FACEBOOK-1
        m_fbNids.add("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID_2");//原生FACEBOOK-2
        m_fbNids.add("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID_3");//原生FACEBOOK-3

        // Starts the app-open, AdMob native and Facebook native loads in that order; each does
        // nothing if its queue already holds an ad.
        caop();

        cana();

        cafbna();
    }

    /**
     * Removes and returns the oldest queued AdMob native ad, or null when the queue is empty;
     * unlike getAdmNa it schedules no reload.
     */
    private UnifiedNativeAd takeAdmNativeAd() {
        UnifiedNativeAd nad = null;
        if(m_nadmobjList.size() > 0) {
            nad = m_nadmobjList.get(0);
            m_nadmobjList.remove(0);
        }
        return nad;
    }

    /**
     * 获取fb广告位id
     * @return
     */
    private String getNextFbId(){
        String sRet = "";

        int nCount = m_fbNids.size();
        if(nCount > 0) {
            // The index advances before the read, so with three ids and a start index of 0 the
            // calls return indices 1, 2, 0, 1 and so on; an empty list returns empty text, which
            // cafbna treats as no id.
            m_nfbInd++;
            if(m_nfbInd >= nCount) {
                m_nfbInd = 0;
            }

            sRet = m_fbNids.get(m_nfbInd);
        }
        return sRet;
    }

    /**
     * 获取广告位id
     * @return
     */
    private String getNextAdmId() {
        String sRet = "";
        int nCount = m_admNids.size();
        if(nCount > 0) {
            // Uses the same advance-then-read rotation as getNextFbId, over the AdMob native ids.
            m_nadmInd++;
            if(m_nadmInd >= nCount) {
                m_nadmInd = 0;
            }

            sRet = m_admNids.get(m_nadmInd);
        }
        return sRet;
    }
    /**
     * 获取广告位id
     * @return
     */
    private String getNextOpenId() {
        String sRet = "";
        int nCount = m_admOids.size();
        if(nCount > 0) {
            // With the single open-ad id, the index goes to 1, wraps back to 0 on every call, and
            // so always picks that id.
            m_oadmInd++;
            if(m_oadmInd >= nCount) {
                m_oadmInd = 0;
            }

            sRet = m_admOids.get(m_oadmInd);
        }
        return sRet;
    }
    /**
     * 加载facebook原生广告
     */
    public void cafbna() {
        // A Facebook ad is requested only when none is queued, and an empty id skips the request.
        if(m_nfbobjList.size() <= 0) {
            String nid = getNextFbId();
            if (nid.length() > 0) {
                final NativeAd nativeAd = new NativeAd(m_context, nid);
                final NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Only the ad object created in this call is queued; onError adds nothing,
                        // so the queue stays empty until cafbna runs again.
                        if (nativeAd != null && nativeAd == ad) {
                            m_nfbobjList.add(nativeAd);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                };

                // Request an ad
                nativeAd.loadAd(
                        nativeAd.buildLoadAdConfig()
                                .withAdListener(nativeAdListener)
                                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                                .build());

            }
        }
    }

    /**
     * 加载admob的原生广告
     */
    public void cana() {
        if(m_nadmobjList.size() <= 0) {
            // Uses the next AdMob native id in the rotation; the listener appends each loaded ad
            // straight to m_nadmobjList.
            AdLoader.Builder builder = new AdLoader.Builder(m_context, getNextAdmId());
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    m_nadmobjList.add(unifiedNativeAd);
                }
            });
            // Video assets in these native ads start muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLeftApplication() {
                }
            }).build();

            // The failure callback is empty, so a failed load leaves the queue empty until cana
            // runs again from showNativeInt or getAdmNa.
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
    /**
     * 加载'开屏'admob的原生广告
     */
    public void caop() {
        if(m_oadmobjList.size() <= 0) {
            // The load is posted to the main looper so that caop can be called from any thread;
            // getNextOpenId advances the rotation when the task runs, not when caop is called.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdRequest request = new AdRequest.Builder().build();
                        // Requests a portrait app-open ad; a loaded ad is queued, both failure
                        // callbacks ignore the error, and any Throwable from the load call is
                        // swallowed.
                        AppOpenAd.load(
                                m_context, getNextOpenId(), request,
                                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                                new AppOpenAd.AppOpenAdLoadCallback() {
                                    @Override
                                    public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
                                        m_oadmobjList.add(appOpenAd);
                                    }

                                    @Deprecated
                                    @Override
                                    public void onAppOpenAdFailedToLoad(int i) {
                                    }

                                    @Override
                                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                                    }
                                });
                    }catch(Throwable e){}
                }
            });
        }
    }

    public void showNativeOpen(Activity activity) {
        // When nothing is queued, a load is started and nothing is shown on this call.
        if(m_oadmobjList.size() <= 0){
            caop();
        }
        else {
            // The ad is removed before show is called, so a second call cannot show the same ad.
            AppOpenAd ad = m_oadmobjList.get(0);
            m_oadmobjList.remove(0);
            ad.show(activity, new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // The next app-open ad is requested only after the current one is dismissed,
                    // and the request is posted to the main thread.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            caop();
                        }
                    });
                }
            });
            //firebase上报
            Bundle bundle = new Bundle();
            // The event is logged right after show is called, before any callback reports whether
            // the ad was shown.
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "showNativeOpen");
            FirebaseAnalytics.getInstance(m_context).logEvent("showNativeOpen", bundle);
        }
    }
    /**
     * 展示'插屏'原生广告
     */
    public void showNativeInt(){
        // bFinal records the queues before any reload starts; e.g. with 0 AdMob ads and 1 Facebook
        // ad, cana is called and the activity still starts.
        int nadmCount = m_nadmobjList.size();
        boolean bFinal = false;
        if(nadmCount > 0 || m_nfbobjList.size() > 0) {
            bFinal = true;
        }
        if(nadmCount <= 0) {
            cana();
        }
        if(m_nfbobjList.size() <= 0) {
            cafbna();
        }
        if(bFinal) {
            try {
                // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a
                // non-Activity Context such as the one initNative stores; a Throwable from the
                // start or the logging is swallowed.
                Intent intent = new Intent(m_context, FullAdActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                m_context.startActivity(intent);
                //统计展示
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "showNativeInt");
                FirebaseAnalytics.getInstance(m_context).logEvent("showNativeInt", bundle);
            } catch (Throwable e) {

            }
        }
    }
    /**
     * 原生广告fb
     * @return
     */
    public NativeAd getFbNa() {
        // Takes the oldest Facebook ad and asks cafbna for a replacement 1000 ms later on the main
        // thread; when nothing is queued it returns null and schedules no reload.
        NativeAd ad = null;
        if(m_nfbobjList.size() > 0) {
            ad = m_nfbobjList.get(0);
            m_nfbobjList.remove(0);

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        cafbna();
                    }catch (Throwable e) {
                    }
                }
            }, 1000);

        }
        return ad;
    }

    /**
     * Follows the same take-then-reload pattern as getFbNa for the AdMob native queue, reloading
     * through cana.
     */
    public UnifiedNativeAd getAdmNa() {
        UnifiedNativeAd ua = null;
        if(m_nadmobjList.size() > 0) {
            ua = m_nadmobjList.get(0);
            m_nadmobjList.remove(0);

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        cana();
                    }catch (Throwable e) {
                    }
                }
            }, 1000);

        }
        return ua;
    }
}
