package com.eviware.loadui.http.hc5;

import com.eviware.soapui.impl.wsdl.submit.transports.http.support.metrics.SoapUIMetrics;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link FilterInputStream} that tracks read-phase timing into a
 * {@link SoapUIMetrics} object.
 *
 * <p>Also tracks the time-to-first-byte, since the entity buffering in
 * {@link Hc5ResponseAdapter} consumes the stream immediately after the response headers
 * are received.
 *
 * <p>Timing:
 * <ul>
 *   <li>On the first {@code read()} call: stops {@code SoapUIMetrics.getTimeToFirstByteTimer()}
 *       and starts {@code SoapUIMetrics.getReadTimer()}.</li>
 *   <li>On stream end (EOF) or {@code close()}: stops {@code SoapUIMetrics.getReadTimer()}
 *       (only once).</li>
 * </ul>
 */
public class MetricsInputStream extends FilterInputStream
{
	private final SoapUIMetrics metrics;
	private boolean firstReadDone = false;
	private boolean readTimerStopped = false;

	public MetricsInputStream( InputStream in, SoapUIMetrics metrics )
	{
		super( in );
		this.metrics = metrics;
	}

	@Override
	public int read() throws IOException
	{
		return internalRead( super.read() );
	}

	@Override
	public int read( byte[] b, int off, int len ) throws IOException
	{
		return internalRead( super.read( b, off, len ) );
	}

	private int internalRead( int n )
	{
		// The first call marks the first byte even when it returns EOF, so an empty body still
		// stops the time-to-first-byte timer.
		if( !firstReadDone )
		{
			handleFirstRead();
		}
		// EOF stops the read timer here; the flag in stopReadTimer keeps a later close() from
		// stopping it twice.
		if( n == -1 )
		{
			stopReadTimer();
		}
		return n;
	}

	@Override
	public void close() throws IOException
	{
		try
		{
			// The finally block stops the read timer even when closing the underlying stream
			// throws.
			super.close();
		}
		finally
		{
			stopReadTimer();
		}
	}

	private void handleFirstRead()
	{
		// The flag is set before the metrics check so a null metrics object still skips this
		// branch on later reads.
		firstReadDone = true;
		if( metrics != null )
		{
			metrics.getTimeToFirstByteTimer().stop();
			metrics.getReadTimer().start();
		}
	}

	private void stopReadTimer()
	{
		if( !readTimerStopped )
		{
			readTimerStopped = true;
			if( metrics != null )
			{
				metrics.getReadTimer().stop();
			}
		}
	}
}
