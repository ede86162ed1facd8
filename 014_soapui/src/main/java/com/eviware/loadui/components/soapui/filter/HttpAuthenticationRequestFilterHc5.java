/*
 * Applies HTTP authentication to each load-test request: AWS Signature profiles sign the method in
 * place, while other auth types, when a username is present and no WSS password type is set, may
 * get a preemptive Basic Authorization header and, unless the type is no-authorization, an
 * HttpCredentialsProvider stored in the request's HTTP context. Raw auth fields are read once per
 * request object and cached, but property expansion runs on every call against the current
 * SubmitContext, so expanded values can differ between submissions. The filter relies on the
 * caller having put the httpMethod and #HTTP_STATE properties into the context before it runs, and
 * takes proxy credentials from a fixed snapshot when one was given.
 */
package com.eviware.loadui.components.soapui.filter;

import com.eviware.soapui.config.CredentialsConfig;
import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.submit.filters.AbstractRequestFilter;
import com.eviware.soapui.impl.wsdl.support.http.AwsSignatureAuth;
import com.eviware.soapui.impl.wsdl.support.http.HttpCredentialsProvider;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.propertyexpansion.PropertyExpander;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.settings.HttpSettings;
import com.eviware.soapui.settings.ProxySettings;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.types.StringToStringsMap;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.HttpContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP authentication request filter for the load-test execution path.
 *
 * The authentication fields of each request (auth type, username, password, domain,
 * WSS password type and the preemptive setting) are read once and kept in a
 * RequestAuthCredentialSnapshot keyed on the request object. Proxy credentials can
 * be supplied up front as a ProxyCredentialSnapshot; without one they are loaded
 * from the settings on every request.
 */
public class HttpAuthenticationRequestFilterHc5 extends AbstractRequestFilter {

    private static final Logger log = LoggerFactory
            .getLogger(HttpAuthenticationRequestFilterHc5.class);
    private static final MessageSupport messages = MessageSupport.getMessages(HttpAuthenticationRequestFilterHc5.class);
    /**
     * Attribute name under which the credentials provider is stored in the HTTP context.
     */
    private static final String CREDS_PROVIDER_KEY = "http.auth.credentials-provider";

    /**
     * Immutable snapshot of the proxy host, port and credentials from the proxy settings.
     */
    public static final class ProxyCredentialSnapshot {
        final String host;
        final String port;
        final String username;
        final String password;

        private ProxyCredentialSnapshot(String host, String port, String username, String password) {
            this.host = host;
            this.port = port;
            this.username = username;
            this.password = password;
        }

        @Nullable
        static public ProxyCredentialSnapshot compute() {
            // Returns null when the proxy is disabled or when the expanded username or password is
            // blank. With automatic proxy on, host and port stay null and only the credentials are
            // kept.
            Settings settings = ApplicationEnvironment.getProxySettings();
            boolean proxyEnabled = settings.getBoolean(ProxySettings.ENABLE_PROXY);
            String host = null;
            String port = null;
            if (!proxyEnabled) {
                return null;
            }
            boolean auto = settings.getBoolean(ProxySettings.AUTO_PROXY);
            if (!auto) {
                // Property expansion here runs without a submit context, so only values that need
                // no per-request context can be resolved.
                host = PropertyExpander.expandProperties(settings.getString(ProxySettings.HOST, null));
                port = PropertyExpander.expandProperties(settings.getString(ProxySettings.PORT, null));
            }
            String username = PropertyExpander.expandProperties(settings.getString(ProxySettings.USERNAME, null));
            String password = PropertyExpander.expandProperties(settings.getString(ProxySettings.PASSWORD, null));
            if (StringUtils.isBlank(username) || StringUtils.isBlank(password)) {
                return null;
            }

            return new ProxyCredentialSnapshot(host, port, username, password);
        }
    }

    /**
     * Immutable snapshot of the HTTP authentication fields of a single request.
     */
    public static final class RequestAuthCredentialSnapshot {
        final String authType;
        final String username;
        final String password;
        final String domain;
        final String wssPasswordType;
        final boolean preemptive;

        private RequestAuthCredentialSnapshot(String authType,
                @Nullable String username,
                @Nullable String password,
                @Nullable String domain,
                @Nullable String wssPasswordType,
                boolean preemptive) {
            this.authType = authType;
            this.username = username;
            this.password = password;
            this.domain = domain;
            this.wssPasswordType = wssPasswordType;
            this.preemptive = preemptive;
        }

