/*
 * Base for the JSON packets, sharing the wire key names with subclasses in this package. toBytes
 * returns null unless a subclass overrides it.
 */
package cn.bmob.newim.core.packet.json;

public abstract class JsonPacket {


	//自定义指令
	String keyAppKey="appkey";
	String keyDeviceType="deviceType";
	String keyInstallationKey="installationKey";
	String keyObjectId="objectId";
	//消息相关
	String keyToId="toId";
	String keyFromId ="fromId";
	String keyType="type";
	String keySubType="subType";
	String keyContent="content";
	String keyExtra="extra";
	String keyVersion="version";
	
	public byte[] toBytes() {
		return null;
	}
}
