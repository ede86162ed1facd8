package com.eviware.loadui.components.soapui.filter;

import com.eviware.soapui.impl.wsdl.submit.filters.GlobalHttpHeadersRequestFilter;

/**
 * Variant of GlobalHttpHeadersRequestFilter whose header caching is fixed by
 * the flag passed at construction time.
 */
public class CachingGlobalHttpHeadersRequestFilter extends GlobalHttpHeadersRequestFilter {

    private final boolean cacheHeadersFlag;

    public CachingGlobalHttpHeadersRequestFilter(boolean cacheHeaders) {
        this.cacheHeadersFlag = cacheHeaders;
    }

    /**
     * The flag is fixed at construction, so caching cannot change for the life of this filter.
     */
    @Override
    protected boolean isCacheHeaders() {
        return cacheHeadersFlag;
    }
}
