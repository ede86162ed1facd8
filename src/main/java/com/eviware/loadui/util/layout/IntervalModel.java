package com.eviware.loadui.util.layout;

import java.util.Observable;

/**
 * A scheduled interval on a time line, in milliseconds: it starts at start, stops at stop, and the
 * time line ends at end; position is the time passed so far. Observers are told of every change.
 */
public class IntervalModel extends Observable
{
	private long start;
	private long stop;
	private long end;
	private long position;
	private boolean infinite;
	private boolean running;

	public long getStart()
	{
		return start;
	}

	public void setStart( long start )
	{
		this.start = start;
		changed();
	}

	public long getStop()
	{
		return stop;
	}

	public void setStop( long stop )
	{
		this.stop = stop;
		changed();
	}

	public long getEnd()
	{
		return end;
	}

	public void setEnd( long end )
	{
		this.end = end;
		changed();
	}

	public long getPosition()
	{
		return position;
	}

	public void setPosition( long position )
	{
		this.position = position;
		changed();
	}

	/**
	 * Whether the interval has no end.
	 */
	public boolean isInfinite()
	{
		return infinite;
	}

	public void setInfinite( boolean infinite )
	{
		this.infinite = infinite;
		changed();
	}

	public boolean isRunning()
	{
		return running;
	}

	public void setRunning( boolean running )
	{
		this.running = running;
		changed();
	}

	private void changed()
	{
		// Needed first, as Observable's notifyObservers tells no one unless the model is marked
		// changed. Every setter notifies, even when the value stays the same.
		setChanged();
		notifyObservers();
	}
}
