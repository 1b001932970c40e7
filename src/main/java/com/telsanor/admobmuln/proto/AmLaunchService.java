/*
 * Loads Google Mobile Ads banner, interstitial and rewarded ads and passes their events to the
 * app's ad managers and callbacks. A banner is built on each request, and its events reach the
 * caller's Callback as Message codes. Interstitial and rewarded ads are cached when they finish
 * loading, into two lists kept in ascending order of val. Each show call takes and removes the
 * lowest entry. Load callbacks post to the main looper, so the lists change on the main thread.
 * Failures report p_id+1 to IntAdManager or RewordAdManager, closes ask them to re-cache, and a
 * Cache call must succeed before a show call has anything to show.
 */
package com.telsanor.admobmuln.proto;

import android.content.Intent;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.telsanor.basemuln.activityn.ShowadActivity;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.FireBaseManager;
import com.telsanor.shelln.coren.IntAdManager;
import com.telsanor.shelln.coren.RewordAdManager;

import java.util.ArrayList;

/**
 * Created lazily on the first getInstance call; every caller shares its two ad caches and its
 * single banner callback.
 */
public class AmLaunchService {
	private static AmLaunchService m_this=null;

	/**
	 * Size used when sizeTp is 2 or 3; it is public and starts as BANNER, so callers may replace
	 * it before requesting.
	 */
	public  AdSize m_autoAdSize=AdSize.BANNER;  //自动智能广告
	/**
	 * Set only by getAdObj and read by showAdByCallBack when it builds the AdView.
	 */
	private AdSize m_adSize=null;
	
	
	private AmLaunchService(){
		
	}
	
	public static AmLaunchService getInstance(){
		if(m_this==null)
		{
			m_this=new AmLaunchService();
		}
		return m_this;
	}
	
	/**
	 * Empties both caches, but loads already in flight can still add entries afterwards when their
	 * onAdLoaded posts run.
	 */
	public void init(){
		m_intAdObjList.clear();
		m_rwAdObjList.clear();
	}
	
	/**
	 * For example, sizeTp 3 uses m_autoAdSize and sizeTp 1 uses BANNER; only m_AdUTp "2" starts a
	 * load, so any other value leaves the callback uncalled.
	 */
	public void getAdObj(AdInfos p_info,Callback p_callBack){
		if(p_info.sizeTp==2)
		{
			m_adSize=m_autoAdSize;
		}
		else if(p_info.sizeTp==3)
		{
			m_adSize=m_autoAdSize;
		}
		else
		{
			m_adSize=AdSize.BANNER;
		}
		if(p_info.m_AdUTp.equals("2"))
		{
			showAdByCallBack(p_info, p_callBack);
		}
	}
	
