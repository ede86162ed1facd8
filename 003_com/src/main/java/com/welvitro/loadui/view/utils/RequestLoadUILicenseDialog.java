/*
 * Shows a dialog whose only content is a license selector box for `LicensedModule.LoadUI`, and
 * closes it when the selector's selection changes or when it reports a license change. A true
 * selection first calls `LicenseUtil.tryToGetLicense`. buildContent attaches both listeners to the
 * selector before adding it to the root panel.
 */
package com.welvitro.loadui.view.utils;

import com.eviware.soapui.ui.common.dialog.ReadyApiBaseDialog;
import com.welvitro.ready.license.LicenseBootstrap;
import com.welvitro.ready.license.LicenseService;
import com.welvitro.ready.license.protection.LicensedModule;
import com.welvitro.ready.license.util.LicenseUtil;
import com.welvitro.ready.ui.BoxSelector;
import com.welvitro.ready.ui.BoxSelectorStyle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class RequestLoadUILicenseDialog extends ReadyApiBaseDialog
{
	private static final String ACTIVATE_PRO_TITLE = "Activate ReadyAPI Performance License";
	private static final String ACTIVATE_PRO_BODY_TEXT1 = "This feature requires a ReadyAPI Performance license.";
	private static final String ACTIVATE_PRO_BUY_NOW = "BUY NOW";
	private static final String SELECTED_PROPERTY_NAME = "selected";

	public RequestLoadUILicenseDialog()
	{
		super( ACTIVATE_PRO_TITLE, null );
	}

	@Override
	public JComponent buildContent()
	{
		final JPanel rootPanel = new JPanel( new MigLayout( "wrap 1,fillx", "20[center]20", "20[fill]0" ) );
		final LicenseService licenseService = LicenseBootstrap.getLicenseService();
		final BoxSelector licenseButton = new BoxSelector( ACTIVATE_PRO_TITLE, ACTIVATE_PRO_BODY_TEXT1,
				ACTIVATE_PRO_BUY_NOW, true,
				licenseService.getLicenseManager( LicensedModule.LoadUI ), this, true,
				BoxSelectorStyle.getExternalBoxSelectorStyle() );
		// Handles changes to the selector's selection. dispose runs whether the new value is true
		// or false, so the dialog closes either way; only a true value starts the license request.
		licenseButton.addPropertyChangeListener( SELECTED_PROPERTY_NAME, new PropertyChangeListener()
		{
			@Override
			public void propertyChange( PropertyChangeEvent evt )
			{
				if( ( Boolean )evt.getNewValue() )
				{
					LicenseUtil.tryToGetLicense( LicensedModule.LoadUI, "RequestLoadUILicenseDialog" );
				}
				dispose();
			}
		} );
		// A second listener closes the dialog when the selector fires a "license" property change.
		// It makes no license call of its own.
		licenseButton.addPropertyChangeListener( "license", new PropertyChangeListener()
		{
			@Override
			public void propertyChange( PropertyChangeEvent evt )
			{
				dispose();
			}
		} );
		rootPanel.add( licenseButton );
		return rootPanel;
	}
}
