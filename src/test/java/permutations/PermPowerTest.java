/*
 * Drives a PermPower window through its public fields as a user would. Each test builds and inits
 * a fresh window, clicks buttons or menu items, and then checks the fields, texts and painted
 * pixels that change. Helpers repeat the Apply button, read a PermutedSymbols row back as letters
 * or colour indices, search a component tree, and answer a modal colour chooser from a second
 * thread. Teardown disposes the three frames and the window so that no window outlives a test.
 */
package permutations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTMLDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The jobs of the main window, driven as a user would after init().
public class PermPowerTest {
	private PermPower pp;

	@Before
	public void start() {
		pp = new PermPower();
		pp.setDefaultCloseOperation(PermPower.DISPOSE_ON_CLOSE);
		pp.init();
	}

	@After
	public void dispose() {
		// Disposing a frame that was never shown is harmless, so each frame is disposed whether or
		// not the test opened it.
		pp.aFrame.dispose();
		pp.hFrame.dispose();
		pp.mFrame.dispose();
		pp.dispose();
	}

	private void apply(int times) throws Exception {
		for (int i = 0; i < times; i++) {
			pp.Apply.doClick();
			// An empty task waits until the events queued before it, including the repaint from
			// the click, have run on the event thread.
			SwingUtilities.invokeAndWait(() -> { }); // let the row paint
		}
	}

	/**
	 * Symbol 0 reads as 'A', 1 as 'B' and so on, so a row holding 2, 0, 1 reads "CAB".
	 */
	private String letters(PermutedSymbols s) {
		String out = "";
		for (int i = 0; i < s.getSize(); i++)
			out += (char) ('A' + s.getSymb(i));
		return out;
	}

	/**
	 * Each colour index is appended as decimal digits, so a row reads like "000122".
	 */
	private String colours(PermutedSymbols s) {
		String out = "";
		for (int i = 0; i < s.getSize(); i++)
			out += s.getCol(i);
		return out;
	}

