/*
 * Stores and returns the given part array itself, so later changes to it show through.
 */
package com.fennorix.engine.ui.shape;

/** 由多个部件组成的外形。*/
public final class PolygonShape extends Shape {

	private final CircleShape[] parts;

	public PolygonShape(CircleShape[] parts) {
		this.parts = parts;
	}

	public final CircleShape[] getParts() {
		return this.parts;
	}

}
