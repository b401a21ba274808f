package net.norsarix;

import static app.activity.NullChecks.checkNotNull;

import java.nio.charset.Charset;

public final class BodyEncoding {

    public final Charset charset;

    public final BodySource source;

    /**
     * The charset must be non-null; source is stored unchecked and may be null.
     */
    public BodyEncoding(Charset charset, BodySource source) {
        checkNotNull(charset, "charset");
        this.charset = charset;
        this.source = source;
    }
}
