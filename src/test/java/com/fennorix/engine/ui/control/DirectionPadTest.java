/*
 * Puts one direction pad on a loaded form and drives it through FormManager's pointer methods,
 * checking which direction codes or angles each mode gives and which calls reach the script.
 */
package com.fennorix.engine.ui.control;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DirectionPadTest {

	private final FormManager manager = FormManager.getInstance();

	/** A 100-wide pad with a 20 thumb (radius 40) at (20, 20) on a form at (10, 10): center (80, 80). */
	private DirectionPad show(int mode) throws Exception {
		Form form = new FormBytes(10, 10, 200, 200, 1).pad(20, 20, 100, 20, mode).load(false, false);

		form.showDialog();
		return (DirectionPad) form.getControls().get(0);
	}

	private void press(int x, int y) {
		this.manager.mousePress(x, y, 0);
	}

	@Test
	public void mode0ReportsChangesToTheScriptClampsAndResets() throws Exception {
		List<String> calls = FormBytes.useScript();
		DirectionPad pad = show(0);

		pad.addDirectionChanged("changed");
		pad.removeDirectionChanged("unknown");
		// (80, 50) is 30 above the center and reads as direction 0; the next drag to (80, 45)
		// keeps direction 0 and adds no call, since only changes reach the script.
		press(80, 50);
		assertEquals(3, pad.getNumState());
		this.manager.mouseDrag(80, 45, 0, 0, -5);
		this.manager.mouseDrag(110, 80, 0, 30, 35);
		this.manager.mouseDrag(50, 80, 0, -60, 0);
		// Past the pad's edge the thumb follows the finger's deltas and stays on the radius.
		this.manager.mouseDrag(80, 150, 0, 30, 70);
		// Before this drag the touch point was (20, 50) in pad coordinates; adding (30, 70) gives
		// (50, 120), 70 below the center (50, 50), pulled back to radius 40 at (50, 90).
		assertEquals(50, pad.touchX);
		assertEquals(90, pad.touchY);
		this.manager.mouseRelease(80, 150, 0);
		assertEquals(Arrays.asList("direction 0", "direction 3", "direction 2", "direction 1",
				"direction -1"), calls);
		assertEquals(-1, pad.state.getDirection());
		assertEquals(1, pad.getNumState());

		pad.removeDirectionChanged("changed");
		press(80, 50);
		this.manager.mouseRelease(80, 50, 0);
		assertEquals(5, calls.size());
		((Form) pad.getParentForm()).close();
	}

	@Test
	public void loadedMode1GivesDiagonalsAndMode2AnAngle() throws Exception {
		DirectionPad pad = show(1);
		// Each row is an x offset, a y offset and the expected code around the center (80, 80):
		// the diagonals give 8 to 11, while a point mostly up or mostly right gives 0 or 3.
		int[][] offsets = { { -30, -30, 8 }, { -30, 30, 9 }, { 30, -30, 10 }, { 30, 30, 11 },
				{ -5, -30, 0 }, { 30, 5, 3 } };

		for (int[] offset : offsets) {
			press(80 + offset[0], 80 + offset[1]);
			assertEquals(offset[2], pad.state.getDirection());
			this.manager.mouseRelease(0, 0, 0);
		}
		((Form) pad.getParentForm()).close();

		pad = show(2);
		// Straight below the center gives pi/2 because screen y grows downward; straight above
		// gives 1.5 pi.
		press(80, 110);
		assertEquals(Math.PI / 2, pad.state.getAngle(), 1e-9);
		this.manager.mouseDrag(80, 50, 0, 0, -60);
		assertEquals(Math.PI * 1.5, pad.state.getAngle(), 1e-9);
		this.manager.mouseRelease(80, 50, 0);
		// After release the angle reads -1, as the direction does in mode 0.
		assertEquals(-1, pad.state.getAngle(), 0);
		((Form) pad.getParentForm()).close();
	}

}
