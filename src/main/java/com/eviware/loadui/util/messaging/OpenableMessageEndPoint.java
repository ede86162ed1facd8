package com.eviware.loadui.util.messaging;

import com.eviware.loadui.api.messaging.ConnectionListener;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.MessageListener;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A message endpoint over a socket that can be opened and closed. Each message goes over the wire
 * as one serialized Object[] { channel, data }. Once a socket is given, one thread sends the queued
 * messages and another receives messages and hands them to the listeners of their channel.
 * Messages sent while no socket is attached stay queued until one is.
 */
public abstract class OpenableMessageEndPoint implements MessageEndpoint {
	private static final Logger log = LoggerFactory.getLogger( OpenableMessageEndPoint.class );

	/**
	 * Channel of the message that tells the other end this end is closing the connection.
	 */
	public static final String CLOSE_CHANNEL = "/service/close";

	/**
	 * Queued to end the sender after it has told the other end that the connection closes.
	 */
	protected static final Object[] CLOSE_MESSAGE = { CLOSE_CHANNEL, null };

	/**
	 * How long, in ms, an end waits for a lost connection to come back before giving up, unless
	 * set otherwise.
	 */
	public static final long DEFAULT_RECONNECTION_TIMEOUT = 30 * 1000;

	/**
	 * The classes a received message may hold: the program's own, JDK values and collections, Guava's
	 * collections, and arrays of them. A stream holding any other class ends the connection.
	 */
	public static final ObjectInputFilter MESSAGE_FILTER = ObjectInputFilter.Config.createFilter(
			"java.lang.*;java.math.*;java.util.*;com.google.common.collect.*;com.eviware.loadui.**;com.welvitro.**;!*" );

	private static final long CLOSE_MESSAGE_SEND_WAIT = 1000;

	protected final ChannelRoutingSupport routingSupport;
	protected final BlockingQueue<Object[]> outMessageQueue = new LinkedBlockingQueue<>();
	private final Set<ConnectionListener> connectionListeners = new CopyOnWriteArraySet<>();
	private final Object writeLock = new Object();
	private volatile long reconnectionTimeout = DEFAULT_RECONNECTION_TIMEOUT;
	private volatile Connection connection;

	public OpenableMessageEndPoint( ChannelRoutingSupport routingSupport ) {
		this.routingSupport = routingSupport;
	}

	public void open() {
		doOpen();
	}

	public void close() {
		doClose();
	}

	protected abstract void doOpen();

	protected abstract void doClose();

	/**
	 * Called on the sender thread once its output stream is ready, before any queued message is
	 * sent.
	 */
	protected void onMessageSenderLoopStarted() {
	}

	/**
	 * Called on the receiver thread before the first message is read. Returning false ends the
	 * connection.
	 */
	protected boolean initializeMessageReceiver( ObjectInput in ) {
		return true;
	}

	/**
	 * Called when the connection ends without this end closing it. By default the listeners are
	 * told that the endpoint is disconnected.
	 */
	public void handleDisconnect() {
		informConnectionListenersConnectionStatusIs( false );
	}

	@Override
	public void sendMessage( String channel, Object data ) {
		outMessageQueue.add( new Object[] { channel, data } );
	}

	/**
	 * Writes a message at once, ahead of the queued ones. Only valid on the sender thread (from
	 * onMessageSenderLoopStarted) or before the sender runs.
	 */
	protected void sendInitialMessage( String channel, Object data ) {
		Connection current = connection;
		if( current == null || current.out == null ) {
			throw new IllegalStateException( "No connection to send the initial message on" );
		}
		try {
			write( current.out, new Object[] { channel, data } );
		} catch( IOException e ) {
			log.warn( "Could not send the initial message on " + channel, e );
		}
	}

	@Override
	public void addMessageListener( String channel, MessageListener listener ) {
		routingSupport.addMessageListener( channel, listener );
	}

	@Override
	public void removeMessageListener( MessageListener listener ) {
		routingSupport.removeMessageListener( listener );
	}

	@Override
	public void addConnectionListener( ConnectionListener listener ) {
		connectionListeners.add( listener );
	}

	@Override
	public void removeConnectionListener( ConnectionListener listener ) {
		connectionListeners.remove( listener );
	}

	protected void informConnectionListenersConnectionStatusIs( boolean status ) {
		for( ConnectionListener listener : connectionListeners ) {
			try {
				listener.handleConnectionChange( this, status );
			} catch( RuntimeException e ) {
				log.error( "A connection listener failed", e );
			}
		}
	}

	public long getReconnectionTimeout() {
		return reconnectionTimeout;
	}

	public void setReconnectionTimeout( long reconnectionTimeout ) {
		this.reconnectionTimeout = reconnectionTimeout;
	}

