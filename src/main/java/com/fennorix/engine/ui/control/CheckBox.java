/*
 * A two-state widget whose own mouse handler flips the checked flag; setChecked stores the flag,
 * sets numeric state 3 or 1 and fires the checked event.
 */
package com.fennorix.engine.ui.control;

import com.fennorix.core.ui.Control;
import com.fennorix.core.ui.EventArgs;

/** 复选框控件，继承于控件(Widget)。*/
public final class CheckBox extends Widget {

	private static final Object CHECKED_KEY = new Object();
	boolean checked;

	public CheckBox() {
		addMouseHandler(new CheckBoxMouseHandler(this));
	}

	/**
	 * 从src控件拷贝属性。
	 * @param src 源控件。
	 */
	@Override
	public final void copyFrom(Control src) {
		// The cast comes first, so a source that is not a CheckBox throws before anything is
		// copied.
		CheckBox box = (CheckBox) src;

		super.copyFrom(src);

		this.checked = box.checked;
	}

	@Override
	public final Object clone() {
		CheckBox box = new CheckBox();
		box.copyFrom(this);
		return box;
	}

   @Override
   public final boolean isChecked() {
      return this.checked;
   }

   @Override
   public final boolean isContainer() {
      return false;
   }

	@Override
	public final void setChecked(boolean value) {
		// Fires the event even when value equals the current flag.
		this.checked = value;
		setNumState((byte)(this.checked ? 3 : 1));
		super.fireEvent(CHECKED_KEY, EventArgs.EMPTY);
	}

}
