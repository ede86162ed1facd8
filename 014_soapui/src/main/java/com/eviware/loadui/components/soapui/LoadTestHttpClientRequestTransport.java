/*
 * Sends soapUI HTTP requests for load-test virtual users through one shared client held in an
 * atomic reference, while plain soapUI submissions fall through to the inherited transport.
 * sendRequest counts each accepted call as in flight and hands it to doSendRequest, which builds
 * the method, fills the submit-context properties, runs the request filters and then sets the
 * thread-local flag so the overridden submitRequest executes on the current shared client. A
 * volatile active flag, cleared by deactivate(), is checked at several points so requests that
 * arrive or finish during shutdown end with CancellationException and leave no response behind.
 * updateConfig swaps the client and closes the old one later on a daemon thread, and awaitInFlight
 * lets callers wait for the counter to reach zero before close().
 */
package com.eviware.loadui.components.soapui;

import com.eviware.loadui.http.DefaultLoadTestHttpClientFactory;
import com.eviware.loadui.http.LoadTestSettingsListener;
import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.support.AbstractHttpRequestInterface;
import com.eviware.soapui.impl.wsdl.submit.transports.http.BaseHttpResponse;
import com.eviware.soapui.impl.wsdl.submit.transports.http.ExtendedHttpMethod;
import com.eviware.soapui.impl.wsdl.submit.transports.http.HttpClientRequestTransport;
import com.eviware.soapui.impl.wsdl.submit.transports.http.SSLInfo;
import com.eviware.soapui.impl.wsdl.support.http.HttpClientSupport;
import com.eviware.soapui.impl.wsdl.support.http.LoadTestHttpClient;
import com.eviware.soapui.impl.wsdl.support.http.LoadTestHttpClientConfig;
import com.eviware.soapui.impl.wsdl.support.wss.WssCrypto;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.Response;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.support.types.StringToStringMap;
import com.welvitro.ready.core.Logging;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.protocol.HttpContext;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * HttpClientRequestTransport variant that sends load-test requests through a shared,
 * pre-built LoadTestHttpClient.
 *
 * submitRequest(method, context) is gated by the ThreadLocal<Boolean> USE_FAST_PATH flag:
 *   flag = TRUE:  execute on the shared pre-built client.
 *   flag absent:  delegate to super.
 */
public class LoadTestHttpClientRequestTransport extends HttpClientRequestTransport {

    private static final Logger LOG = LogManager.getLogger(LoadTestHttpClientRequestTransport.class);

    /**
     * Key for the SubmitContext property that marks a context as belonging to a
     * load-test virtual user.
     */
    public static final String LOAD_TEST_VU_FLAG = "#LoadTestVU";

    /**
     * Mark a SubmitContext as belonging to a load-test virtual user.
     */
    public static void markForLoadTest(SubmitContext context) {
        context.setProperty(LOAD_TEST_VU_FLAG, Boolean.TRUE);
    }

    /**
     * Per-thread flag set around the submitRequest() call in doSendRequest() so that
     * submitRequest() uses the shared load-test client. When absent, submitRequest()
     * delegates to super.
     */
    private static final ThreadLocal<Boolean> USE_FAST_PATH = new ThreadLocal<>();

    /**
     * Read once per request in submitRequest, so a client swapped in by updateConfig is used from
     * the next request on, while requests already executing keep the client they read.
     */
    private final AtomicReference<LoadTestHttpClient> clientRef;
    private final DefaultLoadTestHttpClientFactory factory;
    /**
     * Single daemon thread whose only scheduled work is the delayed close of replaced clients, so
     * it never keeps the JVM alive.
     */
    private final ScheduledExecutorService closer;
    private final LoadTestSettingsListener settingsListener;
    /** In-flight request counter — inc/dec around each sendRequest() call. */
    private final java.util.concurrent.atomic.AtomicInteger inFlightCount
            = new java.util.concurrent.atomic.AtomicInteger(0);

    /**
     * Cleared by deactivate(); once false, new requests are rejected and requests
     * still in flight end with a CancellationException.
     */
    private volatile boolean active = true;


