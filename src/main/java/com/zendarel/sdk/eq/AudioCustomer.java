/*
 * Asynchronous consumer: when run on its own thread it registers a callback with the EqSDK
 * singleton. When setAllCallback receives processed bytes, the callback skips a 32-byte header
 * and, for 16-bit audio, splits the samples into per-frame ShortBuffers. The split uses the byte
 * lengths that AudioProducer queued, which arrive in the order the frames were fed. It then passes
 * the whole collected queue to the registered CallBackForLinux. The length queue and the lock
 * object are shared with AudioProducer through AudioSDK_asyn.
 */
package com.zendarel.sdk.eq;

import com.zendarel.sdk.eq.bean.FrameConfig;
import com.zendarel.sdk.eq.bean.SignalInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 功能描述：消费处理后的数据，并通过回调输出（用来异步接口使用）
 */

public class AudioCustomer implements Runnable {
    /**
     * Holds one single-element ShortBuffer array per split frame; the inner callback's
     * getOutFrameQueue returns this same field, so the assignment in dealFrameBuffer keeps the
     * same queue.
     */
    private Queue<Buffer[]> mOutFrameQueue = new LinkedList<>();
    private FrameConfig mFrameConfig;
    /**
     * Byte length of each frame that AudioProducer handed to EqSDK, in feed order; the callback
     * drains it while splitting output.
     */
    private Queue<Integer> mDealingFrameQueue;
    private AudioSDK_asyn.CallBackForLinux mCallBackForLinux;
    /**
     * Same monitor that AudioProducer.run holds for its whole feed loop.
     */
    private Object mLock;
    AudioSDK_asyn.Effets mEffect;


    public AudioCustomer(Queue<Integer> dealingFrameQueue, FrameConfig frameConfig, Object lock) {
        mDealingFrameQueue = dealingFrameQueue;
        mFrameConfig = frameConfig;
        mLock = lock;
    }

    public void setEffect(AudioSDK_asyn.Effets effect) {
        mEffect = effect;
    }

    public void setCallBackForLinux(AudioSDK_asyn.CallBackForLinux callBackForLinux) {
        mCallBackForLinux = callBackForLinux;
    }

    @Override
    public void run() {
        // This block can only be entered while the producer thread does not hold the monitor, for
        // example after its loop has ended and it sits in mLock.wait().
        synchronized (mLock) {
            if (mDealingFrameQueue != null) {
                dealFrameBuffer();
            }
        }
    }

    /**
     * Only registers the callback; the queue fills later, when setAllCallback is invoked with
     * output.
     */
    public void dealFrameBuffer() {//异步接口，如果不需要同步回调的，调用该接口

        //设置回调
        CallBack callBack = new CallBack(mFrameConfig, mDealingFrameQueue);
        EqSDK.getInstance().setCallBack(callBack);
        mOutFrameQueue = callBack.getOutFrameQueue();
    }


    class CallBack implements TransferCallback {
        private FrameConfig mFrameConfig;
        private Queue<Integer> mDealingFrameQueue;

        public CallBack(FrameConfig frameConfig, Queue<Integer> dealingSize) {
            mDealingFrameQueue = dealingSize;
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
            // signed counts the valid bytes in out, including a 32-byte header; for example,
            // signed 1056 leaves 1024 sample bytes copied from offset 32.
            int outSize = signed - 32;

            ByteBuffer byteBuffer = ByteBuffer.allocate(outSize);
            byteBuffer.put(out, 32, outSize);
            byteBuffer.rewind();

            //根据采样位得到响应的Buffer
            if (mFrameConfig.getBitsPerSample() == 16) {
                // The view uses the ByteBuffer's default big-endian order and has outSize / 2
                // shorts.
                ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
                byteBuffer.rewind();
                shortBuffer.rewind();
                int origin = 0;
                // Each queued length is in bytes, so it is halved to shorts and capped at what
                // remains. Example: lengths 640 and 640 with 500 output shorts give frames of 320
                // and 180 shorts, and any further entry gets an empty buffer.
                while (mDealingFrameQueue.size() > 0) {
                    int size = Math.min((mDealingFrameQueue.poll() / 2), shortBuffer.limit() - origin);
                    ShortBuffer short2 = ShortBuffer.allocate(size);
                    for (int i = 0; i < size; i++) {
                        // Absolute reads starting at origin leave the view's position untouched.
                        short2.put(shortBuffer.get(origin + i));
                    }
                    origin += size;
                    short2.rewind();
                    mOutFrameQueue.add(new ShortBuffer[]{short2});
                }
                // The listener receives the whole accumulated queue, not only this call's frames,
                // together with the fixed value 10000; with no listener set, frames just
                // accumulate.
                if (mCallBackForLinux != null) {
                    mCallBackForLinux.output(mOutFrameQueue, 10000);
                }
            } else if (mFrameConfig.getBitsPerSample() == 8) {
                byteBuffer.rewind();
            } else if (mFrameConfig.getBitsPerSample() == 32) {
                byteBuffer.rewind();
                IntBuffer intBuffer = byteBuffer.asIntBuffer();
                IntBuffer int2 = IntBuffer.allocate(intBuffer.limit());
                for (int i = 0; i < intBuffer.limit(); i++) {
                    int2.put(intBuffer.get(i));
                }
                byteBuffer.rewind();
                intBuffer.rewind();
                int2.rewind();
            }
            float time = (float) (outSize / mFrameConfig.getAudioChannels() / (mFrameConfig.getBitsPerSample() / 8))
                    / mFrameConfig.getSampleRate() * 1000000;
        }

        public Queue<Buffer[]> getOutFrameQueue() {
            return mOutFrameQueue;
        }
    }

}
