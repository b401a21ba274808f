package net.norsarix;

import static app.activity.NullChecks.checkNotNull;

import java.nio.charset.Charset;

public final class BodyEncoding {

    public final Charset charset;

    public final BodySource sink;

    /**
     * The charset must be non-null; sink is stored unchecked and may be null.
     */
    public BodyEncoding(Charset charset, BodySource sink) {
        checkNotNull(charset, "charset");
        this.charset = charset;
        this.sink = sink;
    }
}