    public LoadTestHttpClientRequestTransport(LoadTestHttpClientConfig config) {
        this.factory  = new DefaultLoadTestHttpClientFactory();
        LoadTestHttpClient initial = factory.create(config);
        this.clientRef = new AtomicReference<>(initial);
        this.closer = new ScheduledThreadPoolExecutor(1, r -> {
            Thread t = new Thread(r, "loadtest-client-closer");
            t.setDaemon(true);
            return t;
        });
        // Settings changes reach updateConfig through this listener, which callers obtain from
        // getSettingsListener() to register it.
        this.settingsListener = new LoadTestSettingsListener(this::updateConfig);
        LOG.info("LoadTestHttpClientRequestTransport created with client: {}", initial.getClass().getSimpleName());
    }

    /**
     * Signals that no new requests should be accepted. Any sendRequest() call that
     * arrives after this point throws a CancellationException.
     */
    public void deactivate() {
        this.active = false;
    }

    /**
     * ThreadLocal-gated override.
     *
     * Fast path (flag set):
     *   Execute the request on the shared load-test client.
     *
     * Legacy path (no flag):
     *   Delegate to super.
     */
    @Override
    protected HttpResponse submitRequest(ExtendedHttpMethod httpMethod, HttpContext context) throws IOException {
        // Only calls made from doSendRequest see the flag, because it is set just before that call
        // and removed right after; any other caller of submitRequest on this thread gets the
        // inherited behaviour.
        if (!Boolean.TRUE.equals(USE_FAST_PATH.get())) {
            return super.submitRequest(httpMethod, context);
        }
        // ── Load-test fast path ──────────────────────────────────────────────
        if (httpMethod.getURI() == null) {
            LOG.debug("Request URI is null – request may have been cancelled at end of load test");
            throw new java.util.concurrent.CancellationException(
                    "Request URI is null during load test shutdown");
        }
        if (!active) {
            LOG.debug("Load test transport deactivated during request setup – cancelling request");
            throw new java.util.concurrent.CancellationException("Load test shutting down");
        }

        // Runs before the client executes, so anything it records about the written request
        // precedes the response being set.
        httpMethod.afterWriteRequest();
        try {
            // The response is stored on the method as well as returned, because later steps read
            // it from the method and not from this return value.
            CloseableHttpResponse response = clientRef.get().execute(httpMethod, context);
            httpMethod.setHttpResponse(response);
            return response;
        } catch (IOException e) {
            throw e;
        }
    }


    @Override
    public Response sendRequest(SubmitContext submitContext, Request request) throws Exception {
        // Reject immediately if test is already stopping
        if (!active) {
            throw new java.util.concurrent.CancellationException("Load test shutting down");
        }

        // Each increment is paired with the decrement in the outer finally, so every path past
        // this point, including exceptions, leaves the counter balanced.
        inFlightCount.incrementAndGet();
        try {
            try {
                // Re-check after incrementing so a deactivate() between the first check
                // and the increment is not missed.
                if (!active) {
                    LOG.debug("Load test deactivated after in-flight increment – cancelling request");
                    throw new java.util.concurrent.CancellationException("Load test shutting down");
                }
                Response response = doSendRequest(submitContext, request);
                // A response that completes after deactivate() is discarded by turning it into a
                // cancellation, so callers see no result produced during shutdown.
                if (!active) {
                    throw new java.util.concurrent.CancellationException(
                            "Request completed during load test shutdown");
                }
                return response;
            } catch (java.util.concurrent.CancellationException ce) {
                throw ce;
            } catch (Exception e) {
                // Any other failure while shutting down is reported as CancellationException, so
                // callers can treat all shutdown-time outcomes the same way.
                if (!active) {
                    throw new java.util.concurrent.CancellationException(
                            "Request failed during load test shutdown");
                }
                throw e;
            }
        } finally {
            // Drop the response once the transport has been deactivated
            if (!active) {
                // Runs on success and on failure alike, so a context reused after shutdown carries
                // no response from this call.
                submitContext.removeProperty("httpResponse");
            }
            inFlightCount.decrementAndGet();
        }
    }

