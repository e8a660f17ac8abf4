/*
 * Parses a received chat message JSON into read-only fields, using the key names shared through
 * JsonPacket.
 */
package cn.bmob.newim.core.packet.json;

import org.json.JSONException;
import org.json.JSONObject;

/** 接收到的聊天消息
 *	大概返回的JSON格式：
 * 	{"version":1,"fromId":121,"content":"xcx","type":"text","subType":2,"extra":""}
 */
@SuppressWarnings("unused")
public final class IncomingMessage extends JsonPacket {
	
	private long version;

	private String fromId;

	private String content;

	private String type;

	private String extra;

	private int subType;


	/**
	 * All six keys are required. A missing one makes its getter throw JSONException, which the
	 * catch rethrows, so the caller gets no object. getString coerces numbers, so the sample's
	 * fromId 121 is read as "121".
	 */
	public IncomingMessage(JSONObject jo) throws JSONException {
		try {
			version = jo.getLong(keyVersion);
			fromId = jo.getString(keyFromId);
			type = jo.getString(keyType);
			subType = jo.getInt(keySubType);
			content = jo.getString(keyContent);
			extra = jo.getString(keyExtra);
		} catch (Throwable  e) {
			throw  e;
		}
	}
	public final long getVersion() {
		return version;
	}

	public final String getFromId() {
		return fromId;
	}

	public final String getContent() {
		return content;
	}

	public final String getType() {
		return type;
	}

	public final String getExtra() {
		return extra;
	}
	 public final int getSubType() {
		 return subType;
	 }


}
