/*
 * A Swing panel that shows a localized message beside a standard look-and-feel icon, an optional
 * link that opens a URL in the system browser, and an OK button, all inside an application-modal
 * dialog. Each constructor stores its values and then calls initialize, which builds the grid-bag
 * layout and resolves the message text once, so a later setParam call does not change the text on
 * screen. showDialog and showDialog2 wrap the panel in a new SBDialog, and the OK button disposes
 * that dialog, so one of them must be called before OK is clicked.
 */
package za.co.sb.core.client.components.containers;

import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JToolTip;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.dialog.SBDialog;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textarea.SBTextArea;
import za.co.sb.core.client.components.tooltip.factory.ToolTipFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NHyperlinkDialog extends SBPanel {

	/**
	 * Only the no-arg constructor keeps this ERROR default; every other constructor overwrites it.
	 */
	private DisplayIcon displayIcon = DisplayIcon.ERROR;

	/**
	 * These "INIblank" keys stay in use only when the no-arg constructor is used.
	 */
	private String titleI18NKey = "INIblank";
	private String msgI18NKey = "INIblank";
	private String hyperlinkI18NKey = "INIblank";
	private String urlAddress;
	private String param;

	private SBTextArea lblMessage = null;
	private SBI18NHyperLink hyperlink = null;
	private SBI18NButton btnOk = null;
	private Window owner;
	private SBDialog dialog = null;
	private SBLabel lblImage;
	private boolean showHyperlink = true;

	private static final Logger log = Logger.getLogger(SBI18NHyperlinkDialog.class.getName());

	/**
	 * Builds the panel with the default keys, no URL, owner or param, and the link shown.
	 */
	public SBI18NHyperlinkDialog() {
		initialize();
	}

	/**
	 * Delegates with no message parameter and the error icon.
	 */
	public SBI18NHyperlinkDialog(String titleI18NKey, String msgI18NKey, String hyperlinkI18NKey, String urlAddress, Window owner) {
		this(titleI18NKey, msgI18NKey, hyperlinkI18NKey, urlAddress, owner, null, DisplayIcon.ERROR);
	}
	

	public SBI18NHyperlinkDialog(String titleI18NKey, String msgI18NKey, String hyperlinkI18NKey, String urlAddress, Window owner, String param) {
		this(titleI18NKey, msgI18NKey, hyperlinkI18NKey, urlAddress, owner, param, DisplayIcon.ERROR);
	}
	
	public SBI18NHyperlinkDialog(String titleI18NKey, String msgI18NKey, String hyperlinkI18NKey, String urlAddress, Window owner, String param, DisplayIcon displayIcon) {
		this(titleI18NKey, msgI18NKey, hyperlinkI18NKey, urlAddress, owner, param, displayIcon,true);
	}

	/**
	 * All fields are assigned before initialize runs, because initialize reads msgI18NKey, param,
	 * displayIcon and showHyperlink to build its components.
	 */
	public SBI18NHyperlinkDialog(String titleI18NKey, String msgI18NKey, String hyperlinkI18NKey, 
			String urlAddress, Window owner, String param, DisplayIcon displayIcon, boolean showHyperlink) {
		super();
		this.msgI18NKey = msgI18NKey;
		this.hyperlinkI18NKey = hyperlinkI18NKey;
		this.urlAddress = urlAddress;
		this.owner = owner;
		this.param = param;
		this.titleI18NKey = titleI18NKey;
		this.displayIcon = displayIcon;
		this.showHyperlink = showHyperlink;
		setName("hyperlinkDialog");
		initialize();
	}

	/**
	 * Packs the dialog to its preferred height, then forces a width of 400 pixels while keeping
	 * that height; setVisible blocks here until the modal dialog is closed.
	 */
	public void showDialog() {
		dialog = new SBDialog(owner, titleI18NKey, Dialog.ModalityType.APPLICATION_MODAL);
		dialog.setIconImage(null);
		dialog.add(this);
		dialog.pack();
		dialog.setSize(400, dialog.getHeight());
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
	}
	
	/**
	 * Identical to showDialog except that the forced width is 530 pixels.
	 */
	public void showDialog2() {
		dialog = new SBDialog(owner, titleI18NKey, Dialog.ModalityType.APPLICATION_MODAL);
		dialog.setIconImage(null);
		dialog.add(this);
		dialog.pack();
		dialog.setSize(530, dialog.getHeight());
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
	}


	/**
	 * Lays out a grid with the icon in column 0 and the message in column 1 of row 0, the link in
	 * column 1 of row 1, and the OK button across both columns in row 2.
	 */
	private void initialize() {

		GridBagConstraints btnConstraint = new GridBagConstraints();
		btnConstraint.insets = new Insets(5, 0, 5, 0);
		btnConstraint.gridy = 2;
		btnConstraint.ipadx = 0;
		btnConstraint.ipady = 0;
		btnConstraint.gridx = 0;
		// This second assignment replaces the earlier 0, so the button is padded 25 pixels wider
		// than its preferred size.
		btnConstraint.ipadx = 25;
		btnConstraint.gridwidth = 2;
		
		GridBagConstraints imageConstraint = new GridBagConstraints();
		imageConstraint.insets = new Insets(15, 15, 5, 10);
		imageConstraint.gridy = 0;
		imageConstraint.ipadx = 0;
		imageConstraint.ipady = 0;
		imageConstraint.gridx = 0;
		imageConstraint.anchor = GridBagConstraints.NORTHWEST;
		
		
		GridBagConstraints hyperlinkConstraints = new GridBagConstraints();
		hyperlinkConstraints.insets = new Insets(0, 7, 0, 10);
		hyperlinkConstraints.gridy = 1;
		hyperlinkConstraints.fill = GridBagConstraints.HORIZONTAL;
		hyperlinkConstraints.weightx = 1.0;
		hyperlinkConstraints.anchor = GridBagConstraints.WEST;
		hyperlinkConstraints.gridx = 1;
		hyperlinkConstraints.gridwidth = 1;

		GridBagConstraints msgConstraints = new GridBagConstraints();
		msgConstraints.insets = new Insets(10, 10, 0, 10);
		msgConstraints.gridy = 0;
		msgConstraints.ipadx = 0;
		msgConstraints.ipady = 0;
		msgConstraints.fill = GridBagConstraints.HORIZONTAL;
		msgConstraints.weightx = 1.0;
		// The message cell takes all extra vertical space, so the link and button keep their
		// preferred heights.
		msgConstraints.weighty = 1.0;
		msgConstraints.gridx = 1;

		lblMessage = new SBTextArea();
		// A non-null, non-empty param is passed as the single substitution argument; for example,
		// param "42" is handed to retrieveValue as {"42"}.
		if (param != null && !param.equals("")) {
			lblMessage.setText(Internationalizer.getInstance().retrieveValue(msgI18NKey, new String[]{param}));
		} else {
			lblMessage.setText(Internationalizer.getInstance().retrieveValue(msgI18NKey));
		}
		// The read-only text area takes the panel background so that it reads as a label.
		lblMessage.setBackground(getBackground());
		lblMessage.setEditable(false);

		lblImage = new SBLabel();
        lblImage.setIcon(UIManager.getIcon(displayIcon.iconKey));
		setLayout(new GridBagLayout());
		add(lblMessage, msgConstraints);
		// When showHyperlink is false, getHyperlink is never called, so no link is created and row
		// 1 stays empty.
		if (showHyperlink) {
			add(getHyperlink(), hyperlinkConstraints);
		}
		add(getBtnOk(), btnConstraint);
		add(lblImage, imageConstraint);

	}

	public String getHyperlinkI18NKey() {
		return hyperlinkI18NKey;
	}

	public String getMsgI18NKey() {
		return msgI18NKey;
	}

	public String getUrlAddress() {
		return urlAddress;
	}

	public Window getOwner() {
		return owner;
	}

	public String getTitleI18NKey() {
		return titleI18NKey;
	}

	/**
	 * Creates the link and attaches its browser listener on the first call only; later calls
	 * return the same instance.
	 */
	private SBI18NHyperLink getHyperlink() {
		if (hyperlink == null) {
			hyperlink = new SBI18NHyperLink(hyperlinkI18NKey);
			hyperlink.addActionListener(new HyperLinkActionAdapter());
			hyperlink.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return hyperlink;
	}

	private SBI18NButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new SBI18NButton("INIok");
			btnOk.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					// Uses the dialog created by showDialog or showDialog2.
					dialog.dispose();
				}
			});
		}
		return btnOk;
	}

	/**
	 * Opens the configured URL in the system browser when the desktop supports it.
	 */
	class HyperLinkActionAdapter implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			// On platforms without Desktop support, a click on the link does nothing.
			if (Desktop.isDesktopSupported()) {
				Desktop desktop = Desktop.getDesktop();
				try {
					// A URL that cannot be parsed, or a browse call that fails, is logged as a
					// warning and leaves the dialog open.
					URI uri = new URI(urlAddress);
					desktop.browse(uri);
				} catch (URISyntaxException use) {
					log.logp(Level.WARNING, SBI18NHyperlinkDialog.class.getName(), "HyperLinkActionAdapter.actionPerformed(ActionEvent)", "URISyntaxException", use);
				} catch (IOException ex) {
					log.logp(Level.WARNING, SBI18NHyperlinkDialog.class.getName(), "HyperLinkActionAdapter.actionPerformed(ActionEvent)", "IOException", ex);
				}
			}
		}
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}
	
	/**
	 * Each constant holds a UIManager key for the look-and-feel's standard option-pane icon.
	 */
	public static enum DisplayIcon {
		ERROR("OptionPane.errorIcon"), 
        INFORMATION("OptionPane.informationIcon"), 
        WARNING("OptionPane.warningIcon");
		
		public String iconKey;

		DisplayIcon(String iconKey) {
			this.iconKey = iconKey;
		}
	}
	
	/**
	 * Tooltips on this panel come from the shared factory rather than the Swing default.
	 */
	@Override
	public JToolTip createToolTip() {
		return new ToolTipFactory().createToolTip();
	}

}
