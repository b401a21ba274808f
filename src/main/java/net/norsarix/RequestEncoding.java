/*
 * An encoding whose kind is normalised to 1 or 2; for example, 0 and 5 both become 2.
 */
package net.norsarix;

/**
 * Request body encoding.
 */
public final class RequestEncoding implements ContentEncoding {

    public final int encodingKind;

    /**
     * Any kind other than 1 is stored as 2, so only those two values occur.
     */
    public RequestEncoding(int encodingKind) {

        if (encodingKind == 1) {
            this.encodingKind = 1;
        } else {
            this.encodingKind = 2;
        }
    }
}
