/*
 * Builds the auth request body as JSON with the app key, the fixed device type "android", this
 * installation's key and the objectId given at construction. It then converts the JSON text to
 * bytes.
 */
package cn.bmob.newim.core.packet.json;

import cn.bmob.newim.core.BmobIMClient;
import cn.bmob.newim.core.utils.ByteUtils;
import cn.bmob.newim.util.IMLogger;
import cn.bmob.newim.util.InstallationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** 发送auth指令
 */
public final class AuthPacket extends SendablePacket {
	
	private static final long serialVersionUID = 1L;

	private String appKey;

	private String objectId;

	public AuthPacket() {
	}
	public AuthPacket(String appKey,String objectId) {
		this.appKey = appKey;
		this.objectId = objectId;
	}

	@Override
	public final byte[] toBytes() {
		JSONObject params = new JSONObject();
		try {
			params.put(keyAppKey, appKey);
			params.put(keyDeviceType, "android");
			params.put(keyInstallationKey, InstallationUtils.getInstallationKey(BmobIMClient.getContext()));
			params.put(keyObjectId, objectId);
			IMLogger.debug("Auth Json：\n"+params.toString());
		} catch (JSONException e) {
			IMLogger.exception(e);
		}
		return ByteUtils.stringToBytes(params.toString());
	}

}
