package za.co.sb.core.client.components.textarea;

import javax.swing.JTextArea;

/**
 * The client's text area.
 */
public class SBTextArea extends JTextArea {
}
