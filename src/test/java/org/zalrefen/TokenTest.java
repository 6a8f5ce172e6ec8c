/*
 * Checks that a token built from a string returns that text unchanged.
 */
package org.zalrefen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TokenTest {

	@Test
	public void givesTheTextBack() {
		assertEquals("fire", Token.of("fire").getText());
	}

}
