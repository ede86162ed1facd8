/*
 * Keeps a client socket connection to a host and port alive and tracks when the connection is
 * ready. Opening the endpoint starts a background monitor thread that creates the socket and hands
 * it to the inherited sender and receiver threads. The monitor then checks on those threads every
 * three seconds and reconnects, retrying every 500 ms, once they stop. initCountDown starts at 2
 * and is decremented once when the sender loop starts and once when the receiver is initialized,
 * so isInitialized becomes true only after both. Each side sends version "56" in its init
 * exchange, and a reply with a different value is reported as an error.
 */
package com.eviware.loadui.impl.messaging.socket;

import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.MessageListener;
import com.eviware.loadui.api.messaging.VersionMismatchException;
import com.eviware.loadui.api.testevents.MessageLevel;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.util.messaging.ChannelRoutingSupport;
import com.eviware.loadui.util.messaging.OpenableMessageEndPoint;
import com.eviware.soapui.support.MessageSupport;

import java.io.IOException;
import java.io.ObjectInput;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.concurrent.ThreadSafe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ThreadSafe
public class ClientSocketMessageEndpoint extends OpenableMessageEndPoint implements Releasable {
	/**
	 * -1 means no disconnect is pending. handleDisconnect sets it, and it is reset to -1 when a
	 * socket is created or a ConnectionStarter is constructed. A non-negative value starts the
	 * reconnection timeout check in the monitor.
	 */
	long lastDisconnectTime = -1;

	protected static final MessageSupport messages = MessageSupport.getMessages( ClientSocketMessageEndpoint.class );

	protected static final Logger log = LoggerFactory.getLogger( ClientSocketMessageEndpoint.class );

	private final ObservableState targetState = new ObservableState();
	private final AtomicInteger initCountDown = new AtomicInteger( 2 );

	private final TestEventManager testEventManager;

	/**
	 * Null when no monitor is running. doOpen creates a monitor only when this is null,
	 * stopMonitorThread interrupts the monitor and clears this field, and an exiting monitor
	 * clears the field itself only if it is still the current one.
	 */
	private Thread connectionMonitor;

	enum TargetState {
		OPEN, CLOSED
	}

	private String controllerId;
	private String host;
	private int port;
	private Socket socket;

	/**
	 * Create instance to target a specific endpoint. Connection attempts start
	 * as soon as the endpoint is opened.
	 */
	public ClientSocketMessageEndpoint(String controllerId, String host, int port, ChannelRoutingSupport channelSupport, TestEventManager testEventManager) {
		super( channelSupport );
		this.controllerId = controllerId;
		this.host = host;
		this.port = port;
		this.testEventManager = testEventManager;
	}

	/**
	 * Closing first stops the old monitor and message threads before the new host and port are
	 * read by the monitor that doOpen starts.
	 */
	public void updateAddressAndPort(String host, int port) {
		doClose();
		this.host = host;
		this.port = port;
		doOpen();
	}


	@Override
	public void release() {
		this.doClose();
	}

	@Override
	public void doOpen() {
		ensureConnectionMonitorExists();
	}

	private void ensureConnectionMonitorExists() {
		if( this.connectionMonitor == null ) {
			this.connectionMonitor = new Thread( new ConnectionStarter(), messages.get( "connection.monitor.thread" ) );
			this.connectionMonitor.start();
		}
	}

	private void stopMonitorThread() {
		if( this.connectionMonitor != null ) {
			this.connectionMonitor.interrupt();
			this.connectionMonitor = null;
		}
	}

	private class ConnectionStarter implements Runnable {

		private static final long WAITING_SEND_RECIEVE_TIMEOUT = 3 * 1000;
		private static final long SOCKET_CREATION_ERROR_TIMEOUT = 500;

		public ConnectionStarter() {
			// handleDisconnect constructs the starter before it records the disconnect time, so
			// this reset does not erase that time.
			lastDisconnectTime = -1;
		}

