/*
 * Runs the game as its main Android activity and connects a login, payment and lifecycle SDK to
 * the native game engine. onCreate builds a main-looper handler, starts SDK setup and keeps the
 * screen on with a wake lock. initSDK either asks for phone-state and storage permissions or
 * registers the SDK callbacks and calls init at once; onRequestPermissionsResult takes up that
 * same path after the user answers. A successful init runs initComplete, which swaps the layouts
 * on a timer. Static methods let native code start login, report role data and start purchases,
 * while SDK callbacks send results back through the native methods, sharing cached role fields in
 * static state.
 */
package com.soldemex.fhzz.god;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.TextView;

import com.game.fhzzsgby.qwgame.R;
import com.qwgamexiaomi.Payment;
import com.qwgamexiaomi.Platform;
import com.qwgamexiaomi.Sdk;
import com.qwgamexiaomi.User;
import com.qwgamexiaomi.entity.GameRoleInfo;
import com.qwgamexiaomi.entity.OrderInfo;
import com.qwgamexiaomi.entity.UserInfo;
import com.qwgamexiaomi.notifier.ExitNotifier;
import com.qwgamexiaomi.notifier.InitNotifier;
import com.qwgamexiaomi.notifier.LoginNotifier;
import com.qwgamexiaomi.notifier.LogoutNotifier;
import com.qwgamexiaomi.notifier.PayNotifier;
import com.qwgamexiaomi.notifier.SwitchAccountNotifier;
import com.qwkj.chatservice.util.ResUtil;
import com.soldemex.fhzz.publish.PublishImpl;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.cocos2dx.ext.Native;
import org.dalvaria.IF.IF;
import org.dalvaria.stac.empire.common.activity.CommonActivity;
import org.dalvaria.stac.empire.pay.PayItemData;
import org.dalvaria.stac.empire.publish.IPublishChannel;
import org.dalvaria.util.CommonUtil;

/**
 * One live instance is published in mFHZZ during onCreate, and the static entry points reach it
 * through GetInstance, so they must not run before onCreate.
 */
public class FHZZ extends CommonActivity{

    private static final String TAG = "FHZZ_Quick";

    /**
     * Role data cached for later SDK calls: quickUserUid is set after a verified login and the
     * other four by setUserInfo. sendQuickPay reads them all and passes on any that are still
     * null.
     */
    private static String quickUserUid = null;
    private static String quickUserName = null;
    private static String quickServerName = null;
    private static String quickCityLevel = null;
    private static String quickAlliance = null;

    /**
     * Prefix for the login verification request, which the fhzz.gameUrl system property can
     * replace. The login callback appends "token=...&uid=..." directly, so the value must end in
     * '?' or '&'.
     */
    private static String gameUrl = System.getProperty("fhzz.gameUrl", "http://203.0.113.10:8033/quicklogin?");

    /**
     * Passed to Sdk.init on both init paths, the direct one and the one after permissions are
     * granted.
     */
    private static String productCode = "YOUR_PRODUCT_CODE";
    private static String productKey  = "YOUR_PRODUCT_KEY";


    private BlockingQueue<Message> queue = new LinkedBlockingDeque<Message>(1000);


    /**
     * Assigned in onCreate and returned by GetInstance for the static methods.
     */
    public static FHZZ mFHZZ = null;
    private PowerManager.WakeLock mWakeLock;

    /**
     * Becomes true on the second tick of the initComplete timer.
     */
    private static boolean initComplete = false;
    private static boolean mLoginPanelShow = false;
    public static Activity act = null;
    private static String bdUserId = null;

    private Handler handler;
    private TextView infoTv;

    /**
     * Bound to the main looper in onCreate; message what=1 runs the SDK login on the UI thread, so
     * initLogin can be called from any thread.
     */
    public Handler m_handle = null;
    // 启动画面切换的步骤计数
    private int flashScreenProcess = 0;

    public static void threadTask() {
        Runnable task = new RunTask();
        //开启线程
        Thread t = new Thread(task);
        t.start();
    }

    public static FHZZ GetInstance(){
        return mFHZZ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "oncreate");
        
