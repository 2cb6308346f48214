/*
 * Holds byte offsets for the fields of several binary packet layouts, one nested class per layout.
 * Each field covers start inclusive to end exclusive, so its width is end minus start, and
 * structLen equals the last field's end. The values are compile-time constants, so they are read
 * as PackStruct.video_struct.dataLen_start with no object needed. Every layout opens with a
 * one-byte flag at offset 0.
 */
package com.solrinor.util;

public class PackStruct {

    /**
     * 扫描回应包 通过ID，mac,ip记录接收到的心跳包
     */
    public class Return_PC_Broadcast_Packet {
        public static final int structLen = 50;
        public static final int flag_start = 0;// 包标志
        public static final int flag_end = 1;//1

        // 唯一标识
        public static final int sid_start = 1;
        public static final int sid_end = 16;//15

        public static final int ip_start = 16;
        public static final int ip_end = 31;//15

        public static final int mac_start = 31;
        public static final int mac_end = 48;//17

        public static final int TCP_port_start = 48;
        public static final int TCP_port_end = 50;//2
    }

    /**
     * 11 bytes: the flag, a 2-byte data length (up to 65535 when read unsigned), a 4-byte packet
     * index and a 4-byte time stamp.
     */
    public class audio_struct {
        public static final int structLen = 11;
        public static final int flag_start = 0;// 包标志
        public static final int flag_end = 1;

        public static final int dataLen_start = 1; // 音频 数据内容长度
        public static final int dataLen_end = 3;

        public static final int packetIndex_start = 3;
        public static final int packetIndex_end = 7;

        public static final int timeStamp_start = 7;
        public static final int timeStamp_end = 11;

    }

    /**
     * Same first three bytes as audio_struct, then a 4-byte index and one end-flag byte at offset
     * 7, for 8 bytes.
     */
    public class OfflinePacket {
        public static final int structLen = 8;
        public static final int flag_start = 0;// 包标志
        public static final int flag_end = 1;

        public static final int dataLen_start = 1; // 数据内容长度
        public static final int dataLen_end = 3;

        public static final int index_start = 3;
        public static final int index_end = 7;

        public static final int endFlag_start = 7;
        public static final int endFlag_end = 8;

    }


    /**
     * 25 bytes. frameInfo and subIndex take one byte each, so subIndex tops out at 255, while
     * childCount and subIndexNew take two bytes.
     */
    public class video_struct {
        public static final int structLen = 25;
        public static final int flag_start = 0;// 包标志
        public static final int flag_end = 1;

        public static final int dataLen_start = 1;// 数据内容长度
        public static final int dataLen_end = 3;

        public static final int frameInfo_start = 3;// 帧信息 占1字节
        public static final int frameInfo_end = 4;

        public static final int subIndex_start = 4; //帧分片总数
        public static final int subIndex_end = 5;

        public static final int frameIndex_start = 5;
        public static final int frameIndex_end = 9;

        public static final int packetIndex_start = 9;// 片对于帧的编号
        public static final int packetIndex_end = 13;

        public static final int timeStamp_start = 13;
        public static final int timeStamp_end = 17;

        public static final int childCount_start = 17;
        public static final int childCount_end = 19;

        public static final int subIndexNew_start = 19;
        public static final int subIndexNew_end = 21;

        public static final int expand_start = 21;
        public static final int expand_end = 25;
    }

    /**
     * 8 bytes: the flag, a 2-byte length, then 5 expand bytes at offsets 3 to 7.
     */
    public class InteractiveHead {
        public static final int structLen = 8;
        public static final int flag_start = 0;// 包标志
        public static final int flag_end = 1;

        public static final int dataLen_start = 1; // 8个字节 包含和业务端交互及 心跳包的内容
        public static final int dataLen_end = 3;

        public static final int expand_start = 3;
        public static final int expand_end = 8;

    }

    /**
     * Same first three bytes as InteractiveHead but 16 bytes in all: expand widens to 9 bytes
     * (3..11) and a 4-byte keyLen fills 12..15.
     */
    public class UDPInteractiveHead {
        public static final int structLen = 16;
        public static final int flag_start = 0;// 包标志
        public static final int flag_end = 1;

        public static final int dataLen_start = 1;
        public static final int dataLen_end = 3;

        public static final int expand_start = 3;
        public static final int expand_end = 12;
        public static final int keyLen_start = 12;
        public static final int keyLen_end = 16;

    }

}
