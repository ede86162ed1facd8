// Stand-in for the host application's wizard step: a panel that builds its content once, shares a context
// with the other steps, and says when the user may go on ("readyToProceed" property).
package com.welvitro.ready.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class WizardStepPanel extends JPanel
{
	private Map<String, Object> context;
	private boolean readyToProceed = true;
	private boolean built;

	public WizardStepPanel()
	{
		super( new BorderLayout() );
	}

	public abstract String getStepName();

	/** Called when the user goes on from this step; false keeps the wizard on it. */
	public abstract boolean proceed();

	protected abstract Component build();

	public void doBuild()
	{
		if( built )
			return;
		built = true;
		add( build(), BorderLayout.CENTER );
	}

	public Map<String, Object> getContext()
	{
		return context;
	}

	void setContext( Map<String, Object> context )
	{
		this.context = context;
	}

	protected JLabel createHeaderLabel( String text )
	{
		JLabel label = new JLabel( text );
		label.setFont( label.getFont().deriveFont( Font.BOLD, label.getFont().getSize2D() * 1.2f ) );
		return label;
	}

	public boolean isReadyToProceed()
	{
		return readyToProceed;
	}

	public void setReadyToProceed( boolean readyToProceed )
	{
		boolean old = this.readyToProceed;
		this.readyToProceed = readyToProceed;
		firePropertyChange( "readyToProceed", old, readyToProceed );
	}
}