	/**
	 * Searches depth first and returns the first match in component order, or null. A non-null
	 * text is compared through an AbstractButton cast, so it needs a button type.
	 */
	private static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null
					|| text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	// Presses the menu item; a second thread answers the modal colour chooser
	// with the colour given, or with Cancel when it is null.
	private void chooseColour(JMenuItem item, Color colour) throws Exception {
		// The item's click blocks while the modal chooser is up, so this thread polls every 50 ms
		// for a showing dialog that holds a chooser.
		Thread answer = new Thread(() -> {
			try {
				while (true) {
					for (Window w : Window.getWindows()) {
						JColorChooser chooser = w instanceof JDialog && w.isShowing()
								? find((JDialog) w, JColorChooser.class, null) : null;
						if (chooser != null) {
							// The colour is set and the button pressed on the event thread, as
							// Swing components require.
							SwingUtilities.invokeAndWait(() -> {
								if (colour != null)
									chooser.setColor(colour);
								find((JDialog) w, AbstractButton.class,
										colour == null ? "Cancel" : "OK").doClick();
							});
							return;
						}
					}
					Thread.sleep(50);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		answer.start();
		item.doClick();
		// Joining ensures the dialog has been answered before the caller asserts on the colours.
		answer.join();
	}

	@Test
	public void startShowsMenusControlsAndFirstRow() {
		assertTrue(pp.aFrame.isShowing());
		assertEquals("Powers of permutations", pp.aFrame.getTitle());
		String menus = "";
		for (int i = 0; i < pp.mBar.getMenuCount(); i++)
			menus += pp.mBar.getMenu(i).getText() + " ";
		// The four menus must appear in this order, each name followed by one space.
		assertEquals("File Size Colours Help ", menus);
		Component[] row = pp.control.getComponents();
		assertSame(pp.user, row[0]);
		assertSame(pp.choice, row[1]);
		assertSame(pp.Apply, row[2]);
		assertSame(pp.power, row[3]);
		assertSame(pp.Reset, row[4]);
		assertEquals("0", pp.power.getText());
		// At power zero the window holds (123), shown as the letters A, B, C.
		assertEquals("(123)", pp.p[0]);
		assertEquals("ABC", letters(pp.psym[0]));
	}

	@Test
	public void choosingAListedPermutationColoursItsLetters() {
		pp.choice.setSelectedIndex(1);
		assertEquals("(123)(56)", pp.p[0]);
		assertEquals("ABCDEF", letters(pp.psym[0]));
		// List entry 1 is (123)(56): the letters of the 3-cycle take colour 0, the fixed point 4
		// takes colour 1 and the 2-cycle takes colour 2.
		assertEquals("000122", colours(pp.psym[0]));
	}

	@Test
	public void enteredCyclesAreTakenInDisjointForm() {
		pp.user.setText("(12)(23)(456)");
		// Posting the action event acts like pressing Enter: the choice switches to "User" and
		// (12)(23) merges into the disjoint form (123).
		pp.user.postActionEvent();
		assertEquals("User", pp.choice.getSelectedItem());
		assertEquals("(123)(456)", pp.p[0]);
		assertEquals("000111", colours(pp.psym[0]));
	}

	@Test
	public void applyAddsTheNextPowerAndScrollsToIt() throws Exception {
		apply(3);
		assertEquals("3", pp.power.getText());
		// (123) squared is (132) and cubed is the identity, printed as (1)(2)(3), so the letters
		// go ABC, CAB, BCA, ABC.
		assertEquals("(132)", pp.p[1]);
		assertEquals("(1)(2)(3)", pp.p[2]);
		assertEquals("CAB", letters(pp.psym[1]));
		assertEquals("BCA", letters(pp.psym[2]));
		assertEquals("ABC", letters(pp.psym[3]));
		// Four rows fit without scrolling; after 15 powers the scroll bar has moved.
		assertEquals(0, pp.bar.getValue());
		apply(12);
		assertTrue(pp.bar.getValue() > 0);
	}

	@Test
	public void theTwentyFirstPowerIsTheLast() throws Exception {
		// Twenty presses pass silently; the 21st shows the limit message, and any further press
		// leaves the power at 21 and the last row object unchanged.
		apply(20);
		assertFalse(pp.mFrame.isVisible());
		apply(1);
		assertTrue(pp.mFrame.isVisible());
		assertTrue(pp.mPane.getText().contains("You can only apply the permutation 21 times."
				+ " Press Reset to start again."));
		PermutedSymbols last = pp.psym[21];
		apply(1);
		assertEquals("21", pp.power.getText());
		assertSame(last, pp.psym[21]);
	}

	@Test
	public void theIdentityIsRefused() throws Exception {
		// Entry 3 is a choice that Apply refuses with this message, leaving power 0 and no next
		// entry.
		pp.choice.setSelectedIndex(3);
		apply(1);
		assertTrue(pp.mFrame.isVisible());
		assertTrue(pp.mPane.getText().contains("You need to permute more than one object."));
		assertEquals("0", pp.power.getText());
		assertNull(pp.p[1]);
	}

	@Test
	public void resetGoesBackToPowerZero() throws Exception {
		apply(2);
		BufferedImage img = new BufferedImage(pp.canvas.getWidth(), pp.canvas.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		// The canvas is printed once after two powers and again after Reset into the same image,
		// so any row left unerased would show below the first row.
		pp.canvas.print(img.getGraphics());
		pp.Reset.doClick();
		assertEquals("0", pp.power.getText());
		assertEquals("(123)", pp.p[0]);
		assertNull(pp.p[1]);
		assertNull(pp.psym[1]);
		pp.canvas.print(img.getGraphics());
		// below the first row only the background is left
		for (int y = pp.canvas.getPos() - pp.canvas.f1.getSize(); y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				assertEquals(Color.white.getRGB(), img.getRGB(x, y));
	}

	@Test
	public void messageCloseDisposesIt() throws Exception {
		pp.choice.setSelectedIndex(3);
		apply(1);
		pp.MClose.doClick();
		assertFalse(pp.mFrame.isDisplayable());
	}

	@Test
	public void sizeMenuSetsTheFonts() {
		// Huge sets 24 points on the controls and 40 on the canvas; Normal goes back to 14 and 30.
		pp.hugeItem.doClick();
		assertEquals(24, pp.f1.getSize());
		assertSame(pp.f1, pp.Apply.getFont());
		assertSame(pp.f1, pp.user.getFont());
		assertSame(pp.f1, pp.sizeMenu.getFont());
		assertSame(pp.f1, pp.hugeItem.getFont());
		assertEquals(40, pp.canvas.f1.getSize());
		pp.normItem.doClick();
		assertEquals(14, pp.f1.getSize());
		assertEquals(30, pp.canvas.f1.getSize());
	}

	@Test(timeout = 30000)
	public void coloursAreTakenUnlessCancelledOrClashing() throws Exception {
		chooseColour(pp.backItem, Color.green);
		assertEquals(Color.green, pp.back);
		assertEquals(Color.green, pp.canvas.getBackground());
		// Green is now the background, so choosing it as foreground is refused and black stays;
		// cancelling leaves the highlight yellow.
		chooseColour(pp.foreItem, Color.green);
		assertEquals(Color.black, pp.fore);
		chooseColour(pp.highItem, null);
		assertEquals(Color.yellow, pp.high);
	}

	@Test(timeout = 30000)
	public void helpShowsInTheForegroundColourAndCloses() throws Exception {
		chooseColour(pp.foreItem, Color.red);
		pp.helpItem.doClick();
		assertTrue(pp.hFrame.isVisible());
		HTMLDocument doc = (HTMLDocument) pp.helpPane.getDocument();
		String text = doc.getText(0, doc.getLength());
		// The help text must be drawn in the red just chosen, checked at the character where
		// "Choose" begins.
		assertTrue(text.contains("powers of permutations of up to 9 elements"));
		int at = text.indexOf("Choose");
		assertEquals(Color.red, doc.getForeground(doc.getCharacterElement(at).getAttributes()));
		pp.HClose.doClick();
		assertFalse(pp.hFrame.isVisible());
	}

	@Test
	public void exitDisposesEveryWindow() throws Exception {
		// Help and a message are each shown first, so Exit is tested on all three frames after
		// they have been displayed.
		pp.helpItem.doClick();
		pp.HClose.doClick();
		pp.choice.setSelectedIndex(3);
		apply(1);
		pp.exitItem.doClick();
		assertFalse(pp.aFrame.isDisplayable());
		assertFalse(pp.hFrame.isDisplayable());
		assertFalse(pp.mFrame.isDisplayable());
	}
}
