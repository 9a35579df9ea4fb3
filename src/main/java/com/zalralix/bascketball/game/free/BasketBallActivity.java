/*
 * Hosts the game's single activity. On create it measures the screen into shared Constant scale
 * factors, sets up the ad and analytics SDKs, decides whether the OpenGL ES 2.0 path is used, and
 * starts a background thread that loads startup bitmaps, shaders and the database. Screens (menu,
 * stage choice, loading/game, high score, collection) are switched by sending Constant message ids
 * to mHandler, which swaps the content view, drops references to the other screens and updates
 * currView. lastView tells MAINMENU_M and CHOOSESTAGE_M whether the existing MainMenuView can be
 * reused, and the back key, lifecycle callbacks and dialogs all branch on currView.
 */
package com.zalralix.bascketball.game.free;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.doodlemobile.gamecenter.DoodleMobile;
import com.doodlemobile.gamecenter.DoodleMobileSettings;
import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
import com.zalralix.bascketball.game.free.other.AndroidVersionDialog;
import com.zalralix.bascketball.game.free.other.CheckVersionDialog;
import com.zalralix.bascketball.game.free.other.DoodleHelper;
import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.other.WhichView;
import com.zalralix.bascketball.game.free.sound.AudioController;
import com.zalralix.bascketball.game.free.sound.SoundConstants;
import com.zalralix.bascketball.game.free.util.Constant;
import com.zalralix.bascketball.game.free.util.GiftData;
import com.zalralix.bascketball.game.free.util.SQLiteUtil;
import com.zalralix.bascketball.game.free.util.ShaderManager;
import com.zalralix.bascketball.game.free.view.CollectView;
import com.zalralix.bascketball.game.free.view.GLGameView;
import com.zalralix.bascketball.game.free.view.HighScoreView;
import com.zalralix.bascketball.game.free.view.MainMenuView;
import com.sdk.manager.controller.SdkInitializer;
import com.tapjoy.TapjoyConnect;

import java.lang.reflect.Method;
import java.util.Date;

public class BasketBallActivity extends Activity {
	private GLGameView mGameView;
	private MainMenuView mMainMenuView;
	private HighScoreView mHighScoreView;
	private CollectView mCollectView;
	private View gameFeatureView;
	private int giftIndex;
	private int storeIndex;
	/**
	 * Dialog id handled in onCreateDialog and onPrepareDialog for the unlock-scene dialog, next to
	 * ids 1 and 2.
	 */
	final public int BUY_SCENE_DIALOG=6;
	/**
	 * One-based scene page number; the price and name arrays are indexed with buysceneIndex-1, so
	 * it must stay at 1 or above.
	 */
	private int buysceneIndex=1;
	Dialog selldialog,buyscenedialog;
	Dialog tooexpensivedialog;	
	CheckVersionDialog cvDialog;
	AndroidVersionDialog avDialog;

	/**
	 * currView is the screen now shown and drives back-key and pause handling; lastView is the
	 * screen being left, read by the handler to decide between reusing and rebuilding the menu
	 * view.
	 */
	public WhichView currView;
	public WhichView lastView;
	public static float scale = 1;
	public static DisplayMetrics dm;
	Handler mHandler;
	/**
	 * Set in onCreate so other classes and the INACTIVETHISTIME case can reach this instance.
	 */
	public static BasketBallActivity sharedActivity = null;
	private boolean bWindowFocus = false;
	private View menuFeatureView;
	/**
	 * Message id handled by mHandler, which forwards it to the Platform handler.
	 */
	public static final int INACTIVETHISTIME = 10002;
	/**
	 * Font size in pixels that the buy-scene text would get on a 1200-pixel-wide screen;
	 * onPrepareDialog scales it linearly to the real width.
	 */
	public static final int BASE_FONT_SIZE = 64;
	/**
	 * Width and height as reported by the display, without the portrait swap applied to Constant,
	 * and used to size the buy-scene dialog.
	 */
	int screenheight;
	int screenwidth;
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		sharedActivity = this;	
		Constant.gameflag=true;
		Constant.phythread=null;
		// Makes the hardware volume keys change the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		caculateFontScaleSize();
		// Must run before any setContentView, because requestWindowFeature inside initScreen is
		// only accepted before content is set.
		initScreen();
		initTapjoy();
		
		SdkInitializer.init(this);
		setInitialData();
		SdkInitializer.initAdsEngine();
		Constant.current_play_count = 0;
		
