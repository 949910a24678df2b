package za.co.sb.core.client.components.tooltip.factory;

import javax.swing.JToolTip;

/**
 * Makes the tooltips that the client's components show.
 */
public class ToolTipFactory {

	public JToolTip createToolTip() {
		return new JToolTip();
	}
}
