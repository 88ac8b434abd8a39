/*
 * Synchronous single-frame API. Each public method registers a new CallBack with EqSDK, feeds the
 * frame's sample buffers as bytes along with the frame's format, and returns the output frame the
 * callback holds at that point. That is null if setAllCallback has not run. The callback strips a
 * 32-byte header, rebuilds the samples in the bit depth that setInput recorded on the input frame,
 * and writes them and a duration timestamp back into that same EqFrame.
 */
package com.zendarel.sdk.eq;

import com.zendarel.sdk.eq.bean.EqFrame;
import com.zendarel.sdk.eq.bean.SignalInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * 功能描述：同步对外接口，提供一些音效处理接口,只负责处理单个帧经过变音后回调出来的数据
 */

public class AudioSDK {

    public enum Effets {
        ORIGIN, LORI, UNCLE, NATURE, FUNNY, METAL, KTV, THEATER, HALL, SUPPERBASS, HEAVYMETAL,LOW
    }

    /**
     * 给一个单独帧的增加变音效果
     * @param inFrame 输入帧
     * @param effect 变音效果
     * @return 返回回调得到的帧
     */
    public static EqFrame transferEffect(EqFrame inFrame, Effets effect) {

        // A null frame returns null before anything is registered with EqSDK.
        if (inFrame == null) return null;

        // The callback is registered before the input is handed over, so it gets this frame's
        // output.
        CallBack callBack = new CallBack(inFrame);
        EqSDK.getInstance().setCallBack(callBack);

        //设置输入数据
        setInput(inFrame);

        // The result is the caller's own inFrame object once setAllCallback has run, otherwise
        // null.
        return callBack.getOutFrame();
    }

    /**
     * 改变语速
     *
     * @param inFrame 输入帧
     * @param rate    速率
     * @return 返回回调得到的帧
     */
    public static EqFrame customizeSpeed(EqFrame inFrame, float rate) {
        if (inFrame == null) return null;

        // Same register, feed and read sequence as transferEffect.
        CallBack callBack = new CallBack(inFrame);
        EqSDK.getInstance().setCallBack(callBack);

        setInput(inFrame);
        return callBack.getOutFrame();
    }

    /**
     * 升降调
     *
     * @param inFrame 输入帧
     * @param keyShiftValue 升降调的值
     * @return 返回回调得到的帧
     */
    public static EqFrame customizeTone(EqFrame inFrame,int keyShiftValue){
        if (inFrame == null) return null;

        CallBack callBack = new CallBack(inFrame);
        EqSDK.getInstance().setCallBack(callBack);

        setInput(inFrame);
        return callBack.getOutFrame();
    }

    /**
     * 多段EQ音
     * @param inFrame 输入帧
     * @param dbArray eq音数组
     * @return 返回回调得到的帧
     */
    public static EqFrame customizeEqualizer_ten(EqFrame inFrame, int[] dbArray){
        if (inFrame == null) return null;

        CallBack callBack = new CallBack(inFrame);
        EqSDK.getInstance().setCallBack(callBack);

        setInput(inFrame);
        return callBack.getOutFrame();
    }


    private static void setInput(EqFrame inFrame) {

        // Each element is fed separately, and its Buffer type sets the bit depth on inFrame, which
        // the callback later reads to pick the output type.
        Buffer[] buffer = inFrame.getSamples();
        for (int i = 0; i < buffer.length; i++) {
            Buffer b = buffer[i];
            ByteBuffer out = null;
            b.rewind();
            if (b instanceof ShortBuffer) {
                inFrame.setBitsPerSample(16);
                out = shortToByteValue((ShortBuffer) b);
            } else if (b instanceof ByteBuffer) {
                inFrame.setBitsPerSample(8);
                // A ByteBuffer is fed through array(), so it must be heap-backed, and bytes are
                // taken from array index 0 up to its limit.
                out = (ByteBuffer) b;
                b.rewind();
            } else if (b instanceof IntBuffer) {
                inFrame.setBitsPerSample(32);
                out = intToByteValue((IntBuffer) b);
            }
            buffer[i].rewind();
            //如果语音帧中数据不为空，则直接存入c中
            if (out != null) {
                EqSDK.getInstance().setConfigration(inFrame.getSampleRate(), inFrame.getAudioChannels(),
                        inFrame.getBitsPerSample(), inFrame.isBigEdian());
                EqSDK.getInstance().setInputBuffer(out.array(), out.limit());
            }
        }
    }

