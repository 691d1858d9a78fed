/*
 * Hosts the Unity game and connects it to the Xiaomi game center SDK for login, payment and exit,
 * and to the MiMo ad SDK for a banner, rewarded videos and several ad activities. At creation it
 * requests runtime permissions, starts login and puts a banner at the bottom of the screen.
 * Payment runs in two steps on doPayhandler: doPay posts an order message, then the SDK's result
 * code comes back to the same handler, which shows a toast for it. Login results go through
 * handler. Results reach the game through UnitySendMessage calls to the game objects "AnySDK" and
 * "InAppMenu".
 */
package com.ixtevan.ltzj.mi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

/**
 * Acts as its own login listener, so the login started in longIn reports back through
 * finishLoginProcess on this same instance.
 */
public class mixMainActivity extends UnityPlayerActivity implements

        OnLoginProcessListener {
    /**
     * Handler 当前发往Handler的类型
     */
    private static final int ID_PAYMENT = 10000;
    /**
     * Static, so it is shared by every instance of this activity; it is set only when login
     * returns code 0.
     */
    private static MiAccountInfo accountInfo;
    /**
     * Set from the account's session id only on a successful login.
     */
    private String session;
    /**
     * Sent as the "screen" extra whenever handler opens MiappPayActivity.
     */
    private int demoScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private adBannerViewGrop myadBannerViewGrop;
    /**
     * Created in ShowBanner; it renders into the FrameLayout that ShowBanner adds over the Unity
     * view.
     */
    IAdWorker mBannerAd;
    /**
     * Null until InitPortraitVideoAd runs, and replaced by a new worker each time that method
     * runs.
     */
    IRewardVideoAdWorker mPortraitVideoAdWorker;
    /**
     * Replaced by a new worker each time ShowLandscapeVideoAd is called.
     */
    IRewardVideoAdWorker mLandscapeVideoAdWorker;
    /**
     * Null until onCreate runs, so toasts and intents that use it depend on onCreate having run
     * first.
     */
    private Context mContext = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runtime permission checks exist only from Android 6.0 (API 23); older versions grant
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                // If any one of the three is missing, all three are requested together with
                // request code 0.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET}, 0);
            }
        }

        // Login and the banner start right away and do not wait for the user to answer the
        // permission request.
        longIn();
        ShowBanner();
    }

    //Banner 类广告，请在onCreate周期里初始化。
    public void ShowBanner() {
        // Posted to the UI thread because it creates and adds views. When called from onCreate,
        // which already runs on that thread, the runnable runs at once.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Full width and content height, pinned to the bottom centre, so the banner
                    // overlays the bottom of the game.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    FrameLayout adBannerView = new FrameLayout(mContext);
                    mBannerAd = AdWorkerFactory.getAdWorker(mContext, adBannerView, new BannerAdListener(), AdType.AD_BANNER);
                    addContentView(adBannerView, layoutParams);
                    // Any exception while creating, adding or loading the banner is caught and
                    // ignored, so the game keeps running without a banner.
                    mBannerAd.loadAndShow("YOUR_BANNER_AD_ID");
                }
                catch (Exception e){}
            }
        });


    }

    /**
     * This method and the next three each only start their own ad activity; this activity keeps no
     * state for them.
     */
    public void ShowHorizonInterstitial() {
        Intent mIntent = new Intent(mContext, HorizonInterstitialActivity.class);
        startActivity(mIntent);
    }
    public void ShowVerticalInterstitial() {

        Intent mIntent = new Intent(mContext, VerticalInterstitialActivity.class);
        startActivity(mIntent);
    }

    public void ShowFloatAd() {
        Intent mIntent = new Intent(mContext, FloatAdActivity.class);
        startActivity(mIntent);
    }

    public void ShowStimulateAd() {
        Intent mIntent = new Intent(mContext, StimulateAdActivity.class);
        startActivity(mIntent);
    }

    public void ShowPortraitVideoAd() {
        // A worker must exist and report ready before it can be shown. The first call finds the
        // worker still null, so it only shows the toast and starts loading; a later call can then
        // show the video.
        if (mPortraitVideoAdWorker != null && mPortraitVideoAdWorker.isReady()) {
            try {
                mPortraitVideoAdWorker.show();
            } catch (Exception e) {
                Toast.makeText(mContext, "视频展示失败" + e, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mContext, "视频不可用，请稍后再试", Toast.LENGTH_LONG).show();
            InitPortraitVideoAd();
        }
    }

    public void InitPortraitVideoAd() {
        try {
            // Uses the application context, so the worker does not hold on to this activity.
            mPortraitVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(this.getApplicationContext(), "YOUR_PORTRAIT_VIDEO_AD_ID", AdType.AD_REWARDED_VIDEO);
            mPortraitVideoAdWorker.setListener(new MimoRewardVideoListener() {
                @Override
                public void onAdLoaded(int size) {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoComplete() {
                    // onVideoComplete only shows a toast. Only onStimulateSuccess below passes the
                    // reward to the game.
                    Toast.makeText(mContext, "发放奖励1...", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdDismissed() {
                }

                @Override
                public void onAdFailed(String reason) {
                    Toast.makeText(mContext, "视频加载失败" + reason, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdPresent() {
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onStimulateSuccess() {
                    Toast.makeText(mContext, "发放奖励2...", Toast.LENGTH_LONG).show();
                    // Tells the game's "AnySDK" object that the reward was earned, passing "1".
                    UnityPlayer.UnitySendMessage("AnySDK", "onStimulateSuccess", "1");
                }
            });

            // Recycled first, then loaded only if it is not ready, so a worker that already has an
            // ad does not fetch again.
            mPortraitVideoAdWorker.recycle();
            if (!mPortraitVideoAdWorker.isReady()) {
                mPortraitVideoAdWorker.load();//加载广告
            }

        } catch (Exception e) {
            Toast.makeText(mContext, "Video Ad Worker e :" + e, Toast.LENGTH_LONG).show();
        }
    }

    public void ShowLandscapeVideoAd() {
        try {
            // Unlike the portrait flow, each call makes a new worker, and the video shows as soon
            // as it loads through onAdLoaded.
            mLandscapeVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(this.getApplicationContext(), "", AdType.AD_REWARDED_VIDEO);
            mLandscapeVideoAdWorker.setListener(new MimoRewardVideoListener() {
                @Override
                public void onAdLoaded(int size) {
                    // 加载完成后立即展示
                    try {
                        mLandscapeVideoAdWorker.show();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "视频展示失败" + e, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoComplete() {
                    Toast.makeText(mContext, "发放奖励...", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdDismissed() {
                }

                @Override
                public void onAdFailed(String reason) {
                    Toast.makeText(mContext, "视频加载失败" + reason, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onAdPresent() {
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onStimulateSuccess() {
                    // Unlike the portrait listener, this reward callback shows no toast and only
                    // notifies the game.
                    UnityPlayer.UnitySendMessage("AnySDK", "onStimulateSuccess", "1");
                }
            });
            mLandscapeVideoAdWorker.recycle();
            if (!mLandscapeVideoAdWorker.isReady()) {
                mLandscapeVideoAdWorker.load();//加载广告
            }

        } catch (Exception e) {
            Toast.makeText(mContext, "Video Ad Worker e :" + e, Toast.LENGTH_LONG).show();
        }
    }

    /*****************登录****************/
    public void longIn() {
        // The activity is passed both as the context and as the listener, so the result arrives in
        // finishLoginProcess.
        MiCommplatform.getInstance().miLogin(mixMainActivity.this, mixMainActivity.this);
    }

    /*****************应用内扣费****************/
    private String myProductName;//产品ID

    /**
     * 游戏充值
     */
    public void doPay(String productCode, int productCount) {
        myProductName = productCode;
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // A random UUID gives each call a new order id, so repeated buys of the same product are
        // sent as separate orders.
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        miBuyInfo.setProductCode(productCode);
        miBuyInfo.setCount(productCount);
        // Posted rather than run directly, so the SDK pay call always starts from doPayhandler's
        // thread, whatever thread called doPay.
        doPayhandler.sendMessage(doPayhandler.obtainMessage(ID_PAYMENT, miBuyInfo));
    }

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper. It
     * handles both the ID_PAYMENT start message and the result codes that the pay listener posts
     * back.
     */
    private Handler doPayhandler = new Handler()// 用来接收游戏充值信息
    {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ID_PAYMENT:
                    MiBuyInfo mibuyinfo = (MiBuyInfo) msg.obj; // 接收 Message 发送的值
                    try {
                        MiCommplatform.getInstance().miUniPay(
                                mixMainActivity.this, mibuyinfo,
                                new OnPayProcessListener() {
                                    @Override
                                    public void finishPayProcess(int code) {
                                        // The SDK result code becomes the message's what value, so
                                        // it is routed through the same switch as ID_PAYMENT.
                                        // Codes with no case show nothing.
                                        doPayhandler.sendEmptyMessage(code);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Each SDK code below is mapped to a string resource; several codes can share one
                // message, such as -18004 and -12.
                case -18005:
                    Toast.makeText(mContext,
                            getResources().getString(R.string.demo_already_purchased),
                            Toast.LENGTH_LONG).show();
                    break;
                case -18006:
                    Toast.makeText(mContext,
                            getResources().getString(R.string.demo_islogin),
                            Toast.LENGTH_SHORT).show();
                    break;
                case -18003:// 订单提交失败
                    Toast.makeText(mContext,
                            getResources().getString(R.string.demo_payment_failed),
                            Toast.LENGTH_LONG).show();
                    break;
                case -102:// 登录失败
                    Toast.makeText(mContext,
                            getResources().getString(R.string.demo_payment_please_login),
                            Toast.LENGTH_LONG).show();
                    break;
                case -18004:
                case -12:// 取消订单
                    Toast.makeText(mContext,
                            getResources().getString(R.string.demo_payment_cancel),
                            Toast.LENGTH_LONG).show();
                    break;
                case 0:// 购买成功
                    Toast.makeText(mContext,
                            getResources().getString(R.string.demo_payment_success),
                            Toast.LENGTH_LONG).show();
                    // Only a result of 0 credits the game: the "InAppMenu" object's "MoneyCounter"
                    // method receives the product code saved by doPay.
                    UnityPlayer.UnitySendMessage("InAppMenu", "MoneyCounter", myProductName);
                    break;
            }
        }
    };

    /**
     * Handles this class's own message codes for login feedback; finishLoginProcess sends 30000,
     * 40000 and 70000.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 30000:
                    Toast.makeText(mContext, "登陆成功", Toast.LENGTH_SHORT).show();
                    break;
                case 40000:
                    Toast.makeText(mContext, "登陆失败", Toast.LENGTH_SHORT).show();
                    break;
                case 10000:
                    // 10000 and 20000 both open MiappPayActivity. Only the "from" extra differs,
                    // repeatpay or unrepeatpay, and the current orientation is passed as "screen".
                    Intent intent = new Intent(mContext, MiappPayActivity.class);
                    intent.putExtra("from", "repeatpay");
                    intent.putExtra("screen", demoScreenOrientation);
                    startActivity(intent);
                    break;
                case 20000:
                    Intent unIntent = new Intent(mContext, MiappPayActivity.class);
                    unIntent.putExtra("from", "unrepeatpay");
                    unIntent.putExtra("screen", demoScreenOrientation);
                    startActivity(unIntent);
                    break;
                case 80000:
                    // This case expects a Boolean in msg.obj, and 90000 below expects a String.
                    boolean loggedIn = (Boolean) msg.obj;
                    Toast.makeText(mContext, loggedIn ? "已经登录" : "还没有登录", Toast.LENGTH_SHORT)
                            .show();
                case 90000:
                    String msgs = (String) msg.obj;
                    break;
                case 70000:
                    Toast.makeText(mContext, "正在登录...", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and Back both ask the SDK to show its exit flow, and the key event then still goes
        // to the default handling.
        switch (keyCode) {

            case KeyEvent.KEYCODE_HOME:
                ExitGame();
                break;

            case KeyEvent.KEYCODE_BACK:
                ExitGame();
                break;
        }

        return super.onKeyDown(keyCode, event);

    }

    public boolean ExitGame() {

        // The process is killed only when the exit callback gets code 10001; any other code leaves
        // the game running.
        MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {

            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });

        // Always returns true, even though the exit decision arrives later through the callback.
        return true;
    }

    @Override
    public void finishLoginProcess(int code, MiAccountInfo account) {
        // Code 0 saves the account and session and posts 30000. -18006 posts the "logging in"
        // message 70000, and every other code counts as a failed login.
        switch (code) {
            case 0:
                accountInfo = account;
                session = account.getSessionId();
                handler.sendEmptyMessage(30000);
                break;
            case -18006:
                handler.sendEmptyMessage(70000);
                break;
            default:
                // 登陆失败.
                handler.sendEmptyMessage(40000);
                break;

        }
    }
}
