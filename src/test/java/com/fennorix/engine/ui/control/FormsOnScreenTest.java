/*
 * Shows two forms over the same area and checks which one a click reaches: the top shown form
 * first, hidden forms skipped, and lower forms only as the top form's pass-through flags allow.
 * Also checks that closing runs the closing script function once, stops input, and releases only
 * handles no other shown form holds.
 */
package com.fennorix.engine.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FormsOnScreenTest {

	private final FormManager manager = FormManager.getInstance();

	private void click(int x, int y) {
		this.manager.mousePress(x, y, 0);
		this.manager.mouseRelease(x, y, 0);
	}

	@Test
	public void inputGoesToTheTopShownFormAndPassesOnlyAsItsFlagsAllow() throws Exception {
		Form below = new FormBytes(0, 0, 200, 200, 3).checkBox(5, 5, 10).checkBox(30, 30, 10)
				.checkBox(100, 100, 10).load(false, false);
		// The top form is loaded letting events outside it through, and holding those over it.
		Form top = new FormBytes(0, 0, 50, 50, 1).checkBox(5, 5, 10).load(false, true);
		CheckBox under = (CheckBox) below.getControls().get(0);
		CheckBox overInside = (CheckBox) below.getControls().get(1);
		CheckBox overOutside = (CheckBox) below.getControls().get(2);
		CheckBox onTop = (CheckBox) top.getControls().get(0);

		below.showDialog();
		top.showDialog();
		// (8, 8) lies on both boxes at (5, 5); the top form takes it, so the box below stays
		// unchecked.
		click(8, 8);
		assertTrue(onTop.isChecked());
		assertFalse(under.isChecked());

		top.hide();
		click(8, 8);
		assertTrue(under.isChecked());
		assertTrue(onTop.isChecked());
		top.show();

		// (32, 32) is inside the top form but on none of its controls; with mousePenetrate false
		// the top form stops it.
		click(32, 32);
		assertFalse(overInside.isChecked());
		top.setMousePenetrate(true);
		click(32, 32);
		assertTrue(overInside.isChecked());

		click(102, 102);
		assertTrue(overOutside.isChecked());
		top.setMousePenetrateOutside(false);
		click(102, 102);
		// With outside pass-through off, the second click stops at the top form, so the lower box
		// keeps its check instead of toggling back.
		assertTrue(overOutside.isChecked());

		// Showing an already shown form moves it to the top, so the next click toggles the lower
		// box off and leaves the other alone.
		below.showDialog();
		click(8, 8);
		assertFalse(under.isChecked());
		assertTrue(onTop.isChecked());
		below.close();
		top.close();
	}

	@Test
	public void closeDisposesCallsTheScriptAndReleasesUnsharedHandles() throws Exception {
		List<String> calls = FormBytes.useScript();
		Form other = new FormBytes(0, 0, 10, 10, 0).load(false, false);
		Form form = new FormBytes(0, 0, 100, 100, 1).checkBox(5, 5, 10).load(false, false);
		Form quiet = new FormBytes(0, 0, 100, 100, 0).load(false, false);

		this.manager.putResource(1, "own");
		this.manager.putResource(2, "shared");
		other.setHandles(new int[] { 2 });
		form.setHandles(new int[] { 1, 2 });
		form.name = "form";
		form.addFormClosing("closing");
		quiet.addFormClosing("closing");
		// Removing the only closing function leaves quiet's close silent, so the single logged
		// call comes from form.
		quiet.removeFormClosing("closing");
		other.showDialog();
		form.showDialog();
		quiet.showDialog();
		quiet.close();
		form.close();

		assertEquals(Arrays.asList("closing form"), calls);
		assertTrue(form.isDisposed());
		// The closed form takes no more input; the press lands on other, which has no controls and
		// passes nothing through.
		assertFalse(this.manager.mousePress(8, 8, 0));
		assertNull(this.manager.getResource(1));
		assertEquals("shared", this.manager.getResource(2));
		this.manager.putResource(1, "again");
		// Calling releaseHandles again after close leaves the new entry under handle 1 in place.
		form.releaseHandles();
		assertEquals("again", this.manager.getResource(1));
		other.close();
		assertNull(this.manager.getResource(2));
	}

}