        // These are assigned before super.onCreate, so any use of them inside the base onCreate
        // already sees the new values.
        act = this;
        this.waitingFlashScreen = true;
        super.googleplayEnabled = false;
        super.facebookEnabled = false;
        super.onCreate(savedInstanceState);

        Log.d(TAG, "oncreate complete");

        // permitAll turns off StrictMode detection on this thread, so network or disk work done
        // there is not flagged or rejected.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Platform.getInstance().setIsLandScape(false);

        // Assigned only after super.onCreate returns; a static call made through GetInstance
        // before this point gets null.
        mFHZZ = this;
        m_handle = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Only what=1 is handled; other message codes are ignored.
                    case 1:
                        User.getInstance().login(FHZZ.this);
                        break;
                }

            }

        };
        SdkInitTask initTask = new SdkInitTask();
        initTask.execute(new Object());
        //全局初始化

        initSDK();

        // The mapping file is loaded first because configMapping reads CommonUtil.mappingInfo,
        // which the load fills in.
        CommonUtil.initMappingFile();
        ResUtil.configMapping(CommonUtil.mappingInfo);

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // The screen-bright lock is released in onPause and onDestroy and acquired again in
        // onResume.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyLock");
        mWakeLock.acquire();

    }


    static PayItemData payItemData;

    @Override
    public IPublishChannel getPublishImpl(){
        return new PublishImpl();
    }

    // 初始化SDK
    public void initSDK() {
        Log.d("initSDK","initSDK-初始化成功");
        // If either permission is missing, both are requested with request code 1 and init waits
        // for onRequestPermissionsResult; otherwise the notifiers are registered and init runs
        // now. An exception during the check falls back to the same request.
        try{
            if (ContextCompat.checkSelfPermission(FHZZ.this,Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(FHZZ.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                Log.d("initSDK","initSDK-申请权限");
                ActivityCompat.requestPermissions(FHZZ.this,new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }else{
                // The notifiers are registered before init so the init success callback, which
                // drives initComplete, already has a listener.
                initQkNotifiers();
                Log.d("initSDK","initSDK-用于监听初始化");
                Sdk.getInstance().init(this, productCode, productKey);
                Log.d("initSDK","initSDK-替换成QuickSDK后台申请");
            }
        }catch (Exception e){
            Log.d("initSDK","initSDK-异常继续申请");
            ActivityCompat.requestPermissions(FHZZ.this,new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // Runs on every branch, even while the permission dialog is still open, so the SDK's
        // onCreate can come before its init.
        Sdk.getInstance().onCreate(this);
    }

    /**
     * 申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("onRequestPermissionsResult","申请权限的回调");
        // Init continues only when the result holds exactly two entries and both are granted.
        // Denying either permission, or an empty result array, exits the process. requestCode is
        // not checked.
        if(grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
            initQkNotifiers();
            Sdk.getInstance().init(FHZZ.this, productCode, productKey);
        }else{
            System.exit(0);
            FHZZ.this.finish();
        }
    }

    private void freeLogin() {
        initComplete = true;
        IF.getInstance().resetGameForChangeAccount("");
        String uid = "";
        Native.nativeSetPlatformToken("", "");
        Native.nativeSetPlatformUID(uid);
        bdUserId = uid;
    }

    /**
     * Called by the init success callback. It shows the login layout and then runs a runnable that
     * reposts itself every 1500 ms: tick 1 switches to mFrameLayout, tick 2 sets initComplete, and
     * tick 3 hits default and stops. The game view therefore appears about 1.5 s after init and
     * the flag is set about 3 s after it.
     */
    public void initComplete(){
        this.setContentView(R.layout.game_login);
        // new Handler() binds to the looper of the calling thread, so this method must run on a
        // thread that has one, such as the main thread.
        handler = new Handler();
        Runnable runnable = new Runnable(){
            @Override
            public void run() {
                flashScreenProcess+=1;

                switch(flashScreenProcess){
                    case 1:
                        FHZZ.this.setContentView(FHZZ.this.mFrameLayout);
                        break;
                    case 2:
                        initComplete = true;
                        break;
                    default:
                        return;
                }
                handler.postDelayed(this, 1500);

            }
        };
        handler.postDelayed(runnable, 1500);// 打开定时器，执行操作
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
        // Released and set to null so that onResume knows it has to make a new lock.
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
        // The lock is null only after onPause or onDestroy. On the first resume after onCreate it
        // is still held and left alone, which avoids a second acquire.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyLock");
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    private void initQkNotifiers() {
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.d("onSuccess","初始化成功");
                // The SDK's init success is what starts the layout switch; an init failure is only
                // logged, and the game view is then not shown by this path.
                initComplete();
                Log.d("onSuccess","login=================");

            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d("onFailed","初始化失败");
                Log.d("onFailed",message);

            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (null != userInfo) {
                    Log.d("设置登录通知＋UserID", userInfo.getUID());
                    Log.d("设置登录通知＋UserName", userInfo.getUserName());

                    String UID = userInfo.getUID();
                    // Synchronous GET of gameUrl followed by "token=<token>&uid=<uid>". For
                    // example, token abc and uid 42 give "...token=abc&uid=42". Neither value is
                    // URL-encoded.
                    String callBack = HttpClient.get(gameUrl+"token="+userInfo.getToken()+"&uid="+UID);

                    // Only the exact body "1\n" counts as verified. Any other body, including "1"
                    // with no newline, is logged and the login is not passed to native code.
                    if(callBack.equals("1\n")){
                        Log.d("callBack.equals","1");
                        nativeCallLogin(UID,userInfo.getUserName(),userInfo.getToken());
                        // Stored only after the native login call, so setUserInfo and sendQuickPay
                        // see a uid only after a verified login.
                        quickUserUid = UID;
                    }else{
                        Log.d("callBack.equals","Error");
                    }

                }
            }

            @Override
            public void onCancel() {
                Log.d("onCancel","取消登陆");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d("onFailed+登陆失败",message);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.d("onSuccess","注销成功");
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d("onFailed+注销失败",message);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Only logs the new account; quickUserUid and the native session are not changed
                // here.
                if (null != userInfo) {
                    Log.d("设置切换账号通知＋UserID", userInfo.getUID());
                    Log.d("设置切换账号通知＋UserName", userInfo.getUserName());
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d("onFailed+登陆失败1",message);
            }

            @Override
            public void onCancel() {
                Log.d("onCancel","取消登陆1");
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.d("onSuccess＋sdkOrderID",sdkOrderID);
                Log.d("onSuccess＋cpOrderID",cpOrderID);
                Log.d("onSuccess＋extrasParams",extrasParams);
                // Purchase results reach native code as a status string plus the game's order ID:
                // "1" for success, "2" for cancel, "0" for failure.
                nativeCallOrder("1",cpOrderID);
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.d("onCancel","支付取消");
                nativeCallOrder("2",cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                Log.d("onFailed+cpOrderID:",cpOrderID);
                Log.d("onFailed+message:",message);
                nativeCallOrder("0",cpOrderID);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Finishes the activity only after the SDK reports a successful exit.
                FHZZ.this.finish();
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d("onFailed+退出失败:",message);
            }
        });
    }

    public static void doPay(PayItemData params){
    }

    /**
     * Parses amount and count first, so non-numeric text throws NumberFormatException before any
     * payment starts; for example, "6.00" and "1" become 6.0 and 1. The role comes from the static
     * cache, with server ID and VIP fixed at "1" and balance at "0".
     */
    public static void sendQuickPay(String goodsID, String goodsName, String orderID, String count, String amount, String zoneId) {
        Log.d("sendQuickPay－amount",amount);
        Log.d("sendQuickPay－zoneId",zoneId);
        GameRoleInfo gameRoleInfo = new GameRoleInfo();

        double mAmount = Double.parseDouble(amount);
        int mCount = Integer.parseInt(count);

        gameRoleInfo.setServerID("1");
        gameRoleInfo.setServerName(quickServerName);
        gameRoleInfo.setGameRoleName(quickUserName);
        gameRoleInfo.setGameRoleID(quickUserUid);
        gameRoleInfo.setGameUserLevel(quickCityLevel);
        gameRoleInfo.setVipLevel("1");
        gameRoleInfo.setGameBalance("0");
        gameRoleInfo.setPartyName(quickAlliance);

        //参数组装
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(orderID);// CP订单号
        order.setGoodsName(goodsName);// 商品名称
        order.setCount(mCount);// 购买数量
        order.setAmount(mAmount);// 支付金额
        order.setGoodsID(goodsID);// 商品ID
        order.setExtrasParams(zoneId);// 区服ID作为透传参数
        // Starts payment on the instance from GetInstance; the result comes back through the
        // PayNotifier set in initQkNotifiers.
        Payment.getInstance().pay(FHZZ.GetInstance(), order, gameRoleInfo);
    }



    public static native void nativeCallLogin(String uid, String userName, String token);
    public static native void nativeCallOrder(String status, String cpOrderID);

    public static void doLogin(){
        initLogin();
    }

    /**
     * channelId is ignored; both overloads take the same path.
     */
    public static void doLogin(int channelId){
        initLogin();
    }

    /**
     * Posts message 1 so the SDK login runs on the main thread whatever thread calls this.
     * onCreate must have run first, because GetInstance returns null before then.
     */
    public static void initLogin(){
        // 调用登录方法
        GetInstance().m_handle.sendEmptyMessage(1);
    }

    /**
     * Needs at least nine '|'-separated fields: game, platform, server, account, nickname, city
     * level, alliance, total pay and current pay. The pipe is escaped because split takes a regex.
     * Fewer fields throw ArrayIndexOutOfBoundsException, and since split drops trailing empty
     * strings, empty final fields also count as missing. For example,
     * "G|P|S1|acc|Nick|5|Ally|100|10" caches S1, Nick, 5 and Ally.
     */
    public static void setUserInfo(String userInfo) {
        Log.d("setUserInfo－userInfo",userInfo);
        String[] allinfo = userInfo.split("\\|");
        String GameName    = allinfo[0];
        String PlatForm    = allinfo[1];
        String ServerName  = allinfo[2];
        String AccountName = allinfo[3];
        String NickName    = allinfo[4];
        String CityLevel   = allinfo[5];
        String Alliance    = allinfo[6];
        String TotalPay    = allinfo[7];
        String CurrPay     = allinfo[8];

        Log.d("setUserInfo－GameName",GameName);
        Log.d("setUserInfo－PlatForm",PlatForm);
        Log.d("setUserInfo－ServerName",ServerName);
        Log.d("setUserInfo－AccountName",AccountName);
        Log.d("setUserInfo－NickName",NickName);
        Log.d("setUserInfo－CityLevel",CityLevel);
        Log.d("setUserInfo－Alliance",Alliance);
        Log.d("setUserInfo－TotalPay",TotalPay);
        Log.d("setUserInfo－CurrPay",CurrPay);

        quickUserName = NickName;
        quickServerName = ServerName;
        quickCityLevel = CityLevel;
        quickAlliance = Alliance;
        // Only the server name, nickname, level and alliance come from the input. The role ID is
        // the cached uid, which is null before a verified login, and every other field is a
        // constant.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID("1");
        gameRoleInfo.setServerName(ServerName);
        gameRoleInfo.setGameRoleName(NickName);
        gameRoleInfo.setGameRoleID(quickUserUid);
        gameRoleInfo.setGameUserLevel(CityLevel);
        gameRoleInfo.setVipLevel("1");
        gameRoleInfo.setGameBalance("0");
        gameRoleInfo.setGameUserLevel(CityLevel);
        gameRoleInfo.setPartyName(Alliance);
        gameRoleInfo.setRoleCreateTime("1473141432");
        gameRoleInfo.setPartyId("1100");
        gameRoleInfo.setGameRoleGender("男");
        gameRoleInfo.setGameRolePower("38");
        gameRoleInfo.setPartyRoleId("11");
        gameRoleInfo.setPartyRoleName("帮主");
        gameRoleInfo.setProfessionId("38");
        gameRoleInfo.setProfession("法师");
        gameRoleInfo.setFriendlist("无");

        User.getInstance().setGameRoleInfo(GetInstance(), gameRoleInfo, true);
    }

    public static void doPlatformQuit(){
        Log.d(TAG,"doPlatformQuit");
        IF.getInstance().runOnUiThread(new Runnable(){
            @Override
            public void run() {
            }
        });

    }


    public static class RunTask implements Runnable {

        @Override
        public void run() {

            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        }
    }



}
