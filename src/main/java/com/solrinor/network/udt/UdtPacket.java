/*
 * Carries one datagram between the UDT socket and its callers. A send packet is built with its
 * destination and a length equal to the whole array. A receive packet starts from a buffer the
 * caller supplies; the receiver later trims its length and fills in the source address.
 */
package com.solrinor.network.udt;

/**
 * One UDP datagram of the UDT socket: the data, its length, and the target address when sending
 * or the source address when received.
 */
public class UdtPacket {

    /**
     * The array is stored as given, not copied, so a caller that reuses it after handing the
     * packet over changes the bytes that are sent or read.
     */
    private byte[] data;
    private int length;
    private String targetIp;
    private int targetPort;
    private String sourceIp;
    private int sourcePort;

    /**
     * 接收用数据包
     */
    public UdtPacket(byte[] data, int length) {
        this.data = data;
        // Length starts as whatever the caller passes, normally the buffer size, and the source
        // fields stay null and 0 until they are set.
        this.length = length;
    }

    /**
     * 发送用数据包
     */
    public UdtPacket(byte[] data, String targetIp, int targetPort) {
        this.data = data;
        this.length = data.length;
        this.targetIp = targetIp;
        this.targetPort = targetPort;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getTargetIp() {
        return targetIp;
    }

    public int getTargetPort() {
        return targetPort;
    }

    public String getSourceIp() {
        return sourceIp;
    }

    public void setSourceIp(String sourceIp) {
        this.sourceIp = sourceIp;
    }

    public int getSourcePort() {
        return sourcePort;
    }

    public void setSourcePort(int sourcePort) {
        this.sourcePort = sourcePort;
    }
}
