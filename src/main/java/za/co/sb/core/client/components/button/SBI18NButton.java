package za.co.sb.core.client.components.button;

import javax.swing.JButton;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * A button that shows the text of its key.
 */
public class SBI18NButton extends JButton {

	public SBI18NButton(String i18nKey) {
		super(Internationalizer.getInstance().retrieveValue(i18nKey));
	}
}
