/*
 * Keeps one shared header object with a flag byte and fixed-size char fields, and turns them into
 * TCP and UDP packet headers with integers in little-endian order. getInstance(Object) creates the
 * object and then runs initHeaderInfo to fill it. The no-argument getInstance throws while no
 * instance exists and initialization has not run.
 */
package com.solrinor.util;

import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class Headers {

	private String TAG = this.getClass().getSimpleName();

	/**
	 * Setters copy a string's chars in from index 0, so shorter values leave the remaining chars
	 * as '\0' and longer ones make System.arraycopy throw.
	 */
	char[] other = new char[20];
	char[] flag  = new char[8];
	byte tcpflag = 0;

	char[] sid = new char[20];

	private static Headers instance = null;
	private static boolean isInit = false;

	private Headers(){
	}

	/**
	 * Writes straight into instance, so instance must already exist. getInstance(Object) makes
	 * sure of that by creating it first. The binary text parses to a TCP flag of 2.
	 */
	public static void initHeaderInfo(){

		isInit = true;
		instance.setFlag("device");
		instance.setTcpFlag((byte)Integer.parseInt("00000010",2));
		instance.setOther("extend");
		instance.setSid("2342355443443");

	}

	public static Headers getInstance() {

		if (instance == null) {

			if(isInit){
				instance = new Headers();
			}else{
				throw new RuntimeException("header is not init!!!!");
			}

		}
		return instance;
	}

	public static Headers getInstance(Object obj) {
		if (instance == null) {
			instance = new Headers();
			if(!isInit){
				initHeaderInfo();
			}

		}
		return instance;
	}

	/**
	 * Byte 0 is the TCP flag and bytes 4..7 hold the JSON byte length. Bytes 1..3 and 8..15 stay
	 * zero, and the JSON starts at 16. For {"a":"b"} (9 bytes) the result is 25 bytes with 09 00
	 * 00 00 at offset 4.
	 */
	public byte[] getBytes(Map<String , String> params){

		JSONObject jo = new JSONObject(params);


		String json = jo.toString();

		byte [] t = new byte[16 + json.getBytes().length];
		t[0] = tcpflag;
		int jsonLen =json.getBytes().length;
		byte [] dataLen = toByte4(jsonLen);
		Log.e(TAG,"jsonLen=="+jsonLen);
		System.arraycopy(dataLen, 0, t, 4, 4);
		System.arraycopy(json.getBytes(), 0, t, 16, json.getBytes().length);
		Log.e(TAG,"TCP包内容："+new String(t));

		return t;

	}

	public byte[] getBytesUDP(int len){

		byte [] t = new byte[32];
		// With one byte per char, the 8-char flag fills 0..7 and the 20-char sid fills 12..31,
		// around the length at 8..11.
		System.arraycopy(new String(flag).getBytes(), 0, t, 0, new String(flag).getBytes().length);
		byte [] dataLen = toByte4(len);
		System.arraycopy(toByte4(len), 0, t, 8, 4);


        System.arraycopy(new String(sid).getBytes(), 0, t, 12, new String(sid).getBytes().length);
        System.out.println("flag="+new String(flag) +",sid="+new String(sid));

        return t;
    }

	/**
	 * Patches dest in place, so dest needs at least 24 bytes.
	 */
	public boolean getBytesUDP(byte dest[],int len,int keylen,long offset){

		System.arraycopy(toByte2(len), 0, dest, 16, 2);
		System.arraycopy(toByte2(keylen), 0, dest, 18, 2);
		System.arraycopy(toByte4(offset), 0, dest, 20, 4);

		System.out.println("flag="+new String(flag) +",sid="+new String(sid));

		return true;
	}

	public static void intToBytes(byte[] dst, long data, int off){

		dst[off + 0] = (byte) ((data >> 0) & 0xff);
		dst[off + 1] = (byte) ((data >> 8) & 0xff);
		dst[off + 2] = (byte) ((data >> 16) & 0xff);
		dst[off + 3] = (byte) ((data >> 24) & 0xff);

	}

	public static void shortToBytes(byte[] dst,int data,int off){
		dst[off + 0] = (byte)  (data & 0xff);
		dst[off + 1] = (byte)  ((data >> 8) & 0xff);
	}

	/**
	 * Keeps only the low 32 bits, so 300 gives 2C 01 00 00.
	 */
	private static byte[] toByte4(long i){

		byte[] targets = new byte[4];
		targets[0] = (byte) (i & 0xff);
		targets[1] = (byte) (i >> 8 & 0xff);
		targets[2] = (byte) (i >> 16 & 0xff);
		targets[3] = (byte) (i >> 24 & 0xff);
		return targets;
	}


	private static byte[] toByte2(int i){

		byte[] targets = new byte[2];
		targets[0] = (byte) (i & 0xff);
		targets[1] = (byte) (i >> 8 & 0xff);
		return targets;
	}

	public void setOther(String other) {
		System.arraycopy(other.toCharArray(), 0, this.other, 0, other.toCharArray().length);
	}

	public void setFlag(String flag) {
		System.arraycopy(flag.toCharArray(), 0, this.flag, 0, flag.toCharArray().length);
	}

	public void setTcpFlag(byte tcpflag) {
		this.tcpflag = tcpflag;
	}

	public void setSid(String sid) {
		System.arraycopy(sid.toCharArray(), 0, this.sid, 0, sid.toCharArray().length);
	}

	/**
	 * Each byte becomes a comma plus unpadded lowercase hex, so {0x01, 0xFF} gives ",1,ff".
	 * Indices from 1500 up are skipped.
	 */
	public static String printBuffer(byte[] byteData, int begin, int end){

		String temp = "";
		for(int i = begin;i < end;i++){
			if(i < 1500){
				temp +=  ","+Integer.toHexString(byteData[i] & 0xff) ;
			}
		}

		return temp;
	}




}
