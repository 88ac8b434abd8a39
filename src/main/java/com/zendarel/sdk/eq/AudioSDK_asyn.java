/*
 * Asynchronous facade that wires an AudioProducer and an AudioCustomer around two shared queues
 * and one lock. The constructor sends the frame format to EqSDK and builds both, and start runs
 * each on a new thread. setBuffer feeds frames to the producer, and processed frames reach the
 * CallBackForLinux set through setCallBack.
 */
package com.zendarel.sdk.eq;

import com.zendarel.sdk.eq.bean.FrameConfig;

import java.nio.Buffer;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 功能描述：异步回调的接口
 */

public class AudioSDK_asyn {
    /**
     * Monitor shared by producer and consumer, which orders their synchronized run blocks.
     */
    Object mLock = new Object();
    /**
     * A plain LinkedList; the producer synchronizes on it for every add and poll.
     */
    private Queue<byte[]> inFrameQueue = new LinkedList<>();
    private Queue<Integer> dealingFrameQueue = new LinkedList<>();
    AudioProducer producer;
    AudioCustomer customer;
    private FrameConfig mFrameConfig;

    public enum Effets {
        ORIGIN, LORI, UNCLE, NATURE
    }

    public AudioSDK_asyn(FrameConfig frameConfig, Effets effect) {
        mFrameConfig = frameConfig;
        EqSDK.getInstance().setConfigration 
                (mFrameConfig.getSampleRate(),
                mFrameConfig.getAudioChannels(),
                mFrameConfig.getBitsPerSample(),
                mFrameConfig.isBigEdian());
        producer = new AudioProducer(inFrameQueue, dealingFrameQueue, mLock);
        customer = new AudioCustomer(dealingFrameQueue, mFrameConfig, mLock);
        customer.setEffect(effect);
    }

    /**
     * Each call starts two new threads over the same producer and consumer objects.
     */
    public void start() {
        //生产线程
        Thread producerThread = new Thread(producer);
        producerThread.start();
        //消费线程
        Thread customerThread = new Thread(customer);
        customerThread.start();

    }

    /**
     * 等待传入的数据处理完毕后，停止生产数据
     */
    public void stop() {
        // Blocks until the producer's input queue is empty.
        producer.stop();
    }

    public void setBuffer(Buffer[] buffer) {
        producer.receiveFrameBuffer(buffer);
    }

    /**
     * The consumer reads the listener when output arrives, so it can be set after start; until
     * then frames only accumulate.
     */
    public void setCallBack(CallBackForLinux callBack) {
        customer.setCallBackForLinux(callBack);
    }


    public interface CallBackForLinux {
        /**
         * outData is the consumer's whole accumulated queue; AudioCustomer always passes 10000 as
         * time.
         */
        void output(Queue<Buffer[]> outData, long time);
    }
}
