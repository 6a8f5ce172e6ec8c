/*
 * Checks pointer routing on a loaded form: a form listener sees each event in form coordinates
 * before any control, each pointer keeps reaching the control it pressed, and a press on no
 * control calls the outside script function until it is removed.
 */
package com.fennorix.engine.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FormInputTest {

	private final FormManager manager = FormManager.getInstance();

	@Test
	public void eachPointerReachesItsOwnControlAfterTheFormListener() throws Exception {
		Form form = new FormBytes(10, 10, 300, 200, 2).checkBox(10, 10, 30).pad(100, 50, 100, 20, 0)
				.load(false, false);
		CheckBox box = (CheckBox) form.getControls().get(0);
		DirectionPad pad = (DirectionPad) form.getControls().get(1);
		List<String> seen = new ArrayList<>();

		// Screen (160, 90) minus the form's (10, 10) is logged as 0@150,80, ahead of the pad
		// seeing the press.
		form.setMouseListener(e -> seen.add(e.getMouseType() + "@" + e.getX() + "," + e.getY()));
		form.showDialog();
		this.manager.mousePress(160, 90, 1);
		this.manager.mousePress(25, 25, 2);
		this.manager.mouseDrag(200, 110, 1, 40, 20);
		this.manager.mouseRelease(25, 25, 2);
		assertTrue(box.isChecked());
		assertEquals(3, pad.state.getDirection());
		// The box's pointer is gone: its drag reaches no control, while the pad's still does.
		assertFalse(this.manager.mouseDrag(30, 30, 2, 5, 5));
		this.manager.mouseRelease(200, 110, 1);
		assertEquals(-1, pad.state.getDirection());
		assertTrue(box.isChecked());
		// The refused drag for pointer 2 logs 2@20,20 twice, once for the in-bounds try and once
		// for the static one, each with a fresh event.
		assertEquals(Arrays.asList("0@150,80", "0@15,15", "2@190,100", "1@15,15", "2@20,20",
				"2@20,20", "1@190,100"), seen);
		form.close();
	}

	@Test
	public void aPressOnNoControlCallsTheOutsideFunctionUntilRemoved() throws Exception {
		List<String> calls = FormBytes.useScript();
		Form form = new FormBytes(10, 10, 300, 200, 1).checkBox(10, 10, 30).load(false, false);

		form.addFormOutsideMouse("outside");
		form.showDialog();
		this.manager.mousePress(25, 25, 0);
		this.manager.mouseRelease(25, 25, 0);
		assertTrue(calls.isEmpty());
		// (110, 60) is in the form but on no control, so the press returns false while the outside
		// function gets the form point (100, 50); the release at (120, 70) calls it as well.
		assertFalse(this.manager.mousePress(110, 60, 0));
		this.manager.mouseRelease(120, 70, 0);
		assertEquals(Arrays.asList("outside 100,50", "outside 110,60"), calls);

		form.removeFormOutsideMouse("outside");
		this.manager.mousePress(110, 60, 0);
		this.manager.mouseRelease(110, 60, 0);
		assertEquals(2, calls.size());
		form.close();
	}

}
