package za.co.sb.core.client.components.dialog;

import java.awt.Window;

import javax.swing.JDialog;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * A dialog titled with the text of its key; the owner may be null.
 */
public class SBDialog extends JDialog {

	public SBDialog(Window owner, String titleI18NKey, ModalityType modalityType) {
		super(owner, Internationalizer.getInstance().retrieveValue(titleI18NKey), modalityType);
	}
}
