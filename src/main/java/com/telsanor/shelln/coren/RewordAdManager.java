/*
 * Rewarded-video counterpart of IntAdManager. It uses the same position-sorted slot list and the
 * same one-slot-at-a-time loading over Facebook and AdMob. At show time, the smaller getRwVal
 * wins, with Facebook taking ties. Unlike the interstitial manager, a check that finds nothing
 * cached posts the reload to the main looper, and its load flag is a public instance field.
 */
package com.telsanor.shelln.coren;

import android.os.Handler;
import android.os.Looper;

import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;

import java.util.ArrayList;

public class RewordAdManager {


    private static RewordAdManager m_this=null;

    public static RewordAdManager getInstance(){
        if(m_this==null){
            m_this=new RewordAdManager();
        }
        return m_this;
    }

    public Handler.Callback m_callBack=null;

    private ArrayList<AdInfos> m_adInfoList=new ArrayList<AdInfos>();

    //是否可以加载下一轮的广告
    public boolean m_canCatchAd=true;
    /**
     * Returns true when either network has a rewarded video cached, and otherwise false.
     */
    public boolean isCacheAd(){

        if(FbLaunchService.getInstance().isCatchRwAd()){
            return true;
        }

        if(AmLaunchService.getInstance().isCatchRwAd()){
            return true;
        }
        if(m_canCatchAd) {
            // Posted rather than run inline, so the check returns at once and loading starts on
            // the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    catchAd(0);
                }
            });
        }
        return false;
    }

    /**
     * Discards both networks' cached videos and reloads from the first slot; errors are swallowed.
     */
    public void InitCatchRwdAd(){
        try{
            AmLaunchService.getInstance().clearRwAd();
            FbLaunchService.getInstance().clearRwAd();
            catchAd(0);
        }catch (Throwable t){}
    }

    public void catchError(int ind){
        catchAd(ind);
    }

    public void reCatchSetAd(){
        m_canCatchAd=true;
        catchAd(0);
    }

    private void catchAd(int ind){
        if(ind<m_adInfoList.size()){
            // Cleared while a round runs. This class sets it back to true only when an index past
            // the end arrives or reCatchSetAd runs. A slot with an unknown provider code leaves it
            // false.
            m_canCatchAd=false;
            AdInfos info=m_adInfoList.get(ind);
            if(info.m_AdPTp.equals("1")) {
                FbLaunchService.getInstance().CacheRewardAdByInfo(info,ind);
            }else if(info.m_AdPTp.equals("2")) {
                AmLaunchService.getInstance().CacheRewardAdByInfo(info,ind);
            }
        }else{
            m_canCatchAd=true;
        }
    }

    /**
     * Sorted insert: a new slot goes before the first entry with an equal or larger position id,
     * so ids [2, 4] plus 4 gives [2, 4 new, 4].
     */
    public void addAdInfo(AdInfos info){
        if(m_adInfoList.size()>0) {
            boolean isAdd = false;
            for (int i = 0; i < m_adInfoList.size(); i++) {
                if (info.m_PosId <= m_adInfoList.get(i).m_PosId) {
                    m_adInfoList.add(i, info);
                    isAdd = true;
                    break;
                }
            }
            if(!isAdd){
                m_adInfoList.add(info);
            }
        }else{
            m_adInfoList.add(info);
        }
    }


    public void showRwAd(Handler.Callback callBack){
        m_callBack=callBack;
        int tp1=-1;
        int tp2=-1;
        if(FbLaunchService.getInstance().isCatchRwAd()){
            tp1=FbLaunchService.getInstance().getRwVal();
        }
        if(AmLaunchService.getInstance().isCatchRwAd()){
            tp2=AmLaunchService.getInstance().getRwVal();
        }

        // Example: Facebook 3 and AdMob 3 shows Facebook. When neither is cached, nothing is
        // shown, though the callback stays stored.
        if(tp1>=0){
            if(tp2>=0){
                if(tp1<=tp2){
                    FbLaunchService.getInstance().showRwAd();
                }else{
                    AmLaunchService.getInstance().showRwAd();
                }
            }else{
                FbLaunchService.getInstance().showRwAd();
            }
        }else if(tp2>=0){
            AmLaunchService.getInstance().showRwAd();
        }
    }

}
