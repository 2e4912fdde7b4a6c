/*
 * Activity that shares content to Weibo through the Weibo SDK. start serialises a ShareBean into
 * the launching intent. onCreate gets the IWeiboShareAPI from WeiBoShareFunc, replays a pending
 * client response when restored from saved state, and passes a parsed ShareBean to
 * WeiBoShareFunc.share. Results from the Weibo client come back through onNewIntent into
 * onResponse, which shows a message and closes the activity. The private builders assemble single
 * or multi messages from text, image and media objects, and mShareType chooses between a
 * client-only send and a send with AuthInfo and a stored token.
 */
package com.alvatix.xxgj.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.wxapi.func.ShareBean;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MusicObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.VoiceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.LogUtil;
import com.sina.weibo.sdk.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微博分享Activity
 */
public class WBShareActivity extends FragmentActivity implements IWeiboHandler.Response {

	/**
	 * Values for mShareType. SHARE_CLIENT sends through the installed Weibo client only, while
	 * SHARE_ALL_IN_ONE also passes AuthInfo, a token and an auth listener to sendRequest.
	 */
	public static final int SHARE_CLIENT = 1;
	public static final int SHARE_ALL_IN_ONE = 2;

	/** 微博微博分享接口实例 */
	private IWeiboShareAPI  mWeiboShareAPI = null;

