/*
 * Receives callbacks from the WeChat open SDK for login and sharing. An IWXAPI is created in
 * onCreate, and handleIntent passes each incoming intent to onReq or onResp. onResp maps the
 * response code to a toast and usually finishes the activity. A successful login response only
 * logs, and the activity stays open. onNewIntent sends later intents through the same api, so the
 * activity can be reused.
 */
package com.alvatix.xxgj.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public int setLayout() {
		return R.layout.activity_wxentry;
	}

	@Override
	public void init() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The third argument asks the SDK to check the app signature.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		try {
			// Exceptions from the launch intent are only printed, and the activity stays open.
			api.handleIntent(getIntent(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the latest intent rather than the one the activity was
		// first started with.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Only requests to get a message from WeChat and to show a message from WeChat are
		// handled. Other request types are ignored.
		switch (req.getType()) {
			case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
				goToGetMsg();
				break;
			case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
				goToShowMsg((ShowMessageFromWX.Req) req);
				break;
			default:
				break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println("&&&&&&&&&&&&&");
		System.out.println("resp=" + resp.errCode);
		// Responses are split by error code and then by type. SendAuth.Resp is a login response,
		// and anything else is treated as a share. Auth denied and unknown codes count as a
		// failure, and a user cancel shows the same toast for both kinds.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				if (resp instanceof SendAuth.Resp) {
					System.out.println(">>>>>>resp instanceof SendAuth.Resp");
					Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
					finish();
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				if (resp instanceof SendAuth.Resp) {
					System.out.println(">>>>>>resp instanceof SendAuth.Resp");
					Toast.makeText(this, "用户取消", Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(this, "用户取消", Toast.LENGTH_LONG).show();
					finish();
				}
				break;
			case BaseResp.ErrCode.ERR_OK:

				// A successful login neither shows a toast nor calls finish.
				if (resp instanceof SendAuth.Resp) {
					System.out.println(">>>>>>resp instanceof SendAuth.Resp");
				} else {
					Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
					finish();
				}
				break;
			default:
				if (resp instanceof SendAuth.Resp) {
					System.out.println(">>>>>>resp instanceof SendAuth.Resp");
					Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(this, "分享失败 ", Toast.LENGTH_LONG).show();
					finish();
				}
				break;
		}
	}

	private void goToGetMsg() {
		Toast.makeText(this, "goToGetMsg", Toast.LENGTH_LONG).show();
	}

	/**
	 * Reads the description from the message and the extInfo and filePath fields from its media
	 * object, cast to WXAppExtendObject.
	 */
	private void goToShowMsg(ShowMessageFromWX.Req showReq) {
		WXMediaMessage wxMsg = showReq.message;
		WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

		StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
		msg.append("description: ");
		msg.append(wxMsg.description);
		msg.append("\n");
		msg.append("extInfo: ");
		msg.append(obj.extInfo);
		msg.append("\n");
		msg.append("filePath: ");
		msg.append(obj.filePath);

	}


}
