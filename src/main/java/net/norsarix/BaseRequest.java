/*
 * Gives RequestInfo implementations default headers, query parameters and body, each a new Body
 * per call; headers is final.
 */
package net.norsarix;

public abstract class BaseRequest implements RequestInfo {
    @Override // net.norsarix.RequestInfo
    public final Body headers() {
        return new Body();
    }

    @Override // net.norsarix.RequestInfo
    public Body queryParams() {
        return new Body();
    }

    @Override // net.norsarix.RequestInfo
    public Body body() {
        return new Body();
    }
}
