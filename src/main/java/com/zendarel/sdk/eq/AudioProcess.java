/*
 * Synchronous processing path. Callers push ShortBuffer frames, and run, on a worker thread,
 * converts them to bytes, feeds them to EqSDK and records each byte length. startEffect spins
 * until the input queue is empty, which also ends run's loop, and then registers a callback whose
 * FrameQueue it returns. When setAllCallback fires, the output after a 32-byte header is split
 * back into frames, each scaled by the ratio of total output bytes to total input bytes and
 * stamped with a microsecond timestamp. Finally EqSDK's clearInput and exit are called.
 */
package com.zendarel.sdk.eq;

import com.zendarel.sdk.eq.bean.FrameBean;
import com.zendarel.sdk.eq.bean.FrameConfig;
import com.zendarel.sdk.eq.bean.FrameQueue;
import com.zendarel.sdk.eq.bean.SignalInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 功能描述：同步处理传入的帧，并按帧返回处理后的数据
 */

public class AudioProcess implements Runnable {
    /**
     * Cleared only by startEffect once the input queue is empty, which stops both its spin loop
     * and run's loop.
     */
    private volatile boolean isRunning = true;
    /**
     * Big-endian byte copies of incoming frames, waiting for run to feed them to EqSDK.
     */
    private Queue<byte[]> mInFrameQueue = new LinkedBlockingQueue<>();
    /**
     * Byte length of each frame fed to EqSDK, in feed order; the callback polls these to know
     * where each output frame ends.
     */
    private Queue<Integer> mDealingFrameQueue = new LinkedBlockingQueue<>();
    /**
     * Running total of bytes fed; it is the divisor of the output/input size ratio in the
     * callback.
     */
    private long originByteSize = 0;
    FrameConfig mFrameConfig;

    public AudioProcess(FrameConfig frameConfig) {
        mFrameConfig = frameConfig;
    }


    public void receiveFrameBuffer(Buffer[] buffer) {
        // Only a ShortBuffer in element 0 is taken; other element types are dropped silently, and
        // an empty array throws ArrayIndexOutOfBoundsException.
        if (buffer == null) return;
        if (buffer[0] instanceof ShortBuffer) {
            byte[] b = shortToByteValue((ShortBuffer) buffer[0]).array();
            mInFrameQueue.add(b);
        }
    }

    private ByteBuffer shortToByteValue(ShortBuffer shortBuffer) {
        // Two bytes per short are written at absolute indexes, so the result's array() holds every
        // sample in big-endian order regardless of position.
        ByteBuffer buffer = ByteBuffer.allocate(shortBuffer.limit() * 2);
        for (int i = 0; i < shortBuffer.limit(); i++) {
            buffer.putShort(i * 2, shortBuffer.get(i));
        }
        return buffer;
    }

    @Override
    public void run() {
        while (isRunning) {
            if (mInFrameQueue.size() > 0) {
                byte[] origin = mInFrameQueue.poll();
                // poll on the blocking queue returns null when it is empty, so a null is skipped
                // rather than fed.
                if (origin == null) {
                    continue;
                }
                EqSDK.getInstance().setInputBuffer(origin, origin.length);
                // The length is queued right after the bytes are fed, so queue order matches feed
                // order.
                mDealingFrameQueue.add(origin.length);
                originByteSize += origin.length;
            }
        }
    }

    public FrameQueue startEffect(AudioSDK_syn.Effets effect, String... syn) {
        // Busy-waits on the caller's thread until run has taken every queued frame.
        while (isRunning){
            if (mInFrameQueue.size() == 0){//代表传入完毕，可以结束while循环
                isRunning = false;
            }
        }
       return dealFrameBuffer(effect,syn);
    }

    /**
     * The returned FrameQueue stays empty until setAllCallback runs; syn and effect are only
     * passed through here.
     */
    public FrameQueue dealFrameBuffer(AudioSDK_syn.Effets effect, String... syn) {//同步的接口
        //设置回调
        CallBack callBack = new CallBack(mFrameConfig, mDealingFrameQueue);
        EqSDK.getInstance().setCallBack(callBack);
        return callBack.getOutFrameQueue();
    }

    class CallBack implements TransferCallback {
        private FrameQueue outQueue = new FrameQueue();
        private FrameConfig mFrameConfig;
        private Queue<Integer> mDealingFrameQueue;

        public CallBack(FrameConfig frameConfig, Queue<Integer> dealingFrameQueue) {
            mDealingFrameQueue = dealingFrameQueue;
            mFrameConfig = frameConfig;
        }


        @Override
        public void setCallback(byte[] out, int signed) {

        }

        @Override
        public void setConfig(int i) {

        }