        public static RequestAuthCredentialSnapshot compute(AbstractHttpRequest<?> httpRequest) {
            String authType = httpRequest.getAuthType();
            String username = httpRequest.getUsername();
            String password = httpRequest.getPassword();
            String domain = httpRequest.getDomain();
            // Only WSDL requests carry a WSS password type; for all other requests it is null.
            String wssPasswordType = httpRequest instanceof WsdlRequest
                    ? ((WsdlRequest) httpRequest).getWssPasswordType()
                    : null;
            // The preemptive setting is read from the request's own settings when the snapshot is
            // made, so later changes to it are not seen for this request.
            boolean preemptive = httpRequest.getSettings().getBoolean(HttpSettings.AUTHENTICATE_PREEMPTIVELY);
            return new RequestAuthCredentialSnapshot(authType, username, password, domain, wssPasswordType,
                    preemptive);
        }

    }

    /** Keyed by the request object — one snapshot per unique request, never cleared. */
    private final ConcurrentHashMap<AbstractHttpRequest<?>, RequestAuthCredentialSnapshot> authCache = new ConcurrentHashMap<>();

    private final @Nullable ProxyCredentialSnapshot proxySnapshot;

    public HttpAuthenticationRequestFilterHc5(@Nullable ProxyCredentialSnapshot proxySnapshot) {
        this.proxySnapshot = proxySnapshot;
    }

    // ── filterAbstractHttpRequest ────────────────────────────────────────────────

    public void filterAbstractHttpRequest(SubmitContext submitContext,
            AbstractHttpRequest<?> request) {
        // computeIfAbsent builds the snapshot the first time a request object is seen; later calls
        // reuse it, so changes to that request's auth fields after the first call do not take
        // effect.
        RequestAuthCredentialSnapshot snap = authCache
                .computeIfAbsent(request, RequestAuthCredentialSnapshot::compute);
        // The stored auth type string is converted to the enum on every call; only AWS Signature
        // takes the signing branch.
        CredentialsConfig.AuthType.Enum authType = CredentialsConfig.AuthType.Enum.forString(snap.authType);
        if (authType == CredentialsConfig.AuthType.AWS_SIGNATURE) {
            handleAwsSignature(submitContext, request);
        } else {
            // Expansion uses the current submit context, so placeholders in the cached raw values
            // can resolve differently for each submission.
            String username = expandProperty(submitContext, snap.username);
            // With no username after expansion, the request is left without credentials, a
            // preemptive header or a provider.
            if (StringUtils.isBlank(username)) {
                return;
            }

            String password = expandProperty(submitContext, snap.password);
            String domain = expandProperty(submitContext, snap.domain);

            String wssPasswordType = null;
            if (request instanceof WsdlRequest) {
                wssPasswordType = expandProperty(submitContext, snap.wssPasswordType);
            }

            // A non-blank WSS password type means credentials are handled elsewhere, so no HTTP
            // credentials are set up here.
            if (StringUtils.isBlank(wssPasswordType)) {
                initRequestCredentials(submitContext, username, snap.preemptive, password, domain, authType,
                        proxySnapshot);
            }
        }
    }

    // ── handleAwsSignature ───────────────────────────────────────────────────────

    private void handleAwsSignature(SubmitContext submitContext, AbstractHttpRequest<?> request) {
        // The active profile is cast to the AWS entry type because this method is only reached
        // when the auth type is AWS Signature.
        AuthEntries.AwsSignatureAuthEntry authProfile = (AuthEntries.AwsSignatureAuthEntry) request
                .getActiveAuthProfile();
        if (authProfile == null) {
            return;
        }

        String key = expandProperty(submitContext, authProfile.getAccessKey());
        String secret = expandProperty(submitContext, authProfile.getSecretAccessKey());
        String region = expandProperty(submitContext, authProfile.getRegion());
        String service = expandProperty(submitContext, authProfile.getServiceName());

        // All four values are required; if any is blank after expansion the request is sent
        // unsigned.
        if (StringUtils.isBlank(key) || StringUtils.isBlank(secret)
                || StringUtils.isBlank(region) || StringUtils.isBlank(service)) {
            return;
        }

        String token = expandProperty(submitContext, authProfile.getSecurityToken());
        List<String> rawHeaders = authProfile.getHeadersToSign();
        List<String> headers = new ArrayList<>(rawHeaders);
        for (int i = 0; i < headers.size(); i++) {
            // Header names to sign are expanded and lower-cased, for example Host becomes host.
            headers.set(i, expandProperty(submitContext, headers.get(i)).toLowerCase());
        }

        // The method comes from the httpMethod context property, which the transport sets before
        // the filters run.
        HttpRequestBase method = (HttpRequestBase) submitContext.getProperty("httpMethod");
        StringToStringsMap headersMap = getExpandedCustomHeaders(submitContext, request);
        AwsSignatureAuth awsSignature = new AwsSignatureAuth(key, secret, region, service, token, headers,
                headersMap);
        try {
            // A signing failure is logged with the request URI and not rethrown, so the request
            // continues without a signature.
            awsSignature.signRequest(method);
        } catch (Exception e) {
            log.error(messages.get(
                    "HttpAuthenticationRequestFilter.Error.UnableToSignRequestWithAwsSignature",
                    method.getURI().toString()), e);
        }
    }

