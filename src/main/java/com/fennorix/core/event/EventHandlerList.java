/*
 * Holds, per event key, an ordered list of delegates with no duplicates; a list is made on the
 * first add, and readers get an array copy, so firing can go on while handlers are added or
 * removed.
 */
package com.fennorix.core.event;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/** 事件委托表，按事件键保存委托列表。*/
public final class EventHandlerList {

	private Hashtable lists = new Hashtable();

	public final void addHandler(Object key, EventDelegate handler) {
		List list = (List) this.lists.get(key);

		if (list == null) {
			list = new Vector();
			this.lists.put(key, list);
		}

		// A delegate is held once per key, so one removeHandler undoes repeated adds.
		if (!list.contains(handler)) {
			list.add(handler);
		}
	}

	public final void removeHandler(Object key, EventDelegate handler) {
		List list = (List) this.lists.get(key);

		if (list != null) {
			// An unknown key or delegate leaves the table unchanged; a list emptied this way stays
			// in the table.
			list.remove(handler);
		}
	}

	/**
	 * 返回事件键下委托的副本，触发中增删委托不影响本次触发。
	 * @param key 事件键。
	 * @return 委托数组，没有委托时为空数组。
	 */
	public final Object[] getHandlers(Object key) {
		List list = (List) this.lists.get(key);

		return list == null ? new Object[0] : list.toArray();
	}

	public final void clear() {
		this.lists.clear();
	}

}
