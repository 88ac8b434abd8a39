/*
 * Buffers audio frames, feeds them to the native equalizer through EqSDK and cuts the processed
 * result back into frames. receiveFrameBuffer turns each incoming ShortBuffer into big-endian
 * bytes and queues it. inputFrameBuffer drains that queue into the native input and records each
 * frame's byte length in dealingFrameQueue. dealFrameBuffer registers a CallBack that shares that
 * same length queue, so setAllCallback can split returned 16-bit data into frames of the same
 * sizes. setConfig must run before data comes back, because the callback reads mFrameConfig.
 * getOutFrameQueue only reaches the callback's output after dealFrameBuffer.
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

public class AudioSDK_new {
    public enum Effets {ORIGIN, LORI, UNCLE, NATURE}

    ;

    /**
     * Filled by receiveFrameBuffer and emptied by inputFrameBuffer, in arrival order.
     */
    private Queue<byte[]> inFrameQueue = new LinkedList<byte[]>();
    /**
     * Holds byte lengths in the order the frames were sent. CallBack holds this same queue object
     * and consumes it.
     */
    private Queue<Integer> dealingFrameQueue = new LinkedList<Integer>();

    private FrameConfig mFrameConfig;

    public void setConfig(FrameConfig frameConfig) {
        this.mFrameConfig = frameConfig;
        EqSDK.getInstance().setConfigration(mFrameConfig.getSampleRate(), mFrameConfig.getAudioChannels(),
                mFrameConfig.getBitsPerSample(), mFrameConfig.isBigEdian());
    }

    /**
     * Only the first element is read, and only when it is a ShortBuffer; any other buffer type is
     * dropped.
     */
    public void receiveFrameBuffer(Buffer[] buffers) {
        if (buffers == null)
            return;
        if (buffers[0] instanceof ShortBuffer) {
            ShortBuffer shortBuffer = (ShortBuffer) buffers[0];
            byte[] bys = shortToByteValue(shortBuffer).array();
            inFrameQueue.add(bys);
        }
    }

    public void inputFrameBuffer() {
        // The length is queued right after its data, so the callback's slices line up with the
        // order of input.
        while (inFrameQueue.size() > 0) {
            byte[] data = inFrameQueue.poll();
            EqSDK.getInstance().setInputBuffer(data, data.length);
            dealingFrameQueue.add(data.length);
        }
    }

    /**
     * Each call registers a new CallBack and switches outFrameQueue to that callback's new queue.
     * Frames left in the previous queue are no longer returned by getOutFrameQueue.
     */
    public void dealFrameBuffer(final Effets mEffets) {
        CallBack callback = new CallBack(mFrameConfig,dealingFrameQueue);
        EqSDK.getInstance().setCallBack(callback);
        this.outFrameQueue=callback.getOutFrameQueue();
    }
    private Queue<Buffer[]> outFrameQueue = new LinkedList<>();

    static class CallBack implements TransferCallback {
        private FrameConfig mFrameConfig;
        private Queue<Integer> mDealingFrameQueue = new LinkedList<Integer>();
        private Queue<Buffer[]> mOutFrameQueue = new LinkedList<>();

        public CallBack(FrameConfig frameConfig, Queue<Integer> dealingFrameQueue) {
            this.mDealingFrameQueue = dealingFrameQueue;
            this.mFrameConfig = frameConfig;
        }

        @Override
        public void setConfig(int code) {

        }

        @Override
        public void setCallback(byte[] data, int size) {

        }

        @Override
        public void setAllCallback(byte[] data, int size, SignalInfo signalInfo) {
            // The first 32 bytes are skipped as a header. For example, size 3104 gives a 3072-byte
            // payload; a size below 32 makes allocate throw IllegalArgumentException.
            final int dataSets = size - 32;
            ByteBuffer dataBuf = ByteBuffer.allocate(dataSets);
            dataBuf.put(data, 32, dataSets);
            dataBuf.rewind();
            if (mFrameConfig.getBitsPerSample() == 16) {
                // The view reads big-endian pairs, since allocate's default order is big-endian.
                // Its limit is dataSets / 2, so an odd last byte is not read.
                ShortBuffer shortBuffer = dataBuf.asShortBuffer();
                dataBuf.rewind();
                shortBuffer.rewind();
                int index = 0;
                // Each recorded byte length is halved into a count of shorts. Frames of 2048 and
                // 1024 bytes give 1024 shorts from index 0 and 512 from index 1024. Lengths
                // summing past the payload are cut at its end.
                while (mDealingFrameQueue.size() > 0) {
                    int length = Math.min(mDealingFrameQueue.poll() / 2, shortBuffer.limit() - index);
                    // Each slice is copied into its own buffer. This call empties all lengths
                    // queued so far, and shorts past the last recorded length are not emitted.
                    ShortBuffer sb = ShortBuffer.allocate(length);
                    for (int i = 0; i < length; i++) {
                        sb.put(shortBuffer.get(index + i));
                    }
                    index += length;
                    sb.rewind();
                    // Wrapped as a one-element array, the same shape receiveFrameBuffer takes.
                    mOutFrameQueue.add(new ShortBuffer[]{sb});
                }
            } else if (mFrameConfig.getBitsPerSample() == 8) {
                dataBuf.rewind();
            } else if (mFrameConfig.getBitsPerSample() == 32) {
                // Four payload bytes form each int, and all of them are copied into ib.
                IntBuffer intBuffer = ((ByteBuffer) dataBuf.rewind()).asIntBuffer();
                IntBuffer ib = IntBuffer.allocate(intBuffer.limit());
                for (int i = 0; i < intBuffer.limit(); i++) {
                    ib.put(intBuffer.get(i));
                }
                dataBuf.rewind();
                intBuffer.rewind();
                ib.rewind();
            }
            /*sample - size of the data：*/
            final int channels = mFrameConfig.getAudioChannels();
            final int byteDepth = mFrameConfig.getBitsPerSample() / 8;
            final int sampleRate = mFrameConfig.getSampleRate();
            // For example, 4096 bytes in stereo at 16 bits gives 4096 / 2 / 2 = 1024 samples per
            // channel.
            final int totalSamples = dataSets / channels / byteDepth;
        }

        public Queue<Buffer[]> getOutFrameQueue() {
            return mOutFrameQueue;
        }
    }
    public Queue<Buffer[]> getOutFrameQueue (){
        return this.outFrameQueue;
    }

    /**
     * Converts each buffer by its runtime type and pushes its bytes to the native input. Buffers
     * of any other type are skipped.
     */
    private void setInput(Buffer[] buffers) {
        for (int i = 0; i < buffers.length; i++) {
            Buffer buffer = buffers[i];
            ByteBuffer byteBuffer = null;
            buffer.rewind();
            if (buffer instanceof ShortBuffer) {
                byteBuffer = shortToByteValue((ShortBuffer) buffer);
            } else if (buffer instanceof ByteBuffer) {
                byteBuffer = (ByteBuffer) buffer;
                buffer.rewind();
            } else if (buffer instanceof IntBuffer) {
                byteBuffer = intToByteValue((IntBuffer) buffer);
            }
            // Resets the caller's buffer position after the conversion.
            buffers[i].rewind();
            if (byteBuffer != null) {
                // For a ByteBuffer this passes its backing array, so the buffer must have an
                // accessible array.
                EqSDK.getInstance().setInputBuffer(byteBuffer.array(), byteBuffer.limit());
            }
        }
    }

    /**
     * Absolute putShort writes big-endian pairs and leaves position at 0, so array() holds all
     * limit * 2 bytes. For example, the short 258 becomes bytes 1, 2.
     */
    private static ByteBuffer shortToByteValue(ShortBuffer src)// ShortBuffer转ByteBuffer
    {
        int limit = src.limit();
        ByteBuffer byteBuf = ByteBuffer.allocate(limit * 2);
        for (int i = 0; i < src.limit(); i++) {
            byteBuf.putShort(i * 2, src.get(i));
        }
        return byteBuf;
    }

    /**
     * Works like shortToByteValue but with four big-endian bytes per int, giving limit * 4 bytes
     * in all.
     */
    private static ByteBuffer intToByteValue(IntBuffer src)// IntBuffer转ByteBuffer
    {
        int limit = src.limit();
        ByteBuffer byteBuf = ByteBuffer.allocate(limit * 4);
        for (int i = 0; i < limit; i++) {
            byteBuf.putInt(i * 4, src.get(i));
        }
        return byteBuf;
    }
}
