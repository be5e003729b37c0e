/*
 * Shows a splash layout, fades its image in over two seconds, then opens the game activity named
 * in manifest meta-data and closes itself. For channel ids 56 and 122, launch intents, new intents
 * and resume events also go to YSDK. If TwAPI.mFirstActivity is already set, the splash passes its
 * intent to YSDK and finishes instead of initializing YSDK.
 */
package com.eltator.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.eltator.game.sdk.utils.TWHttpUtils;
import com.eltator.gamesdk.TwAPI;
import com.tencent.ysdk.api.YSDKApi;

public class TWSplashActivity extends Activity {


	private void appendAnimation() {
		//alpha渐变动画
		AlphaAnimation mAnimation = new AlphaAnimation(0.0f, 1.0f);
		// With a repeat count of 0 the reverse mode never takes effect, so the fade plays once and
		// onAnimationEnd fires once, after 2000 ms.
		mAnimation.setRepeatMode(Animation.REVERSE);
		mAnimation.setRepeatCount(0);
		mAnimation.setDuration(2000);
		((ImageView) findViewById(getResources().getIdentifier("tw_img_splash", "id", getPackageName()))).setAnimation(mAnimation);
		mAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				//跳转
				startGameActivity();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	private void startGameActivity() {
		Class twGameActivityClass;
		try {
			// The game activity's class name comes from the manifest meta-data TWSDK_Game_Activity;
			// if it is missing, forName throws and the catch leaves this splash screen open with no jump.
			twGameActivityClass = Class.forName(TWHttpUtils.getStringFromMateData(this, "TWSDK_Game_Activity"));
			Intent intent = new Intent(this,twGameActivityClass);
			intent.putExtra("ISFRISTACTIVITY","NO");
			startActivity(intent);
			// Finishing here removes the splash from the back stack, so Back in the game does not
			// return to it.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("eltator_splash", "layout", getPackageName()));
		int channelId = TWHttpUtils.getIntFromMateData(this, "ELTATOR_CHANNELID");
		//腾讯系渠道交给YSDK处理启动参数
		if (channelId == 56 || channelId == 122){
			if (TwAPI.mFirstActivity == null){
				YSDKApi.onCreate(this);
				YSDKApi.handleIntent(getIntent());
			}else {
				YSDKApi.handleIntent(getIntent());
				finish();
			}
		}

		appendAnimation();
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int channelId = TWHttpUtils.getIntFromMateData(this, "ELTATOR_CHANNELID");
		//腾讯系渠道交给YSDK处理新的启动参数
		if (channelId == 56 || channelId == 122) {
			YSDKApi.handleIntent(intent);
			// For these channels a new intent closes the splash at once, so this path never
			// reaches startGameActivity.
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		int channelId = TWHttpUtils.getIntFromMateData(this, "ELTATOR_CHANNELID");
		//腾讯系渠道通知YSDK恢复
		if (channelId == 56 || channelId == 122) {
			// Runs on every resume for these channels, including the first one after onCreate.
			YSDKApi.onResume(this);
		}
	}
}
