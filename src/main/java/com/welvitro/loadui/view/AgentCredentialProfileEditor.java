package com.welvitro.loadui.view;

import java.awt.Component;

import javax.swing.JPanel;

import com.welvitro.load.impl.facade.agent.credentials.LoadCloudCredentialProfileImpl;

/**
 * The editor of a cloud credential profile in the cloud agent dialog; build() makes its content
 * once (doBuild adds it).
 */
public abstract class AgentCredentialProfileEditor extends JPanel
{
	private boolean built;

	protected abstract Component build();

	public abstract LoadCloudCredentialProfileImpl getCredentialProfile();

	protected void doBuild()
	{
		// Repeated calls add nothing, so build() runs at most once per editor.
		if( built )
			return;
		built = true;
		add( build() );
	}
}
