/*
 * Checked exception that carries only a message; LoadCloudAgent.spinUpAgent declares it.
 */
package com.welvitro.load.facade.agent;

public class AgentLaunchException extends Exception {
	public AgentLaunchException( String msg ) {
		super( msg );
	}
}
