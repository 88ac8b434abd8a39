/*
 * An ExoPlayer audio processor that collects incoming PCM in a fixed staging buffer and hands each
 * 20480-byte block either to the native EqSDK effect engine or straight to output. onConfigure
 * records the sample rate, channel count and bit depth, and sets the static eqInit flag. The next
 * block that reaches EqSDK then runs initEQ, which resets and reconfigures the shared engine and
 * registers a callback that writes processed bytes into this processor's output buffer. Which path
 * a block takes depends on the static typeEnum and on this instance's processId. onFlush drops
 * staged bytes, and end of stream pushes out a final zero-padded block.
 */
package com.rich.player.core;

import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;
import com.zendarel.sdk.eq.EqSDK;
import com.zendarel.sdk.eq.TransferCallback;
import com.zendarel.sdk.eq.bean.JEffect;
import com.zendarel.sdk.eq.bean.JsonEffect;
import com.zendarel.sdk.eq.bean.SignalInfo;
import com.google.gson.Gson;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class CxAudioProcess extends BaseAudioProcessor {

    /**
     * soByteBuf holds BUFSIZE bytes. Each call drains at most one CELLSIZE block and takes only as
     * many input bytes as still fit; the rest stay in the input buffer for a later call.
     */
    static final int BUFSIZE = 40960, CELLSIZE = 20480;
    /**
     * Picks the path in playEffect: only 0 reaches EqSDK, and the no-argument constructor leaves
     * it 0. Under NO_NAME_AUDIO_SEPA, only a negative value copies the block to output.
     */
    private int processId;
    /**
     * Captured in onConfigure and passed to EqSDK.setConfigration by initEQ. sampledeep is in bits
     * per sample.
     */
    private int frequence, nchannels, sampledeep;
    /**
     * Holds the size of the last non-empty input. A different size is only logged.
     */
    private volatile int tmpLastSize = 0;

    /**
     * 是否需要重新初始化EQ
     */
    public static boolean eqInit = true;
    /**
     * Shared by every instance and read again for each block, so a change takes effect at the next
     * 20480-byte block.
     */
    public static EffectTypeEnum typeEnum = EffectTypeEnum.KNOW_NAME;

    /**
     * Stays in write mode between calls, so position always equals the number of staged bytes.
     * Every flip/get must end in compact or clear to keep this true.
     */
    private ByteBuffer soByteBuf = ByteBuffer.allocate(BUFSIZE);

    /**
     * Sent as the data of a JSON effect of type "name" on the KNOW_NAME path.
     */
    public static String effectName = "origin"; // 音效原声
    public static String earphoneName = ""; // 耳机msg
    public static String fiveDotOneFlag = "";
    /**
     * Within this class, azimuth is only logged.
     */
    public static float azimuth;

    public CxAudioProcess() {

    }

    public CxAudioProcess(int processId) {
        this.processId = processId;
    }

    /**
     * Returns the input format unchanged and never throws, so EqSDK output must match the same
     * rate, channels and depth.
     */
    @Override
    protected AudioFormat onConfigure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
        Log.i("crsh", "AudioFormat onConfigure ..." + inputAudioFormat.toString());
        this.frequence = inputAudioFormat.sampleRate;
        this.nchannels = inputAudioFormat.channelCount;
        // Set on every configure, including a repeat of the same format, so the next EqSDK block
        // triggers a full engine reset.
        eqInit = true;
        Log.i("crsh", "inputAudioFormat.bytesPerFrame = " + inputAudioFormat.bytesPerFrame);
        switch (inputAudioFormat.encoding) {
            case C.ENCODING_PCM_8BIT:
                this.sampledeep = 8;
                break;
            case C.ENCODING_PCM_16BIT:
                this.sampledeep = 16;
                break;
            case C.ENCODING_PCM_24BIT:
                this.sampledeep = 24;
                break;
            case C.ENCODING_PCM_32BIT:
                this.sampledeep = 32;
                break;
            // Encodings not listed above, such as float PCM, are reported to EqSDK as 16-bit.
            default:
                this.sampledeep = 16;
                break;
        }
        return inputAudioFormat;
    }

    @Override
    public boolean isActive() {
        Log.i("crsh", "isActive = " + super.isActive());
        return super.isActive();
    }

    @Override
    protected void onQueueEndOfStream() {
        // After queueInput at most 20480 bytes remain staged, so they always fit in chunk. For
        // example, 5000 staged bytes give a 20480-byte block whose last 15480 bytes are zero.
        if (soByteBuf.position() > 0) {
            ((Buffer) soByteBuf).flip();
            byte[] chunk = new byte[CELLSIZE];
            soByteBuf.get(chunk, 0, soByteBuf.remaining());
            ((Buffer) soByteBuf).clear();
            playEffect(chunk);
        }
        super.onQueueEndOfStream();
    }

    /**
     * Drops staged bytes so audio from before a seek is not joined into the next block. EqSDK's
     * own input is not cleared here.
     */
    @Override
    protected void onFlush() {
        ((Buffer) soByteBuf).clear();
    }

    /**
     * Input that does not fit stays in buffer with its position not advanced past it, so the
     * caller offers it again later.
     */
    @Override
    public void queueInput(ByteBuffer buffer) { // 这里就是与eq的入口处，，，，so原音效
        Log.i("crsh", "TsgAudioProcess -->> queueInput  buffer.remaining() = " + buffer.remaining());
        /**
         * 保证每次都传20480大小的帧长给so；
         */
        int tmpSize = buffer.remaining();
        // Returns before tmpLastSize is touched, so an empty call never counts as a size change.
        if (tmpSize == 0) return;

        // A change in block size between calls is only logged; format changes are handled in
        // onConfigure.
        if(tmpLastSize != tmpSize) {
            Log.i("queueInput", "两次值不同：tmpLastSize = " + tmpLastSize + "  remaining = " + tmpSize);
        }

        tmpLastSize = tmpSize;

        // Narrowing the limit makes put copy only what fits; put of the whole buffer would throw
        // BufferOverflowException. For example, 30000 staged bytes and 16384 offered copy 10960
        // and leave 5424 in buffer, visible again once the old limit is restored.
        int oldLimit = buffer.limit();
        ((Buffer) buffer).limit(buffer.position() + Math.min(tmpSize, soByteBuf.remaining()));
        soByteBuf.put(buffer);
        ((Buffer) buffer).limit(oldLimit);

        Log.i("BUF", "soByteBuf.position = " + soByteBuf.position());

        // For example, with position 30000, flip makes the first 20480 bytes go to playEffect.
        // compact then moves the other 9520 to the front and leaves position 9520 for appending.
        if (soByteBuf.position()>= CELLSIZE) {
            Log.i("EFFECT", "playEffect");
            ((Buffer) soByteBuf).flip(); // 反转
            byte[] chunk = new byte[CELLSIZE];
            soByteBuf.get(chunk, 0, chunk.length);
            soByteBuf.compact(); // 移除多余的空间
            playEffect(chunk);
        } else {
            Log.i("BUF", "继续写...");
        }

    }


    /**
     * 初始化SO的MIGU-EQ~~~~~~~~~~~~~~~~~~~
     */
    private void initEQ() {
        // The order matters: the singleton is shut down, its input cleared and exited before
        // setConfigration, and only then is the callback replaced and the flag cleared. This way
        // it runs once per format change.
        if (!eqInit) return;
        EqSDK.getInstance().shutDown();
        EqSDK.getInstance().clearInput();
        EqSDK.getInstance().exit();
        EqSDK.getInstance().setConfigration(frequence, nchannels, sampledeep, false);
        Log.i("crsh", "初始化so：" + frequence + " - " + nchannels + " - " + sampledeep);
        // On every EqSDK path this callback is the only writer of output; playEffect itself writes
        // nothing there.
        EqSDK.getInstance().setCallBack(new TransferCallback() {
            @Override // 这就是so原音效
            public void setAllCallback(byte[] data, int length, SignalInfo signalInfo) {
                // Copies only the first length bytes of data; replaceOutputBuffer(length) gets the
                // bytes and flip makes them readable.
                ByteBuffer _byteBuf = ByteBuffer.allocate(length);
                _byteBuf.put(data, 0, length);
                ((Buffer) _byteBuf).rewind(); // 重置
                ((Buffer) replaceOutputBuffer(length).put(_byteBuf)).flip();
                Log.i("TAG", "TransferCallback >>> DONE ...");
            }

            @Override
            public void setCallback(byte[] bytes, int i) {

            }

            @Override
            public void setConfig(int i) {

            }
        });

        eqInit = false;
    }

    /**
     * 播放处理后的音效
     */
    private void playEffect(byte[] data) {
        // Routes one block by typeEnum. Under X_NAME, and under NO_NAME_AUDIO_SEPA with processId
        // 0 or above, the block is only logged and no output is written for it.
        switch (typeEnum) {
            case KNOW_NAME:
                Log.i("PlayEffect", "KNOW_NAME--->>> " + effectName + " --- " + earphoneName + " <<<--");
                if (processId == 0) {
                    initEQ();

                    EqSDK.getInstance().setInputBuffer(data, data.length);
                    // The JSON is rebuilt from effectName on every block, so a new name applies
                    // from the next block without resetting EqSDK.
                    JsonEffect _effect = new JsonEffect("1.0");
                    _effect.setType("name");
                    _effect.setData(effectName);
                    JEffect jEffect = new JEffect(_effect);
                    Gson gson = new Gson();
                    String json = gson.toJson(jEffect);
                    Log.i("EFFJSON", "KNOW_NAME : type = " + jEffect.getEffect().type);
                    Log.i("EFFJSON", "KNOW_NAME : version = " + jEffect.getEffect().version);
                    Log.i("EFFJSON", "KNOW_NAME : js = " + json);
                    EqSDK.getInstance().effect(json);
                }
                break;
            case X_NAME:
                Log.d("PlayEffect", "X_NAME--->>> " + effectName + " --- " + earphoneName + " <<<--");
                break;

            case NO_NAME_HRTF_P:

                if (processId == 0) {
                    initEQ();
                    EqSDK.getInstance().setInputBuffer(data, data.length);
                }

                break;
            case NO_NAME_HRTF_CIRCLE:
                Log.d("PlayEffect", "---NO_NAME_HRTF_CIRCLE-->>> HRTFCIRCLE azimuth = "+azimuth + " <<<---");

                if (processId == 0) {
                    initEQ();
                    EqSDK.getInstance().setInputBuffer(data, data.length);
                }
                break;
            case NO_NAME_AUDIO_SEPA:
                Log.d("PlayEffect", "---NO_NAME_AUDIO_SEPA-->>> processId = "+processId + " <<<---");

                if (processId == 0) {
                    Log.i("crsh", "调用：JniALNative.inputPcmData  processId = " + processId);
                } else if (processId > 0) {
                    Log.i("crsh", "调用：JniALNative.inputOtherPcmData  processId = " + processId);
                } else {
                    // A negative processId passes the block through: it is copied, flipped and
                    // written as an output buffer of the same length.
                    ByteBuffer _byteBuf = ByteBuffer.allocate(data.length);
                    _byteBuf.put(data);
                    ((Buffer) _byteBuf).flip();
                    ((Buffer) replaceOutputBuffer(data.length).put(_byteBuf)).flip();
                }
                break;
            default:
                Log.d("PlayEffect", "#### default #####开了音频，但类型未匹配########");

                ByteBuffer _byteBuf = ByteBuffer.allocate(data.length);
                _byteBuf.put(data);
                ((Buffer) _byteBuf).flip();
                ((Buffer) replaceOutputBuffer(data.length).put(_byteBuf)).flip();
                break;
        }

    }
}
