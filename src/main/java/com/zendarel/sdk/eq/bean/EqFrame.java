/*
 * Holds a frame's sample buffers together with its format and timestamp. The numeric fields stay
 * zero until set, and the byte order defaults to big-endian. Setters store values as given.
 */
package com.zendarel.sdk.eq.bean;

import java.nio.Buffer;

public class EqFrame {
	/**
	 * The array is stored and returned by reference, so changes by the caller show through.
	 */
	private Buffer[] samples;

	public Buffer[] getSamples() {
		return samples;
	}

	public void setSamples(Buffer[] samples) {
		this.samples = samples;
	}

	private int sampleRate;
	private int audioChannels;
	private int bitsPerSample;
	private long timestamp;
	private boolean isBigEdian = true;

	public int getSampleRate() {
		return sampleRate;
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public int getAudioChannels() {
		return audioChannels;
	}

	public void setAudioChannels(int audioChannels) {
		this.audioChannels = audioChannels;
	}

	public int getBitsPerSample() {
		return bitsPerSample;
	}

	public void setBitsPerSample(int bitsPerSample) {
		this.bitsPerSample = bitsPerSample;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isBigEdian() {
		return isBigEdian;
	}

	public void setBigEdian(boolean isBigEdian) {
		this.isBigEdian = isBigEdian;
	}

}
