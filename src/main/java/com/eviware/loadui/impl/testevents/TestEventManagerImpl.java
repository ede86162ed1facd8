package com.eviware.loadui.impl.testevents;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.eviware.loadui.api.testevents.MessageLevel;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.util.testevents.TestEventMessage;
import com.google.inject.Singleton;

/**
 * Keeps the messages of the test runs, writes them to the log and passes them to the observers
 * (the UI shows them). A MODAL message with an id that was already shown is not passed on again.
 */
@Singleton
public class TestEventManagerImpl implements TestEventManager
{
	private static final Logger log = LoggerFactory.getLogger( TestEventManagerImpl.class );

	/**
	 * Told of every message that is shown.
	 */
	public interface TestEventObserver
	{
		void onMessage( MessageLevel level, TestEventMessage message );
	}

	/**
	 * Copy-on-write lists let threads log while others iterate, at the cost of copying the list on
	 * each add.
	 */
	private final List<LoggedMessage> messages = new CopyOnWriteArrayList<>();
	private final List<TestEventObserver> observers = new CopyOnWriteArrayList<>();

	@Override
	public void logMessage( MessageLevel level, String message )
	{
		logMessage( level, new TestEventMessage( message, null ) );
	}

	@Override
	public void logMessage( MessageLevel level, TestEventMessage message )
	{
		// A repeated MODAL id is dropped completely: it is not stored, logged or passed on.
		// Messages of other levels, and those with a null id, are always kept. After clear the
		// same id shows again.
		if( level == MessageLevel.MODAL && message.getId() != null )
			for( LoggedMessage logged : messages )
				if( logged.level == MessageLevel.MODAL && message.getId().equals( logged.message.getId() ) )
					return;
		messages.add( new LoggedMessage( level, message ) );
		// ERROR goes to the error log and WARNING to the warn log; every other level, MODAL too,
		// goes to the info log.
		switch( level )
		{
		case ERROR :
			log.error( message.getMessage() );
			break;
		case WARNING :
			log.warn( message.getMessage() );
			break;
		default :
			log.info( message.getMessage() );
		}
		// Observers are called on the logging thread, in the order they were added. An exception
		// from one stops the rest and reaches the caller.
		for( TestEventObserver observer : observers )
			observer.onMessage( level, message );
	}

	/**
	 * The messages logged so far, oldest first.
	 */
	public List<TestEventMessage> getMessages()
	{
		// The result is a copy, so messages logged later are not in it.
		List<TestEventMessage> list = new ArrayList<>();
		for( LoggedMessage logged : messages )
			list.add( logged.message );
		return list;
	}

	public void clear()
	{
		messages.clear();
	}

	public void addObserver( TestEventObserver observer )
	{
		observers.add( observer );
	}

	private static class LoggedMessage
	{
		private final MessageLevel level;
		private final TestEventMessage message;

		private LoggedMessage( MessageLevel level, TestEventMessage message )
		{
			this.level = level;
			this.message = message;
		}
	}
}
