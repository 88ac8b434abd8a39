/*
 * A first-in, first-out queue of FrameBean. poll returns null when it is empty, and add recreates
 * the list if it is null.
 */
package com.zendarel.sdk.eq.bean;

import java.util.LinkedList;
import java.util.Queue;

public class FrameQueue {
	private Queue<FrameBean> beans = new LinkedList<>();

	public void add(FrameBean frameBean) {
		if (beans == null)
			beans = new LinkedList<>();
		beans.add(frameBean);
	}

	public FrameBean poll() {
		if (beans.size() > 0) {
			return beans.poll();
		}else 
			return null;
	}
}
