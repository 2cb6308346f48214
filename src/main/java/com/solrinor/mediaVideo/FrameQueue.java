/*
 * Reassembles network video packets into frames and hands complete frames to the decoding thread
 * in order, as one shared instance. handlePacket parses each packet, adds its slice to a matching
 * frame or a new one, and wakes the waiting consumer. The consumer calls initialize under the same
 * lock to learn whether the head frame is playable, then calls takeNextFrame to remove it.
 * Incomplete heads, and P-frames after a gap in frame indices, are dropped up to the next I-frame.
 */
package com.solrinor.mediaVideo;

import com.solrinor.camera.MediaActivity;
import com.solrinor.log.LogUtil;
import com.solrinor.util.HeadParses;
import com.solrinor.util.NetChannelUtils;

import java.util.ArrayList;
import java.util.List;

public class FrameQueue implements VideoFrameSource {
	private String tag = getClass().getSimpleName();
	private final int maxQueueSize = 25;// 视频缓存区大小
	private final int bufferThreshold = 10;// 开始播放阀值
	private boolean buffering = false;
	List<VideoFrame> frames = new ArrayList<>();
    HeadParses headParser = null;
	private final Object lock = new Object();
	PlaybackClock helper = PlaybackClock.getInstance();
    private boolean running = true;
    private int lastIndex = 0;
    private boolean ready = true;
    
    private static FrameQueue instance;

    private FrameQueue()
    {
        headParser = new HeadParses();
    }
    @Override
	public Object getLock() {
		return this.lock;
	}

    /**
     * Clearing the static reference makes the next getInstance build a fresh queue; anything still
     * holding this instance sees it emptied.
     */
    public void releaseInstance(){
    	running = false;
    	instance = null;
    	frames.clear();
    }
    
    public static FrameQueue getInstance(){
    	if (instance == null) {
			instance = new FrameQueue();
		}
    	return instance;
    }
    /**
     * The queue must be non-empty, because frames.get(0) throws otherwise. An incomplete head
     * gives null and stays queued. With autoRemove, a head index below lastIndex+1 is only logged
     * and the frame is still returned. A P-frame after a gap (lastIndex 10, head 13) is dropped
     * with every following non-I frame, and null is returned. With autoRemove false, the head is
     * returned in place and lastIndex is not touched.
     */
    public VideoFrame takeNextFrame(boolean autoRemove)
    {
        VideoFrame result = frames.get(0);
        if(result.isComplete()){
            if(autoRemove){
            	int curIndex = result.getIndex();
                if(lastIndex + 1 != curIndex){
                	int tmp = lastIndex;
                	tmp++;
                	if (tmp > curIndex) {
                		LogUtil.logError(tag, "网络传输乱序了，大帧已经跑到前面了！！当前帧的序列号=="+curIndex+",上帧的序列号=="+lastIndex);
                	}else{
	                	if(!result.getbIFrame()){
	                		//队列空出来的需要IFrame来填补，否则就可能出现马赛克
	                		LogUtil.logError(tag, "播放序列号有问题，P帧乱序了可能要出现马赛克，需要作出处理！");
	                		LogUtil.logDebug(tag, "当前帧的序列号=="+curIndex+",上帧的序列号=="+lastIndex);
	                		if(skipToNextIFrame(result)){
	                			// lastIndex takes the dropped frame's index, so the I-frame now at
	                			// the head is accepted on the next call.
	                			lastIndex = curIndex;
	                		}
	                		return null;
	                	}
                    }
                }
                lastIndex = curIndex;
                frames.remove(0);
            }
            return result;
        }
        else return null;
    }

    @Override
	public boolean decodeFrame(byte[] data,MediaActivity activity) {
        // Gives false only when handlePacket throws; a false result from handlePacket is not
        // passed on.
        try {
			handlePacket(data,activity);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.logInfo(tag, "DataQueue队列满了！！！！");
			return false;
		}
    }
	
