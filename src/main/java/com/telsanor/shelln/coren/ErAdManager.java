package com.telsanor.shelln.coren;

import android.content.Context;

import com.telsanor.irsmuln.proto.IsLaunchService;

/**
 * The SDK start that CoreMain.doInit asks for: it starts IronSource, which reads its key and
 * loads an interstitial.
 */
public class ErAdManager {
    private static ErAdManager m_this=null;

    public static ErAdManager getInstance(){
        if(m_this==null){
            m_this=new ErAdManager();
        }
        return m_this;
    }

    public void initSdk(Context ct){
        IsLaunchService.getInstance().initAd();
    }
}