	/**
	 * An empty m_AdPara returns without notifying the callback. The callback goes into one shared
	 * field, so events from earlier banner views also reach the newest callback.
	 */
	void showAdByCallBack(AdInfos p_info,Callback p_callBack){
		if(p_info.m_AdPara.length()<=0)return;
		AdView tmpAdView=new AdView(CoreMain.getContext());
		tmpAdView.setAdUnitId(p_info.m_AdPara);
		tmpAdView.setAdSize(m_adSize);
		m_bannerCallBack=p_callBack;
		tmpAdView.setAdListener(new AdListener(){
			@Override
			public void onAdClicked() {  //广告点击 
				
			}

			@Override
			public void onAdClosed() { //广告关掉
				// Message codes sent to the banner callback: what 1 means loaded with the view in
				// obj, -1 means failed, 3 means closed or left the app; arg1 and arg2 are 2 except
				// on leaving the app.
				if(m_bannerCallBack!=null)
				{
					try{
						Message msg=new Message();
						msg.what=3;
						msg.arg1=2;
						msg.arg2=2;					
						m_bannerCallBack.handleMessage(msg);
					}catch(Throwable e){}
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) { //广告加载失败
				if(m_bannerCallBack!=null)
				{
					try{
						Message msg=new Message();
						msg.what=-1;
						msg.arg1=2;
						msg.arg2=2;					
						m_bannerCallBack.handleMessage(msg);
					}catch(Throwable e){}
				}
			}

			@Override
			public void onAdLeftApplication() { //退出应用
				super.onAdLeftApplication();
				if(m_bannerCallBack!=null)
				{
					try{
						Message msg=new Message();
						msg.what=3;
						m_bannerCallBack.handleMessage(msg);
					}catch(Throwable e){}
				}
			}

			@Override
			public void onAdLoaded() { //广告加载完成
				// The view is handed over only while it has no parent, so a reload of a view
				// already placed in a layout is not delivered a second time.
				if(m_bannerCallBack!=null&&tmpAdView.getParent()==null)
				{
					try{
						Message msg=new Message();
						msg.what=1;
						msg.arg1=2;
						msg.arg2=2;
						msg.obj=tmpAdView;
						m_bannerCallBack.handleMessage(msg);
					}catch(Throwable e){}
				}
			}

			@Override
			public void onAdOpened() { //广告打开
			}
		});
		// A non-empty m_admTestId marks this device as a test device; the same choice repeats in
		// both cache methods.
		AdRequest adRequest;
		if(CoreMain.m_admTestId.length()>0)
		{
			adRequest= new AdRequest.Builder().addTestDevice(CoreMain.m_admTestId).build();
		}
		else
		{
			adRequest= new AdRequest.Builder()
			.build();	
		}		
		tmpAdView.loadAd(adRequest);
	}
	
	private ArrayList<AmAdObjInfo> m_intAdObjList=new ArrayList<AmAdObjInfo>();
	private ArrayList<AmAdObjInfo> m_rwAdObjList=new ArrayList<AmAdObjInfo>();
	
	/**
	 * Inserts before the first entry whose val is greater or equal, so equal values go ahead of
	 * older ones: [1,3,5] plus a new 3 becomes [1,new 3,3,5].
	 */
	private void addIntList(AmAdObjInfo p_ai){
		for(int i=0;i<m_intAdObjList.size();i++)
		{
			if(p_ai.val<=m_intAdObjList.get(i).val)
			{
				m_intAdObjList.add(i,p_ai);
				return;
			}
		}
		m_intAdObjList.add(p_ai);
	}
	
	private void addRwList(AmAdObjInfo p_ai){
		for(int i=0;i<m_rwAdObjList.size();i++)
		{
			if(p_ai.val<=m_rwAdObjList.get(i).val)
			{
				m_rwAdObjList.add(i,p_ai);
				return;
			}
		}
		m_rwAdObjList.add(p_ai);
	}
	
	/**
	 * Removes and returns the head, which holds the lowest val, or returns null when the list is
	 * empty.
	 */
	private AmAdObjInfo getIntObj(){
		if(m_intAdObjList.size()>0){
			AmAdObjInfo tmpObj=m_intAdObjList.get(0);
			m_intAdObjList.remove(0);
			return tmpObj;
		}
		return null;
	}
	
	private AmAdObjInfo getRwObj(){
		if(m_rwAdObjList.size()>0){
			AmAdObjInfo tmpObj=m_rwAdObjList.get(0);
			m_rwAdObjList.remove(0);
			return tmpObj;
		}
		return null;
	}
	
	/**
	 * Passes p_id shifted by one, so p_id 0 is reported to IntAdManager as 1.
	 */
	public void catchIntError(int p_id){
		IntAdManager.getInstance().catchError(p_id+1);
	}
	
	public void catchRwError(int p_id){
		RewordAdManager.getInstance().catchError(p_id+1);
	}
	
	/**
	 * Builds a new InterstitialAd on every call and caches it only once onAdLoaded fires. An
	 * exception during setup is swallowed with no error report, unlike the rewarded path.
	 */
	public void CacheInterAdByInfo(final AdInfos p_info,final int p_id){
		try{
			final InterstitialAd tmpAd=new InterstitialAd(CoreMain.getContext());
			tmpAd.setAdUnitId(p_info.m_AdPara);
			tmpAd.setAdListener(new AdListener(){
				@Override
				public void onAdFailedToLoad(int errorCode) {
					try{
               			// Posting to the main looper runs the manager's error handling and the
               			// logging on the main thread.
               			new Handler(Looper.getMainLooper()).post(new Runnable(){
               				@Override
                   			public void run() {
               					catchIntError(p_id);
               					CoreMain.UseTools("\u586b\u5145\u5931\u8d25ADM\u63d2\u5c4f", 1);
               				}
                   		});
               		}catch(Throwable e){}
				}
				@Override
				public void onAdClosed() {
					new Handler(Looper.getMainLooper()).post(new Runnable(){
           				@Override
               			public void run() {
           					// After a shown interstitial closes, IntAdManager is asked to load a
           					// replacement.
           					IntAdManager.getInstance().reCatchSetAd();
           				}
               		});
				}
				
				@Override
				public void onAdClicked() {
				}
				@Override
				public void onAdLeftApplication() {
				}
				@Override
				public void onAdLoaded() {
					new Handler(Looper.getMainLooper()).post(new Runnable(){
           				@Override
               			public void run() {
           					CoreMain.UseTools("\u586b\u5145\u6210\u529fADM\u63d2\u5c4f", 1);
           					// Stores the loaded ad with its unit id and with m_PosId as the sort
           					// key for addIntList.
           					AmAdObjInfo ado=new AmAdObjInfo();
           					ado.id=p_info.m_AdPara;
           					ado.val=p_info.m_PosId;
           					ado.intAd=tmpAd;
           					addIntList(ado);
           				}
               		});
				}
				@Override
				public void onAdOpened() {
					new Handler(Looper.getMainLooper()).post(new Runnable(){
           				@Override
               			public void run() {
           					CoreMain.UseTools("\u5c55\u793a\u6210\u529fADM\u63d2\u5c4f", 1);
           					// Records a view for this position with the network label "adm".
           					FireBaseManager.RecodeIntAdView(p_info.m_PosId, "adm");
           				}
               		});
				}
			});
			
			AdRequest adRequest;
			if(CoreMain.m_admTestId.length()>0)
			{
				adRequest= new AdRequest.Builder().addTestDevice(CoreMain.m_admTestId).build();
			}
			else
			{
				adRequest= new AdRequest.Builder()
				.build();	
			}				
			tmpAd.setImmersiveMode(true);
			tmpAd.loadAd(adRequest);
			CoreMain.UseTools("\u8bf7\u6c42ADM\u63d2\u5c4f",1);
		}catch (Throwable e) {}
	}
	
	public void CacheRewardAdByInfo(final AdInfos p_info,final int p_id){
		try {
			// Unlike the interstitial, this needs the current Activity rather than a Context.
			final RewardedAd tmpAd=new RewardedAd(CoreMain.getActivity(),p_info.m_AdPara);
			RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
				public void onRewardedAdLoaded() {
					new Handler(Looper.getMainLooper()).post(new Runnable(){
                   		@Override
                       	public void run() {
                   			CoreMain.UseTools("\u586b\u5145\u6210\u529fADM\u6fc0\u52b1\u89c6\u9891", 1);
           					AmAdObjInfo ado=new AmAdObjInfo();
           					ado.id=p_info.m_AdPara;
           					ado.val=p_info.m_PosId;
           					ado.rwAd=tmpAd;
           					addRwList(ado);
                       	}
                   	});
				}
				public void onRewardedAdFailedToLoad(int errorCode) {
					try{
                   		new Handler(Looper.getMainLooper()).post(new Runnable(){
                   			@Override
                       		public void run() {
                   				catchRwError(p_id);
                   				CoreMain.UseTools("\u586b\u5145\u5931\u8d25ADM\u6fc0\u52b1\u89c6\u9891", 1);
                   			}
                       	});
                   	}catch(Throwable e){}
				}
			};
			AdRequest tmpAdRequest;
			if(CoreMain.m_admTestId.length()>0)
			{
				tmpAdRequest= new AdRequest.Builder().addTestDevice(CoreMain.m_admTestId).build();
			}
			else
			{
				tmpAdRequest= new AdRequest.Builder()
				.build();	
			}
			tmpAd.loadAd(tmpAdRequest,adLoadCallback);
			CoreMain.UseTools("\u8bf7\u6c42ADM\u6fc0\u52b1\u89c6\u9891",1);
		} catch (Throwable e) {
			e.printStackTrace();
			catchRwError(p_id);
		}
	}
	
