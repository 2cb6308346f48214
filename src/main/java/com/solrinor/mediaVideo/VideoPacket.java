/*
 * Parses one raw network video packet into header fields and a payload copy. Whether byte 4
 * carries the group id, or bytes 17-20 carry the slice type and group id, is fixed once at class
 * load by comparing the user's version with "1.1". parsePacket returns null for a null buffer, a
 * declared length outside 0-1500, or a buffer too short for its header and payload.
 */
package com.solrinor.mediaVideo;

import com.solrinor.bean.UserInfoBean;
import com.solrinor.log.LogUtil;
import com.solrinor.util.HeadParses;
import com.solrinor.util.VersionComparison;

public class VideoPacket {
    private static String logTag = "DataBean2";
    
    //当前版本
 	static String appVersion = UserInfoBean.getInstance().getVersion();
 	
 	static boolean newProtocol = VersionComparison.checkVersion("1.1",appVersion);
    
    private byte headerFlags;
    private int channelId;
    private int frameIndex;
    private int groupId;
    private long timeStamp;
    private boolean iFrame;
    private int sliceType;//切片号
    private byte[] data;

	public byte[] getData() {
		return data;
	}
	public void setData(byte[] data) {
		this.data = data;
	}
	
	public static VideoPacket parsePacket(byte[] byteBuffer) {
		if(byteBuffer == null){
			return null;
		}
		try {
			// Bytes 1-2 hold the payload length, little-endian: DC 05 gives 1500. A high byte of
			// 0x80 or more makes the short negative, and that is rejected.
			short frameSize = readShort(byteBuffer,1);
			if(frameSize<0 || frameSize>1500){//过滤脏包
				LogUtil.logInfo(logTag, "错误包的Len=====");
				throw new RuntimeException("错误包！！！！！！！");
			}
			byte headerflags = byteBuffer[3];
			int frameIndex = parseFromBytes(byteBuffer,5);
			int channelId = parseFromBytes(byteBuffer,9);
			// The four bytes are read as a signed int before widening, so a timestamp with its top
			// bit set becomes a negative long.
			long timeStamp = parseFromBytes(byteBuffer,13);
			int sliceType = 0;
			int groupId = 0;
			
			if(newProtocol){
				// The byte is sign-extended, so 0x80 gives group -128.
				groupId = byteBuffer[4];
			}else{
				sliceType = HeadParses.bytesToShort(byteBuffer,17);
				groupId = HeadParses.bytesToShort(byteBuffer,19);
			}
			VideoPacket dataBean = new VideoPacket();
			dataBean.parseHeaderFlags(headerflags,sliceType);
			dataBean.setChannelId(channelId);
			dataBean.setFrameIndex(frameIndex);
			dataBean.setGroupId(groupId);
			dataBean.setTimeStamp(timeStamp);
			
			byte[] data = new byte[frameSize];//数据
			// The payload starts at byte 25, so a length of 1000 needs at least 1025 bytes. A
			// shorter buffer makes arraycopy throw, which is caught and yields null.
			System.arraycopy(byteBuffer, 25, data, 0, frameSize);
			dataBean.setData(data);
			return dataBean;
		} catch (Exception e) {
			LogUtil.logInfo(logTag, "parseFromByte err-->" + e.toString());
		}
		return null;
	}
	
	public static short readShort(byte[] pBuffer,int pOffset) {
		short value = 0;
		
		value = (short) (value | ((pBuffer[pOffset] & 0xff)));
		value = (short) (value | ((pBuffer[pOffset+1] & 0xff)<<8));
		
		return value;
	}
	
	/**
	 * Reads four bytes little-endian: 01 00 00 00 gives 1, and a top byte of 0x80 or more gives a
	 * negative int.
	 */
	public static int parseFromBytes(byte[] dest,int pos){//4 bytes
		int value = 0;
		value = value|(dest[pos]&0xff);
		value = value|((dest[pos+1]&0xff)<<8);
		value = value|((dest[pos+2]&0xff)<<16);
		value = value|((dest[pos+3]&0xff)<<24);
		return value;
	}
public int getChannelId() {
	return channelId;
}
public void setChannelId(int channelId) {
	this.channelId = channelId;
}
public int getFrameIndex() {
	return frameIndex;
}
public void setFrameIndex(int frameIndex) {
	this.frameIndex = frameIndex;
}
public int getGroupId() {
	return groupId;
}
public void setGroupId(int groupId) {
	this.groupId = groupId;
}
//bit0 iframe  bit2-7 slice Index
public void parseHeaderFlags(byte headerFlags,int sliceType){
	UserInfoBean.getInstance().getVersion();
	// A clear bit 0 marks an I-frame, and iFrame stays false otherwise. In the new layout, bits
	// 2-7 give the slice index: flags 0x0D mean no I-frame and slice 3, while 0x08 means an
	// I-frame with slice 2.
	if(newProtocol){
		if((headerFlags&0x01) == 0){
			this.setIFrame(true);
		}
		this.setSliceType((headerFlags&0xff)>>2);
	}else{
		if((headerFlags&0x01) == 0){
			this.setIFrame(true);
		}
		this.setSliceType(sliceType);
	}
}
public int getSliceType() {
	return sliceType;
}
public void setSliceType(int sliceType) {
	this.sliceType = sliceType;
}
public long getTimeStamp() {
	return timeStamp;
}
public void setTimeStamp(long timeStamp) {
	this.timeStamp = timeStamp;
}
public boolean isbIFrame() {
	return iFrame;
}
public void setIFrame(boolean iFrame) {
	this.iFrame = iFrame;
}
	
}
