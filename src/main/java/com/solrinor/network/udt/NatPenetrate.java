/*
 * Sends UDT packets either once, directly through the shared UdtSocket, or through a
 * NatPunchManager that resends them by key until they are acknowledged or their sends run out.
 * Constructing it starts that manager's send and receive threads, and shutdown stops them before
 * closing the socket.
 */
package com.solrinor.network.udt;

import android.os.Handler;

import com.solrinor.log.LogUtil;

public class NatPenetrate {

	private String logTag = NatPenetrate.class.getSimpleName();
	UdtSocket udtSocket = null;
	NatPunchManager punchManager;
	// 接受数据包
	byte[] buffer = new byte[1500];

	Handler handler;

	public NatPenetrate(Handler handler,UdtSocket udtSocket) {
		LogUtil.logDebug(logTag, "初始化UDT_NatPenetrate!");
		this.udtSocket = udtSocket;
		this.handler = handler;
		punchManager =new NatPunchManager(handler,udtSocket);
	}
	
	public void send(UdtPacket packet){
		send(null,packet,false);
	}
	
	/**
	 * When isPunch is true the key replaces any packet already pending under it; on the direct
	 * path a send exception is printed and dropped.
	 */
	public void send(String key, UdtPacket packet,boolean isPunch){
		if(isPunch){
			punchManager.addPending(key, packet);
		}else{
			try {
				udtSocket.sendPacket(packet);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public void shutdown(){
		try {
			if(punchManager!=null)	punchManager.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(udtSocket!=null) {
			LogUtil.logInfo(logTag, "UDPServer已关闭=======================================================");
			udtSocket.close();
		}
		
	}
	
	public void stopPunching(){
		if(punchManager!=null){
			punchManager.stop();
		}
	}

}
