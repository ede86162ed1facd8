// Stand-in for the host application's wizard step "Import definition": one field whose text goes into the wizard
// context under "definitionUrl".
package com.welvitro.ready.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTextField;
import com.welvitro.ready.core.module.ModuleType;


public class ImportDefinitionPanel extends WizardStepPanel
{
	private final JTextField field = new JTextField();

	public ImportDefinitionPanel( ModuleType moduleType )
	{
	}

	public String getStepName()
	{
		return "Import definition";
	}

	public boolean proceed()
	{
		getContext().put( "definitionUrl", field.getText().trim() );
		return !field.getText().trim().isEmpty();
	}

	protected Component build()
	{
		JPanel panel = new JPanel( new BorderLayout( 0, 6 ) );
		panel.add( createHeaderLabel( "Definition file or URL" ), BorderLayout.NORTH );
		panel.add( field, BorderLayout.CENTER );
		return panel;
	}
}
