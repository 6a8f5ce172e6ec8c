/*
 * Immutable circle given only by its diameter, which Widget reads as a short.
 */
package com.fennorix.engine.ui.shape;

/** 圆形外形。*/
public final class CircleShape extends Shape {

	private final int size;

	/**
	 * @param size 直径。
	 */
	public CircleShape(int size) {
		this.size = size;
	}

	public final int getSize() {
		return this.size;
	}

}
