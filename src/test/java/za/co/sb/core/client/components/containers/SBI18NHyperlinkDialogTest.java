/*
 * Checks the hyperlink dialog against the test texts of internationalizer.properties: its title,
 * width, message, link, OK button and icon, its defaults, leaving the link out, its tooltip and
 * what a link click does. Each dialog is shown through show, where a Swing timer waits on the
 * event queue until the panel is on screen and a condition holds, then presses OK so the showing
 * call returns. find searches component trees depth-first. The link test reads the file named by
 * the BROWSER_STUB_OUT environment variable, where the clicked URL is expected to land.
 */
package za.co.sb.core.client.components.containers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.SBI18NHyperlinkDialog.DisplayIcon;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textarea.SBTextArea;

class SBI18NHyperlinkDialogTest {

	/**
	 * Well-formed, with a query; the link test expects exactly this text and a newline in the
	 * BROWSER_STUB_OUT file.
	 */
	private static final String URL = "https://www.example.org/page?q=1";

	static {
		// MouseEvent's class set-up takes the toolkit's lock. Done before any window shows, it cannot
		// deadlock with the toolkit's thread, which sets it up too when the pointer enters a window.
		MouseEvent.getMouseModifiersText(0);
	}

	@Test
	void showDialogShowsTheTextsAndIconAndClosesOnOk() {
		SBI18NHyperlinkDialog panel = new SBI18NHyperlinkDialog("TSTtitle", "TSTmessage", "TSTlink", URL, null, "you",
				DisplayIcon.INFORMATION);
		// The condition is always true, so OK is pressed on the first timer tick after the panel
		// shows.
		JDialog dialog = show(panel, panel::showDialog, () -> true);
		assertEquals("Test title", dialog.getTitle());
		assertEquals(400, dialog.getWidth());
		assertFalse(dialog.isShowing());
		// The message key's {0} is filled with "you".
		assertEquals("Hello you!", find(panel, SBTextArea.class).getText());
		assertEquals("Open the page", find(panel, SBI18NHyperLink.class).getText());
		assertEquals("OK", find(panel, SBI18NButton.class).getText());
		assertSame(UIManager.getIcon("OptionPane.informationIcon"), find(panel, SBLabel.class).getIcon());

		panel = new SBI18NHyperlinkDialog("TSTtitle", "TSTmessage", "TSTlink", URL, null, null, DisplayIcon.WARNING);
		// showDialog2 is expected to give a wider dialog than showDialog: 530 against 400.
		assertEquals(530, show(panel, panel::showDialog2, () -> true).getWidth());
		assertSame(UIManager.getIcon("OptionPane.warningIcon"), find(panel, SBLabel.class).getIcon());
	}

	@Test
	void messageIsTheKeysTextWithoutAnEmptyParam() {
		// Both an empty and a null param leave the placeholder unfilled.
		for (String param : new String[] {"", null}) {
			SBI18NHyperlinkDialog panel = new SBI18NHyperlinkDialog("TSTtitle", "TSTmessage", "TSTlink", URL, null, param);
			assertEquals("Hello {0}!", find(panel, SBTextArea.class).getText());
		}
		// An unknown key comes back as the key itself, because the Internationalizer falls back to
		// the key.
		SBI18NHyperlinkDialog panel = new SBI18NHyperlinkDialog("TSTtitle", "TSTunknown", "TSTlink", URL, null);
		assertEquals("TSTunknown", find(panel, SBTextArea.class).getText());
	}

	@Test
	void defaultDialogIsABlankErrorWithOk() {
		SBI18NHyperlinkDialog panel = new SBI18NHyperlinkDialog();
		assertEquals("", find(panel, SBTextArea.class).getText());
		assertEquals("", find(panel, SBI18NHyperLink.class).getText());
		assertEquals("OK", find(panel, SBI18NButton.class).getText());
		assertSame(UIManager.getIcon("OptionPane.errorIcon"), find(panel, SBLabel.class).getIcon());
	}

	@Test
	void linkCanBeLeftOut() {
		// The last argument, false, is expected to keep the link out, so find returns null.
		assertNull(find(new SBI18NHyperlinkDialog("TSTtitle", "TSTmessage", "TSTlink", URL, null, null, DisplayIcon.ERROR,
				false), SBI18NHyperLink.class));
	}

