/*
 * Drives a check box through FormManager as input would and checks that a release, not a press,
 * toggles it, that numState follows the check, and that clone copies state and bounds while
 * staying independent.
 */
package com.fennorix.engine.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckBoxTest {

	@Test
	public void pressAndReleaseToggleAndCloneIsSeparate() throws Exception {
		FormManager manager = FormManager.getInstance();
		// The form at (50, 50) plus the box offset (10, 10) puts the 20-wide box at screen 60 to
		// 79, so (65, 65) hits it.
		Form form = new FormBytes(50, 50, 100, 100, 1).checkBox(10, 10, 20).load(false, false);
		CheckBox box = (CheckBox) form.getControls().get(0);

		form.showDialog();
		manager.mousePress(65, 65, 0);
		assertFalse(box.isChecked());
		manager.mouseRelease(65, 65, 0);
		assertTrue(box.isChecked());
		assertEquals(3, box.getNumState());
		manager.mousePress(65, 65, 0);
		manager.mouseRelease(65, 65, 0);
		assertFalse(box.isChecked());
		assertEquals(1, box.getNumState());

		box.setChecked(true);
		CheckBox copy = (CheckBox) box.clone();
		assertNotSame(box, copy);
		assertTrue(copy.isChecked());
		assertEquals(3, copy.getNumState());
		assertEquals(10, copy.getLeft());
		assertEquals(20, copy.getHeight());
		copy.setChecked(false);
		assertTrue(box.isChecked());
		form.close();
	}

}
