/*
 * Unity activity that connects the game to the SFOnlineHelper SDK: it forwards lifecycle events to
 * the helper, registers itself as the login listener on create, and exposes pay and receiver
 * registration methods. Results go back to Unity by UnitySendMessage to every game object name
 * registered through registerMessageReceiver.
 */
package melreno.ahlrol.yijie;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashSet;

public class MainActivity extends UnityPlayerActivity implements SFOnlineLoginListener {

	/**
	 * Static, so one handler is shared by every instance; onPause clears all its pending
	 * callbacks, not just the delayed resume.
	 */
	public static Handler hd = new Handler();

	private String TAG = MainActivity.class.getName();

	/**
	 * A set, so registering the same name twice stores it once and a single unregister removes it.
	 */
	private HashSet<String> gameObjects = new HashSet<String>();

	/**
	 * Sends the same method name and message to each registered object; with none registered,
	 * nothing is sent.
	 */
	private void sendMessageToU3d(String funcName, String msg){
		for (String objName : gameObjects){
			UnityPlayer.UnitySendMessage(objName, funcName, msg);
		}
	}

    /**
     * Only logs the id; the key is ignored and the SDK is not set up here.
     */
    public void init(int appId, String appKey) {
    	Log.e(TAG, "yijie Platform Init AppID:" +appId);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        SFOnlineHelper.onCreate(this);
        SFOnlineHelper.setLoginListener(this, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

        SFOnlineHelper.onDestroy(this);
	}

	@Override
	public void onLoginFailed(String reason, Object custom) {
	}

	@Override
	public void onLoginSuccess(SFOnlineUser user, Object custom) {
		sendMessageToU3d("onLogoutSuccess", "");
	}

	@Override
	public void onLogout(Object custom) {

	}

    @Override
    protected void onPause() {
        super.onPause();
        hd.removeCallbacksAndMessages(null);
        SFOnlineHelper.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SFOnlineHelper.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper's onResume runs one second after resume, on the shared static handler; pause
        // drops it if it has not run yet.
        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                SFOnlineHelper.onResume(MainActivity.this);
            }
        }, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SFOnlineHelper.onStop(this);
    }

    @SuppressLint("NewApi")
    public void pay(final String ProductName, final String productPrice, final String productCount, final String extInfo) {
		
		// The SDK call runs on the UI thread, posted from whichever thread called pay.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// productPrice must be a plain integer string or Integer.valueOf throws
				// NumberFormatException inside the runnable; the value is multiplied by 100, so
				// "6" is passed as 600, and productCount is only logged while the count sent is
				// always 1.
				int nproductPrice = Integer.valueOf( productPrice );
				Log.d("pay", "ProductName=" + ProductName +",productPrice=" + productPrice +",productCount="+productCount+",extInfo="+extInfo+",nproductPrice="+nproductPrice);

				SFOnlineHelper.pay(MainActivity.this, nproductPrice*100, ProductName, 1, extInfo, "", new SFOnlinePayResultListener() {

					@Override
					public void onSuccess(String num) {
						// Only success is reported to Unity; order numbers and failures are
						// dropped.
						sendMessageToU3d("onPaySuccess", "");
					}

					@Override
					public void onOderNo(String orderNo) {
					}

					@Override
					public void onFailed(String error) {
					}
				});
			}
		});
	}


	public void registerMessageReceiver(String gameObjectsName) {
		gameObjects.add(gameObjectsName);
		Log.e(TAG, "registerMessageReceiver:" + gameObjectsName + " gameObjects.len:"+gameObjects.size());
	}

	public void unRegisterMessageReceiver(String gameObjectsName) {
		gameObjects.remove(gameObjectsName);
		Log.e(TAG, "unRegisterMessageReceiver:" + gameObjectsName + " gameObjects.len:"+gameObjects.size());
	}
}