	public void clearIntAd(){
		m_intAdObjList.clear();
	}
	
	public void clearRwAd(){
		m_rwAdObjList.clear();
	}
	
	/**
	 * Takes the lowest-val cached ad and returns silently if none is cached.
	 * RewordAdManager.m_callBack receives what 1 on open, 2 on reward, 3 on close after a reward
	 * and 4 on close without one.
	 */
	public void showRwAd() {
		final AmAdObjInfo tmpObj=getRwObj();
		if(tmpObj==null)return;
		RewardedAdCallback adCallback = new RewardedAdCallback() {
			// is_com is written in the reward post and read in the close post, so the order in
			// which those posts run decides between codes 3 and 4.
			boolean is_com=false;
			@Override
			public void onRewardedAdOpened() {
				try{
               		new Handler(Looper.getMainLooper()).post(new Runnable(){
               			@Override
                   		public void run() {
               				if(RewordAdManager.getInstance().m_callBack!=null)
        					{
        						Message tmpMs=new Message();
        						tmpMs.what=1;
        						RewordAdManager.getInstance().m_callBack.handleMessage(tmpMs);
        					}
               				CoreMain.UseTools("\u5c55\u793a\u6210\u529fADM\u6fc0\u52b1\u89c6\u9891", 1);
               			}
                   	});
               	}catch(Throwable e){}
			}
			@Override
			public void onRewardedAdClosed() {
				try{
               		new Handler(Looper.getMainLooper()).post(new Runnable(){
               			@Override
                   		public void run() {
             				if(RewordAdManager.getInstance().m_callBack!=null)
        					{
        						Message tmpMs=new Message();
        						if(is_com)
        						{
        							tmpMs.what=3;
        						}
        						else
        						{
        							tmpMs.what=4;
        						}
        						RewordAdManager.getInstance().m_callBack.handleMessage(tmpMs);
        					}
                   		}
                   	});
               	}catch(Throwable e){}
				// Runs directly rather than posted, so re-caching starts before the close message
				// reaches the callback.
				RewordAdManager.getInstance().reCatchSetAd();
			}
			// Nothing is sent on a show failure, and the ad has already been removed from the
			// cache.
			@Override
			public void onRewardedAdFailedToShow(int errorCode) {
				
			}
			@Override
			public void onUserEarnedReward(RewardItem reward) {
				new Handler(Looper.getMainLooper()).post(new Runnable(){
           			@Override
               		public void run() {
           				is_com=true;
        				if(RewordAdManager.getInstance().m_callBack!=null)
    					{
    						Message tmpMs=new Message();
    						tmpMs.what=2;
    						RewordAdManager.getInstance().m_callBack.handleMessage(tmpMs);
    					}
        				FireBaseManager.RecodeRwAdView(tmpObj.val, "adm");
           			}
               	});
			}
		};
		tmpObj.rwAd.show(CoreMain.getActivity(), adCallback);
		CoreMain.UseTools("\u5c55\u793aADM\u6fc0\u52b1\u89c6\u9891", 1);
	}
	
