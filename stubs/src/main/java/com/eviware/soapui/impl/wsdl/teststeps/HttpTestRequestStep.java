// Stand-in for the host application's HTTP request test step ("httprequest"): holds its request (method,
// endpoint, headers, body, from the saved step) and, when run, sends it through the transport that the
// run context names under TRANSPORT (the host's own HTTP transport when none). A request that cannot be
// sent or gets no answer fails the step. REST and SOAP request steps send theirs the same way. A step whose
// body is a file (contentFile, relative to the project's resource root) reads it at each run, and lists
// it when the project resolves its files.
package com.eviware.soapui.impl.wsdl.teststeps;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.wsdl.submit.transports.http.HttpClientRequestTransport;
import com.eviware.soapui.impl.wsdl.support.PathUtils;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCaseRunner;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestRunContext;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.eviware.soapui.support.resolver.ResolveContext;

public class HttpTestRequestStep extends WsdlTestStep
{
	public static final String TYPE = "httprequest";
	/** The run-context property that names the transport to send with. */
	public static final String TRANSPORT = "#RequestTransport";

	private static HttpClientRequestTransport defaultTransport;

	private AbstractHttpRequest<?> testRequest;
	private String contentFile;

	public HttpTestRequestStep( WsdlTestCase testCase, TestStepConfig config )
	{
		super( testCase, config.getName() );
		testRequest = readRequest( config, new AbstractHttpRequest<Object>( config.getName(), this ) );
		contentFile = config.getContentFile();
	}

	/** Fills the request from the saved step (method, endpoint, body, headers). */
	static <T extends AbstractHttpRequest<?>> T readRequest( TestStepConfig config, T request )
	{
		if( config.getMethod() != null )
			request.setMethod( config.getMethod() );
		request.setEndpoint( config.getEndpoint() );
		request.setRequestContent( config.getRequestContent() );
		for( Map.Entry<String, List<String>> header : config.getHeaders().entrySet() )
			for( String value : header.getValue() )
				request.getRequestHeaders().put( header.getKey(), value );
		return request;
	}

	/** A saved step of the type for the request (method, endpoint, body, headers). */
	public static TestStepConfig createConfig( String type, String name, AbstractHttpRequest<?> request )
	{
		TestStepConfig config = new TestStepConfig();
		config.setType( type );
		config.setName( name );
		config.setMethod( request.getMethod() );
		config.setEndpoint( request.getEndpoint() );
		config.setRequestContent( request.getRequestContent() );
		for( Map.Entry<String, List<String>> header : request.getRequestHeaders().entrySet() )
			for( String value : header.getValue() )
				config.getHeaders().put( header.getKey(), value );
		return config;
	}

	public AbstractHttpRequest<?> getTestRequest()
	{
		return testRequest;
	}

	/** Lists the file the step's body is read from, with a resolver that points the step at another file. */
	public void resolve( ResolveContext context )
	{
		if( contentFile != null )
			context.addPathToResolve( PathUtils.resolveResourcePath( contentFile, getTestCase().getProject() ), contentFile,
					( ResolveContext.FileResolver )file -> contentFile = file.getAbsolutePath() );
	}

	@Override
	public TestStepResult run( WsdlTestCaseRunner runner, WsdlTestRunContext context )
	{
		if( contentFile != null )
			try
			{
				testRequest.setRequestContent( Files.readString( Paths.get( PathUtils.resolveResourcePath( contentFile,
						getTestCase().getProject() ) ) ) );
			}
			catch( IOException e )
			{
				return new WsdlTestStepResult( this, TestStepResult.TestStepStatus.FAILED, 0, e );
			}
		return send( this, testRequest, context );
	}

	/** Sends the step's request once; the step fails when the request cannot be sent or gets no answer. */
	static TestStepResult send( WsdlTestStep step, AbstractHttpRequest<?> testRequest, WsdlTestRunContext context )
	{
		long start = System.nanoTime();
		try
		{
			transport( context ).sendRequest( context, testRequest );
			// Any answer passes here, since no assertions are kept; SoapUI sets the step's status
			// from its assertions.
			return new WsdlTestStepResult( step, TestStepResult.TestStepStatus.OK, ( System.nanoTime() - start ) / 1_000_000,
					null );
		}
		catch( java.util.concurrent.CancellationException e )
		{
			return new WsdlTestStepResult( step, TestStepResult.TestStepStatus.CANCELED,
					( System.nanoTime() - start ) / 1_000_000, e );
		}
		catch( Exception e )
		{
			return new WsdlTestStepResult( step, TestStepResult.TestStepStatus.FAILED,
					( System.nanoTime() - start ) / 1_000_000, e );
		}
	}

	private static synchronized HttpClientRequestTransport transport( WsdlTestRunContext context )
	{
		if( context.getProperty( TRANSPORT ) instanceof HttpClientRequestTransport transport )
			return transport;
		if( defaultTransport == null )
			defaultTransport = new HttpClientRequestTransport();
		return defaultTransport;
	}
}
