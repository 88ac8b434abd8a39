/*
 * Holds the PCM format as sample rate, channel count, bits per sample and byte order, through
 * plain getters and setters that apply no checks to the values.
 */
package com.zendarel.sdk.eq.bean;

/**
 * PCM format given to the engine and used to cut its output back into frames.
 */
public class FrameConfig {
	private int sampleRate;
	private int audioChannels;
	private int bitsPerSample;
	/**
	 * True for big-endian samples; false, the default, means little-endian.
	 */
	private boolean isBigEdian;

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

	public boolean isBigEdian() {
		return isBigEdian;
	}

	public void setBigEdian(boolean isBigEdian) {
		this.isBigEdian = isBigEdian;
	}

}
