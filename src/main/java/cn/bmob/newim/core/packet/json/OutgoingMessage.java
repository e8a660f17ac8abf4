/*
 * Serializes a chat message for sending. The constructor copies the receiver, type, content, extra
 * and conversation type from a BmobIMMessage, and toBytes writes them as JSON text.
 */
package cn.bmob.newim.core.packet.json;

import cn.bmob.newim.bean.BmobIMMessage;
import cn.bmob.newim.core.utils.ByteUtils;
import cn.bmob.newim.util.IMLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**  聊天消息
 */
public final class OutgoingMessage extends SendablePacket {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 接收者
	 */
	private String toId;
	/**
	 * 消息类型
	 */
	private String msgType;
	/**
	 * 发送的消息内容
	 */
	private String content;
	
	/**
	 * 扩展字段
	 */
	private String extra;
	/**
	 * 会话类型
	 */
	private int conversationType;

	public OutgoingMessage(BmobIMMessage message) {
		this.toId = message.getToId();
		this.msgType = message.getMsgType();
		this.content = message.getContent();
		this.extra = message.getExtra();
		this.conversationType = message.getConversationType();
	}

	@Override
	public final byte[] toBytes() {
		JSONObject jsonObject = new JSONObject();
		try {
			// org.json drops a key whose value is null, so a null field is left out of the JSON
			// rather than sent as null.
			jsonObject.put(keyToId, this.toId);
			// msgType goes out under "type" and conversationType under "subType", the same keys
			// IncomingMessage reads.
			jsonObject.put(keyType, this.msgType);
			jsonObject.put(keySubType, this.conversationType);
			jsonObject.put(keyContent, this.content);
			jsonObject.put(keyExtra, this.extra);
			IMLogger.debug("Send Json：\n"+jsonObject.toString());
		} catch (JSONException e) {
			IMLogger.exception(e);
		}
		return ByteUtils.stringToBytes(jsonObject.toString());
	}

}
