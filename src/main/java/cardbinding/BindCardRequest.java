/*
 * Describes the bind-card call for the request layer. The URL, method code, encoding and JSON body
 * are each given by an override that the sending code reads.
 */
package cardbinding;

import net.norsarix.BaseRequest;
import net.norsarix.Body;
import net.norsarix.ContentEncoding;
import net.norsarix.RequestEncoding;

/**
 * Binds a card: the encrypted card data, the algorithm it was encrypted with and the card holder,
 * posted as JSON.
 */
public final class BindCardRequest extends BaseRequest {
    public final String token;
    public final String cardHolder;
    public final String algorithm;
    public final String ciphertext;
    public final String extra;

    public BindCardRequest(String token, String cardHolder, String algorithm, String ciphertext, String extra) {
        this.token = token;
        this.cardHolder = cardHolder;
        this.algorithm = algorithm;
        this.ciphertext = ciphertext;
        this.extra = extra;
    }

    @Override
    public Body body() {
        Body body = new Body();
        // The keys are the backend's snake_case field names, so renaming one changes the request
        // the backend receives.
        body.putString("token", token);
        body.putString("card_holder", cardHolder);
        body.putString("encryption_algorithm", algorithm);
        body.putString("encrypted_card", ciphertext);
        // extra is optional: null leaves the key out of the body instead of sending a null value.
        if (extra != null) {
            body.putString("extra", extra);
        }
        return body;
    }

    @Override
    public ContentEncoding encoding() {
        return new RequestEncoding(0);
    }

    @Override
    public int method() {
        return 2;
    }

    @Override
    public String url() {
        return "v1/bind_card";
    }
}