    private Response doSendRequest(SubmitContext submitContext, Request request) throws Exception {
        boolean cancelled = false;
        AbstractHttpRequestInterface httpRequest = (AbstractHttpRequestInterface) request;
        ExtendedHttpMethod httpMethod = createHttpMethod(httpRequest);
        httpMethod.initStartTime();

        // The HTTP context is reused when the submit context already holds one; clearContext
        // records that this call created it, so it is cleared in the finally block. Example: a
        // context with no state gets a fresh one, uses it for this request, and the next call on
        // that context starts with another fresh one.
        HttpContext state = (HttpContext) submitContext.getProperty("#HTTP_STATE");
        boolean clearContext = false;
        if (state == null) {
            state = HttpClientSupport.createEmptyContext();
            submitContext.setProperty("#HTTP_STATE", state);
            clearContext = true;
        }

        // A response left by an earlier request on the same context is removed first, so the later
        // hasProperty check reflects only this request.
        submitContext.removeProperty("httpResponse");
        // These properties must be in place before filterRequest, because filters read them; the
        // authentication filter, for one, takes the method from httpMethod and writes credentials
        // into the state stored under #HTTP_STATE.
        submitContext.setProperty("httpMethod", httpMethod);
        submitContext.setProperty("postMethod", httpMethod);
        submitContext.setProperty("requestContent", httpRequest.getRequestContent());
        submitContext.setProperty("wsdlRequest", httpRequest);
        submitContext.setProperty("httpResponseProperties",
                new StringToStringMap());

        filterRequest(submitContext, httpRequest);

        try {
            // The URI is checked only after the filters have run, so it reflects any changes they
            // made to the method.
            if (httpMethod.getURI() == null) {
                LOG.debug("Skipping request – endpoint resolved to null (load test likely shutting down)");
                throw new java.util.concurrent.CancellationException(
                        "Endpoint resolved to null during load test shutdown");
            }
            if (httpMethod.getMetrics() != null) {
                httpMethod.getMetrics().getTotalTimer().start();
            }

            // The flag is removed in the finally block so a pooled thread does not stay on the
            // fast path for later, unrelated submissions.
            USE_FAST_PATH.set(Boolean.TRUE);
            try {
                submitRequest(httpMethod, state);
            } finally {
                USE_FAST_PATH.remove();
            }

            if (httpMethod.getMetrics() != null) {
                httpMethod.getMetrics().getTotalTimer().stop();
            }

            // A request that finished after deactivate() is marked cancelled so the finally block
            // neither builds nor keeps a response for it.
            if (!active) {
                cancelled = true;
                throw new java.util.concurrent.CancellationException(
                        "Request completed during load test shutdown");
            }
        } catch (java.util.concurrent.CancellationException ce) {
            cancelled = true;
            throw ce;
        } catch (Throwable e) {
            // The method is marked failed and its metrics reset, so no timing from the failed
            // attempt is reported.
            httpMethod.setFailed(e);
            if (httpMethod.getMetrics() != null) {
                httpMethod.getMetrics().reset();
            }
            if (!active) {
                cancelled = true;
                throw new java.util.concurrent.CancellationException(
                        "Request interrupted by load test shutdown");
            }
            // Checked exceptions are rethrown as they are; Errors and other non-Exception
            // throwables are logged and wrapped, because the method only declares Exception.
            if (e instanceof Exception) {
                throw (Exception) e;
            }
            Logging.logError(e);
            throw new Exception(e);
        } finally {
            // Filters get their afterRequest callback on every path, including cancellation and
            // failure.
            this.getFilters().forEach(f -> f.afterRequest(submitContext, httpRequest));

            if (!cancelled && !this.active) cancelled = true;

            // A default response is built only for requests that were not cancelled and for which
            // no filter stored a response of its own.
            if (!cancelled && !submitContext.hasProperty("httpResponse")) {
                this.createDefaultResponse(submitContext, httpRequest, httpMethod);
            }

            // Reads the volatile flag again after the earlier check, so a deactivate() that lands
            // while the default response is being created still removes it.
            if (!cancelled && !this.active) {
                submitContext.removeProperty("httpResponse");
            }

            Response httpResponse = (Response) submitContext.getProperty("httpResponse");
            if (httpResponse != null) {
                StringToStringMap responseProps =
                        (StringToStringMap) submitContext.getProperty("httpResponseProperties");
                if (responseProps != null) {
                    // Properties collected under httpResponseProperties during the request are
                    // copied onto the response object.
                    for (String p : responseProps.keySet()) {
                        httpResponse.setProperty(p, responseProps.get(p));
                    }
                }
            }

            if (clearContext) {
                submitContext.setProperty("#HTTP_STATE", null);
            }

            // For requests with a WSS keystore, the local principal from the response's SSL info
            // is stored on the request, or null when the response has no SSL info.
            if (httpResponse != null &&
                    WssCrypto.isWssDefined(((AbstractHttpRequestInterface) request).getSslKeystore())) {
                SSLInfo sslInfo = ((BaseHttpResponse) httpResponse).getSSLInfo();
                java.security.Principal principal = null;
                if (sslInfo != null) principal = sslInfo.getLocalPrincipal();
                ((AbstractHttpRequest<?>) request).setSslState(principal);
            }
        }

        // May return null when the request was cancelled or its response removed during shutdown.
        return (Response) submitContext.getProperty("httpResponse");
    }

