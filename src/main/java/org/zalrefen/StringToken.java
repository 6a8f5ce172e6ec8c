package org.zalrefen;

/**
 * Package-private, so outside org.zalrefen instances come only from Token.of.
 */
final class StringToken extends Token {
    final String value;

    StringToken(String value) {
        this.value = value;
    }

    @Override
    public final String getText() {
        return value;
    }
}
