package za.co.sb.core.client.components.hyperlink;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.font.TextAttribute;
import java.util.Collections;

import javax.swing.JButton;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * A button that looks like a link: the text of its key, underlined and link-coloured, with no
 * border or fill, and a hand cursor.
 */
public class SBI18NHyperLink extends JButton {

	public SBI18NHyperLink(String i18nKey) {
		super(Internationalizer.getInstance().retrieveValue(i18nKey));
		setFont(getFont().deriveFont(Collections.singletonMap(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON)));
		setForeground(Color.BLUE);
		setBorderPainted(false);
		setContentAreaFilled(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
