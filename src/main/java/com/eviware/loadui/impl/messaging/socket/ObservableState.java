package com.eviware.loadui.impl.messaging.socket;

import java.util.Observable;

/**
 * The state a client endpoint aims for, open until it is closed. Observers hear each change.
 */
@SuppressWarnings( "deprecation" )
class ObservableState extends Observable {
	/**
	 * Volatile so get() sees the last set() from any thread.
	 */
	private volatile ClientSocketMessageEndpoint.TargetState state = ClientSocketMessageEndpoint.TargetState.OPEN;

	public ClientSocketMessageEndpoint.TargetState get() {
		return state;
	}

	public void set( ClientSocketMessageEndpoint.TargetState state ) {
		this.state = state;
		// Observable notifies no one unless setChanged() comes first. Observers hear every set(),
		// even one that repeats the current state.
		setChanged();
		notifyObservers( state );
	}
}
