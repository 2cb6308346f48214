/*
 * Collects the packets (slices) of one video frame under the frame index taken from the first
 * accepted packet, and joins their payloads into one byte array. A caller offers packets with
 * addSlice and uses its result to tell whether a packet belongs to a later or earlier frame. It
 * checks isComplete against the count taken from the first packet, then calls assemblePayload. The
 * Y, U, V and RGB buffers are plain holders filled elsewhere, and release drops the slices and RGB
 * data.
 */
package com.solrinor.mediaVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class VideoFrame {
    private static String TAG  ="VideoFrame";
    private byte[] yPlane;
    private byte[] uPlane;
    private byte[] vPlane;
    private byte[] rgbData;
    private int index =-1;
    private long timestamp;
    private boolean bIFrame;
    private int expectedCount =-1;
    private List<VideoPacket> slices = new ArrayList<VideoPacket>();
    public byte[] getYPlane() {
        return yPlane;
    }

    public void setYPlane(byte[] yPlane) {
        this.yPlane = yPlane;
    }

    public byte[] getUPlane() {
        return uPlane;
    }

    public void setUPlane(byte[] uPlane) {
        this.uPlane = uPlane;
    }

    public byte[] getVPlane() {
        return vPlane;
    }

    public void setVPlane(byte[] vPlane) {
        this.vPlane = vPlane;
    }

    /**
     * Returns 1 for a packet of a later frame and -1 for an earlier one, without storing it. With
     * no index yet, or the same index, it returns 0, copies the I-frame flag, timestamp and
     * expected count from the packet and stores it. For example, frame 5 offered index 7 returns 1
     * and the list stays unchanged.
     */
    public int addSlice(VideoPacket packet, int index) {
        int tmp = -1;
        if ((this.index != -1) && (index>this.index)){
            tmp = 1;
        }else if ((this.index != -1) && (index<this.index)) {
            tmp = -1;
        }else{
            tmp = 0;
            setbIFrame(packet.isbIFrame());
            setTimestamp(packet.getSliceType());
            setIndex(index);
            setExpectedCount((int) packet.getTimeStamp());
            packet.getGroupId();
            slices.add(packet);
        }
        return tmp;
    }

    public boolean getbIFrame(){
        return this.bIFrame;
    }

    private void setbIFrame(boolean b){
        this.bIFrame = b;
    }

    public int getExpectedCount(){
        return this.expectedCount;
    }

    private void setExpectedCount(int expectedCount){
        // -1 marks the count as unset, so the first accepted packet's count is kept and later
        // packets cannot change it.
        if(this.expectedCount == -1) {
            this.expectedCount = expectedCount;
        }
    }

    public long getTimestamp( ) {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getIndex() {
        return index;
    }

    private void setIndex(int index) {
        this.index = index;
    }

    public boolean isComplete(){
        boolean b =false;
        // An empty frame is never complete, since -1 never equals a list size.
        if(expectedCount == slices.size() ){
            b=true;
        }
        return b;
    }

    public StringBuffer getSubIndexList(){
        StringBuffer sb = new StringBuffer();
        Iterator iterator = slices.iterator();
        while (iterator.hasNext())
        {
            VideoPacket videoPacket = (VideoPacket) iterator.next();
            sb.append("subIndex=" + videoPacket.getGroupId()+",");
        }

        return sb;
    }

    public byte[] assemblePayload() {
        // Sorts the stored list in place by ascending group id, so getSubIndexList afterwards
        // reports the sorted order.
        Collections.sort(slices,new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                VideoPacket a = (VideoPacket)o1;
                VideoPacket b = (VideoPacket)o2;
                return compareByGroupId(a,b);
            }

            public int compareByGroupId(VideoPacket a, VideoPacket b){
                return Integer.valueOf(a.getGroupId()).compareTo(
                        Integer.valueOf(b.getGroupId()));
            }
        });

        int rawSize=0;
        Iterator iterator = slices.iterator();
        while(iterator.hasNext()) {
            VideoPacket sl =  (VideoPacket)iterator.next();
            byte[] payload = sl.getData();
            rawSize += payload.length;
        }
        // Sized to the sum of the slice lengths so the copy fills it exactly; group ids 2, 0 and 1
        // with lengths 4, 3 and 5 give 12 bytes, with group 0 at offset 0, group 1 at 3 and group
        // 2 at 8.
        byte[] result = new byte[rawSize];

        Iterator iterator1 = slices.iterator();
        int offset = 0;
        while (iterator1.hasNext()) {
            VideoPacket sl =  (VideoPacket) iterator1.next();
            byte[] slicePayload = sl.getData();
            System.arraycopy(slicePayload, 0, result, offset, slicePayload.length);
            offset += slicePayload.length;
        }
        return result;
    }

    public byte[] getRgbData() {
        return rgbData;
    }

    public void setRgbData(byte[] rgbData) {
        this.rgbData = rgbData;
    }

    public void release(){
        if(rgbData!= null){
            rgbData = null;
        }
        if(slices!=null){
            slices.clear();
            slices = null;
        }
    }
}
