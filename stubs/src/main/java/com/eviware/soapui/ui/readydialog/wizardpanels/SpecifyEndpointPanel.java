// Stand-in for the host application's wizard step "Specify endpoint": one field whose text goes into the wizard
// context under "endpoint".
package com.eviware.soapui.ui.readydialog.wizardpanels;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTextField;

import com.welvitro.ready.ui.WizardStepPanel;

public class SpecifyEndpointPanel extends WizardStepPanel
{
	private final JTextField field = new JTextField();

	public SpecifyEndpointPanel()
	{
	}

	public String getStepName()
	{
		return "Specify endpoint";
	}

	public boolean proceed()
	{
		getContext().put( "endpoint", field.getText().trim() );
		return !field.getText().trim().isEmpty();
	}

	protected Component build()
	{
		JPanel panel = new JPanel( new BorderLayout( 0, 6 ) );
		panel.add( createHeaderLabel( "Endpoint" ), BorderLayout.NORTH );
		panel.add( field, BorderLayout.CENTER );
		return panel;
	}
}
