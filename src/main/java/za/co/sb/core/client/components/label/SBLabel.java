package za.co.sb.core.client.components.label;

import javax.swing.JLabel;

/**
 * The client's label.
 */
public class SBLabel extends JLabel {
}