	/**
	 * It is never reassigned in this class, so sendMultiMessage always takes the plain client
	 * branch.
	 */
	private int mShareType = SHARE_CLIENT;
	/**
	 * Intent extra key shared by start and onCreate; both must use it, or the bean never arrives.
	 */
	private static final String SHARE_BEAN = "shareBean";
	private ShareBean shareBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.alvatix.xxgj.R.layout.activity_weibo_share);
		// Must be set before handleWeiboResponse below and in onNewIntent, because both
		// dereference it.
		mWeiboShareAPI = WeiBoShareFunc.init().getmWeiboShareAPI();
		if(savedInstanceState != null) {
			// 当 Activity 被重新初始化时（该 Activity 处于后台时，可能会由于内存不足被杀掉了），
			// 需要调用 {@link IWeiboShareAPI#handleWeiboResponse} 来接收微博客户端返回的数据。
			// 执行成功，返回 true，并调用 {@link IWeiboHandler.Response#onResponse}；
			// 失败返回 false，不调用上述回调
			mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}else{
			finish();
		}

		// The extra holds JSON written by start; if it is absent or empty, sharing is skipped
		// entirely.
		String info = getIntent().getStringExtra(SHARE_BEAN);
		if( !TextUtils.isEmpty(info)){
			// Gson returns null for a JSON null literal, hence the null check before sharing.
			shareBean = new Gson().fromJson(info,ShareBean.class);
			if( shareBean != null ){
				WeiBoShareFunc.init().share(this,shareBean,null);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A result from the Weibo client arrives as a new intent, and handleWeiboResponse decodes
		// it into onResponse.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	/**
	 * 接收微博客户端返回的分享结果。
	 *
	 * @param baseResp 分享结果 {@link BaseResponse}
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// A null response, or an error code other than the three handled, leaves the activity
		// open.
		if (baseResp != null) {
			switch (baseResp.errCode) {
				case WBConstants.ErrorCode.ERR_OK:
					// 分享成功
					T.showShort("分享成功" );
					finish();
					break;
				// A cancelled share closes the activity without any message.
				case WBConstants.ErrorCode.ERR_CANCEL:
					// 取消
					finish();
					break;
				case WBConstants.ErrorCode.ERR_FAIL:
					// 失败
					T.showShort("分享失败" );
					finish();
					break;
			}
		}
	}

	/**
	 * @see {@link IWeiboShareAPI#sendRequest}
	 * @param hasText 分享的内容是否有文本
	 * @param hasImage 分享的内容是否有图片
	 * @param hasWebpage 分享的内容是否有网页
	 * @param hasMusic 分享的内容是否有音乐
	 * @param hasVideo 分享的内容是否有视频
	 * @param hasVoice 分享的内容是否有声音
	 */
	private void sendMultiMessage(boolean hasText, boolean hasImage, boolean hasWebpage,
								  boolean hasMusic, boolean hasVideo, boolean hasVoice) {

		// 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Text and image fill separate slots and can be combined. The media checks below share one
        // slot, so when several flags are set the last one wins: voice over video over music over
        // webpage.
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        if (hasImage) {
            weiboMessage.imageObject = getImageObj();
        }

		//用户可以分享其它媒体资源（网页、音乐、视频、声音中的一种）
        if (hasWebpage) {
        	weiboMessage.mediaObject = getWebpageObj();
        }
        if (hasMusic) {
        	weiboMessage.mediaObject = getMusicObj();
        }
        if (hasVideo) {
        	weiboMessage.mediaObject = getVideoObj();
        }
        if (hasVoice) {
        	weiboMessage.mediaObject = getVoiceObj();
        }

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        // The transaction is a millisecond timestamp, so two requests built in the same
        // millisecond get the same value.
        request.multiMessage = weiboMessage;
        
		// 3. 发送请求消息到微博，唤起微博分享界面
        if (mShareType == SHARE_CLIENT) {
			mWeiboShareAPI.sendRequest(this, request);
		} else if (mShareType == SHARE_ALL_IN_ONE) {
			AuthInfo authInfo = new AuthInfo(this, WeiBoConstants.APP_KEY, WeiBoConstants.REDIRECT_URL, WeiBoConstants.SCOPE);
			Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}
			mWeiboShareAPI.sendRequest(this, request, authInfo, token, new WeiboAuthListener() {
				@Override
				public void onComplete(Bundle bundle) {
					// The token from a completed authorisation is saved, so the next all-in-one
					// share can read it back through readAccessToken.
					Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
					AccessTokenKeeper.writeAccessToken(getApplicationContext(), newToken);
					Toast.makeText(getApplicationContext(), "onAuthorizeComplete token = " + newToken.getToken(), Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onWeiboException(WeiboException e) {}
				@Override
				public void onCancel() {}
			});
		}
	}
	
	/**
	 * 第三方应用发送单条请求消息到微博，唤起微博分享界面。
	 * 
	 * @see {@link #sendMultiMessage} 
	 * @param hasText 分享的内容是否有文本
	 * @param hasImage 分享的内容是否有图片
	 * @param hasWebpage 分享的内容是否有网页
	 * @param hasMusic 分享的内容是否有音乐
	 * @param hasVideo 分享的内容是否有视频
	 */
	private void sendSingleMessage(boolean hasText, boolean hasImage, boolean hasWebpage, boolean hasMusic, boolean hasVideo) {

		// 1. 初始化微博的分享消息
		// 用户可以分享文本、图片、网页、音乐、视频中的一种
        WeiboMessage weiboMessage = new WeiboMessage();
        // WeiboMessage has a single mediaObject, so each flag overwrites the one before it; with
        // several set, video beats music, then webpage, then image, then text.
        if (hasText) {
			weiboMessage.mediaObject = getTextObj();
		}
        if (hasImage) {
			weiboMessage.mediaObject = getImageObj();
        }
        if (hasWebpage) {
			weiboMessage.mediaObject = getWebpageObj();
        }
        if (hasMusic) {
			weiboMessage.mediaObject = getMusicObj();
        }
        if (hasVideo) {
			weiboMessage.mediaObject = getVideoObj();
        }

		// 2. 初始化从第三方到微博的消息请求
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;
		
		// 3. 发送请求消息到微博，唤起微博分享界面
		mWeiboShareAPI.sendRequest(this, request);
	}
	
	/**
	 * 创建文本消息对象。
	 * 
	 * @return 文本消息对象。
	 */
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		textObject.text = getSharedText();
		return textObject;
	}

	/**
	 * 创建图片消息对象。
	 * 
	 * @return 图片消息对象。
	 */
	private ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		// The shared image is the launcher icon, not content taken from the ShareBean.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		imageObject.setImageObject(bitmap);
		return imageObject;
	}

	/**
	 * 创建多媒体（网页）消息对象。
	 * 
	 * @return 多媒体（网页）消息对象。
	 */
	private WebpageObject getWebpageObj() {
		WebpageObject mediaObject = new WebpageObject();
      	// Each call gets a fresh identify value from generateGUID.
      	mediaObject.identify = Utility.generateGUID();
      	mediaObject.title = "示例店铺";
      	mediaObject.description = "我是内容";
      	
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
      	mediaObject.setThumbImage(bitmap);
      	mediaObject.actionUrl = "www.baidu.com";
      	mediaObject.defaultText = "Webpage 默认文案";
		return mediaObject;
	}

	/**
	 * 创建多媒体（音乐）消息对象。
	 * 
	 * @return 多媒体（音乐）消息对象。
	 */
	private MusicObject getMusicObj() {
		MusicObject musicObject = new MusicObject();
		musicObject.identify = Utility.generateGUID();
		return musicObject;
	}

	/**
	 * 创建多媒体（视频）消息对象。
	 * 
	 * @return 多媒体（视频）消息对象。
	 */
	private VideoObject getVideoObj() {
		VideoObject videoObject = new VideoObject();
		videoObject.identify = Utility.generateGUID();

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
			byte[] bytes = baos.toByteArray();
			System.out.println("kkkkkkk    size  " + bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e("Weibo.BaseMediaObject", "put thumb failed");
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		videoObject.setThumbImage(bitmap);
		videoObject.actionUrl = "www.baidu.com";
		videoObject.dataUrl = "www.weibo.com";
		videoObject.dataHdUrl = "www.weibo.com";
		videoObject.duration = 10;
		videoObject.defaultText = "Vedio 默认文案";
		return videoObject;
	}

	/**
	 * 创建多媒体（音频）消息对象。
	 * 
	 * @return 多媒体（音频）消息对象。
	 */
	private VoiceObject getVoiceObj() {
		VoiceObject voiceObject = new VoiceObject();
		voiceObject.identify = Utility.generateGUID();

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
		voiceObject.setThumbImage(bitmap);
		voiceObject.actionUrl = "www.baidu.com";
		voiceObject.dataUrl = "www.weibo.com";
		voiceObject.dataHdUrl = "www.weibo.com";
		voiceObject.duration = 10;
		voiceObject.defaultText = "Voice 默认文案";
		return voiceObject;
	}

	/**
	 * Serialises the bean to JSON because the intent extra is a String; onCreate parses it back
	 * with Gson.
	 */
	public static void start(Activity activity,ShareBean shareBean){
		Intent intent = new Intent(activity,WBShareActivity.class);
		intent.putExtra(SHARE_BEAN,new Gson().toJson(shareBean));
		activity.startActivity(intent);
	}

	/**
	 * 获取分享的文本模板。
	 * 
	 * @return 分享的文本模板。
	 */
	private String getSharedText() {
		// Fixed caption returned for every text object built by getTextObj.
		return "示例店铺";
	}
}