		DoodleMobileSettings.getInstance(BasketBallActivity.this);
		Platform.setFull_Admob_ID("YOUR_ADMOB_FULLSCREEN_AD_UNIT_ID");
		Platform.setGoogleAnalyticsID("YOUR_GOOGLE_ANALYTICS_ID");
		Platform.onCreate(this,false);
		DoodleHelper.init(this);
	    
		// Devices on API 14 or newer start with the ES 2.0 path on; the model checks and the
		// stored version code below can only switch it back off.
		if(Build.VERSION.SDK_INT>=14){
			Constant.bAndroidVersionLarge4=true;
			Constant.isSupportOpenGlES20=true;
		}
		else{
			Constant.bAndroidVersionLarge4=false;
			Constant.isSupportOpenGlES20=false;
		}
		
		// Listed device models, and models whose name contains Droid or DROID together with Razr,
		// Razor or 4 in matching case, are forced onto the non-ES 2.0 path.
		String mtype=Build.MODEL;
		if(mtype.equalsIgnoreCase("GT-P5110")){
			Constant.isSupportOpenGlES20=false;
		}else if(mtype.equalsIgnoreCase("GT-P3110")){
			Constant.isSupportOpenGlES20=false;
		}else if(mtype.equalsIgnoreCase("GT-P3113")){
			Constant.isSupportOpenGlES20=false;
		}else if(mtype.equalsIgnoreCase("GT-P5113")){
			Constant.isSupportOpenGlES20=false;
		}else if(mtype.equalsIgnoreCase("XT910")){
			Constant.isSupportOpenGlES20=false;
		}else if(mtype.equalsIgnoreCase("GTP3110")){
			Constant.isSupportOpenGlES20=false;
		}else if(mtype.equalsIgnoreCase("XT-910")){
			Constant.isSupportOpenGlES20=false;
		}else if(mtype.contains("Droid")){
			if(mtype.contains("Razr")){
				Constant.isSupportOpenGlES20=false;
			}else if(mtype.contains("Razor")){
				Constant.isSupportOpenGlES20=false;
			}else if(mtype.contains("4")){
				Constant.isSupportOpenGlES20=false;
			}
		}else if(mtype.contains("DROID")){
			if(mtype.contains("RAZR")){
				Constant.isSupportOpenGlES20=false;
			}else if(mtype.contains("RAZOR")){
				Constant.isSupportOpenGlES20=false;
			}else if(mtype.contains("4")){
				Constant.isSupportOpenGlES20=false;
			}
		}
		Constant.haveTouchTips= GamePreference.getInstance(this).getTouchTip();
		// When no touch-tip flag is stored, the version code is set to 10 and the app's private
		// files are scanned; any file name containing "flurry" marks the tips as seen and the user
		// as not new.
		if(!Constant.haveTouchTips){
			GamePreference.getInstance(this).setVersionCode(10);
			String[] file = fileList(); 
			for(String f:file){	
				if(f.toLowerCase().contains("flurry")){
					Constant.haveTouchTips=true;
					GamePreference.getInstance(this).setTouchTip(true);
					GamePreference.getInstance(this).setNewUser(false);
					break;
				}			
			}
		}
		// A stored version code of 10 or more turns ES 2.0 off whatever the device checks above
		// decided.
		if(GamePreference.getInstance(this).getVersionCode()>=10){			
			Constant.isSupportOpenGlES20=false;
		}
		
		
		// Runs after isSupportOpenGlES20 is final, since the thread reads it to decide whether
		// shader sources are loaded; any exception is printed and the thread ends.
		new Thread(){
			public void run(){
				try{					
					Constant.loadWelcomeBitmapFromAssets(getResources(),
							new String[]{"images/loadingbar.png",
							"images/loadingbarbg.png",
							"images/loadingword.png",
							"images/mainmenu_bg.jpg"
				});
				if(Constant.isSupportOpenGlES20){
					ShaderManager.loadCodeFromFile(getResources());
				}
				
				SQLiteUtil.initDatabase();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}.start();
		// Every screen change goes through this handler so that view swaps happen on the main
		// thread, in message order.
		mHandler = new Handler() {  
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case Constant.SET_GAME_FEATURE_VIS:
						if(gameFeatureView!=null){
							gameFeatureView.setVisibility(android.view.View.VISIBLE);
						}
					
					break;
					
					case Constant.SET_GAME_FEATURE_INVIS:
						if(gameFeatureView!=null){
							gameFeatureView.setVisibility(android.view.View.GONE);
						}
					break;
					
					case Constant.SET_MENU_FEATURE_VIS:
						if(menuFeatureView!=null){
							menuFeatureView.setVisibility(android.view.View.VISIBLE);							
						}
						break;
					
					case Constant.SET_MENU_FEATURE_INVIS:
						if(menuFeatureView!=null){
							menuFeatureView.setVisibility(android.view.View.GONE);
						}
					break;
					
					// Builds the GL game view, shows it, drops the menu view and adds the feature
					// overlay, which stays hidden until a SET_GAME_FEATURE_VIS message arrives.
					case Constant.LOADING_M://onloadingview
						mGameView=new GLGameView(BasketBallActivity.this); 						
						Resources r=getResources();
						mGameView.initObjectLoading(r); 
						Constant.flag=true;
						setContentView(mGameView);
						currView = WhichView.LOADING_VIEW;
						mMainMenuView = null;
						System.gc();	
						mGameView.requestFocus(); 
						mGameView.setFocusableInTouchMode(true);
						addGameFeaturedView();
						if(gameFeatureView!=null){
							gameFeatureView.setVisibility(android.view.View.GONE);
						}
						break;
					case Constant.MAINMENU_M://ONMAINMENU view
						currView = WhichView.MAINMENU_VIEW;						
						// Coming back from stage choice reuses the MainMenuView that is still on
						// screen and only resets its buttons and shows its overlay; any other
						// origin builds a fresh menu view.
						if(lastView == WhichView.CHOOSESTAGE_VIEW){
							mMainMenuView.setThreadFlag(false);
							mMainMenuView.resetButtonMove();
							getHandler().sendEmptyMessage(Constant.SET_MENU_FEATURE_VIS);
						}else{
							mMainMenuView = new MainMenuView(BasketBallActivity.this);
							setContentView(mMainMenuView);
							mGameView = null;
							mCollectView = null;
							mHighScoreView = null;
							System.gc();
							addMenuFeaturedView();
						}						
						break;
					case Constant.CHOOSESTAGE_M://choose stage view
						// Stage choice is a mode of MainMenuView, so from the menu only currView
						// changes; from any other screen the menu view is rebuilt first.
						getHandler().sendEmptyMessage(Constant.SET_MENU_FEATURE_INVIS);
						if(lastView == WhichView.MAINMENU_VIEW){
							currView = WhichView.CHOOSESTAGE_VIEW;
							
						}else{
							mMainMenuView = new MainMenuView(BasketBallActivity.this);
							setContentView(mMainMenuView);
							mGameView = null;
							mCollectView = null;
							mHighScoreView = null;
							System.gc();
							currView = WhichView.CHOOSESTAGE_VIEW;
							addMenuFeaturedView();
						}						
						break;					
					case Constant.HIGHSCORE_M://highscore view
						mHighScoreView = new HighScoreView(BasketBallActivity.this);
						setContentView(mHighScoreView);					
						currView = WhichView.HIGHSCORE_VIEW;
						mMainMenuView = null;
						System.gc();		
						// ratio_width is at least 1 only when both screen sides are at least 480
						// by 800, so smaller screens get no overlay here.
						if(Constant.ratio_width>=1){
							addMenuFeaturedView();
						}						
						break;
					case Constant.COLLECTION_M://gift view
						currView = WhichView.COLLECTIONS_VIEW;
						mCollectView = new CollectView(BasketBallActivity.this);
						setContentView(mCollectView);	
						mMainMenuView = null;
						System.gc();		
						break;
					case INACTIVETHISTIME:
						// Passes a fixed message id to the Platform handler instead of leaving the
						// activity.
						Platform.getHandler(BasketBallActivity.sharedActivity).sendEmptyMessage(16);
						break;
					default:
						break;
				}				
			}
		};
		lastView = WhichView.ENTRY;
		mHandler.sendEmptyMessage(Constant.MAINMENU_M);
	}
	/**
	 * Chooses which ad networks and dialogs SdkInitializer uses; it runs after SdkInitializer.init
	 * and before initAdsEngine in onCreate.
	 */
	private void setInitialData() {
		SdkInitializer.enableExitRateDialog(false);
		SdkInitializer.enableStartAppAds(true);
		SdkInitializer.enableChartBoostAds(true);
		SdkInitializer.enableUnityAds(false);
		SdkInitializer.enableBannerAds(false);
		SdkInitializer.enableStartAppBannerAds(false);
		SdkInitializer.enableAdmobInterstitialAds(false);
		SdkInitializer.setInitialAdsFrequency(0);
		SdkInitializer.setAdsFrequency(0);
		SdkInitializer.setRateDialogFrequency(2);
	}
	public void initTapjoy(){
		try{
			TapjoyConnect.requestTapjoyConnect(this,
					"YOUR_TAPJOY_APP_ID",
					"YOUR_TAPJOY_SECRET_KEY");			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Stores scaledDensity in the static scale, which onPrepareDialog divides by to turn a pixel
	 * size into sp for setTextSize.
	 */
	public void caculateFontScaleSize(){
		try{
			DisplayMetrics dm = getResources().getDisplayMetrics();
			scale = dm.scaledDensity;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * addContentView layers the inflated overlay over whatever setContentView last set, so it must
	 * be called after the game view is shown; a later setContentView removes it.
	 */
	private void addGameFeaturedView(){
		LayoutInflater inflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		gameFeatureView=null;
		gameFeatureView=inflater.inflate(R.layout.featureview, null);
		addContentView(gameFeatureView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
		gameFeatureView.setVisibility(android.view.View.VISIBLE);
	}
	private void addMenuFeaturedView(){
		LayoutInflater inflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		menuFeatureView=null;
		menuFeatureView=inflater.inflate(R.layout.featureview, null);
		addContentView(menuFeatureView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
		menuFeatureView.setVisibility(android.view.View.VISIBLE);
	}
	/**
	 * Returns true for the search and back keys so they are consumed, and false for any other key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent e) { 
		boolean bDo = true;
		 switch (keyCode) {
		 	case KeyEvent.KEYCODE_SEARCH: {
		 		break;
		 	}
	         case KeyEvent.KEYCODE_BACK: {
	        	 if(currView==WhichView.MAINMENU_VIEW){
	        		 // While Platform reports its full-screen small view showing, back is
	        		 // forwarded through INACTIVETHISTIME instead of closing the app.
	        		 if(Platform.isFullScreenSmallShowing()){ 
	        			 mHandler.sendEmptyMessage(INACTIVETHISTIME);
	        		 }else{
	        			 Constant.gameflag=false;
	        			 finish();
	        		 }
	        		
	        	 }else if(currView==WhichView.GAME_VIEW){
	        		
	        		 if(Platform.isFullScreenSmallShowing()){
	        			
	        			 mHandler.sendEmptyMessage(INACTIVETHISTIME);
	        		 }else{
	        			 Log.w("handletime--------------keydown", System.currentTimeMillis()+" "+new Date());
		        		 // The pause panel is toggled only once the touch tips have been seen.
		        		 if(Constant.haveTouchTips){
		        			 if(mGameView.getShowPausePanel()){
		        				 mGameView.endPause();
		        			 }else{
		        				 mGameView.beginPause(false);
		        			 }
		        		 }
	        		 }
	        		
	        	 }else if(currView==WhichView.CHOOSESTAGE_VIEW){
	        		 // Setting lastView first makes the MAINMENU_M case reuse the current
	        		 // MainMenuView.
	        		 lastView = WhichView.CHOOSESTAGE_VIEW;
	        		 mHandler.sendEmptyMessage(Constant.MAINMENU_M);
	        	 }else if(currView==WhichView.COLLECTIONS_VIEW){
	        		 if(mCollectView!=null){
	        			 // A first back press closes an open gift detail and redraws; a later one
	        			 // returns to the main menu.
	        			 if(mCollectView.getIsTouchCollectGift()){
		        			 mCollectView.setTouchCollectGift(false);
		        			 mCollectView.doDraw();
		        		 }else{
		        			 lastView=WhichView.COLLECTIONS_VIEW;
		            		 mHandler.sendEmptyMessage(Constant.MAINMENU_M); 
		        		 }
	        		 }
	        		
	        	 }else if(currView==WhichView.STORE_VIEW){
	        		 if(mCollectView!=null){
		        		 if(mCollectView.getIsTouchStoreGift()){
		        			 mCollectView.setTouchStoreGift(false);
		        			 mCollectView.doDraw();
		        		 }else{
		        			 // Store and collection share the same CollectView, so leaving the
		        			 // store only changes currView and refreshes the bought gifts before
		        			 // redrawing.
		        			 currView=WhichView.COLLECTIONS_VIEW;
		        			 if(mCollectView!=null){
		        				 mCollectView.initHaveBuyGift();
		        				 mCollectView.doDraw();
		        			 }
		        		 }
	        		 }
	        		
	        	 }else if(currView==WhichView.LOADING_VIEW){
	        	 }
	        	 else if(currView==WhichView.HIGHSCORE_VIEW){
	        		 lastView = WhichView.HIGHSCORE_VIEW;
	        		 mHandler.sendEmptyMessage(Constant.MAINMENU_M);
				  }
	        break;
	        } 
	         default:
	        	 bDo = false;
	        	 break;
	 }    
	 return bDo;
	 
	} 
	/**
	 * reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 shifted right by 16
	 * gives 2.
	 */
	public int getGLVersion(){
		ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		return info.reqGlEsVersion >>>16;
	}
	  
	public void setBuyDialogData(int i){
		giftIndex=i;
	}
	/**
	 * Any page below 1 becomes 1, so that buysceneIndex-1 stays a valid array index in
	 * onPrepareDialog.
	 */
	public void setBuySceneDialogData(int currentpagenum){
		buysceneIndex = currentpagenum;
		if(buysceneIndex<1){
			buysceneIndex=1;
		}
	}
	public void setSellDialogData(int i,int index){
		giftIndex=i;
		storeIndex=index;
		Log.w("setBuyDialogData---------------------gift", "i:"+i);
	}

	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog=null;	
		FrameLayout.LayoutParams flp;
		RelativeLayout.LayoutParams lp;
		// Builds each dialog once per id; click listeners and text are attached in
		// onPrepareDialog, which runs before every showing.
		switch(id){			 
			case 1:
				cvDialog = new CheckVersionDialog(this);
				dialog = cvDialog;
				break;
			case 2:
				avDialog = new AndroidVersionDialog(this);
				dialog = avDialog;
				break;
			case BUY_SCENE_DIALOG:
				buyscenedialog=new Dialog(this, R.style.CustomDialog);
				buyscenedialog.setContentView(R.layout.buyscenedialog);
				dialog=buyscenedialog;
		    	// The dialog box is 87.5% of the width by 36.25% of the height; on a 480 by 800
		    	// screen that is 420 by 290 pixels.
		    	flp=new FrameLayout.LayoutParams((int)(screenwidth*0.875f),(int)(screenheight*0.3625f));
		    	flp.setMargins((int)(screenwidth*0.0f), (int)(screenheight*0.0f), 0, 0);
		    	RelativeLayout buyscenelp=(RelativeLayout)buyscenedialog.findViewById(R.id.buysecnedialog);
		    	buyscenelp.setLayoutParams(flp);
		    	
		        //buy yes btn
		        Button buyyesbtn=(Button)buyscenedialog.findViewById(R.id.buyyesbtn);		        
		        // Both buttons are a third of the width wide at 26% of the height; on a 480-wide
		        // screen yes spans x 24 to 183 and no starts at x 210.
		        lp=new RelativeLayout.LayoutParams((int)(screenwidth*0.333f),(int)(screenheight*0.075f));
		        lp.setMargins((int)(screenwidth*0.05f), (int)(screenheight*0.26f), 0, 0);
		        buyyesbtn.setLayoutParams(lp);
		        //buyno btn
		        Button buynobtn=(Button)buyscenedialog.findViewById(R.id.buynobtn);		      
		        lp=new RelativeLayout.LayoutParams((int)(screenwidth*0.333f),(int)(screenheight*0.075f));
		        lp.setMargins((int)(screenwidth*0.4375f), (int)(screenheight*0.26f), 0, 0);
		        buynobtn.setLayoutParams(lp);
				break;
		}
		return dialog;
	}
	
	@Override
	public void onPrepareDialog(int id, Dialog dialog) {	
		Button bok;
		Button buyyes,buyno;
		TextView buyscenetext;
		Typeface font1;
		switch(id){
		// The OK buttons of dialogs 1 and 2 end the whole process with System.exit rather than
		// only dismissing.
		case 1:
			bok = (Button)(cvDialog.findViewById(R.id.ok_button));
			bok.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){ 
					System.exit(0);
				}							
			});
			break;
		case 2:
			bok = (Button)(avDialog.findViewById(R.id.ok));
			bok.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
					System.exit(0);
				}							
			});
			break;
		case BUY_SCENE_DIALOG:		
			buyscenetext=(TextView)buyscenedialog.findViewById(R.id.buyprice);
			font1 = Typeface.createFromAsset( getAssets(), "BOOKOSB_0.TTF");
			buyscenetext.setTypeface(font1);
			buyscenetext.setTextColor(Color.WHITE);			
			// The price and name shown are both read at buysceneIndex-1, the same entry the yes
			// button charges.
			buyscenetext.setText("Do you want to spend "+GiftData.scenePrice[buysceneIndex-1]+" tickets for unlocking "+GiftData.sceneNames[buysceneIndex-1]+" ?");
			
			
			
			Log.w("scenewidth--------------------", "WIDTH: "+Constant.SCREEN_WIDHT+" screenDensity: "+Constant.screenDensity);
			RelativeLayout.LayoutParams buyscenepricelp=(RelativeLayout.LayoutParams)buyscenetext.getLayoutParams();
			// font size scales with screen width; dividing by scale turns it into sp units
			float textSize=((Constant.SCREEN_WIDHT/1200f)*BASE_FONT_SIZE)/scale;

			// Only the top margin differs between width bands; the branch below runs only for a
			// width of exactly 800, because anything wider was taken here.
			if(Constant.SCREEN_WIDHT>800){
				buyscenetext.setTextSize(textSize);
				buyscenepricelp.setMargins((int)(Constant.zoomx*10), (int)(Constant.zoomy*65), 0, 0);
			}else if(Constant.SCREEN_WIDHT>=800){
				if(Constant.screenDensity <320){
					buyscenetext.setTextSize(textSize);
					buyscenepricelp.setMargins((int)(Constant.ratio_width*10), (int)(Constant.ratio_height*70), 0, 0);
				}else{
					buyscenetext.setTextSize(textSize);
					buyscenepricelp.setMargins((int)(Constant.ratio_width*10), (int)(Constant.ratio_height*40), 0, 0);
				}
				
			}else if(Constant.SCREEN_WIDHT>=720){
				buyscenetext.setTextSize(textSize);
				buyscenepricelp.setMargins((int)(Constant.ratio_width*10), (int)(Constant.zoomy*40), 0, 0);
			}else if(Constant.SCREEN_WIDHT>=600){
				if(Constant.screenDensity <=160){
					buyscenetext.setTextSize(textSize);
					buyscenepricelp.setMargins((int)(Constant.ratio_width*10), (int)(Constant.ratio_height*70), 0, 0);
				}else{
					buyscenetext.setTextSize(textSize);
					buyscenepricelp.setMargins((int)(Constant.ratio_width*10), (int)(Constant.ratio_height*50), 0, 0);
				}				

			}else if(Constant.SCREEN_WIDHT>=480){
				buyscenetext.setTextSize(textSize);
				buyscenepricelp.setMargins((int)(Constant.ratio_width*10), (int)(Constant.ratio_height*30), 0, 0);
			}else{
				buyscenetext.setTextSize(textSize);
				buyscenepricelp.setMargins((int)(Constant.ratio_width*10), (int)(Constant.ratio_height*15), 0, 0);
			}
			buyscenetext.setLayoutParams(buyscenepricelp);
			
			// buy yes btn
			buyyes=(Button)buyscenedialog.findViewById(R.id.buyyesbtn);
			// Reads the stored tickets, marks the scene bought, subtracts its price from both the
			// menu's static count and the preferences, then closes the dialog and plays the select
			// sound when sound is on.
			buyyes.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
					int ticket=GamePreference.getInstance(BasketBallActivity.this).getTickets();
					GamePreference.getInstance(BasketBallActivity.this).setHaveBuyStage(buysceneIndex, true);
					MainMenuView.setMyTickets(ticket-GiftData.scenePrice[buysceneIndex-1]);
					GamePreference.getInstance(BasketBallActivity.this).setTickets(ticket-GiftData.scenePrice[buysceneIndex-1]);	
					buyscenedialog.dismiss();		
					
					if(GamePreference.getInstance(BasketBallActivity.this).getSoundOn()){
						AudioController.getInstance(BasketBallActivity.this).playSound(SoundConstants.SELECT_SCENE, false);
					}
					FlurryAgent.logEvent("BasketBall ------------------ Buy Scene V2.0: "+GiftData.sceneNames[buysceneIndex-1]);
					
				}
			});
			
			// buy no btn
			buyno=(Button)buyscenedialog.findViewById(R.id.buynobtn);
			buyno.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
					buyscenedialog.dismiss();				
				}
			});
			
			
		}
	}
	
	/**
	 * Sets fullscreen and portrait, then fills Constant with the screen size, status-bar heights
	 * and the scale and offset used to map a 480 by 800 layout onto the real screen.
	 */
	public void initScreen(){	
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		 
		 dm=new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int tempHeight = dm.heightPixels;
		int tempWidth = dm.widthPixels;
		 Constant.screenDensity=dm.densityDpi;
		 Log.w("display-------------------------", "screenDensity:"+Constant.screenDensity);
		
		int rawHeight=0;
		int rawWidth=0;
		Display display = getWindowManager().getDefaultDisplay();	
		
		try {
			
			// getRawHeight and getRawWidth are looked up by reflection; if either lookup or call
			// fails the exception is swallowed and the raw sizes stay 0.
			Class<?> clazz = Class.forName("android.view.Display");  
			Method method = clazz.getMethod("getRawHeight"); 
			   Method methodwidth = clazz.getMethod("getRawWidth"); 
			  if(method!=null){
				Integer h = (Integer) method.invoke(display); 
				Log.w("display--------------ratio", "rect.hhhhhhhh: "+h+" dm.heightPixels:"+dm.heightPixels+"  display.getHeight()  :"+display.getHeight());
				rawHeight = h ;
			}else{
				rawHeight=0;
			} 
			  if(methodwidth!=null){
					Integer w = (Integer) methodwidth.invoke(display); 			
					Log.w("display--------------", "rect.www: "+w+" tempWidth:"+tempWidth+"  "+": "+display.getWidth());
					rawWidth = w;
				} 
		} catch (Exception ex) {
				
		}
		
		
		screenwidth=tempWidth;
		screenheight=tempHeight;
		
		// Constant always gets the shorter side as width and the longer as height, whatever
		// orientation the metrics were read in.
		if(tempHeight>tempWidth){
			Constant.SCREEN_HEIGHT = tempHeight;	
			Constant.SCREEN_WIDHT = tempWidth;	
		}else{
			Constant.SCREEN_HEIGHT = tempWidth;	
			Constant.SCREEN_WIDHT = tempHeight;	
		}
		// The larger raw dimension is treated as the raw height; with raw 1280 and a SCREEN_HEIGHT
		// of 1184 the status bar height becomes 96, and 0 when no raw size was read.
		if(rawHeight<=rawWidth){
			rawHeight=rawWidth;
		}
		if(rawHeight==0){
			Constant.SCREEN_STATUSBAR_HEIGHT=0;
		}else{
			Constant.SCREEN_STATUSBAR_HEIGHT = rawHeight-Constant.SCREEN_HEIGHT;			
		}
		
		
		 // Example: 720 by 1280 gives zoomx 1.5 and zoomy 1.6; the smaller, 1.5, becomes both
		 // ratios so the 480 by 800 layout keeps its aspect.
		 Constant.zoomx = Constant.SCREEN_WIDHT / 480f;
		 Constant.zoomy = Constant.SCREEN_HEIGHT / 800f;

		if(Constant.zoomx>Constant.zoomy){
			Constant.ratio_height = Constant.zoomy;
			Constant.ratio_width = Constant.zoomy;
		}else{
			Constant.ratio_height = Constant.zoomx;
			Constant.ratio_width = Constant.zoomx;
		}
		
		// Centers the scaled layout; with the example above sXtart is (720-720)/2 = 0 and sYtart
		// is (1280-1200)/2 = 40.
		Constant.sXtart = (Constant.SCREEN_WIDHT - 480f * Constant.ratio_width) / 2;
		Constant.sYtart = (Constant.SCREEN_HEIGHT - 800f * Constant.ratio_height) / 2;
		
		try{	
		Class<?> c = null;  
		Object obj = null;		 
		int x = 0, sbar = 0;  
		// Reads the platform's status_bar_height dimen by reflection; on failure
		// StatusBarHeight_Small32 keeps whatever value it already had.
		c = Class.forName("com.android.internal.R$dimen");  
		obj = c.newInstance();  
		x = Integer.parseInt(c.getField("status_bar_height").get(obj).toString());  
		sbar = getResources().getDimensionPixelSize(x); 
		// A nonzero value is kept only below API 13 on screens wider than 720 pixels with density
		// 160 or less.
		if(Build.VERSION.SDK_INT>=13){
			Constant.StatusBarHeight_Small32 =0; 
		}else{
				if(Constant.SCREEN_WIDHT>720&&Constant.screenDensity <=160){
					Constant.StatusBarHeight_Small32 = sbar;
				}else{
					Constant.StatusBarHeight_Small32 = 0; 
				}
		}
		
		}catch(Exception e){
			Log.e("display get status bar height fail", "display e");
			e.printStackTrace();
		}	 
		
	}
	
	public Handler getHandler(){
		return mHandler;
	} 
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	protected void onStart() {
		SdkInitializer.onStart();
		Log.w("activity-----------------------", "onStart");
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		DoodleMobile.onStartSession(this, "YOUR_DOODLEMOBILE_APP_KEY");
		Platform.onStart();
	}
		@Override  
	protected void onPause() { 
		super.onPause();
		Platform.onPause();
		 Log.w("activity-----------------------", "onPause"); 
		 // Leaving the app counts as having seen the touch tips, so the back-key pause toggle
		 // works on the next run.
		 if(!Constant.haveTouchTips){
			 Constant.haveTouchTips=true;
			 GamePreference.getInstance(this).setTouchTip(true);
		 }
		 AudioController.getInstance(this);
		 AudioController.pauseMusic();
		 if(mGameView!=null){
			 // A game view that has not finished loading is abandoned: music stops and the handler
			 // rebuilds the menu on stage choice; a loaded game is paused instead.
			 if(!Constant.hasLoadOk){
				 Log.w("onPause------------------------mGameView!-null", "hasLoadOk "+Constant.hasLoadOk);
				 AudioController.getInstance(this);
				 AudioController.stopMusic();
				 lastView = WhichView.CHOOSESTAGE_VIEW;
				 mHandler.sendEmptyMessage(Constant.CHOOSESTAGE_M);
			 }else{
				 mGameView.beginPause(true);
				 
			 }
		 }
		 if(mMainMenuView!=null){
			 // Leaving while the menu view reports isLoading finishes the activity.
			 if(mMainMenuView.isLoading){
				 finish();			 
			 } 
		 }
	}  
	@Override
	protected void onResume(){
		Log.w("activity-----------------------", "onResume");
		super.onResume();
		Platform.onResume();
		 
		// Music resumes only when the music setting is on, matching the pause done in onPause.
		if(GamePreference.getInstance(this).getMusicOn()){
			AudioController.getInstance(this);
			AudioController.resumeMusic();
		}
		if(mGameView!=null){
			
		}
		Log.w("activity-----------------------", "onResume   mMainMenuView==null :"+(mMainMenuView==null));
		if(mMainMenuView!=null){
			mMainMenuView.doDraw(); 
			// Resets the menu buttons when the view records that more games was pressed before
			// leaving.
			if(mMainMenuView.bHavePressMoreGames){
				mMainMenuView.resetButtonMove(); 
			}
		}
	}  
	
	
	    @Override  
		protected void onStop() { 
			Log.w("activity-----------------------", "onStop");
	    	super.onStop(); 
	    	Platform.onStop();
	    	DoodleMobile.onEndSession(this);
	    	FlurryAgent.onEndSession(this);
	    	
	    }
	    @Override  
		protected void onDestroy() { 	
			Log.w("activity-----------------------", "onDestroy");
	    	 super.onDestroy(); 
	         Platform.onDestroy();
	         DoodleHelper.destory();
			// Tears down the physics world, then frees bitmaps held by the menu view and the
			// static loading images, and clears the game flags set in onCreate.
			if(Constant.bullet!=null){    	
			Constant.bullet.destroyPhysicsWorld(Constant.world); 
			} 
			if(mMainMenuView!=null){
				mMainMenuView.recycleBitmap();
			}
			recyclyConstantBitmap();
		Constant.gameflag=false;
		Constant.phythread=null;
		System.gc();
	    }   
	    
	    /**
	     * Recycles each startup bitmap in Constant and sets its field to null, so a later call
	     * skips bitmaps already freed.
	     */
	    void recyclyConstantBitmap(){  
	    	if(Constant.loading!=null){
	    		Constant.loading.recycle();
	    		Constant.loading=null;
	    	} 
	    	if(Constant.progressbar!=null){
	    		Constant.progressbar.recycle();
	    		Constant.progressbar=null;
	    	}
	    	if(Constant.loadingbarbg!=null){
	    		Constant.loadingbarbg.recycle();
	    		Constant.loadingbarbg=null;
	    	}
	    	if(Constant.loadingword!=null){
	    		Constant.loadingword.recycle();
	    		Constant.loadingword=null;
	    	}
	    	 
	    }

	    public MainMenuView getMainMenuView(){
			return mMainMenuView;
		}
	    
	    public void onLowMemory(){
	    	super.onLowMemory();
	    	System.gc();
	    	Log.w("onLowMemory--------------------------------------------------------------onLowMemory", "onLowMemory");
	    }
	    
	    
	    
}
