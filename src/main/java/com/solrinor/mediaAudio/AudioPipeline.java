/*
 * Runs two-way audio for a session. The record thread reads microphone PCM and encodes it either
 * to AAC through ConversionLib or to 20-byte Speex frames, depending on UtilParam.AUDIO_FLAG. It
 * then adds an 11-byte header and sends the packet through MediaLink. The playback thread waits on
 * AudioPacketQueue, decodes each packet to PCM for an AudioTrack, and passes AAC data to the
 * activity while it records mp4. Both threads loop on the shared running flag; the constructor
 * opens the AAC encoder, startRecording and startPlayback each start their thread once, and
 * release stops both and closes the encoder.
 */
package com.solrinor.mediaAudio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.solrinor.capture.audio.ConversionLib;
import com.solrinor.mediaAudio.aac.AacDecoderWrapper;
import com.solrinor.mediaVideo.PlaybackClock;
import com.solrinor.mediaVideo.VideoRenderThread;
import com.solrinor.net.MediaLink;
import com.solrinor.util.Headers;
import com.solrinor.util.UtilParam;

import java.io.IOException;

public class AudioPipeline {

	private String TAG = this.getClass().getSimpleName();
	private AudioRecord audioRecord;
	// 录音缓冲区大小
	private int recordBufferSize = 0;
	private AudioTrack audioTrack;
	// 播放缓冲区大小
	private int playBufferSize = 0;
	// 线程运行标志
	private boolean running = true;

	private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

	private AudioPacketQueue packetQueue = null;
	/**
	 * Samples read from the microphone for each Speex frame.
	 */
	public static int frameSamples = 160;
	// 编码帧的数量 , Speex的一帧为160个采样点
	public static int framesPerPacket = 10;

	SpeexCodec speexCodec = new SpeexCodec();
	AacDecoderWrapper aacDecoder = new AacDecoderWrapper();
	/**
	 * Receives the PCM decoded from one AAC payload; only the length the decoder returns is
	 * played.
	 */
	byte[] aacOutput = new byte[1024 * 10];

	// 是否发送录音数据，为false时录音线程等待
	public static boolean aacEnabled = false;
	// 最大包大小
	public static final int MAX_PACKET_SIZE = 1500;
	// 包头大小
	public static final int HEADER_SIZE = 11;

	/**
	 * Sends captured packets; its activity field also supplies isPlay, isRecordingVideo and
	 * writeAudioData for the playback side.
	 */
	MediaLink netSender = null;

	boolean recording = false;
	boolean playing = false;

	/**
	 * 录音线程
	 */
	RecordThread recordThread = null;
	/**
	 * 播放线程
	 */

	PlaybackThread playbackThread;

	/**
	 * 根据该包大小以此读取发送的PACKET,参考数据包格式
	 */
	private byte[] packetBuffer = new byte[MAX_PACKET_SIZE];

	/**
	 * aac编码器
	 */
	private ConversionLib conversion;

	/**
	 * AAC编码流缓存区1024,为aac编码一帧
	 */
	private byte[] aacFrameBuffer;

	/**
	 * Collects 2048 bytes (1024 16-bit samples) of decoded Speex PCM before each AAC encode for
	 * the mp4 file; aacBufferPos is its fill level and carries over between packets.
	 */
	private byte[] pcmBlock;

	private int aacBufferPos = 0;

	/**
	 * Timestamp of the last AAC frame played, compared with videoClock.VIDEO_TIME to keep audio in
	 * step with video.
	 */
	private long lastTimestamp = 0;

	/**
	 * 视频输出监视器
	 */
	private VideoRenderThread videoClock;

	public AudioPipeline(MediaLink netSender, VideoRenderThread monitor) {
		this.netSender = netSender;
		this.videoClock = monitor;
		packetQueue = AudioPacketQueue.getInstance();

		running = true;

		// aac
		conversion = new ConversionLib();

		// Output parameter required by the encoder open call; its values are not read afterwards.
		long[] inputBuffersize = new long[2];
		// /打开aac编码
		conversion.AACEncoderOpen1(UtilParam.audioSampleRateInHz, 1,
				inputBuffersize);
		aacFrameBuffer = new byte[1024];

		pcmBlock = new byte[2048];
	}

	public int getAudioFormat() {
		return audioFormat;
	}

	/**
	 * 设置编码的格式
	 * 
	 * @param audioFormat
	 *            AudioFormat.ENCODING_PCM_16BIT 或 AudioFormat.ENCODING_PCM_8BIT
	 */
	public void setAudioFormat(int audioFormat) {
		this.audioFormat = audioFormat;
	}

