/*
 * Base for event arguments; EMPTY is one shared instance with no data.
 */
package com.fennorix.core.ui;

/** 事件参数基类。*/
public class EventArgs {

	public static final EventArgs EMPTY = new EventArgs();

}
