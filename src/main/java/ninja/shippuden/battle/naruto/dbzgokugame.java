/*
 * Hosts the Cocos2d-x native game in an Android activity and answers the integer-tagged messages
 * that the native side sends through ToolJni. The constructor registers the activity as the
 * JniBack listener. onCreate then sets up push registration, the XTAD overlay and its downloads,
 * two Google interstitials and the StartApp SDK. JniRevMessage dispatches on the tag: some tags
 * get an immediate reply string through ToolJni.sendJniMessage, and the rest show or hide ads and
 * overlays by posting work to the UI thread. The callbacks, the *UI wrappers and mHandler share
 * xtadready, message, parentLayout_xtad and the interstitial fields, and mHandler opens the XTAD
 * dialog on message 0.
 */
package ninja.shippuden.battle.naruto;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.qinzgame.myads.gaqz.XTAD;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.video.VideoListener;
import com.umeng.analytics.MobclickAgent;
import com.xiaohu.tool.jni.JniBack;
import com.xiaohu.tool.jni.ToolJni;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class dbzgokugame extends Cocos2dxActivity implements JniBack{
	
	static {
        // Runs once when the class loads, before any instance exists, so the native library is in
        // place before the first JNI call.
        System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * Background registration started by addGCM; onPostExecute sets it back to null, and onDestroy
	 * cancels it if it is still running.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;	
	/**
	 * Rebuilt on every showads call and shown from its own onAdLoaded callback.
	 */
	private InterstitialAd interstitial; 
	private AdView adView;  
    	
    /**
     * Filled from the xtadshow layout on the first showxtadapp call and then handed to
     * xtad.getRootView.
     */
    public ImageView present_img,first_image,second_image,third_image,fourth_image;
    /**
     * Stays null until the first showxtadapp call; after that it is only toggled between VISIBLE
     * and INVISIBLE.
     */
    public RelativeLayout parentLayout_xtad;
    XTAD xtad;
    SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
    	
    public String buyskutemp;
    /**
     * Shared by every sender; each one obtains a fresh Message from mHandler before setting what
     * to 0, so this field only holds the latest one.
     */
    public Message message;
    /**
     * Set in onCreate and used as the Context for the Toasts and StartAppSDK.init, so those calls
     * need onCreate to have run first.
     */
    dbzgokugame sInstance;
	
           				
	/**
	 * Tag values exchanged with the native code; they must match the numbers the native side sends
	 * and expects back.
	 */
	private final int JNI_CHENFU_MAINMENU=0;
	private final int JNI_CHENFU_HELPSCENE=1;
	private final int JNI_CHENFU_GAMESCENE=2;
	private final int JNI_CHENFU_SHOPSCENE=3;
	private final int JNI_CHENFU_SELECTMAPSCENE=4;
	private final int JNI_CHENFU_PAUSESCENE=5;
	private final int JNI_CHENFU_SHOPBUY=6;
	private final int JNI_CHENFU_LEAVE_SHOPBUY=7;
	private final int JNI_CHENFU_GAMEOVER=8;
	private final int JNI_CHENFU_EXIT=21;
	private final int JNI_CHENFU_GOLDNOENOUGH=22;
	private final int JNI_CHENFU_BAZHINV=9;
	private final int JNI_CHENFU_BAJIUBEI=10;
	private final int JNI_CHENFU_JINJIDUOBI=11;
	private final int JNI_CHENFU_SHOUSHEN=12;
	private final int JNI_CHENFU_JINJIDUOBI_SHOUSHEN=13;
	private final int JNI_CHENFU_RESURRECT=14;
	private final int JNI_CHENFU_NUQIBAO = 15;
	private final int JNI_CHENFU_1888JINBI = 16;
	private final int JNI_CHENFU_5888JINBI = 17;
	private final int JNI_CHENFU_18888JINBI = 18;
	private final int JNI_CHENFU_NUQIDALIBAO = 19;
	private final int JNI_CHENFU_SUPERLIBAO = 20;

	private static int purchaseNumber = 20;
	private Context context = this;
	private boolean firstgameover = true;
	private int overcount = 0;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Counts showadsUI calls in a cycle of 1 to 4 and is reset to 0 after the fourth call.
	 */
	private int pausecount = 0;
	private boolean googleLoginSuccess = false;
	private boolean firstbanner = true;
	private RelativeLayout parentLayout;
	
	String jfnew = "";
	String jfall = "";
	String jfexit = "";
	String jfads = "";
	/**
	 * Updated from xtad.getads() each time XTAD reports that its ad data has loaded.
	 */
	private int adsproperty = 0;
    /**
     * The interstitial that displayInterstitial shows; showadseveryUI replaces it after each
     * display so a new one starts loading.
     */
    private InterstitialAd init_interstitial;

    // Receive messages sent from the native game code
    public dbzgokugame() {
    	// Registering in the constructor, before onCreate, means native messages reach this
    	// instance as soon as it exists.
    	ToolJni.setListen(this);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        addGCM();
        sInstance = this;
        // XTAD has to exist before showxtadapp runs, because showxtadapp passes its inflated views
        // to xtad.getRootView.
        xtad = new XTAD(dbzgokugame.this,jfnew,jfall,jfexit,jfads);        

        showxtadapp();	
        xtad.addJFQ();
        xtad.setDownAllAtStart(true);
        
        // The xtadready guard makes this callback post the dialog message at most once per
        // activity, even if loadFinsh fires repeatedly; after that, show3dadsUI reads the flag to
        // choose between the dialog and StartApp.
        xtad.setResultForDown(new XTAD.resultForDown() {        	  
  		  @Override       		  
  		  public void loadFinsh() {  
  			  message = mHandler.obtainMessage();
  			  message.what = 0;
  			  
  			  if (!xtadready) {
  				  message.sendToTarget(); 
	  				xtadready = true;
  			  }

  			  
  		  }        		 
  	});
        
        xtad.setResultForDownads(new XTAD.resultForDownads() {        	  
      		  @Override       		  
      		  public void loadFinshads() {  
    			  adsproperty = xtad.getads();
      		  } 
        });
        
        // Both listeners are registered above, so they are already in place for any callback
        // raised once start runs.
        xtad.start();


        // initialads loads init_interstitial for later displayInterstitial calls, while showads
        // loads a second interstitial that shows itself as soon as it loads, putting an ad up at
        // launch.
        initialads();
        showads();

		// The SDK is initialised before startAppAd.loadAd so the first load has an initialised
		// SDK.
		StartAppSDK.init(sInstance, "", "", true);
		startAppAd.loadAd();

    }      

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// dbzgokugame should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
                
    	return glSurfaceView;
    }
    
    @Override
	public void JniRevMessage(String buystr, int buytag) {
    	// Tags 9 to 20 are answered at once with the same tag: 18 gets "false" and every other one
    	// gets "true". Tags 0 to 8, 21 and 22 trigger ad or overlay changes instead. Any other tag
    	// is ignored, and buystr is only written to the log.
    	switch (buytag) {
		case JNI_CHENFU_1888JINBI:
 			Log.d("chenfu", buystr + " tag:" + buytag);      			
 			ToolJni.sendJniMessage("true", JNI_CHENFU_1888JINBI);
			break;
		case JNI_CHENFU_5888JINBI:
 			Log.d("chenfu", buystr + " tag:" + buytag);      			
 			ToolJni.sendJniMessage("true", JNI_CHENFU_5888JINBI);
			break;
		case JNI_CHENFU_18888JINBI:
 			Log.d("chenfu", buystr + " tag:" + buytag);      			
 			ToolJni.sendJniMessage("false", JNI_CHENFU_18888JINBI);
			break;		
		case JNI_CHENFU_BAZHINV:
 			Log.d("chenfu", buystr + " tag:" + buytag);      			
 			ToolJni.sendJniMessage("true", JNI_CHENFU_BAZHINV);
			break;
		case JNI_CHENFU_SHOUSHEN:
 			Log.d("chenfu", buystr + " tag:" + buytag);      			
 			ToolJni.sendJniMessage("true", JNI_CHENFU_SHOUSHEN);
			break;
		case JNI_CHENFU_BAJIUBEI:
 			Log.d("chenfu", buystr + " tag:" + buytag);      			
 			ToolJni.sendJniMessage("true", JNI_CHENFU_BAJIUBEI);
			break;
		case JNI_CHENFU_JINJIDUOBI:
 			Log.d("chenfu", buystr + " tag:" + buytag);      			
 			ToolJni.sendJniMessage("true", JNI_CHENFU_JINJIDUOBI);
			break;
		case JNI_CHENFU_JINJIDUOBI_SHOUSHEN:
 			Log.d("chenfu", buystr + " tag:" + buytag);      			
 			ToolJni.sendJniMessage("true", JNI_CHENFU_JINJIDUOBI_SHOUSHEN);
			break;
		case JNI_CHENFU_RESURRECT:
  			Log.d("chenfu", buystr + " tag:" + buytag);      			
  			ToolJni.sendJniMessage("true", JNI_CHENFU_RESURRECT);
			break;
		case JNI_CHENFU_NUQIBAO:
  			Log.d("chenfu", buystr + " tag:" + buytag);      			
  			ToolJni.sendJniMessage("true", JNI_CHENFU_NUQIBAO);
			break;
		case JNI_CHENFU_NUQIDALIBAO:
  			Log.d("chenfu", buystr + " tag:" + buytag);      			
  			ToolJni.sendJniMessage("true", JNI_CHENFU_NUQIDALIBAO);
			break;
		case JNI_CHENFU_SUPERLIBAO:
  			Log.d("chenfu", buystr + " tag:" + buytag);      			
  			ToolJni.sendJniMessage("true", JNI_CHENFU_SUPERLIBAO);
			break;
		case JNI_CHENFU_MAINMENU:
 			// On the main menu the current interstitial is shown and the XTAD overlay is added or
 			// made visible again.
 			showadseveryUI();
 			showxtadappUI();
 			
 			Log.d("chenfu", buystr + " tag:" + buytag);			
			break;
		case JNI_CHENFU_HELPSCENE:
			show3dadsUI();
			Log.d("chenfu", buystr + " tag:" + buytag);
			break;
		case JNI_CHENFU_GAMESCENE:
			// The game, shop, map-select and buy screens hide the overlay so it does not cover
			// gameplay.
			removextadappUI();
			
			Log.d("chenfu", buystr + " tag:" + buytag);
			break;
		case JNI_CHENFU_SHOPSCENE:
			removextadappUI();
			Log.d("chenfu", buystr + " tag:" + buytag);
			break;
		case JNI_CHENFU_SELECTMAPSCENE:
			removextadappUI();
			Log.d("chenfu", buystr + " tag:" + buytag);			
			break;
		case JNI_CHENFU_PAUSESCENE:
			// On pause an interstitial is shown and the overlay is left as it is.
			showadseveryUI();
			Log.d("chenfu", buystr + " tag:" + buytag);			
			break;
		case JNI_CHENFU_SHOPBUY:
			removextadappUI();
			Log.d("chenfu", buystr + " tag:" + buytag);			
			break;		
		case JNI_CHENFU_LEAVE_SHOPBUY:
			removextadappUI();
			Log.d("chenfu", buystr + " tag:" + buytag);
			break;
		case JNI_CHENFU_GAMEOVER:
			// On game over the overlay is hidden and then an interstitial is shown.
			removextadappUI();
			showadseveryUI();
			
			Log.d("chenfu", buystr + " tag:" + buytag);		
			break;
		case JNI_CHENFU_EXIT:
			showxtadadsUI();
			Log.d("chenfu", buystr + " tag:" + buytag);
			break;
		case JNI_CHENFU_GOLDNOENOUGH:
			Log.d("chenfu", buystr + " tag:" + buytag);
			showToastcoinUI();
			break;
		default:
			break;
		}
		
		
		
	}
    
    public void buymessage(int buytag,String pname){
    	
    }

	/**
	 * Reports success for whatever tag it is given by sending the reply string "true" back to
	 * native code.
	 */
	public void buySuccessJava(int tag) {	
		ToolJni.sendJniMessage("true", tag);
	}
	
	/**
	 * Both arguments are ignored, and the reply always goes out under tag 9. The try only catches
	 * failures in posting the Runnable; an exception thrown inside run happens later on the UI
	 * thread, outside this catch, and the same holds for every *UI wrapper in the class.
	 */
	public void backtogame( int buytag,String pname) {
		try {       
			runOnUiThread(new Runnable() { 
				@Override
				public void run() {
					buySuccessJava(JNI_CHENFU_BAZHINV);					
				}	
			});			
		} catch (Exception e) {
			Log.e(TAG, "shadowdbz", e);
		}	
	}
	
	private void showxtadadsUI() {		
		try {       
			 runOnUiThread(new Runnable() { 
				 @Override 		        
				 public void run() {
					 xtad.showBigImageExit(true);
					 
					 
			 		}   
			 	});   
			  } catch (Exception e) {
				  Log.e("djjd","error", e);
			  }
	}
	
	@SuppressWarnings("deprecation")
	private void showvideoadsUI() {		
		try {       
			 runOnUiThread(new Runnable() { 
				 @Override 		        
				 public void run() {
					 startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
					 startAppAd.setVideoListener(new VideoListener() {  
		                    @Override  
		                    public void onVideoCompleted() {
		                    	buySuccessJava(JNI_CHENFU_1888JINBI);
		                        
		                    }  
		                });  
		                
					 
			 		}   
			 	});   
			  } catch (Exception e) {
				  Log.e("","shadowdbz", e);
			  }
	}
	
	private void showToastcoinUI() {		
		try {       
			 runOnUiThread(new Runnable() { 
				 @Override 		        
				 public void run() {
	                 // Uses sInstance as the Context, which is only set once onCreate has run.
	                 Toast.makeText(sInstance, "Coins not enough!", Toast.LENGTH_LONG).show();
					 
			 		}   
			 	});   
			  } catch (Exception e) {
				  Log.e("","shadowdbz", e);
			  }
	}
	
	private void shareUI() {		
		try {       
			 runOnUiThread(new Runnable() { 
				 @Override 		        
				 public void run() {
					 share();
			 		}   
			 	});   
			  } catch (Exception e) {
				  Log.e("","shadowdbz", e);
			  }
	}
	
	/**
	 * Opens the system share chooser with the package name as the plain-text body.
	 */
	private void share() {
		Intent it = new Intent(Intent.ACTION_SEND);
		it.setType("text/plain");
		it.putExtra(Intent.EXTRA_SUBJECT, "Share");
		it.putExtra(Intent.EXTRA_TEXT, "" + getPackageName());
		startActivity(Intent.createChooser(it, "Share")); //分享的标题
	}
	
	/**
	 * Builds a full-screen RelativeLayout with the banner pinned to the bottom edge and adds it on
	 * top of the GL view. Every call adds another layout, and the method must run on the UI
	 * thread, which is why addbannerUI wraps it.
	 */
	private void addbanner() {
		adView = new AdView(this);  
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
    
		parentLayout = new RelativeLayout(this);
 
        //定义parentLayout布局参数  
        LayoutParams parentLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);  
 
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
 
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
 
	        //将SDKview加入parent布局  
	        parentLayout.addView(adView, layoutParams1);  
		
		    addContentView(parentLayout, parentLayoutParams);
	        
			AdRequest adRequest = new AdRequest.Builder()
			.build();			    
		    adView.loadAd(adRequest);		    
			parentLayout.setVisibility(View.VISIBLE);
	}
	
	private void addbannerUI() {		
			try {       
				 runOnUiThread(new Runnable() { 
					 @Override 		        
					 public void run() {
						 Toast.makeText(sInstance, "addbutton!", Toast.LENGTH_SHORT).show();
					 	addbanner();
				 		}   
				 	});   
				  } catch (Exception e) {
					  Log.e("djjd","error", e);
				  }
	}
	
	/**
	 * Each call creates and loads a new interstitial that shows itself from onAdLoaded. If the
	 * load fails, StartApp shows its own ad instead and then calls loadAd again so the next
	 * StartApp ad is prepared.
	 */
	public void showads(){
		interstitial = new InterstitialAd(this);  
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        
        interstitial.setAdListener(new AdListener() {  
        	@Override  
	        public void onAdLoaded() {		          
				if (interstitial.isLoaded()) {
	          	interstitial.show(); 
	            } else {
	              startAppAd.showAd();
	      		startAppAd.loadAd(); 
	              Log.d("aa", "Interstitial ad was not ready to be shown."); 
	            }	          		
	        }
        	@Override  
	        public void onAdFailedToLoad(int errorCode) {		          
				startAppAd.showAd();
	      		startAppAd.loadAd(); 
	        }      
        });
        
        AdRequest adRequest = new AdRequest.Builder()
			.build();
        interstitial.loadAd(adRequest); 
	}
	

	/**
	 * Replaces init_interstitial with a new instance and starts loading it; if the load fails,
	 * StartApp shows an ad instead.
	 */
	public void initialads(){
		init_interstitial = new InterstitialAd(this);  
		init_interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        
        AdRequest adRequest = new AdRequest.Builder()
			.build();
        init_interstitial.loadAd(adRequest); 
        
        init_interstitial.setAdListener(new AdListener() {  
        	@Override  
	        public void onAdFailedToLoad(int errorCode) {		          
				startAppAd.showAd();
	      		startAppAd.loadAd(); 
	        }      
        });
        
	}
	
	/**
	 * Needs initialads to have run first, since init_interstitial is null until then; onCreate
	 * takes care of this. When no ad is loaded yet, StartApp shows an ad and reloads.
	 */
	public void displayInterstitial() {  
		// Check If Interstitial Ad is already loaded.  
		if (init_interstitial.isLoaded()) {  
		    // If Ads are loaded then show Interstitial quickly  
			init_interstitial.show();  
		} else {  
			startAppAd.showAd();
				// Prepare the Load Ad Request.  
			 startAppAd.loadAd();
		}  
	}  
	
	/**
	 * Follows a four-call cycle: call 1 posts the XTAD dialog message, calls 2, 3 and 4 run
	 * showads, and call 4 also resets the counter, so the fifth call behaves like the first.
	 */
	private void showadsUI() {
		try {       
			 runOnUiThread(new Runnable() { 
				 @Override 		        
				 public void run() {

					 pausecount++;

					 if(pausecount == 3 || pausecount == 2 || pausecount == 4){
						 showads();
					 }
					 
					 if (pausecount == 1) {
						 
						 message = mHandler.obtainMessage();
			  			 message.what = 0;
			  			 message.sendToTarget();
			  			 
					 }
					 
					 if(pausecount == 4){

						 pausecount = 0;
					 }
			 		}   
			 	});   
			  } catch (Exception e) {
				  Log.e("djjd","error", e);
			  }
	}
	
	/**
	 * Shows the XTAD dialog through mHandler once XTAD has loaded; until then StartApp shows an ad
	 * and loads the next one.
	 */
	private void show3dadsUI() {		
		try {       
			 runOnUiThread(new Runnable() { 
				 @Override 		        
				 public void run() {

			    	 if(xtadready){
						 message = mHandler.obtainMessage();
						 message.what = 0;
						 message.sendToTarget();
					 }else{
						 startAppAd.showAd();
						 startAppAd.loadAd(); 
					 }




			 		}   
			 	});   
			  } catch (Exception e) {
				  Log.e("djjd","error", e);         
			  }
	}

	
	
	private void showadseveryUI() {
		try {       
			 runOnUiThread(new Runnable() { 
				 @Override 		        
				 public void run() {

					 // The order matters: showing first uses the interstitial that is already
					 // loaded, whereas calling initialads first would throw it away and show a
					 // StartApp ad instead.
					 displayInterstitial();
					 initialads();
					 
			 		}   
			 	});   
			  } catch (Exception e) {
				  Log.e("djjd","error", e);
			  }
	}
	
	/**
	 * Only the first loadFinsh callback sets this to true, and nothing sets it back to false.
	 */
	private boolean xtadready = false;
	
	public void removextadappUI(){		
		try {       
			 runOnUiThread(new Runnable() { 
				 @Override 		        
				 public void run() {
					 // The null check covers calls that arrive before showxtadapp has created the
					 // overlay.
					 if(parentLayout_xtad!=null){
						 parentLayout_xtad.setVisibility(View.INVISIBLE);
					 }
			 		}   
			 	});   
			  } catch (Exception e) {
				  Log.e("djjd","error", e);
			  }
	}
	
	public void showxtadappUI(){		
		try {       
			 runOnUiThread(new Runnable() { 
				 @Override 		        
				 public void run() {
					 showxtadapp();
			 		}   
			 	});   
			  } catch (Exception e) {
				  Log.e("djjd","error", e);
			  }
	}
	
	public void showmoreiconUI(){
		try {       
			 runOnUiThread(new Runnable() { 
				 @Override 		        
				 public void run() {
					 xtad.showMore(true);
			 		}   
			 	});   
			  } catch (Exception e) {
				  Log.e("djjd","error", e);
			  }
	}
	
	/**
	 * The first call inflates xtadshow, hands its image views to XTAD and adds them at the top of
	 * a full-screen layout over the GL view. Later calls only make that layout visible again, so
	 * it is added once. It touches views, so it must run on the UI thread: onCreate calls it
	 * directly, while showxtadappUI posts it.
	 */
	public void showxtadapp(){						

					if (parentLayout_xtad == null) {
						LayoutInflater inflater =LayoutInflater.from(getBaseContext()); 
				        View mView = inflater.inflate(R.layout.xtadshow, null); 				        
				        first_image = mView.findViewById(R.id.simage1);		
				        second_image = mView.findViewById(R.id.simage2);		
				        third_image = mView.findViewById(R.id.simage3);		
				        fourth_image = mView.findViewById(R.id.simage4);
						present_img = mView.findViewById(R.id.present_image);
						xtad.getRootView(dbzgokugame.this,first_image, second_image, third_image, fourth_image, present_img,null,null,null);

						parentLayout_xtad = new RelativeLayout(this);
				        LayoutParams parentLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
				        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					    parentLayout_xtad.addView(mView, layoutParams1);
		    	        addContentView(parentLayout_xtad, parentLayoutParams);
					}else{
						parentLayout_xtad.setVisibility(View.VISIBLE);
					}
		}

	
	
    private String TAG = "unitynative";
    
    /**
     * Created during field initialisation, on the thread that builds the activity, so its messages
     * are handled on that thread's looper. Only what 0 is acted on, by showing the XTAD dialog.
     */
    public Handler mHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);    		
    		if (msg.what == 0) {
    			xtad.showDialog();
    		}
    	}
    };
    
    public void addGCMUI(){    	
		try {       
			runOnUiThread(new Runnable() {     
				 @Override 		        
				 public void run() {
					 addGCM();
			 		}   
			 	});   
			  } catch (Exception e) {
				  Log.e("djjd","error", e);
			  }
    }
    
    /**
     * Does nothing unless the com.google.android.gsf package is installed. With an empty
     * registration id it asks GCMRegistrar to register. Otherwise it calls
     * ServerUtilities.register off the UI thread and unregisters the device if that call returns
     * false.
     */
    public void addGCM(){    	
        if (new CheckPackage().isInstall("com.google.android.gsf", this)) {
    	  	final String regId = GCMRegistrar.getRegistrationId(this);
    	  	if (regId.equals("")) {
    	  		GCMRegistrar.register(this, "");
    	  	}else{
    	  			mRegisterTask = new AsyncTask<Void, Void, Void>() {
    	  				@Override
    	  				protected Void doInBackground(Void... params) {
    	  					boolean registered = ServerUtilities.register(dbzgokugame.this, regId);
    	  					if (!registered) {
    	  						GCMRegistrar.unregister(dbzgokugame.this);
    	  					}
    	  					return null;
    	  				}
    	  				@Override
    	  				protected void onPostExecute(Void result) {
    	  					mRegisterTask = null;
    	  				}
    	  			};
    	  			mRegisterTask.execute(null, null, null);
    	  	}
    	}
    }
    
    
    @Override
    protected void onDestroy() {
    	// Cancels a registration that is still running, and swallows any exception from
    	// GCMRegistrar.onDestroy so that super.onDestroy is always reached.
    	if (mRegisterTask != null) {
    		mRegisterTask.cancel(true);
    	}
    		
    	try {
    		GCMRegistrar.onDestroy(this);
    	} catch (Exception e) {
    	}            
    		
    	super.onDestroy();
    }
    
    @Override
	public void onResume() { 
	    super.onResume();
	    // Forwards the resume to StartApp and MobclickAgent, matching the calls in onPause so each
	    // SDK sees paired lifecycle events.
	    startAppAd.onResume();
	    MobclickAgent.onResume(this);
    }
	@Override
	public void onPause() { 
		super.onPause();
	    startAppAd.onPause();
		MobclickAgent.onPause(this);
	}
}