	/**
	 * 打开播放通道
	 */
	public void startPlayback() {
		// The flag check makes repeated calls start only one playback thread, as the same check
		// does for recording.
		if (playing) {
			return;
		}

		playing = true;
		this.initPlayback();

	}

	/**
	 * 打开录制通道
	 */
	public void startRecording() {

		if (recording) {
			return;
		}

		recording = true;
		this.initRecording();

	}

	private void initPlayback() {
		playBufferSize = AudioTrack.getMinBufferSize(
				UtilParam.audioSampleRateInHz, UtilParam.audioChannelConfig,
				audioFormat);
		// Uses the minimum buffer size the platform reports for these settings, in streaming mode.
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
				UtilParam.audioSampleRateInHz, UtilParam.audioChannelConfig,
				audioFormat, playBufferSize, AudioTrack.MODE_STREAM);

		playbackThread = new PlaybackThread();
		playbackThread.start();

	}

	/**
	 * 初始化聊天通道
	 */
	private void initRecording() {

		// AAC mode forces mono capture; Speex mode uses the configured channel setting.
		if (UtilParam.AUDIO_FLAG == UtilParam.FLAG_AUDIO_AAC) {
			recordBufferSize = AudioRecord.getMinBufferSize(
					UtilParam.audioSampleRateInHz,
					AudioFormat.CHANNEL_CONFIGURATION_MONO, audioFormat);

			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
					UtilParam.audioSampleRateInHz,
					AudioFormat.CHANNEL_CONFIGURATION_MONO, audioFormat, recordBufferSize);
		} else {
			recordBufferSize = AudioRecord.getMinBufferSize(
					UtilParam.audioSampleRateInHz, UtilParam.audioChannelConfig,
					audioFormat);

			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
					UtilParam.audioSampleRateInHz, UtilParam.audioChannelConfig,
					audioFormat, recordBufferSize);
		}

		recordThread = new RecordThread();
		recordThread.start();

	}

	/**
	 * 播放线程
	 * 
	 * 
	 */
	class PlaybackThread extends Thread {

		PlaybackClock videoMonitor = null;

		public PlaybackThread() {
			videoMonitor = PlaybackClock.getInstance();
		}

		@Override
		public void run() {
			try {
				// If play fails, the track is released, initPlayback builds a new track and a new
				// thread, and this thread ends.
				audioTrack.play();
			} catch (Exception e) {
				e.printStackTrace();
				// 停止
				audioTrack.release();
				// 重启
				initPlayback();
				this.interrupt();
				return;
			}

			try {

				// 解码一帧音频
				byte[] decode = new byte[20];
				// 待解码的音频帧数据
				byte[] decodeFrame = null;

				while (running) {

					// 帧传递
					synchronized (packetQueue.getLock()) {

						// initialize only reports whether the queue holds packets; when it is
						// empty this waits until decodeFrame notifies or release calls notifyAll.
						if (packetQueue.initialize(netSender.activity) == false) {

							try {

								packetQueue.getLock().wait();

							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}

						}

					}

					// Packets stay queued while isPlay is false.
					if (netSender.activity.isPlay) {

						AudioFrame frame = packetQueue.readPacket();

						if (frame != null) {

							if (UtilParam.AUDIO_FLAG == UtilParam.FLAG_AUDIO_AAC) {
								// 录mp4
								decodeFrame = frame.getData();

								if (netSender.activity.isRecordingVideo) {

									// The AAC payload goes to the mp4 writer still encoded, before
									// it is decoded for playback.
									netSender.activity.writeAudioData(
											decodeFrame, decodeFrame.length);

								}
								// aacDecoder is an AAC decoder wrapper; this call turns the
								// received AAC payload into PCM for the track.
								int aacLen = aacDecoder.decodeFrame(
										decodeFrame, decodeFrame.length,
										aacOutput);

								if (aacLen > 0) {

									// VIDEO_TYPE 0 plays without syncing; any other value also
									// compares the frame against the video clock.
									if (UtilParam.VIDEO_TYPE == 0) {

										audioTrack.write(aacOutput, 0, aacLen);
										audioTrack.flush();

									} else {

										// 先播放，在同步时间
										audioTrack.write(aacOutput, 0, aacLen);
										audioTrack.flush();

										// 解析声音时间戳，跟全局时间比较
										lastTimestamp = frame.getTimestamp();

										long interval = lastTimestamp
												- videoClock.VIDEO_TIME;
										long interval2 = videoClock.VIDEO_TIME
												- lastTimestamp;
										// Audio ahead of video by more than 500 ms pauses this
										// thread, capped at 800 ms: a timestamp 700 ms ahead
										// sleeps 700 ms, and one 1200 ms ahead sleeps 800 ms.
										if (interval > 500) {

											if (interval > 800) {

												SystemClock.sleep(800);

											} else {

												SystemClock.sleep(interval);
											}

										}

										// When audio lags by more than 640 ms, up to five queued
										// packets are discarded while each is at least 300 ms
										// behind; on an empty queue readPacket returns null, the
										// timestamp call throws, and the catch ends the skipping.
										if (interval2 > 640) {

											for (int i = 0; i < 5; i++) {
												// 音频落后视频太多，跳过过期的音频包
												try {

													AudioFrame audioFrame = packetQueue
															.readPacket();

													long lastTimestamp = audioFrame
															.getTimestamp();

													if (videoClock.VIDEO_TIME
															- lastTimestamp >= 300
															&& audioFrame != null) {

														// 跳过
													} else {

														break;

													}

												} catch (Exception e) {

													e.printStackTrace();

													break;
												}

											}
										}
									}
								}
							} else {

								decodeFrame = frame.getData();
								// 解码一个speex音频包的音频帧数
								int packetFrameCount = decodeFrame.length / 20;
								int tempCount = packetFrameCount;
								// 循环提取speex数据解码播放
								while (tempCount > 0) {
									// 对数据解码
									System.arraycopy(decodeFrame, (packetFrameCount - tempCount) * 20, decode, 0, decode.length);

									short[] pcmData = speexCodec.decode(decode);

									// 收满2048写入aac
									if (pcmData != null) {
										for (int i = 0; i < pcmData.length; i++) {

											byte b[] = shortToBytes(pcmData[i]);
											System.arraycopy(b, 0, pcmBlock,
													aacBufferPos, b.length);
											aacBufferPos += b.length;

											// Each sample adds 2 bytes and 2048 is even, so the
											// position hits 2048 exactly before it wraps to 0.
											if (aacBufferPos == 2048) {
												aacBufferPos = 0;

												// /启用aac编码
												int audio_aac_length = conversion
														.AACEncoderstart(pcmBlock,
																2048, aacFrameBuffer);

												if (netSender.activity.isRecordingVideo) {
													netSender.activity
															.writeAudioData(
																	aacFrameBuffer,
																	audio_aac_length);
												}

											}

										}
									}

									// 直接写入的pcm数据
									if (pcmData != null) {
										// The decoded PCM is played directly; the AAC copy serves
										// only the mp4 file.
										audioTrack.write(pcmData, 0,
												pcmData.length);
									}

									tempCount--;
								}

							}

						}

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on any exit from the loop, including an exception, so the track is stopped
				// once playback ends.
				audioTrack.stop();
				audioTrack = null;
			}
		}

	}

	/**
	 * 录音线程
	 * 
	 * 
	 */
	class RecordThread extends Thread {

		@Override
		public void run() {
			try {
				// If recording cannot start, the thread drops the recorder and ends at once.
				audioRecord.startRecording();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				audioRecord = null;
				this.interrupt();
				return;
			}

			try {

				short[] aacFrame = new short[ 
				                             frameSamples
				                             ];
				byte[] byte_buffer = new byte[
				                              2048
				                              ];

				byte[] mAudioBuffer = new byte[
				                               framesPerPacket * 20
				                               ];

				while (running) {

					// aacEnabled gates sending in both codec modes; while it is false the thread
					// blocks on waitLock until that lock is notified or the thread is interrupted.
					if (aacEnabled == true) {

						if (UtilParam.AUDIO_FLAG == UtilParam.FLAG_AUDIO_AAC) {

							// Byte 0 of the header carries the codec flag; the Speex branch writes
							// its own marker instead.
							packetBuffer[0] = (byte) UtilParam.AUDIO_FLAG;

							// Gathers 2048 bytes of 16-bit PCM, i.e. 1024 samples, for each AAC
							// encode; a read that returns nothing skips the round.
							int len = readFully(byte_buffer,
									byte_buffer.length);

							if (len <= 0) {
								continue;
							}

							// ConversionLib
							int aac_length = conversion.AACEncoderstart(
									byte_buffer, byte_buffer.length,
									aacFrameBuffer);

							sendPacket(aacFrameBuffer, aac_length);

						} else {

							packetBuffer[0] = (byte) 0x5A;

							// Speex编码后实际的音频数据
							int j = 0;
							// 循环录制语音，并进行编码
							while (running && j < framesPerPacket) {
								// Reads that return nothing and encodings that are not exactly 20
								// bytes retry without advancing j, so a packet is sent after 10
								// good frames or once running turns false.
								int numOfShorts = audioRecord.read(aacFrame,
										0, frameSamples);
								if (numOfShorts <= 0)
									continue;

								// 实际录下的可读数据
								short[] lin = new short[
								                        numOfShorts
								                        ];
								System.arraycopy(aacFrame, 0, lin, 0,
										numOfShorts);
								// 编码
								byte[] encoded = encodePcm(lin);
								if (encoded == null || encoded.length != 20) {
									continue;
								}
								System.arraycopy(encoded, 0, mAudioBuffer, j
										* encoded.length, encoded.length);
								j++;

							}
							sendPacket(mAudioBuffer, mAudioBuffer.length);

						}

					} else {

						try {

							synchronized (waitLock) {
								waitLock.wait();
							}

						} catch (InterruptedException e) {

							e.printStackTrace();
						}

					}

				}
			} catch (Exception e) {

				e.printStackTrace();
			} finally {
				audioRecord.stop();
				audioRecord.release();
				audioRecord = null;
			}
		}

		/**
		 * Loops until bufferSize bytes arrive or the pipeline stops; on an error it returns the
		 * count read so far.
		 */
		private int readFully(byte[] buffer, int bufferSize) {
			int offset = 0;
			while (running && offset < bufferSize) {
				try {
					int bytesRead = audioRecord.read(buffer, offset, bufferSize
							- offset);
					// AudioRecord.read reports errors as negative codes, which are turned into an
					// exception here.
					if (bytesRead < 0) {
						throw new IOException("End of stream");
					}
					offset += bytesRead;
				} catch (Exception e) {
					e.printStackTrace();
					return offset;
				}
			}
			return offset;
		}

		/**
		 * 发送包
		 * 
		 * @param readBytes
		 */
		private void sendPacket(byte[] readBytes, int readBytesLen) {

			// Header layout read back by AudioPacketQueue.readPacket: bytes 1-2 hold the payload
			// length, and the sequence in bytes 3-6 and the timestamp in bytes 7-10 are both sent
			// as 0; the caller has set byte 0. A 200-byte Speex payload becomes a 211-byte packet.
			Headers.shortToBytes(packetBuffer, readBytesLen, 1);
			Headers.intToBytes(packetBuffer, 0, 3);
			Headers.intToBytes(packetBuffer, 0, 7);

			// packetBuffer holds 1500 bytes, so the payload must not exceed 1489 bytes.
			System.arraycopy(readBytes, 0, packetBuffer, 11, readBytesLen);

			// 最后向网络发送包
			try {
				// An exact-length copy is sent because packetBuffer is reused for every packet.
				byte sendBytes[] = new byte[HEADER_SIZE + readBytesLen];
				System.arraycopy(packetBuffer, 0, sendBytes, 0,
						sendBytes.length);

				// A failed send drops the packet without retrying.
				netSender.send(sendBytes);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}

	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Clearing the flags first lets both loops exit once woken; notifyAll frees a playback
		// thread waiting on an empty queue, and interrupt frees a record thread blocked on
		// waitLock.
		running = false;
		recording = false;

		if (packetQueue != null) {

			synchronized (packetQueue.getLock()) {
				packetQueue.getLock().notifyAll();
			}

		}
		if (audioRecord != null) {
			audioRecord.stop(); // 停止录音
		}

		if (audioTrack != null) {
			audioTrack.stop(); // 停止播放
		}

		if (playbackThread != null) {
			playbackThread.interrupt();
		}

		if (recordThread != null) {
			// 中断录音线程
			recordThread.interrupt();
		}

		// releaseInstance drops the singleton, so a new pipeline gets a new, empty queue.
		if (packetQueue != null) {
			packetQueue.releaseInstance();
		}

		// Closes the encoder opened in the constructor.
		if (conversion != null) {
			// 关闭aac编码

			conversion.AACEncoderClose1();

		}

	}

	private byte[] encodePcm(short[] lin) {
		return speexCodec.encode(lin);
	}

	/**
	 * Splits the value little-endian, low byte first: 0x1234 gives {0x34, 0x12} and -2 gives
	 * {0xFE, 0xFF}.
	 */
	private byte[] shortToBytes(short n) {
		byte[] b = new byte[2];
		b[0] = (byte) (n & 0x000000ff);
		b[1] = (byte) ((n & 0x0000ff00) >> 8);
		return b;
	}

	/**
	 * The record thread waits on this lock while aacEnabled is false; whoever sets aacEnabled to
	 * true has to notify it to wake that thread.
	 */
	public static Object waitLock = new Object();

}
