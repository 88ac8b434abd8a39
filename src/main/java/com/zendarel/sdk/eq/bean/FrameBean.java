package com.zendarel.sdk.eq.bean;

import java.nio.Buffer;

/**
 * One processed output frame: its samples and start time in microseconds.
 */
public class FrameBean {
	private Buffer[] sample;
	private long timestamp;

	public Buffer[] getSample() {
		return sample;
	}

	public void setSample(Buffer[] sample) {
		this.sample = sample;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