	@Test
	void toolTipShowsOnHover() {
		SBI18NHyperlinkDialog panel = new SBI18NHyperlinkDialog("TSTtitle", "TSTmessage", "TSTlink", URL, null);
		panel.setToolTipText("A tip");
		// With no initial delay, the tooltip can show on the first mouse move.
		ToolTipManager.sharedInstance().setInitialDelay(0);
		List<String> tips = new ArrayList<>();
		show(panel, panel::showDialog, () -> {
			// The events are sent again on each 50 ms tick until a tooltip is found showing; the
			// enter comes before the move so the move lands on a component already entered.
			for (int id : new int[] {MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_MOVED}) {
				panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), 0, 5, 5, 0, false));
			}
			// A tooltip may be drawn in the dialog's own layers or in a separate popup window, so
			// every window is searched.
			for (Window window : Window.getWindows()) {
				JToolTip tip = find(window, JToolTip.class);
				if (tip != null && tip.isShowing()) {
					// add returns true, which lets show press OK.
					return tips.add(tip.getTipText());
				}
			}
			return false;
		});
		assertEquals(List.of("A tip"), tips);
	}

	@Test
	void linkOpensItsUrlAndAMalformedUrlIsOnlyLogged() throws Exception {
		File browsed = new File(System.getenv("BROWSER_STUB_OUT"));
		// Emptied first, so any length later on comes from this test's click.
		browsed.delete();
		List<LogRecord> records = new ArrayList<>();
		Logger log = Logger.getLogger(SBI18NHyperlinkDialog.class.getName());
		// add returns true, so the captured records are still logged as usual.
		log.setFilter(records::add);
		try {
			SBI18NHyperlinkDialog malformed = new SBI18NHyperlinkDialog("TSTtitle", "TSTmessage", "TSTlink",
					"https://www.example.org/a page", null);
			// The space makes the URL malformed; the click is expected to log one warning carrying
			// a URISyntaxException.
			show(malformed, malformed::showDialog, () -> click(find(malformed, SBI18NHyperLink.class)));
		} finally {
			log.setFilter(null);
		}
		assertEquals(1, records.size());
		assertEquals(Level.WARNING, records.get(0).getLevel());
		assertTrue(records.get(0).getThrown() instanceof URISyntaxException);

		SBI18NHyperlinkDialog panel = new SBI18NHyperlinkDialog("TSTtitle", "TSTmessage", "TSTlink", URL, null);
		show(panel, panel::showDialog, () -> click(find(panel, SBI18NHyperLink.class)));
		// The file may be written after the dialog closes, so the test polls it for up to 10
		// seconds.
		long end = System.currentTimeMillis() + 10_000;
		while (browsed.length() == 0) {
			assertTrue(System.currentTimeMillis() < end, "the stand-in browser got no URL");
			Thread.sleep(50);
		}
		// Had the malformed URL opened anything, its line would come first.
		assertEquals(URL + "\n", Files.readString(browsed.toPath()));
	}

	/**
	 * Shows the dialog as a caller does, asks readyForOk on the event queue every 50 ms while it is on
	 * screen until it answers true, then presses OK, and returns the dialog once the call has returned.
	 */
	private static JDialog show(SBI18NHyperlinkDialog panel, Runnable showDialog, BooleanSupplier readyForOk) {
		// Timer actions run on the event-dispatch thread, so they reach the dialog while
		// showDialog is still running on that thread.
		Timer timer = new Timer(50, null);
		timer.addActionListener(event -> {
			if (panel.isShowing() && readyForOk.getAsBoolean()) {
				timer.stop();
				find(panel, SBI18NButton.class).doClick();
			}
		});
		timer.start();
		// If OK never closes the dialog, the test fails after 20 seconds instead of hanging.
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> SwingUtilities.invokeAndWait(showDialog));
		return (JDialog) SwingUtilities.getWindowAncestor(panel);
	}

	private static boolean click(SBI18NHyperLink link) {
		// doClick runs the link's action listeners at once on the calling thread, which is the
		// event queue here.
		link.doClick();
		return true;
	}

	/**
	 * The first component of the type inside the container, at any depth, or null.
	 */
	private static <T extends Component> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				return type.cast(component);
			}
			// The search goes depth-first, so a match nested in an earlier child wins over a later
			// sibling.
			T found = component instanceof Container ? find((Container) component, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
