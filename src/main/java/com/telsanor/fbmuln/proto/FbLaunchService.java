package com.telsanor.fbmuln.proto;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.telsanor.basemuln.activityn.ShowadActivity;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.FireBaseManager;
import com.telsanor.shelln.coren.IntAdManager;
import com.telsanor.shelln.coren.RewordAdManager;

import java.util.ArrayList;

/**
 * Caches Facebook interstitial and rewarded ads in queues, and loads banners and native ads on
 * request. Results go to a Handler.Callback as a Message: what 1 means loaded, -1 failed, 2
 * clicked. arg1 is always 1, and arg2 names the format: 1 native, 2 native banner, 5 banner. obj
 * holds the ad object or an error string.
 */
public class FbLaunchService {
    private static FbLaunchService m_this=null;
    private ArrayList<FbAdObjInfo>  m_intAdObjList=new ArrayList<>();
    private ArrayList<FbAdObjInfo>  m_rwAdObjList=new ArrayList<>();
    private AdSize m_adSize=null;
    private AdView m_BnAdView=null;
    private NativeBannerAd m_BnNaAdView=null;
    private Handler.Callback m_bannerCallBack=null;
    private FbLaunchService(){
        try {
            boolean istest= CoreMain.getFbTest();
            if(istest){
                // When the test preference is missing, the stored hash is null and is still passed
                // to addTestDevice; any exception is only printed.
                SharedPreferences prefs = CoreMain.getContext().getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE);
                String hashTest=prefs.getString("deviceIdHash", null);
                AdSettings.addTestDevice(hashTest);
            }
        } catch ( Throwable e) { e.printStackTrace(); }
    }
    /**
     * Lazily created on first call; all later calls share the queues and banner state.
     */
    public static FbLaunchService getInstance(){
        if(m_this==null)
            m_this=new FbLaunchService();
        return m_this;
    }
    /**
     * Only empties both queues; ads already in them are not destroyed.
     */
    public void init() {
        m_intAdObjList.clear();
        m_rwAdObjList.clear();
    }

    public void getAdObj(AdInfos infos, Handler.Callback callBack) {
        // Any type other than "2" or "5" falls through to a plain native ad. A null type throws
        // here, because this line is not guarded.
        if(infos.m_AdUTp.equals("2")) {
            showNativeBannerByCallBack(infos, callBack);
        }else if(infos.m_AdUTp.equals("5")) {
            showAdByCallBack(infos, callBack);
        }else{
            showNativeByCallBack(infos, callBack);
        }
    }
    public void showAdByCallBack(AdInfos infos, Handler.Callback callBack){
        // An empty id returns without any callback message, unlike the two native paths.
        if(infos.m_AdPara.length()<=0)
            return;
        try{
            // Only one banner view is kept: the previous one is destroyed before a new one is
            // built.
            if(m_BnAdView!=null){
                m_BnAdView.removeAllViews();
                m_BnAdView.destroy();
            }
        }catch (Throwable e){}
        try {
            m_adSize=AdSize.BANNER_HEIGHT_50;
            String adParaId = infos.m_AdPara;
            // Shared with the native banner path, so the most recent banner or native banner
            // request receives all later banner events.
            m_bannerCallBack=callBack;
            AdView mAdView = new AdView(CoreMain.getContext(), adParaId, m_adSize);
            mAdView.setAdListener(m_bannerAdListener);
            mAdView.loadAd();
            m_BnAdView =mAdView;
        } catch ( Throwable e) {
            e.printStackTrace();
        }
    }
    public void showNativeBannerByCallBack(AdInfos infos, Handler.Callback callBack){
        try {
            if(infos.m_AdPara.length()>0) {
                m_bannerCallBack=callBack;
                NativeBannerAd tmpNativeBannerAd = new NativeBannerAd(CoreMain.getContext(), infos.m_AdPara);
                tmpNativeBannerAd.setAdListener(m_NativeAdListener);
                tmpNativeBannerAd.loadAd();
                m_BnNaAdView = tmpNativeBannerAd;
                return;
            }
        } catch ( Throwable e) {
            e.printStackTrace();
            return;
        }
        // no ad id: report failure to the caller
        try{
            Message message = new Message();
            message.what = -1;
            message.arg1 = 1;
            message.arg2 = 2;
            callBack.handleMessage(message);
        }catch (Throwable e){}
    }
    private AdListener m_bannerAdListener= new AdListener(){
        @Override
        public void onError(Ad ad, AdError error) {
            if(m_bannerCallBack!=null){
                try{
                    Message message = new Message();
                    message.what=-1;
                    message.arg1=1;
                    message.arg2 = 5;
                    m_bannerCallBack.handleMessage(message);
                }catch (Throwable e){}
            }
        }
        @Override
        public void onAdLoaded(Ad ad) {
            // Reports a load only while the view has no parent, so a reload of a banner that is
            // already attached sends nothing.
            if(m_bannerCallBack!=null&&m_BnAdView.getParent()==null){
                try{
                    Message message = new Message();
                    message.what=1;
                    message.arg1=1;
                    message.arg2 = 5;
                    message.obj = m_BnAdView;
                    m_bannerCallBack.handleMessage(message);
                }catch (Throwable e){}
            }
        }
        @Override
        public void onAdClicked(Ad ad) {}
        @Override
        public void onLoggingImpression(Ad ad) {}
    };
    private NativeAdListener m_NativeAdListener= new NativeAdListener(){
        @Override
        public void onMediaDownloaded(Ad ad) {}

        @Override
        public void onError(Ad ad, AdError adError) {
            try {
                if (m_bannerCallBack != null) {
                    Message message = new Message();
                    message.what = -1;
                    message.arg1 = 1;
                    message.arg2 = 2;
                    message.obj = adError.getErrorMessage();
                    m_bannerCallBack.handleMessage(message);
                }
            }catch (Throwable e){}
        }

        @Override
        public void onAdLoaded(Ad ad) {
            try {
                if (ad != null) {
                    // Unregistered before being handed out, so the receiver can register it with
                    // its own views.
                    ((NativeBannerAd) ad).unregisterView();
                }
                Message message = new Message();
                message.what = 1;
                message.arg1 = 1;
                message.arg2 = 2;
                message.obj = ad;
                // No null check on the callback here; a null callback throws and is swallowed.
                m_bannerCallBack.handleMessage(message);
            }catch (Throwable e){}
        }
        @Override
        public void onAdClicked(Ad ad) {
            try{
                if(m_bannerCallBack!=null){
                    Message message = new Message();
                    message.what=2;
                    message.arg1=1;
                    message.arg2 = 2;
                    message.obj = m_BnNaAdView;
                    m_bannerCallBack.handleMessage(message);
                }
            }catch (Throwable e){}
        }

        @Override
        public void onLoggingImpression(Ad ad) {}
    };

    /**
     * Each native request captures its own ad and callback, so several can be in flight, unlike
     * the shared banner callback.
     */
    public void showNativeByCallBack(AdInfos infos, Handler.Callback callBack){
        try {
            if(infos.m_AdPara.length()>0) {
                NativeAd tmpNativeAd = new NativeAd(CoreMain.getContext(), infos.m_AdPara);
                tmpNativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {}

                    @Override
                    public void onAdLoaded(Ad ad) {
                        try {
                            tmpNativeAd.unregisterView();
                            Message message = new Message();
                            message.what = 1;
                            message.arg1 = 1;
                            message.arg2 = 1;
                            message.obj = tmpNativeAd;
                            callBack.handleMessage(message);
                        }catch (Throwable e){}
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        try{
                            Message message = new Message();
                            message.what=-1;
                            message.arg1=1;
                            message.arg2 = 1;
                            message.obj=adError.getErrorMessage();
                            callBack.handleMessage(message);
                        }catch (Throwable e){}
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        try{
                            Message message = new Message();
                            message.what=2;
                            message.arg1=1;
                            message.arg2 = 1;
                            message.obj=tmpNativeAd;
                            callBack.handleMessage(message);
                        }catch (Throwable e){}
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {}
                });
                tmpNativeAd.loadAd();
                return;
            }
        } catch ( Throwable e) {
            e.printStackTrace();
            return;
        }
        // no ad id: report failure to the caller
        try{
            Message message = new Message();
            message.what = -1;
            message.arg1 = 1;
            message.arg2 = 1;
            callBack.handleMessage(message);
        }catch (Throwable e){}
    }

    /**
     * Keeps the queue sorted ascending by val, and a new entry goes before existing equal ones.
     * Inserting 3 into [1,3] gives [1,3(new),3], and getIntObj then takes the lowest val first.
     */
    private void addIntList(FbAdObjInfo info) {
        for(int i=0;i<m_intAdObjList.size();i++){
            if(info.val<=m_intAdObjList.get(i).val)
            {
                m_intAdObjList.add(i,info);
                return;
            }
        }
        m_intAdObjList.add(info);
    }
    private void addRwList(FbAdObjInfo info) {
        for(int i=0;i<m_rwAdObjList.size();i++){
            if(info.val<=m_rwAdObjList.get(i).val)
            {
                m_rwAdObjList.add(i,info);
                return;
            }
        }
        m_rwAdObjList.add(info);
    }
    /**
     * Removes the head, so each cached ad is handed out at most once.
     */
    private FbAdObjInfo getIntObj(){
        if(m_intAdObjList.size()>0){
            FbAdObjInfo retInfo=m_intAdObjList.get(0);
            m_intAdObjList.remove(0);
            return retInfo;
        }
        return null;
    }
    private FbAdObjInfo getRwObj(){
        if(m_rwAdObjList.size()>0){
            FbAdObjInfo retInfo=m_rwAdObjList.get(0);
            m_rwAdObjList.remove(0);
            return retInfo;
        }
        return null;
    }
    /**
     * -1 means the queue is empty.
     */
    public int getIntVal(){
        if(m_intAdObjList.size()>0)
            return m_intAdObjList.get(0).val;
        return -1;
    }
    public int getRwVal(){
        if(m_rwAdObjList.size()>0)
            return m_rwAdObjList.get(0).val;
        return -1;
    }
    public void catchIntError(int ind){
        // ind is the failed slot's index, so the manager is asked for the next slot: a failure
        // of slot 0 requests slot 1.
        IntAdManager.getInstance().catchError(ind+1);
    }
    public void catchRwError(int ind){
        RewordAdManager.getInstance().catchError(ind+1);
    }
    //插屏
    public void CacheInterAdByInfo(AdInfos showInfo,int ind){
        try {
            InterstitialAd interstitialAd = new InterstitialAd(CoreMain.getContext(), showInfo.m_AdPara);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    CoreMain.UseTools("展示成功Fb插屏",1);
                    FireBaseManager.RecodeIntAdView(showInfo.m_PosId,"fb");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    try{
                        interstitialAd.destroy();
                    }catch (Throwable e){}
                    try {
                        IntAdManager.getInstance().reCatchSetAd();
                    }catch (Throwable e){}
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    try{
                        interstitialAd.destroy();
                    }catch (Throwable e){}
                    try {
                        catchIntError(ind);
                        CoreMain.UseTools("填充失败Fb插屏",1);
                    }catch (Throwable e){}
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    CoreMain.UseTools("填充成功Fb插屏",1);
                    FbAdObjInfo info=new FbAdObjInfo();
                    info.id=showInfo.m_AdPara;
                    info.val=showInfo.m_PosId;
                    info.intAd=interstitialAd;
                    addIntList(info);
                }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onLoggingImpression(Ad ad) {}
            });
            interstitialAd.loadAd();
            CoreMain.UseTools("请求Fb插屏",1);
        }catch (Throwable e){}
    }
    //激励视频
    public void CacheRewardAdByInfo(AdInfos showInfo,int ind){
        try {
            // Built from the current activity rather than the application context.
            RewardedVideoAd tmpAd = new RewardedVideoAd(CoreMain.getActivity(), showInfo.m_AdPara);
            tmpAd.setAdListener(new RewardedVideoAdListener() {
                // Per-ad flag: the close message is 3 after the video completed and 4 when it was
                // closed early.
                private boolean is_com=false;
                @Override
                public void onError(Ad ad, AdError adError) {
                    try{
                        tmpAd.destroy();
                    }catch (Throwable e){}
                    try {
                        catchRwError(ind);
                    }catch (Throwable e){}
                    CoreMain.UseTools("填充失败Fb激励视频",1);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    CoreMain.UseTools("填充成功Fb激励视频",1);
                    FbAdObjInfo info=new FbAdObjInfo();
                    info.id=showInfo.m_AdPara;
                    info.val=showInfo.m_PosId;
                    info.rwAd=tmpAd;
                    addRwList(info);
                }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onLoggingImpression(Ad ad) {}

                @Override
                public void onRewardedVideoCompleted() {
                    try{
                        is_com=true;
                        if( RewordAdManager.getInstance().m_callBack!= null) {
                            Message m = new Message();
                            // 2 signals completion; it arrives before the close message.
                            m.what = 2;
                            RewordAdManager.getInstance().m_callBack.handleMessage(m);
                        }
                        CoreMain.UseTools("展示完成Fb激励视频",1);
                        FireBaseManager.RecodeRwAdView(showInfo.m_PosId,"fb");
                    }catch (Throwable e){}
                }

                @Override
                public void onRewardedVideoClosed() {
                    try{
                        tmpAd.destroy();
                    }catch (Throwable e){}
                    try{
                        if( RewordAdManager.getInstance().m_callBack!= null) {
                            Message m = new Message();
                            if(is_com)
                                m.what = 3;
                            else
                                m.what = 4;
                            RewordAdManager.getInstance().m_callBack.handleMessage(m);
                        }
                    }catch (Throwable e){}
                    try {
                        RewordAdManager.getInstance().reCatchSetAd();
                    }catch (Throwable e){}
                }
            });
            tmpAd.loadAd();
            CoreMain.UseTools("请求Fb激励视频",1);
        }catch (Throwable e){
            catchRwError(ind);
        }
    }

    //展示激励视频
    public void showRwAd(){
        // Nothing happens when the queue is empty. The ad is taken off the queue before show(), so
        // it is not reused.
        if(isCatchRwAd()){
            FbAdObjInfo getobj=getRwObj();
            getobj.rwAd.show();
            CoreMain.UseTools("展示Fb激励视频",1);
        }
    }

    /**
     * val holds the position id and sets the queue order. Only one of intAd or rwAd is set,
     * depending on which queue holds the entry.
     */
    public class FbAdObjInfo{
        public String id="";
        public int val=0;
        public InterstitialAd intAd=null;
        public RewardedVideoAd rwAd=null;
    }
    public void showIntAd(boolean is_back) {
        if(isCatchIntAd()){
            try{
                FbAdObjInfo getobj=getIntObj();
                getobj.intAd.show();
                if(is_back) {
                    try {
                        // NEW_TASK is needed because the start goes through a context that may not
                        // be an activity. The started activity closes itself after 800 ms.
                        Intent i=new Intent(CoreMain.getContext(), ShowadActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CoreMain.getContext().startActivity(i);
                    }catch ( Throwable e){
                        e.printStackTrace();
                    }
                }
                CoreMain.UseTools("展示Fb插屏",1);
            }catch (Throwable e){

            }
        }
    }
    public boolean isCatchIntAd(){
        if(m_intAdObjList.size()<=0)
            return false;
        return true;
    }
    public boolean isCatchRwAd(){
        if(m_rwAdObjList.size()<=0)
            return false;
        return true;
    }
    public void clearIntAd(){
        m_intAdObjList.clear();
    }
    public void clearRwAd(){
        m_rwAdObjList.clear();
    }
}
