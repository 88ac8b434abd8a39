package com.zendarel.sdk.eq.bean;

/**
 * The effect inside JEffect: type "name" with data holding the preset name. type and version are
 * read directly by callers.
 */
public class JsonEffect {
	public String version;
	public String type;
	private String data;

	public JsonEffect(String version) {
		this.version = version;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
