/*
 * Producer half of the asynchronous pipeline. Callers add ShortBuffer frames, converted to
 * big-endian bytes, to the input queue shared through AudioSDK_asyn. run polls that queue, feeds
 * each byte array to EqSDK and appends its length to the dealing queue that AudioCustomer's
 * callback reads. Queue access is synchronized on the queue itself, while run holds the shared
 * lock for its whole loop and then waits on it.
 */
package com.zendarel.sdk.eq;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.Queue;

/**
 * 功能描述：只负责生产数据，并放入队列中（用来异步接口使用）
 */

public class AudioProducer implements Runnable {
    private Queue<byte[]> mInFrameQueue;
    private Queue<Integer> mDealingFrameQueue;
    private Object mLock;
    private int dealingSize;
    private volatile boolean isRunning = true;

    public AudioProducer(Queue<byte[]> inFrameQueue, Queue<Integer> dealingInt, Object lock) {
        mInFrameQueue = inFrameQueue;
        mDealingFrameQueue = dealingInt;
        mLock = lock;
    }

    public void receiveFrameBuffer(Buffer[] buffer) {
        if (buffer == null) return;
        // Only a ShortBuffer in element 0 is accepted; an empty array throws
        // ArrayIndexOutOfBoundsException.
        if (buffer[0] instanceof ShortBuffer) {
            byte[] b = shortToByteValue((ShortBuffer) buffer[0]).array();
            // Locked on the queue because run polls it from another thread and the queue comes
            // from AudioSDK_asyn.
            synchronized (mInFrameQueue) {
                mInFrameQueue.add(b);
            }
        }
    }

    private ByteBuffer shortToByteValue(ShortBuffer shortBuffer) {
        ByteBuffer buffer = ByteBuffer.allocate(shortBuffer.limit() * 2);
        for (int i = 0; i < shortBuffer.limit(); i++) {
            buffer.putShort(i * 2, shortBuffer.get(i));
        }
        return buffer;
    }

    @Override
    public void run() {
        synchronized (mLock) {
            // Holding mLock across the loop keeps AudioCustomer.run out of its synchronized block
            // until the loop ends and wait releases the monitor.
            while (isRunning) {
                byte[] b;
                synchronized (mInFrameQueue) {
                    b = mInFrameQueue.poll();
                }
                if (b != null) {
                    dealingSize++;
                    EqSDK.getInstance().setInputBuffer(b, b.length);
                    // Recorded after the feed, so the consumer sees lengths in feed order.
                    mDealingFrameQueue.add(b.length);
                }
            }

            try {
                mLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks the calling thread in a spin until run has drained the input queue, then clears
     * isRunning so run's loop exits.
     */
    public void stop() {
        //如果主线程不往队列中生成数据了，则停掉该线程
        while (isRunning) {
            if (mInFrameQueue.size() == 0) {
                isRunning = false;
            }
        }
    }
}
