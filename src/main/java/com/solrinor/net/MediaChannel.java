/*
 * Downloads a recorded video file from a device over either a plain TCP socket or a UDT socket,
 * chosen by the global UtilParam.USE_TCP_UDP flag when connect runs. connect closes any earlier
 * link and open record file, then builds a TcpLink (which connects, starts a receive thread and
 * sends a download request) or a UdtLink (which creates the UDT socket and NatPenetrate channel;
 * start3 later accepts a peer and sends the connect request). Both receive loops read a one-byte
 * packet type followed by a 7-byte header: interactive packets supply sid and file-length, and
 * download packets are appended to a .temp file by writeRecordChunk, which renames it to .mp4 at
 * end of file. Progress (106), completion (107), link established (15) and failure (13) are posted
 * to the handler passed to connect.
 */
package com.solrinor.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.MediaActivity;
import com.solrinor.mediaAudio.AudioPacketQueue;
import com.solrinor.mediaVideo.FrameQueue;
import com.solrinor.network.udt.NatPenetrate;
import com.solrinor.network.udt.PacketCodec;
import com.solrinor.network.udt.UdtPacket;
import com.solrinor.network.udt.UdtSocket;
import com.solrinor.util.HeadParses;
import com.solrinor.util.NetChannelUtils;
import com.solrinor.util.UtilParam;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MediaChannel {

    private final String tag = MediaChannel.class.getSimpleName();
    UserInfoBean userInfo;
    Context context;
    private Handler handler;
    /**
     * Only one of the two links is created per connect, depending on the transport flag at that
     * moment; the other keeps whatever an earlier connect left in it, which is why disconnect
     * stops both.
     */
    UdtLink udtLink;
    TcpLink tcpLink;
    private String deviceId;
    /**
     * Assigned by the UdtLink constructor and used by sendUdtConnect and UdtLink.stop, so
     * sendUdtConnect can only reach a device after a connect in UDT mode.
     */
    NatPenetrate udtChannel;

    /**
     * The record file being written: both are created lazily by the first download chunk and
     * cleared after the end-of-file chunk or at the next connect, so each download writes through
     * one open stream.
     */
    private File saveDir;
    private OutputStream fileOut;


    public MediaChannel(Context context) {
        userInfo = UserInfoBean.getInstance();
        this.context = context;
    }

    /**
     * Callers must set UtilParam.USE_TCP_UDP, Aim_ip and Aim_port first, since the link
     * constructors read them. The handler and deviceId are stored before a link is built because
     * the receive threads and the UdtLink constructor read these fields.
     */
    public boolean connect(Handler handler, String deviceId, int connOutTime) {
        disconnect();
        // A stream still open here belongs to an unfinished download; closing it keeps the next
        // download from appending to that file.
        if (fileOut != null) {
            try {
                fileOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileOut = null;
            saveDir = null;
        }
        this.handler = handler;
        this.deviceId = deviceId;
        if (UtilParam.USE_TCP_UDP) {
            tcpLink = new TcpLink(connOutTime);
            // The TcpLink constructor nulls the socket on any failure, so a live socket here means
            // the connection, download request and receive thread all started.
            if (tcpLink.socket != null && !tcpLink.socket.isClosed()) {
                return true;
            }
            return false;

        } else {
            // UDT mode reports success at once; the socket is only usable after start3 accepts a
            // peer, and failures then arrive as message 13.
            udtLink = new UdtLink();
        }
        return true;
    }


    public void disconnect() {
        if (udtLink != null) {
            udtLink.stop();
        }
        if (tcpLink != null) {
            tcpLink.close();
        }
    }


    /**
     * Appends the first `end` bytes of one downloaded chunk to the record file, opening the
     * directory and stream on the first chunk. When isEOF is 1 the .temp file is renamed to the
     * same name with .mp4, then the stream is closed and both fields reset so the next download
     * starts a new file. I/O errors are printed and swallowed, so the receive loop keeps going.
     */
    private void writeRecordChunk(String filename, byte[] bytes, int end, int isEOF) {

        try {

            if (saveDir == null) {
                // UtilParam.ScreenShotPath is also the destination for downloaded recordings.
                saveDir = new File(UtilParam.ScreenShotPath);

                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
            }
            if (fileOut == null) {
                // The stream is opened without append, so reopening an existing .temp name
                // truncates it.
                fileOut = new FileOutputStream(resolveInSaveDir(filename));
            }

            fileOut.write(bytes, 0, end);

            if (isEOF == 1) {

                // last chunk: rename the .temp file to .mp4 and close the stream
                File file = resolveInSaveDir(filename);

                filename = filename.replace(".temp", ".mp4");

                File file2 = resolveInSaveDir(filename);

                file.renameTo(file2);


                fileOut.flush();
                fileOut.close();
                fileOut = null;
                saveDir = null;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonicalises both the save directory and saveDir/filename and requires the result to lie
     * strictly inside the directory; with saveDir /a/shots, "x.temp" resolves to /a/shots/x.temp
     * and passes, while "../x.temp" resolves to /a/x.temp and throws. The IOException is caught by
     * writeRecordChunk, so a bad name drops the chunk and fileOut stays null.
     */
    private File resolveInSaveDir(String filename) throws IOException {
        File base = saveDir.getCanonicalFile();
        File file = new File(saveDir.getPath() + File.separator + filename).getCanonicalFile();
        if (!file.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid record file name: " + filename);
        }
        return file;
    }


    /**
     * Sends the penetration connect packet on a new thread: umac and the device sid are encoded by
     * PacketCodec with type 67 and sent to deviceIp:devicePort through udtChannel. If udtChannel
     * is null the exception is caught and printed inside the thread.
     */
    public void sendUdtConnect(final String umac, final String deviceIp, final int devicePort) {
        Thread thread;
        thread = new Thread() {
            public void run() {
                try {
                    Map<String, String> parserKeyValue = new HashMap<String, String>();
                    parserKeyValue.put("umac", umac);
                    parserKeyValue.put("sid", userInfo.getDevSid());
                    byte[] payload = PacketCodec.encodePacket(parserKeyValue, 67);
                    UdtPacket udpPacket = new UdtPacket(payload, deviceIp, devicePort);
                    // The channel keys this send by the trimmed umac with "C" appended.
                    udtChannel.send(umac.trim() + "C", udpPacket, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * TCP transport: the constructor connects and starts downloading, a background thread parses
     * incoming packets, and close ends the loop and releases the socket.
     */
    class TcpLink {

        private OutputStream socketOut;
        private InputStream socketIn;
        FrameQueue videoCodec = FrameQueue.getInstance();
        AudioPacketQueue audioCodec = AudioPacketQueue.getInstance();
        int percent;
        int lastProgress;
        boolean running = true;
        /**
         * Both start at 1 so the percentage division never divides by zero before a file-length
         * header arrives; the extra byte in receivedBytes slightly inflates the percentage.
         */
        int fileLength = 1;
        int receivedBytes = 1;
        Socket socket;

        /**
         * Both exception branches close and null the socket, which is how MediaChannel.connect
         * detects failure.
         */
        public TcpLink(int connOutTime) {
            try {
                openSocket(connOutTime);
            } catch (IOException e) {
                try {
                    if (socket != null) {
                        socket.close();
                        socket = null;
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            } catch (Exception e) {
                try {
                    if (socket != null) {
                        socket.close();
                        socket = null;
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }

        /**
         * Connects to UtilParam.Aim_ip:Aim_port with connOutTime as the connect timeout and
         * Media_Link_Timeout_time as the read timeout, so a silent peer makes the receive thread
         * throw and close the link. The new socket is connected before any old one is closed.
         */
        private void openSocket(int connOutTime) throws IOException {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(UtilParam.Aim_ip + "", UtilParam.Aim_port), connOutTime);
            s.setSoTimeout(UtilParam.Media_Link_Timeout_time);
            if (socket != null) {
                try {
                    if (socketOut != null)    //  假设已经 建立链接了，先关闭之前的资源!
                    {
                        socketOut.close();
                        socketOut = null;
                    }
                    if (socketIn != null) {
                        socketIn.close();
                        socketIn = null;
                    }
                    socket.close();
                    socket = null;
                    // The one-second pause runs only when replacing an existing socket.
                    SystemClock.sleep(1000);
                } catch (Exception e) {
                }
            }
            running = true;
            socket = s;
            socketOut = socket.getOutputStream();
            socketIn = socket.getInputStream();
            // The receive thread starts before the download request goes out.
            startReceiving();


            //向服务器发下载数据 命令
            String requestDate = userInfo.getPlayBackDate().replace("-", "");
            Map<String, String> parserKeyValue = new HashMap<String, String>();
            parserKeyValue.put("type", "down-alarmvideo");
            parserKeyValue.put("umac", userInfo.getUMac());
            parserKeyValue.put("sid", userInfo.getDevSid());
            parserKeyValue.put("alarmvideo", requestDate);
            parserKeyValue.put("identity", "client");
            // The request names the playback date with its dashes removed and identifies this side
            // as a client.
            byte[] sendBuff = MessageCodec.encode(parserKeyValue);
            sendBytes(sendBuff);
        }

        /**
         * Synchronized so concurrent writers cannot interleave their bytes on the socket; writes
         * after close are skipped because socketOut is null.
         */
        public synchronized void sendBytes(byte[] sendBuff) {
            try {

                if (socketOut != null) {

                    socketOut.write(sendBuff);
                    socketOut.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads packets until running is false, end of file, or any exception. Each packet is one
         * type byte then 7 header bytes: bytes 1-2 hold the payload length and byte 7 the
         * end-of-file flag. Interactive packets update sid and fileLength, which later download
         * packets use for the file name and percentage.
         */
        private void startReceiving() {
            Thread thread = new Thread() {

                // sid is replaced by each interactive packet, so the file name uses whichever sid
                // arrived last.
                String sid = "";
                String requestDate = userInfo.getPlayBackDate().replace("-", "");

                public void run() {
                    try {
                        while (running) {
                            JSONObject header = null;
                            int dataType, packetLength, isEOF = 0;
                            String filename;
                            byte[] receiveBuff = new byte[1500];

                            readFully(receiveBuff, 0, 1, TcpLink.this.socketIn);

                            dataType = receiveBuff[0] & 0xFF;

                            switch (dataType) {
                                // The accepted payload length range is 1 to 1400; a header outside
                                // it is skipped and the loop reads the next byte as a new type
                                // byte.
                                case UtilParam.FLAG_DOWN_FILE:
                                    readFully(receiveBuff, 1, 7, TcpLink.this.socketIn);
                                    packetLength = HeadParses.bytesToShort(receiveBuff, 1);
                                    if (packetLength <= 0 || packetLength > 1400)
                                        continue;

                                    isEOF = receiveBuff[7] & 0xFF;
                                    filename = sid + requestDate + ".temp";
                                    HeadParses.bytesToInt(receiveBuff, 3);

                                    // The payload overwrites the buffer from offset 0, including
                                    // the header, so isEOF is copied out before this read.
                                    readFully(receiveBuff, 0, packetLength, TcpLink.this.socketIn);


                                    writeRecordChunk(filename, receiveBuff, packetLength, isEOF);

                                    TcpLink.this.receivedBytes += packetLength;
                                    TcpLink.this.percent = (TcpLink.this.receivedBytes * 100) / TcpLink.this.fileLength;

                                    // A progress message is sent only when the percentage has
                                    // advanced by more than one point: with lastProgress 10, a
                                    // percent of 12 sends 12, while 11 sends nothing.
                                    if (TcpLink.this.percent - TcpLink.this.lastProgress > 1) {
                                        TcpLink.this.lastProgress = TcpLink.this.percent;
                                        Message message = handler.obtainMessage();
                                        // download progress
                                        message.what = 106;
                                        message.arg1 = TcpLink.this.lastProgress;
                                        message.obj = deviceId;
                                        handler.sendMessage(message);
                                    }

                                    if (isEOF == 0)
                                        continue;
                                    Message message = handler.obtainMessage();
                                    // download completed
                                    message.what = 107;
                                    message.obj = deviceId;
                                    handler.sendMessage(message);

                                    // Returning ends the thread after the final chunk; the socket
                                    // stays open until close or disconnect.
                                    return;

                                case UtilParam.FLAG_INTERACTIVE:
                                    readFully(receiveBuff, 1, 7, TcpLink.this.socketIn);

                                    packetLength = HeadParses.bytesToShort(receiveBuff, 1);

                                    if (packetLength <= 0 || packetLength > 1400)
                                        continue;
                                    // The interactive payload is kept after the 8-byte header, at
                                    // offset 8, where MessageCodec.decode expects it.
                                    readFully(receiveBuff, 8, packetLength, TcpLink.this.socketIn);

                                    header = MessageCodec.decode(receiveBuff, 8,
                                            packetLength);

                                    if (header == null)
                                        continue;

                                    // A missing sid makes getString throw, which reaches the outer
                                    // catch and closes the link.
                                    sid = header.getString("sid");

                                    try {
                                        // A missing or non-numeric file-length only prints the
                                        // error and keeps the previous fileLength.
                                        TcpLink.this.fileLength = Integer.parseInt(header.getString("file-length"));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                            }
                        }

                    } catch (Exception e) {
                        // Any read failure, including the socket read timeout and end of stream,
                        // closes the link; no failure message is sent to the handler on this path.
                        e.printStackTrace();
                        close();
                    }
                }
            };
            thread.start();
        }

        /**
         * Clearing running stops the loop after its current read, and closing the socket makes a
         * blocked read throw, which also ends the loop.
         */
        public void close() {
            running = false;
            try {
                if (socketOut != null) {
                    socketOut.close();
                    socketOut = null;
                }

                if (socketIn != null) {
                    socketIn.close();
                    socketIn = null;
                }

                if (socket != null && !socket.isClosed()) {
                    socket.close();
                    socket = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Loops until exactly length bytes are stored at data[offset..]; a read of zero or fewer
         * bytes throws, ending the receive loop. A null stream returns 0 without touching the
         * buffer.
         */
        private int readFully(byte[] data, int offset, int length,
                              InputStream in) throws Exception {
            if (in == null)
                return 0;
            // The cap matches the 1500-byte receive buffer; the largest call reads 1400 bytes at
            // offset 8.
            if (length > 1500)
                throw new IOException("readData length greater than 1500 bytes!");
            int count = 0, readCount = 0;
            while (count < length) {
                readCount = in.read(data, offset + count, length - count);
                if (readCount <= 0) {
                    throw new IOException("End of stream");
                }
                count += readCount;
            }
            return count;
        }

    }

    /**
     * UDT transport: the constructor prepares the socket and NatPenetrate channel, start3 accepts
     * the peer and sends the connect request, and a receive thread handles packets in the same
     * format as TcpLink.
     */
    class UdtLink {

        private boolean videoStarted = false;
        UdtSocket udtSocket;
        FrameQueue videoCodec = FrameQueue.getInstance();
        AudioPacketQueue audioCodec = AudioPacketQueue.getInstance();
        int percent;
        int lastProgress;
        /**
         * Set by the first start3 call so later calls return at once; each UdtLink accepts at most
         * one peer.
         */
        private boolean closed = false;
        boolean running = true;
        int fileLength = 1;
        int receivedBytes = 1;

        /**
         * The channel is stored in the outer udtChannel so sendUdtConnect and stop can use it; it
         * posts to the handler stored by MediaChannel.connect.
         */
        public UdtLink() {
            try {
                udtSocket = new UdtSocket(null);
                udtChannel = new NatPenetrate(handler, udtSocket);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called when message 104 arrives, after penetration. The thread blocks in listen and
         * accept until the device connects, starts receiving, stops hole punching, sends the
         * connect request and posts 15; any exception posts 13 instead.
         */
        public void start3() {
            if (this.closed)
                return;
            this.closed = true;

            // Video status and playback date are read on the calling thread, before the blocking
            // accept.
            final String videoStatus = UserInfoBean.getInstance().getVideoStatus();
            final String requestDate = UserInfoBean.getInstance().getPlayBackDate();

            Thread thread = new Thread() {
                public void run() {
                    try {
                        udtSocket.listen();
                        udtSocket.accept();
                        // Receiving starts before the connect request is sent.
                        startReceiving(handler);

                        udtChannel.stopPunching();
                        Map<String, String> parserKeyValue = new HashMap<String, String>();
                        parserKeyValue.put("type", "connect");
                        parserKeyValue.put("protocol", "v2.0");
                        parserKeyValue.put("identity", "client");
                        parserKeyValue.put("umac", userInfo.getUMac());
                        parserKeyValue.put("sid", userInfo.getDevSid());
                        parserKeyValue.put("video-playback", videoStatus);
                        parserKeyValue.put("link-type", UtilParam.Media_Link_Type + "");
                        parserKeyValue.put("request-date", requestDate);
                        parserKeyValue.put("netType", NetChannelUtils.getNetChannel(MediaActivity.activity) + "");

                        send(MessageCodec.encode(parserKeyValue));

                        // link established
                        handler.sendEmptyMessage(15);

                        // The link read timeout is applied only after the connect request is sent.
                        udtSocket.setOption(UtilParam.Media_Link_Timeout_time);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // connection failed
                        handler.sendEmptyMessage(13);
                    }
                }
            };
            thread.start();
        }

        /**
         * Synchronized so writes from different threads do not interleave; a write error is
         * printed and dropped.
         */
        public synchronized void send(byte[] packet) {
            if (udtSocket != null)
                try {
                    udtSocket.write(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        /**
         * Mirrors TcpLink.startReceiving but reads through udtSocket, and on failure also stops
         * the channel and reports message 13 with arg1 -10.
         */
        private void startReceiving(final Handler handler) {
            Thread thread = new Thread() {

                String sid = "";
                String requestDate = userInfo.getPlayBackDate().replace("-", "");

                public void run() {
                    try {
                        while (running) {
                            JSONObject header = null;
                            int dataType, packetLength, isEOF = 0;
                            String filename;
                            byte[] receiveBuff = new byte[1500];

                            // udtSocket.read is called without checking a return value.
                            udtSocket.read(receiveBuff, 0, 1);

                            dataType = receiveBuff[0] & 0xFF;

                            switch (dataType) {
                                case UtilParam.FLAG_DOWN_FILE:
                                    udtSocket.read(receiveBuff, 1, 7);
                                    packetLength = HeadParses.bytesToShort(receiveBuff, 1);
                                    if (packetLength <= 0 || packetLength > 1400)
                                        continue;

                                    isEOF = receiveBuff[7] & 0xFF;
                                    filename = sid + requestDate + ".temp";

                                    // As on the TCP path, the payload overwrites the buffer from
                                    // offset 0; isEOF was copied out beforehand for that reason.
                                    udtSocket.read(receiveBuff, 0, packetLength);

                                    writeRecordChunk(filename, receiveBuff, packetLength, isEOF);

                                    UdtLink.this.receivedBytes += packetLength;
                                    // fileLength comes from the last 0x32 header and stays 1 until
                                    // one arrives; the product is computed as long so large files
                                    // cannot overflow it.
                                    UdtLink.this.percent = (int) (((long) UdtLink.this.receivedBytes * 100) / UdtLink.this.fileLength);

                                    if (UdtLink.this.percent - UdtLink.this.lastProgress > 1) {
                                        UdtLink.this.lastProgress = UdtLink.this.percent;
                                        Message message = handler.obtainMessage();
                                        // download progress
                                        message.what = 106;
                                        message.arg1 = UdtLink.this.lastProgress;
                                        message.obj = deviceId;
                                        handler.sendMessage(message);
                                    }

                                    if (isEOF == 0)
                                        continue;
                                    Message message = handler.obtainMessage();
                                    // download completed
                                    message.what = 107;
                                    message.obj = deviceId;
                                    // Unlike the TCP path, completion carries 100 in arg1.
                                    message.arg1 = 100;
                                    handler.sendMessage(message);

                                    return;

                                case UtilParam.FLAG_INTERACTIVE:
                                    udtSocket.read(receiveBuff, 1, 7);

                                    packetLength = HeadParses.bytesToShort(receiveBuff, 1);

                                    if (packetLength <= 0 || packetLength > 1400)
                                        continue;
                                    udtSocket.read(receiveBuff, 8, packetLength);

                                    header = MessageCodec.decode(receiveBuff, 8,
                                            packetLength);

                                    if (header == null)
                                        continue;

                                    // A missing sid throws into the outer catch, which stops the
                                    // link and reports failure.
                                    sid = header.getString("sid");

                                    try {
                                        UdtLink.this.fileLength = Integer.parseInt(header.getString("file-length"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UdtLink.this.stop();
                        Message message = handler.obtainMessage();
                        // connection failed
                        message.what = 13;
                        // arg1 -10 marks a failure of the receive loop rather than of start3,
                        // which sends 13 with no argument.
                        message.arg1 = -10;
                        handler.sendMessage(message);
                    }
                }
            };
            thread.start();
        }

        /**
         * Clears running so the receive loop exits after its current read, then shuts down the
         * NatPenetrate channel; errors there are printed and ignored.
         */
        public void stop() {
            running = false;
            try {
                if (udtChannel != null)
                    udtChannel.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
