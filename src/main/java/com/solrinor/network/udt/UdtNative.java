/*
 * Binds the native methods of the "udt" library, which is loaded when the class is first
 * initialized. Every method takes socketId as its last argument, and the overloaded names differ
 * only in their parameter lists, so any signature change has to match the native side.
 */
package com.solrinor.network.udt;

class UdtNative {

    static {
        // If the library cannot be loaded, class initialization fails and no UdtSocket can be
        // constructed.
        System.loadLibrary("udt");
    }

    public UdtNative() {}

    // 创建UDP套接字
    public native int a(int socketId);

    // 将监听套接字绑定到UDP套接字
    public native int a(int listen, int s, int socketId);

    // 绑定本地端口
    public native int a(int s, String localPort, int socketId);

    // 等待连接
    public native int a(int listen, String nodeip, String nodePort, int socketId);

    // 接收数据
    public native int a(int socket, byte[] buffer, int size, int socketId);

    // 发送UDP数据包
    public native int a(int s, byte[] buffer, int size, String hostIp, String hostPort, int socketId);

    // 接收UDP数据包及来源地址
    public native int a(int s, byte[] buffer, int size, byte[] remoteIp, byte[] remotePort, int socketId);

    // 释放套接字
    public native void a(int socket, int socketId);

    // 创建监听套接字
    public native int b(int socketId);

    // 监听
    public native int b(int listenSocket, int socketId);

    // 连接
    public native int b(int socket, String host, String port, int socketId);

    // 发送数据
    public native int b(int socket, byte[] buffer, int len, int socketId);

    // 设置选项
    public native void b(int listen_socket, int optionCase, int socketId);

    // 获取最近一次的错误信息
    public native String c(int socketId);

    // 关闭套接字
    public native void c(int socket, int socketId);

}