        @Override
        public void setAllCallback(byte[] out, int signed, SignalInfo si) {
            int outSize = signed - 32;
            // Ratio of output size to input size. Example: 4096 input bytes and signed 8224 give
            // outSize 8192 and rate 2.0, so a 640-byte input frame becomes 640 / 2 * 2.0 = 640
            // output shorts.
            float rate = (float) outSize / originByteSize;

            ByteBuffer byteBuffer = ByteBuffer.allocate(outSize);
            byteBuffer.put(out, 32, outSize);
            byteBuffer.rewind();

            //根据采样位得到响应的Buffer
            if (mFrameConfig.getBitsPerSample() == 16) {
                ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
                byteBuffer.rewind();
                shortBuffer.rewind();
                int origin = 0;
                // Timestamps restart at 0 for every callback invocation.
                long timestamp = 0;
                while (mDealingFrameQueue.size() > 0) {
                    FrameBean frameBean = new FrameBean();
                    frameBean.setTimestamp(timestamp);
                    // The integer division by 2 happens before the float multiply, and the product
                    // is truncated toward zero.
                    int size = (int) (mDealingFrameQueue.poll() / 2 * rate);
                    // Advances by the frame's duration in microseconds. Example: 640 shorts, 2
                    // channels and 16 bits give 1280 / 2 / 2 = 320 sample frames, and 320 / 32000
                    // Hz * 1000000 = 10000 us; the divisions before the float cast are integer
                    // divisions.
                    timestamp += (1000000 * ((size * 2 /
                            mFrameConfig.getAudioChannels() / (mFrameConfig.getBitsPerSample() / 8)) /
                            (float) mFrameConfig.getSampleRate()));
                    ShortBuffer short2 = ShortBuffer.allocate(size);
                    for (int i = 0; i < size; i++) {
                        // origin + size must stay within the view's limit, or get throws
                        // IndexOutOfBoundsException; unlike AudioCustomer, sizes are not capped
                        // here.
                        short2.put(shortBuffer.get(origin + i));
                    }
                    origin += size;
                    short2.rewind();
                    frameBean.setSample(new ShortBuffer[]{short2});
                    outQueue.add(frameBean);
                }
            } else if (mFrameConfig.getBitsPerSample() == 8) {
                int origin = 0;
                long timestamp = 0;
                while (mDealingFrameQueue.size() > 0) {
                    FrameBean frameBean = new FrameBean();
                    frameBean.setTimestamp(timestamp);
                    // For 8-bit audio the queued byte length is already the sample count, so it is
                    // scaled by rate directly.
                    int size = (int) (mDealingFrameQueue.poll() * rate);
                    timestamp += (1000000 * ((size /
                            mFrameConfig.getAudioChannels() / (mFrameConfig.getBitsPerSample() / 8)) /
                            (float) mFrameConfig.getSampleRate()));
                    ByteBuffer byteBuffer2 = ByteBuffer.allocate(size);
                    for (int i = 0; i < size; i++) {
                        byteBuffer2.put(byteBuffer.get(origin + i));
                    }


                    origin += size;
                    byteBuffer2.rewind();
                    frameBean.setSample(new ByteBuffer[]{byteBuffer2});
                    outQueue.add(frameBean);
                }
            } else if (mFrameConfig.getBitsPerSample() == 32) {
                IntBuffer intBuffer = byteBuffer.asIntBuffer();
                byteBuffer.rewind();
                intBuffer.rewind();
                int origin = 0;
                long timestamp = 0;
                while (mDealingFrameQueue.size() > 0) {
                    FrameBean frameBean = new FrameBean();
                    frameBean.setTimestamp(timestamp);
                    // For 32-bit audio, length / 4 gives the int count before scaling.
                    int size = (int) (mDealingFrameQueue.poll() / 4 * rate);
                    timestamp += (1000000 * ((size * 4 /
                            mFrameConfig.getAudioChannels() / (mFrameConfig.getBitsPerSample() / 8)) /
                            (float) mFrameConfig.getSampleRate()));
                    IntBuffer int2 = IntBuffer.allocate(size);
                    for (int i = 0; i < size; i++) {
                        int2.put(intBuffer.get(origin + i));
                    }
                    origin += size;
                    int2.rewind();
                    frameBean.setSample(new IntBuffer[]{int2});
                    outQueue.add(frameBean);
                }
            }

            // Runs after the length queue is drained, whatever the bit depth, including depths no
            // branch matched.
            EqSDK.getInstance().clearInput();
            EqSDK.getInstance().exit();
        }

        public FrameQueue getOutFrameQueue() {
            return outQueue;
        }

    }
}
