/*
 * Wraps a single JsonEffect so fastjson serializes it nested under an "effect" property.
 */
package com.zendarel.sdk.eq.bean;

public class JEffect {

	public JEffect() {
	}

	public JEffect(JsonEffect Effect) {
		super();
		this.effect = Effect;
	}

	private JsonEffect effect;

	public JsonEffect getEffect() {
		return effect;
	}

	public void setEffect(JsonEffect effect) {
		this.effect = effect;
	}

}
