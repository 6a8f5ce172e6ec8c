/*
 * Unsigned byte reads: masking maps -1 to 255 and -128 to 128.
 */
package com.fennorix.engine.util;

/** 字节工具类。*/
public final class ByteUtil {

	private ByteUtil() {
	}

	/**
	 * 返回字节的无符号值。
	 * @param value 字节。
	 * @return 0到255之间的值。
	 */
	public static int toInt(byte value) {
		return value & 0xFF;
	}

}
