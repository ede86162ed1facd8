// Stand-in for the host application's wizard step "Set up URI": one field whose text goes into the wizard
// context under "uri".
package com.eviware.soapui.ui.readydialog.wizardpanels;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTextField;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.ui.WizardStepPanel;

public class URISetupPanel extends WizardStepPanel
{
	private final JTextField field = new JTextField();

	public URISetupPanel( ModuleType moduleType )
	{
	}

	public String getStepName()
	{
		return "Set up URI";
	}

	public boolean proceed()
	{
		getContext().put( "uri", field.getText().trim() );
		return !field.getText().trim().isEmpty();
	}

	protected Component build()
	{
		JPanel panel = new JPanel( new BorderLayout( 0, 6 ) );
		panel.add( createHeaderLabel( "URI of the service" ), BorderLayout.NORTH );
		panel.add( field, BorderLayout.CENTER );
		return panel;
	}
}
