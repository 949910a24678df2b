package za.co.sb.core.client.components.containers;

import javax.swing.JPanel;

/**
 * The base panel of the client's containers.
 */
public class SBPanel extends JPanel {
}