	/**
	 * The entry leaves the cache before show(), so it can never be shown again. When p_is_jump is
	 * true, ShowadActivity is also started in a new task, and any exception is only printed.
	 */
	public void showIntAd(boolean p_is_jump) {
		AmAdObjInfo tmpObj=getIntObj();
		if(tmpObj==null)return;
		tmpObj.intAd.show();
		if(p_is_jump)
		{
			try{
				Intent intent = new Intent(CoreMain.getContext(),ShowadActivity.class);
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		        CoreMain.getContext().startActivity(intent);
			}catch(Throwable e){
				e.printStackTrace();
			}
		}
		CoreMain.UseTools("\u5c55\u793aADM\u63d2\u5c4f", 1);
	}
	
	/**
	 * Returns the lowest cached val, the key of the ad showIntAd would display next, or -1 when
	 * nothing is cached.
	 */
	public int getIntVal(){
		return m_intAdObjList.size()>0?m_intAdObjList.get(0).val:-1;
	}
	public int getRwVal(){
		return m_rwAdObjList.size()>0?m_rwAdObjList.get(0).val:-1;
	}
	
	public boolean isCatchIntAd(){
		return m_intAdObjList.size()>0;
	}
	
	public boolean isCatchRwAd(){
		return m_rwAdObjList.size()>0;
	}
	
	
	/**
	 * The single callback shared by all banner views; it is replaced by each showAdByCallBack
	 * call.
	 */
	private Callback m_bannerCallBack=null;

	/**
	 * One cached ad: id is the unit id, val is the position id used for ordering, and the cache
	 * methods set only intAd or only rwAd.
	 */
	public class AmAdObjInfo{
		public String id="";
		public int val=0;
		public InterstitialAd intAd=null;
		public RewardedAd rwAd=null;
	}
}