	/**
	 * Starts sending and receiving over the socket. Streams already made on it (for a handshake)
	 * may be passed; null ones are made here.
	 */
	protected void startMessageSenderAndReceiverWith( Socket socket, ObjectOutputStream out, ObjectInputStream in )
			throws IOException {
		interruptMessageThreadsAndWaitForThemToDie();
		outMessageQueue.remove( CLOSE_MESSAGE );
		Connection started = new Connection( socket, out == null ? new ObjectOutputStream( socket.getOutputStream() ) : out, in );
		started.out.flush();
		connection = started;
		started.sender.start();
		started.receiver.start();
	}

	/**
	 * True while both the sender and the receiver of the current socket run.
	 */
	public boolean isSendRecieveInProcess() {
		Connection current = connection;
		return current != null && current.sender.isAlive() && current.receiver.isAlive();
	}

	/**
	 * Stops the sender and receiver of the current socket and closes it. A queued CLOSE_MESSAGE is
	 * given a moment to go out first. Ending them this way does not count as a disconnect.
	 */
	protected void interruptMessageThreadsAndWaitForThemToDie() {
		Connection current = connection;
		if( current == null ) {
			return;
		}
		connection = null;
		current.abandoned = true;
		try {
			if( outMessageQueue.contains( CLOSE_MESSAGE ) && current.sender != Thread.currentThread() ) {
				current.sender.join( CLOSE_MESSAGE_SEND_WAIT );
			}
			current.sender.interrupt();
			current.socket.close();
			if( current.sender != Thread.currentThread() ) {
				current.sender.join( CLOSE_MESSAGE_SEND_WAIT );
			}
			if( current.receiver != Thread.currentThread() ) {
				current.receiver.join( CLOSE_MESSAGE_SEND_WAIT );
			}
		} catch( InterruptedException e ) {
			Thread.currentThread().interrupt();
		} catch( IOException e ) {
			log.debug( "Closing the socket failed", e );
		}
	}

	private void write( ObjectOutputStream out, Object[] message ) throws IOException {
		synchronized( writeLock ) {
			out.writeObject( message );
			// forget written objects, so a changed map is sent as it is now
			out.reset();
			out.flush();
		}
	}

	private void connectionEnded( Connection ended ) {
		if( !ended.ended.compareAndSet( false, true ) ) {
			return;
		}
		ended.sender.interrupt();
		try {
			ended.socket.close();
		} catch( IOException e ) {
			log.debug( "Closing the socket failed", e );
		}
		if( !ended.abandoned ) {
			handleDisconnect();
		}
	}

	/**
	 * One socket with its sender and receiver threads.
	 */
	private class Connection {
		final Socket socket;
		final ObjectOutputStream out;
		final Thread sender;
		final Thread receiver;
		volatile boolean abandoned;
		final AtomicBoolean ended = new AtomicBoolean();

		Connection( Socket socket, ObjectOutputStream out, ObjectInputStream givenIn ) {
			this.socket = socket;
			this.out = out;
			String name = String.valueOf( socket.getRemoteSocketAddress() );
			sender = new Thread( this::sendLoop, "message-sender " + name );
			receiver = new Thread( () -> receiveLoop( givenIn ), "message-receiver " + name );
			sender.setDaemon( true );
			receiver.setDaemon( true );
		}

		private void sendLoop() {
			try {
				onMessageSenderLoopStarted();
				while( !abandoned || outMessageQueue.contains( CLOSE_MESSAGE ) ) {
					Object[] message = outMessageQueue.take();
					write( out, message );
					if( message == CLOSE_MESSAGE ) {
						break;
					}
				}
			} catch( InterruptedException e ) {
				// stopped
			} catch( IOException | RuntimeException e ) {
				if( !abandoned ) {
					log.debug( "Sending failed, the connection ends", e );
				}
			} finally {
				connectionEnded( this );
			}
		}

		private void receiveLoop( ObjectInputStream givenIn ) {
			try {
				ObjectInputStream in = givenIn == null ? new ObjectInputStream( socket.getInputStream() ) : givenIn;
				if( givenIn == null ) {
					in.setObjectInputFilter( MESSAGE_FILTER );
				}
				if( !initializeMessageReceiver( in ) ) {
					return;
				}
				informConnectionListenersConnectionStatusIs( true );
				while( !abandoned ) {
					Object[] message = ( Object[] )in.readObject();
					if( CLOSE_CHANNEL.equals( message[0] ) ) {
						break;
					}
					routingSupport.fireMessage( ( String )message[0], OpenableMessageEndPoint.this, message[1] );
				}
			} catch( IOException | ClassNotFoundException | ClassCastException e ) {
				if( !abandoned ) {
					log.debug( "Receiving failed, the connection ends", e );
				}
			} finally {
				connectionEnded( this );
			}
		}
	}
}