    // ── initRequestCredentials ───────────────────────────────────────────────────

    static public void initRequestCredentials(SubmitContext submitContext,
            String username,
            boolean preemptive,
            String password,
            String domain,
            CredentialsConfig.AuthType.Enum authType,
            @Nullable ProxyCredentialSnapshot proxySnapshot) {
        if (authType == CredentialsConfig.AuthType.NO_AUTHORIZATION) {
            return;
        }

        // A null password becomes an empty string, so the Basic header and the provider always
        // receive a non-null value.
        String psww = StringUtils.defaultString(password);
        // The preemptive header is added only with a non-blank username, and then either for the
        // global-settings type with preemptive enabled or for the explicit preemptive type.
        if (StringUtils.isNotBlank(username) && (authType.equals(CredentialsConfig.AuthType.GLOBAL_HTTP_SETTINGS) && preemptive
                || (authType.equals(CredentialsConfig.AuthType.PREEMPTIVE)))) {
            // Builds the Basic Authorization header from username and password encoded as UTF-8,
            // for a server and not a proxy.
            Header autorizationHeader = BasicScheme.authenticate(
                    new UsernamePasswordCredentials(username, psww), "utf-8", false);
            HttpRequestBase method = (HttpRequestBase) submitContext.getProperty("httpMethod");
            // Without a method in the context only the header is skipped; the credentials provider
            // below is still built.
            if (method != null) {
                // Replace any existing Authorization header instead of adding a second one.
                method.removeHeaders("Authorization");
                method.addHeader(autorizationHeader);
            } else {
                log.debug("HTTP method is null – skipping preemptive auth header; credentials provider will still be set up");
            }
        }

        HttpCredentialsProvider hcp = new HttpCredentialsProvider();
        // A supplied snapshot avoids reading the proxy settings on every request; without one the
        // provider loads them each time.
        if (proxySnapshot != null) {
            hcp.setProxyCredentials(
                    proxySnapshot.host,
                    proxySnapshot.port,
                    proxySnapshot.username,
                    proxySnapshot.password);
        } else {
            hcp.loadProxyCredentialsFromSettings();
        }
        // The policy name is derived from the auth type by getAuthPolicy, so NTLM and Kerberos
        // types get their own scheme and every other type uses Basic.
        hcp.setRequestCredentials(username, psww, domain, getAuthPolicy(authType));

        // The provider is attached to the context the transport stored under #HTTP_STATE, which
        // the client then uses for this request.
        HttpContext httpState = (HttpContext) submitContext.getProperty("#HTTP_STATE");
        if (httpState == null) {
            log.debug("HTTP context is null – request may have been cancelled at end of load test; skipping credentials setup");
            return;
        }

        httpState.setAttribute(CREDS_PROVIDER_KEY, hcp);
    }

    // ── Private utilities ────────────────────────────────────────────────────────

    private static String getAuthPolicy(CredentialsConfig.AuthType.Enum authType) {
        // NTLM maps to NTLM, SPNEGO/Kerberos to Negotiate, and every other type, preemptive and
        // global settings included, to Basic.
        if (authType == CredentialsConfig.AuthType.NTLM)
            return "NTLM";
        if (authType == CredentialsConfig.AuthType.SPNEGO_KERBEROS)
            return "Negotiate";
        return "Basic";
    }

    /**
     * Resolves property placeholders in the content against the given submit context.
     */
    private static String expandProperty(SubmitContext submitContext, String content) {
        return PropertyExpander.expandProperties(submitContext, content);
    }

    private static StringToStringsMap getExpandedCustomHeaders(SubmitContext submitContext,
            AbstractHttpRequest<?> request) {
        // Both header names and values are expanded; each value is put under the expanded name,
        // and an empty map is returned when the request has no headers.
        StringToStringsMap customHeaders = new StringToStringsMap();
        StringToStringsMap requestHeaders = request.getRequestHeaders();
        if (requestHeaders == null) {
            return customHeaders;
        }

        for (String key : requestHeaders.getKeys()) {
            String expandedKey = expandProperty(submitContext, key);
            for (String v : requestHeaders.get(key)) {
                customHeaders.put(expandedKey, expandProperty(submitContext, v));
            }
        }

        return customHeaders;
    }
}