		@Override
		public void run() {
			while( true ) {
				if( socket != null ) {
					// While the sender or receiver is still running, the socket is kept and
					// checked again after the timeout. An interrupt ends the monitor.
					if( isSendRecieveInProcess() ) {
						try {
							Thread.sleep( WAITING_SEND_RECIEVE_TIMEOUT );
						} catch( InterruptedException e ) {
							log.debug( messages.get( "reconnection.is.interrupted" ) );
							break;
						}
					} else {
						//message sender or reciever is no longer running, drop the socket
						interruptMessageThreadsAndWaitForThemToDie();
						socket = null;
					}
				}

				if( socket == null ) {
					try {
						socket = new Socket( host, port );
						// Keep-alive is on unless the system property is set to something other
						// than "true", compared case-insensitively.
						socket.setKeepAlive( System.getProperty( "loadui.agents.keepalive", "true" ).equalsIgnoreCase( "true" ) );
						startMessageSenderAndReceiverWith( socket, null, null );
						lastDisconnectTime = -1;
						log.debug( messages.get( "start.using.new.socket" ) );
					} catch( IOException e ) {
						//give up once reconnection after a disconnect has taken longer than the reconnection timeout
						if( lastDisconnectTime != -1 && AbsoluteTime.currentTimeMillis() - lastDisconnectTime > getReconnectionTimeout() ) {
							// Example: with a disconnect at 1000 ms and a reconnection timeout of
							// 5000 ms, a failure at 6001 ms gives up. Before any disconnect the
							// value is -1, so failures retry every 500 ms without limit. The
							// status goes straight to super because the override below drops
							// false.
							ClientSocketMessageEndpoint.super.informConnectionListenersConnectionStatusIs( false );
							ClientSocketMessageEndpoint.this.close();
							break;
						} else {
							try {
								Thread.sleep( SOCKET_CREATION_ERROR_TIMEOUT );
							} catch( InterruptedException interrupted ) {
								log.debug( messages.get( "socked.creation.is.interrupted" ) );
								break;
							}
						}
					}
				}
			}
			// A stopped monitor may have been replaced by a newer one, so the field is cleared
			// only if it still refers to this thread.
			if( ClientSocketMessageEndpoint.this.connectionMonitor == Thread.currentThread() ) {
				ClientSocketMessageEndpoint.this.connectionMonitor = null;
			}
		}
	}

	public void handleDisconnect() {
		//start trying to reconnect
		interruptMessageThreadsAndWaitForThemToDie();
		// isInitialized stays false until the new sender loop and receiver have both counted down
		// again.
		initCountDown.set( 2 );
		ensureConnectionMonitorExists();
		lastDisconnectTime = AbsoluteTime.currentTimeMillis();
	}

	@Override
	public void doClose() {
		// The monitor is stopped in every state, so no reconnection attempt competes with the
		// close.
		stopMonitorThread();
		// only close if we are in open state
		if( targetState.get() == TargetState.OPEN ) {
			log.debug( messages.get( "closing.client" ), new Exception( "stack" ) );
			targetState.set( TargetState.CLOSED );
			targetState.deleteObservers();
			// drop pending messages and queue a CLOSE_MESSAGE instead
			outMessageQueue.clear();
			outMessageQueue.add( CLOSE_MESSAGE );

			interruptMessageThreadsAndWaitForThemToDie();
			try {
				if( socket != null ) {
					socket.close();
				}
			} catch( IOException e ) {
				log.warn( messages.get( "problem.closing.socket.probably.already.closed" ) );
			} finally {
				// This runs in finally, so the count resets even when closing the socket fails.
				initCountDown.set( 2 );
			}
		} else {
			log.debug( messages.get( "was.asked.to.close.connection.but.state.was.already.closed" ) );
		}

	}

	private void handleInitMsg(Object initMessage) {
		// Any reply other than the string "56", including a non-string value, counts as a
		// mismatch. The received value is logged and fired on the /error channel.
		if( !"56".equals( initMessage ) ) {
			testEventManager.logMessage( MessageLevel.ERROR, MessageFormat.format( messages.get( "cannot.connect.to.server.with.different.version.number.than.the.client.0.1" ),
					"56", initMessage ) );

			routingSupport.fireMessage( "/error", this, new VersionMismatchException( initMessage.toString() ) );
		}
	}

	/**
	 * Returns true if the connection has been established and the init message
	 * has been received.
	 */
	boolean isInitialized() {
		// we need to decrement both a number for version verification and a
		// number to say that we are connected
		if( initCountDown.get() == 0 )
			return true;
		else
			return false;
	}


	@Override
	protected void onMessageSenderLoopStarted() {
		initCountDown.decrementAndGet();
		HashMap<String, Object> message = new HashMap<>();
		message.put( "agentVersion", "56" );
		message.put( "agentId", controllerId );
		sendInitialMessage( "/service/init", message );
	}

	@Override
	protected boolean initializeMessageReceiver(ObjectInput in) {
		// The listener removes itself after the first init reply, so only that reply is checked.
		routingSupport.addMessageListener( "/service/init", new MessageListener() {
			@Override
			public void handleMessage(String channelId, MessageEndpoint endpoint, Object message) {
				handleInitMsg( message );
				// remove myself at once
				routingSupport.removeMessageListener( this );
			}
		} );

		initCountDown.decrementAndGet();
		return true;
	}


	/**
	 * Only connected status is passed on to the listeners.
	 */
	@Override
	protected void informConnectionListenersConnectionStatusIs(boolean status) {
		// A false status reaches listeners only through the direct super call in the monitor's
		// timeout path.
		if( status == true ) {
			super.informConnectionListenersConnectionStatusIs( status );
		}
	}

}
