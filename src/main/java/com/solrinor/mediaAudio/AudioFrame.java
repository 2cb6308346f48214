package com.solrinor.mediaAudio;

/**
 * One audio packet of the media link: the encoded payload with its sequence number and timestamp
 * (ms) from the packet header.
 */
public class AudioFrame {

    private byte[] data;
    private int sequenceNumber;
    /**
     * Milliseconds, taken from the packet header.
     */
    private long timestamp;

    public byte[] getData() {
        return data;
    }

    /**
     * Holds the caller's array as given, so later writes to that array show up in this frame.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