    private static ByteBuffer shortToByteValue(ShortBuffer shortBuffer) {
        // Two big-endian bytes per short are written at absolute indexes, so the position stays 0
        // and array() covers every sample.
        ByteBuffer buffer = ByteBuffer.allocate(shortBuffer.limit() * 2);
        for (int i = 0; i < shortBuffer.limit(); i++) {
            buffer.putShort(i * 2, shortBuffer.get(i));
        }
        return buffer;
    }

    private static ByteBuffer intToByteValue(IntBuffer intBuffer) {
        int length = intBuffer.limit();
        // Four big-endian bytes per int are written at absolute indexes, so the buffer is fully
        // filled without moving its position.
        ByteBuffer buffer = ByteBuffer.allocate(length * 4);
        for (int i = 0; i < length; i++) {
            buffer.putInt(i * 4, intBuffer.get(i));
        }
        return buffer;
    }

    static class CallBack implements TransferCallback {
        private EqFrame inFrame;
        private EqFrame outFrame;

        public CallBack(EqFrame inFrame) {
            this.inFrame = inFrame;
        }

        @Override
        public void setCallback(byte[] out, int signed) {

        }

        @Override
        public void setConfig(int i) {

        }

        @Override
        public void setAllCallback(byte[] out, int signed, SignalInfo si) {
            //去掉32字节的头部
            int outSize = signed - 32;
            ByteBuffer byteBuffer = ByteBuffer.allocate(outSize);
            byteBuffer.put(out, 32, outSize);
            byteBuffer.rewind();
            // outFrame aliases inFrame, so the caller's frame has its samples and timestamp
            // replaced.
            outFrame = inFrame;

            //根据采样位得到响应的Buffer
            if (outFrame.getBitsPerSample() == 16) {
                ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
                // The copy gives the output its own short array of outSize / 2 elements; an odd
                // outSize drops the last byte.
                ShortBuffer short2 = ShortBuffer.allocate(shortBuffer.limit());
                for (int i = 0; i < shortBuffer.limit(); i++) {
                    short2.put(shortBuffer.get(i));
                }
                byteBuffer.rewind();
                shortBuffer.rewind();
                short2.rewind();
                outFrame.setSamples(new ShortBuffer[]{short2});
            } else if (inFrame.getBitsPerSample() == 8) {
                byteBuffer.rewind();
                // For 8-bit audio the header-stripped buffer itself becomes the sample.
                outFrame.setSamples(new ByteBuffer[]{byteBuffer});
            } else if (inFrame.getBitsPerSample() == 32) {
                byteBuffer.rewind();
                IntBuffer intBuffer = byteBuffer.asIntBuffer();
                IntBuffer int2 = IntBuffer.allocate(intBuffer.limit());
                for (int i = 0; i < intBuffer.limit(); i++) {
                    int2.put(intBuffer.get(i));
                }
                byteBuffer.rewind();
                intBuffer.rewind();
                int2.rewind();
                outFrame.setSamples(new IntBuffer[]{int2});
            }
            // Duration in microseconds. Example: outSize 1920, 2 channels and 16 bits give 1920 /
            // 2 / 2 = 480 sample frames, and 480 / 48000 Hz * 1000000 = 10000 us; the divisions
            // before the float cast truncate.
            float time = (float) (outSize / outFrame.getAudioChannels() / (outFrame.getBitsPerSample() / 8))
                    / outFrame.getSampleRate() * 1000000;
            outFrame.setTimestamp((long) time);
        }

        public EqFrame getOutFrame() {
            return outFrame;
        }
    }
}
