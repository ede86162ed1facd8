// Stand-in for the host application's timings of one HTTP request: total, DNS, connect, time to first
// byte and read.
package com.eviware.soapui.impl.wsdl.submit.transports.http.support.metrics;

public class SoapUIMetrics
{
	/** A stop watch: the time between start and stop, in nanoseconds. */
	public static class Stopwatch
	{
		private long start = -1;
		private long duration;

		public void start()
		{
			start = System.nanoTime();
		}

		public void stop()
		{
			if( start >= 0 )
				duration = System.nanoTime() - start;
			start = -1;
		}

		public long getDurationNanos()
		{
			return duration;
		}

		public void reset()
		{
			start = -1;
			duration = 0;
		}
	}

	private final Stopwatch totalTimer = new Stopwatch();
	private final Stopwatch dnsTimer = new Stopwatch();
	private final Stopwatch connectTimer = new Stopwatch();
	private final Stopwatch timeToFirstByteTimer = new Stopwatch();
	private final Stopwatch readTimer = new Stopwatch();

	public Stopwatch getTotalTimer()
	{
		return totalTimer;
	}

	public Stopwatch getDNSTimer()
	{
		return dnsTimer;
	}

	public Stopwatch getConnectTimer()
	{
		return connectTimer;
	}

	public Stopwatch getTimeToFirstByteTimer()
	{
		return timeToFirstByteTimer;
	}

	public Stopwatch getReadTimer()
	{
		return readTimer;
	}

	public void reset()
	{
		totalTimer.reset();
		dnsTimer.reset();
		connectTimer.reset();
		timeToFirstByteTimer.reset();
		readTimer.reset();
	}
}
