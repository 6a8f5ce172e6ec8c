package com.fennorix.core.event;

/** 事件委托接口。*/
public interface EventDelegate {

	/**
	 * 调用委托。
	 * @param args args[0]为事件发送者，args[1]为事件参数。
	 */
	public void invoke(Object... args);

}
