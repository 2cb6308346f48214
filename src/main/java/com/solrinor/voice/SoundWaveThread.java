package com.solrinor.voice;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Plays the Wi-Fi settings (or a raw payload) as a sound wave that the camera listens to, over and
 * over until stopPlaying(). Each byte is sent as two 4-bit symbols, one tone per symbol; a frame
 * is a start tone, the length byte, the data and the low byte of its CRC32. A symbol equal to the
 * one before is sent as the repeat tone, so the receiver can tell two equal symbols apart.
 * Before the first round the handler gets message 108 with the time of one round in ms in arg1.
 */
public class SoundWaveThread extends Thread {

    public static final int MSG_PLAY_TIME = 108;

    private static final int SAMPLE_RATE = 44100;
    private static final int SYMBOL_MS = 60;
    private static final int GAP_MS = 500;
    private static final double BASE_FREQ = 2000;
    private static final double FREQ_STEP = 150;
    private static final int TONE_REPEAT = 16;
    private static final int TONE_START = 17;
    /** Separates the fields of the settings payload */
    private static final char FIELD_SEPARATOR = (char) 0x01;

    private final byte[] payload;
    private final Handler handler;
    /**
     * Volatile so a stopPlaying call on another thread ends the loop at its next check.
     */
    private volatile boolean playing = true;
    private AudioTrack audioTrack;

    /**
     * Wi-Fi settings.
     *
     * @param asciiOrHex 1: psw is written as hex digits and the bytes they stand for are sent;
     *                   otherwise psw is sent as text
     * @param code       the random code the bind check asks the cloud for
     * @param version    the protocol version of the camera, sent as the first byte
     */
    public SoundWaveThread(String ssid, String psw, int asciiOrHex, int code, Handler handler, int version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // write(int) keeps only the low 8 bits, so version 258 goes out as 2.
        out.write(version);
        write(out, ssid.getBytes(StandardCharsets.UTF_8));
        out.write(FIELD_SEPARATOR);
        write(out, asciiOrHex == 1 ? hexToBytes(psw) : psw.getBytes(StandardCharsets.UTF_8));
        out.write(FIELD_SEPARATOR);
        write(out, String.valueOf(code).getBytes(StandardCharsets.UTF_8));
        this.payload = out.toByteArray();
        this.handler = handler;
    }

    /**
     * A raw payload.
     */
    public SoundWaveThread(String data, Handler handler) {
        this.payload = data.getBytes(StandardCharsets.UTF_8);
        this.handler = handler;
    }

    /**
     * 停止播放
     */
    public void stopPlaying() {
        playing = false;
        // Read once into a local, since run may set the field to null between the check and the
        // calls.
        AudioTrack track = audioTrack;
        if (track != null) {
            try {
                // pause and flush drop the queued audio, so the sound stops now rather than at the
                // end of the round.
                track.pause();
                track.flush();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        short[] pcm = modulate(frame(payload));
        // Example: a 10-byte payload is 12 framed bytes, so 25 tones of 2646 samples give 66150
        // samples, 1500 ms, plus the 500 ms gap makes 2000 ms.
        int playTime = pcm.length * 1000 / SAMPLE_RATE + GAP_MS;
        if (handler != null) {
            // Sent before the first round so the caller knows how long one round takes.
            Message msg = handler.obtainMessage(MSG_PLAY_TIME);
            msg.arg1 = playTime;
            handler.sendMessage(msg);
        }
        int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 4096), AudioTrack.MODE_STREAM);
        try {
            audioTrack.play();
            // 500 ms of zeros between rounds: 22050 samples.
            short[] silence = new short[SAMPLE_RATE * GAP_MS / 1000];
            while (playing && !isInterrupted()) {
                // Blocking writes in stream mode pace the loop to playback, and playing is checked
                // once per round.
                audioTrack.write(pcm, 0, pcm.length);
                audioTrack.write(silence, 0, silence.length);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            // Released on every way out, including an IllegalStateException.
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * Tone indexes of one frame: start, length, data, checksum.
     */
    private static int[] frame(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        byte[] body = new byte[data.length + 2];
        // Only the low 8 bits of the length fit: a 300-byte payload is marked 44.
        body[0] = (byte) data.length;
        System.arraycopy(data, 0, body, 1, data.length);
        // Low byte of the CRC32 over the data alone, without the length byte.
        body[body.length - 1] = (byte) crc.getValue();

        int[] tones = new int[1 + body.length * 2];
        tones[0] = TONE_START;
        // -1 matches no nibble, so the first data symbol is never a repeat tone; the start tone
        // does not count.
        int last = -1;
        for (int i = 0; i < body.length; i++) {
            int[] nibbles = {(body[i] >> 4) & 0x0f, body[i] & 0x0f};
            for (int j = 0; j < 2; j++) {
                int tone = nibbles[j] == last ? TONE_REPEAT : nibbles[j];
                tones[1 + i * 2 + j] = tone;
                // After a repeat tone last is cleared, so a third equal nibble goes out as its own
                // tone: nibbles 5,5,5 give tones 5,16,5.
                last = tone == TONE_REPEAT ? -1 : nibbles[j];
            }
        }
        return tones;
    }

    /**
     * 16-bit PCM of the tones, each SYMBOL_MS long with a short fade in and out.
     */
    private static short[] modulate(int[] tones) {
        int symbolSamples = SAMPLE_RATE * SYMBOL_MS / 1000;
        int fade = symbolSamples / 10;
        short[] pcm = new short[tones.length * symbolSamples];
        for (int t = 0; t < tones.length; t++) {
            // Tones 0 to 17 span 2000 to 4550 Hz in 150 Hz steps.
            double freq = BASE_FREQ + FREQ_STEP * tones[t];
            for (int i = 0; i < symbolSamples; i++) {
                // A linear ramp over the first and last 264 samples (a tenth of 2646) keeps tone
                // changes from clicking.
                double envelope = Math.min(1.0, Math.min(i, symbolSamples - 1 - i) / (double) fade);
                // The phase restarts at zero for every symbol.
                double sample = Math.sin(2 * Math.PI * freq * i / SAMPLE_RATE) * envelope;
                // Scaled to 80% of full scale, so the peak is 26213.
                pcm[t * symbolSamples + i] = (short) (sample * Short.MAX_VALUE * 0.8);
            }
        }
        return pcm;
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    /**
     * An odd last digit is ignored, and a non-hex pair throws NumberFormatException.
     */
    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
