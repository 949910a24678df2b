import javax.swing.SwingUtilities;

import za.co.sb.core.client.components.containers.SBI18NHyperlinkDialog;
import za.co.sb.core.client.components.containers.SBI18NHyperlinkDialog.DisplayIcon;

/**
 * Shows the hyperlink dialog with the texts of this folder's internationalizer.properties, and
 * exits when OK is pressed.
 */
public class HyperlinkDialogExample {

	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> new SBI18NHyperlinkDialog("EXtitle", "EXmessage", "EXlink",
				"https://www.example.org/", null, "Example", DisplayIcon.INFORMATION).showDialog());
		System.exit(0);
	}
}
