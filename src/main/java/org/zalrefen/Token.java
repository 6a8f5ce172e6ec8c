/*
 * Token.of wraps a string, null included, in a token whose getText returns it unchanged.
 */
package org.zalrefen;

public abstract class Token {

    public static Token of(String value) {
        return new StringToken(value);
    }

    public abstract String getText();
}
