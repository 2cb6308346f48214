/*
 * Wraps one native context named by a random socketId: a UDP socket bound at construction for
 * datagram send and receive, a listening socket that listen() layers on it, and the connection
 * from accept() that read and write use. listen must come before accept, and accept before read or
 * write, because each later call uses the handle the earlier one stored.
 */
package com.solrinor.network.udt;

import com.solrinor.log.LogUtil;
import com.solrinor.net.MediaLink;

/**
 * UDT协议原生SOCKET封装
 */
public class UdtSocket {

	String logTag = UdtSocket.class.getSimpleName();
	
	private MediaLink owner = null;
	
	UdtNative nativeUdt = null;
	
	private int socketId =0;
	private int listenSocket;
	private int acceptSocket;
	private int udpSocket; //套接字
	
	private byte[] sourceIpBuf =new byte[16]; //收包来源IP缓存
	private byte[] sourcePortBuf = new byte[5]; //收包来源端口缓存
	
	public UdtSocket(MediaLink owner) {
		this.owner = owner;
		// Example: Math.random() of 0.5 gives 10000000 + 44999999.5, truncated to 54999999; the
		// range runs from 10000000 to just under 99999999.
		this.socketId = new Double(10000000+Math.random()*(89999999)).intValue(); //随机生成socketId
		this.nativeUdt = new UdtNative(); //获取UDT对象
		udpSocket = nativeUdt.a(socketId); //获取UDP套接字
		LogUtil.logDebug(logTag, "创建Socket成功！");
		// The port falls between 4000 and 63999, e.g. Math.random() of 0.25 gives 19000.
		int myPort  = new Double(4000+Math.random()*(60000)).intValue();
		nativeUdt.a(udpSocket, myPort+"", socketId);
	}

	/**
	 * 调用原生监听服务
	 */
	public void listen() {
		listenSocket = nativeUdt.b(socketId);
		// Each of the three steps treats -1 as failure and throws, so a later step runs only if
		// the earlier ones returned something else.
		if(-1==listenSocket) {
			throw new RuntimeException("UdtCreatSocket is fail！");
		}
		int bindResult = nativeUdt.a(listenSocket, udpSocket, socketId);
		if( -1 == bindResult) {
			throw new RuntimeException("UdtBindUdp is fail！");
		}
		int listenResult = nativeUdt.b(listenSocket, socketId);
		LogUtil.logError(logTag, "ListenMyPort Result=="+listenResult);
		if(listenResult==-1) {
			throw new RuntimeException("ListenMyPort is fail！");
		}
	}

	/**
	 * 等待客户端连接保存套接字
	 */
	public void accept() {
		acceptSocket = nativeUdt.a(listenSocket, "", "", socketId);
		LogUtil.logDebug("TAG","ip="+""+",port="+"");
		if(acceptSocket == -1) {
			throw new RuntimeException("accept fail!");
		}
	}
	
	/**
	 * 数据读入
	 * @return 读入的数据长度
	 */
	public int read(byte[] bs,int offset,int length) {
		byte[] data = new byte[length];
		// Reads into a scratch array, then copies all length bytes into bs at offset and adds len
		// to the owner's byteCount.
		int len = nativeUdt.a(acceptSocket, data, length, socketId);
		if(len==-1) {
			throw new RuntimeException("UDT read error! msg=="+nativeUdt.c(socketId));
		}
		System.arraycopy(data, 0, bs, offset, length);
		owner.byteCount+=len;
		return len;
	}
	
	/**
	 * 读入len长度的数据，返回数据长度
	 * @param data
	 * @param len
	 * @return
	 */
	public int read(byte[] data, int len) {
		int readLen = nativeUdt.a(acceptSocket, data, len, socketId);
		 if(readLen==-1) {
	         throw new RuntimeException("UDT read error! msg=="+nativeUdt.c(socketId));
	     }
	     return readLen;
	}
	
	/**
	 * 数据写出
	 */
	public void write(byte[] bs, int len) {
		int result = nativeUdt.b(acceptSocket, bs, len, socketId);
		if(result < 0) {
			throw new RuntimeException("UDT write error! msg=="+nativeUdt.c(socketId));
		}
	}
	
	public void write(byte[] bs) {
		write(bs,bs.length);
	}
	
	/**
	 * 关闭连接
	 */
	public void close() {
		// Releases the accepted, listening and UDP handles in that order.
		if(nativeUdt!=null) {
			nativeUdt.c(acceptSocket, socketId);
			nativeUdt.c(listenSocket, socketId);
			nativeUdt.a(udpSocket, socketId);
		}
		
	}
	
	/**
	 * 发送数据包
	 * @param packet
	 * @return
	 */
	public int sendPacket(UdtPacket packet) {	
		// The target port is passed to the native layer as a decimal string, and the native result
		// is returned unchanged.
		return nativeUdt.a(udpSocket, packet.getData(), packet.getLength(), 
				packet.getTargetIp(), packet.getTargetPort()+"", socketId);
	}
	
	/**
	 * 接受数据包
	 * @param packet
	 */
	public void receivePacket(UdtPacket packet) {
		// The source address comes back as text in fixed 16- and 5-byte buffers that are trimmed
		// before use; if the port text does not parse, the packet's source port keeps its previous
		// value.
		int len = nativeUdt.a(udpSocket, packet.getData(), packet.getLength(), sourceIpBuf, sourcePortBuf, socketId);
		LogUtil.logDebug(logTag, "receive len=="+len);
		packet.setLength(len);
		packet.setSourceIp(new String(sourceIpBuf).trim());
		try {
			packet.setSourcePort(Integer.parseInt(new String(sourcePortBuf).trim()));
		} catch (Exception e) {
			
		}	
	}
	
	public void setOption(int optionCase) {
		nativeUdt.b(listenSocket, optionCase, socketId);
	}
}