    /**
     * Swap in a new load-test HTTP client built from the updated config.
     * The previous client is closed asynchronously after 5 seconds.
     */
    public void updateConfig(LoadTestHttpClientConfig newConfig) {
        LOG.info("Rebuilding load-test HTTP client due to settings change");
        LoadTestHttpClient newClient = factory.create(newConfig);
        // getAndSet swaps the client atomically, so each request reads either the old or the new
        // client, never a partly built one.
        LoadTestHttpClient oldClient = clientRef.getAndSet(newClient);
        // The old client stays open for five seconds, so requests that already read it from
        // clientRef can finish on it within that window.
        closer.schedule(() -> {
            try {
                oldClient.close();
            } catch (IOException e) {
                LOG.warn("Error closing old load-test HTTP client", e);
            }
        }, 5, TimeUnit.SECONDS);
    }

    /**
     * Block until all in-flight requests have completed, up to the given timeout.
     *
     * @param timeout maximum time to wait
     * @param unit    time unit for timeout
     * @return true if all in-flight requests completed; false if the timeout expired first
     */
    public boolean awaitInFlight(long timeout, java.util.concurrent.TimeUnit unit) throws InterruptedException {
        // Polls instead of blocking on a signal, waking at least every 100 ms. Example: a 1-second
        // timeout sets the deadline one billion nanoseconds ahead, parks for 100 ms at a time, and
        // returns false once the remaining time reaches zero with requests still counted.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        // Returns true at once when no request is in flight; only sendRequest calls past the first
        // active check are counted.
        while (inFlightCount.get() > 0) {
            long remaining = deadline - System.nanoTime();
            if (remaining <= 0) {
                LOG.warn("Timeout waiting for in-flight requests: {} remaining", inFlightCount.get());
                return false;
            }
            java.util.concurrent.locks.LockSupport.parkNanos(
                    Math.min(remaining, java.util.concurrent.TimeUnit.MILLISECONDS.toNanos(100)));
            // parkNanos returns early on interrupt without throwing, so the flag is checked and
            // cleared here and turned into InterruptedException.
            if (Thread.interrupted()) throw new InterruptedException();
        }
        LOG.info("All in-flight requests completed");
        return true;
    }

    public LoadTestSettingsListener getSettingsListener() {
        return settingsListener;
    }

    public void close() {
        // The closer executor is stopped before the current client is closed.
        closer.shutdownNow();
        LoadTestHttpClient client = clientRef.get();
        if (client != null) {
            try {
                LOG.info("Closing load-test HTTP client (in-flight waiting is handled internally)");
                client.close();
            } catch (IOException e) {
                LOG.warn("Error closing load-test HTTP client", e);
            }
        }
    }

    /**
     * Instant reading of the counter; it can change as soon as it is returned.
     */
    public int getInFlightCount() {
        return inFlightCount.get();
    }
}