    public boolean handlePacket(byte[]byteBufer,MediaActivity activity) {
    	boolean bSuccess;
    	try {
			VideoPacket packet = VideoPacket.parsePacket(byteBufer);
			if (packet==null) {
				throw new RuntimeException("错误包！！！！！！！");
			}
			// With more than 25 frames queued, an I-frame packet resets the queue. If one of the
			// last five frames (indices 25 down to 21 when 26 are queued) has the packet's frame
			// index, only that frame is kept and the slice is added to it; otherwise the queue
			// restarts with a new frame built from this packet.
			if (frames.size() > maxQueueSize && packet.isbIFrame()) {//防止缓存太多了
				LogUtil.logInfo(tag, "队列满了，清空缓存队列！！！！！");
				for (int i = frames.size() - 1; i >= frames.size()-5; i--) {
	        		VideoFrame candidate = frames.get(i);
	        		if(packet.getFrameIndex() == candidate.getIndex()){
	        			frames.clear();
	        			frames.add(candidate);
	        			candidate.addSlice(packet, packet.getFrameIndex());
	    				return true;
	        		}
				}
    			frames.clear();
    			VideoFrame frame = new VideoFrame();
    			frame.addSlice(packet, packet.getFrameIndex());
    			frames.add(frame);
    			return true;
			}else{
		        	    final int frameIndex = packet.getFrameIndex();
		        		lastFrameIndex = frameIndex;
		        		bSuccess = true;
		        		
		                int size = frames.size();//先循环队列中的所有帧寻找可以添加的帧后跳出
		                if(size != 0){
		                    // 没有任何帧接收此分片时返回false
		                    bSuccess = false;
		                    // Searches from the newest frame backwards. addSlice returning 0 means
		                    // that frame took the slice, and a positive value means a new frame
		                    // for this packet goes right after it. Any other value moves on to an
		                    // older frame.
		                    for(int i=frames.size()-1;i>=0;i--)
		                    {
		                        VideoFrame candidate = frames.get(i);
		                        int ret = candidate.addSlice(packet, frameIndex);//frame的进队操作               
		                        if(ret == 0) {
		                        	bSuccess = true;
		                        	break;
		                        }
		                        else if(ret > 0){
		                        	VideoFrame frame = new VideoFrame();
		                        	frame.addSlice(packet, frameIndex);
		                            frames.add(i+1,frame);
		                            bSuccess = true;
		                            break;
		                        }
		                    }	
		                } else {
		        			VideoFrame frame = new VideoFrame();
		        			frame.addSlice(packet, frameIndex);
		        			frames.add(frame);
		                }
		    		}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (!bSuccess){
			return false;
		}
		// notify requires the caller to hold getLock()'s monitor, or it throws
		// IllegalMonitorStateException.
		if(frames.size()>bufferThreshold){
			buffering = false;
			lock.notify();
		}
		if(NetChannelUtils.getNetChannel(activity)<=1){
			LogUtil.logDebug(tag, "是2g的话唤醒!!!!");
			lock.notify();
		}
        return true;
    }

    @Override
	public boolean initialize(MediaActivity activity)
    {
        // When the queue empties on a channel value above 1, buffering is set and initialize gives
        // false until handlePacket holds more than 10 frames and clears it.
        if(buffering) return false;
        if(frames.size()==0)//缓冲为空时
        {
            if(NetChannelUtils.getNetChannel(activity)>1)
            {
            	LogUtil.logDebug(tag, "更改缓存标识，需要缓存数据了，");
            	buffering = true;
            }
            return false;
        }
		final VideoFrame VideoFrame = frames.get(0);
		if (VideoFrame == null) {
			frames.remove(0);
			LogUtil.logInfo(tag, "frame0为空！！");
			return false;
		}
        if(VideoFrame.isComplete())
        {
            return true;
        }
        else
        {
            // If any complete I-frame is queued, the incomplete head and the non-I frames after it
            // are dropped, and true is returned.
            if(checkNextIFrameIsComplete()) {
            	skipToNextIFrame(VideoFrame);
        		return true;
            }
        }
        return false;
    }

	public int getSize() {
		return frames.size();
	}
	
    public boolean checkNextIFrameIsComplete(){
	    for( VideoFrame frame : frames){
	    	if(frame.getbIFrame()&&frame.isComplete())
	    		return true;
	    }
	    return false;
    }
    
	/**
	 * Always removes the head, then removes frames until an I-frame is at the head; returns false
	 * if the queue runs empty first.
	 */
	public boolean skipToNextIFrame(VideoFrame frame) {
		if (null != frame) {
			LogUtil.logError(tag,
					"不完整的帧信息：" +
					"frameIndex=" + frame.getIndex() + ",bIFrame=" + frame.getbIFrame() + ",packageSize=" + frame.getExpectedCount() + ",timeStamp=" + frame.getTimestamp() + ",已有的视频帧=" + frame.getSubIndexList());
		}
		LogUtil.logError(tag, "checkAvaliableFrame QUEUE_MAXLEN, begin delete");// 即将播放的为不完整帧，即将删除
		frames.remove(0);
		while (frames.size() > 0) {
			VideoFrame firFrame = frames.get(0);
			if (firFrame.getbIFrame()) {
				return true;
			} else {
				LogUtil.logError(tag, "checkAvaliableFrame QUEUE_MAXLEN, delete 1");
				frames.remove(0);
			}
		}
		return false;
	}

    public static int lastFrameIndex = 0;

	@Override
	public void release() {
		synchronized (getLock()) {
			frames.clear();
		}
	}
}
