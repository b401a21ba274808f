// Stands in for the payment backend: a plain HTTP server on the loopback answering the SDK's endpoints.
package paybackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the user's cards, the bindings and the purchases it was asked about. A purchase is
 * reported paid only after markPaid names its token; until then its status is PENDING. A checkout
 * with a card for which demand3ds was called also sends the address of its 3-D Secure page; the
 * bank's page itself is not served here.
 */
public final class PaymentBackend {
    private final HttpServer server;
    private final PrivateKey cardKey;
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<String, JSONObject> cards = new ConcurrentHashMap<>();
    private final Map<String, String> bindingCards = new ConcurrentHashMap<>();
    private final Map<String, String> purchaseCards = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final Set<String> threeDsCards = ConcurrentHashMap.newKeySet();
    public final List<String> paths = new ArrayList<>();
    /** The cards checked out with, in order. */
    public final List<String> checkouts = new ArrayList<>();

    /** cardKey decrypts the card data of bind requests; without it binding is refused. */
    public PaymentBackend(PrivateKey cardKey) throws IOException {
        this.cardKey = cardKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Reads the card data of bind requests with the private half of the key the app ships. */
    public PaymentBackend() throws IOException {
        this(shippedCardKey());
    }

    private static PrivateKey shippedCardKey() throws IOException {
        try (InputStream in = PaymentBackend.class.getResourceAsStream("card_binding_private_key.der")) {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(in.readAllBytes()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL the SDK's backend setting should hold. */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Stores a card of the signed-in user and returns its id. */
    public String addCard(String number, String issuerBank) {
        String id = "card-" + ids.incrementAndGet();
        try {
            JSONObject card = new JSONObject()
                    .put("id", id)
                    .put("uid", 1)
                    .put("last4", number.substring(number.length() - 4))
                    .put("bin", number.substring(0, 6))
                    .put("card_network", network(number))
                    .put("issuer_bank", issuerBank)
                    .put("card_art", new JSONObject())
                    .put("allowed_auth_methods", new JSONArray().put("PAN_ONLY"));
            cards.put(id, card);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return id;
    }

    /** The tokens of the purchases made so far, a binding's verification among them. */
    public Set<String> purchases() {
        return purchaseCards.keySet();
    }

    /** The only way a purchase becomes paid. */
    public void markPaid(String purchaseToken) {
        paid.add(purchaseToken);
    }

    /** Checkouts with this card must be confirmed with 3-D Secure. */
    public void demand3ds(String cardId) {
        threeDsCards.add(cardId);
    }

    private static String network(String number) {
        switch (number.charAt(0)) {
            case '2':
                return "MIR";
            case '3':
                return "AMEX";
            case '4':
                return "VISA";
            case '5':
                return "MASTER_CARD";
            default:
                return "UNION_PAY";
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        synchronized (paths) {
            paths.add(path);
        }
        int code = 200;
        JSONObject answer;
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            JSONObject body = raw.length == 0 ? new JSONObject() : new JSONObject(new String(raw, StandardCharsets.UTF_8));
            switch (path) {
                case "api/mobile/v1/validate":
                    body.getJSONObject("sheet");
                    body.getString("merchant_origin");
                    answer = new JSONObject().put("status", "success").put("code", 0);
                    break;
                case "v1/bind_card":
                    answer = bind(body);
                    break;
                case "v1/verify_binding":
                    String cardId = bindingCards.get(body.getString("binding_id"));
                    if (cardId == null) {
                        throw new NotFound("binding " + body.getString("binding_id"));
                    }
                    String token = "purchase-" + ids.incrementAndGet();
                    purchaseCards.put(token, cardId);
                    answer = new JSONObject().put("purchase_token", token);
                    break;
                case "api/check_payment":
                    String purchase = body.getJSONObject("params").getString("purchase_token");
                    String purchaseCard = purchaseCards.get(purchase);
                    if (purchaseCard == null) {
                        throw new NotFound("purchase " + purchase);
                    }
                    answer = new JSONObject()
                            .put("status", paid.contains(purchase) ? "SUCCESS" : "PENDING")
                            .put("card_id", purchaseCard);
                    break;
                case "api/mobile/v1/checkout":
                    String checkoutCard = body.getString("card_id");
                    if (!cards.containsKey(checkoutCard)) {
                        throw new NotFound("card " + checkoutCard);
                    }
                    body.getJSONObject("sheet");
                    body.getString("merchant_origin");
                    checkouts.add(checkoutCard);
                    String checkoutToken = "purchase-" + ids.incrementAndGet();
                    purchaseCards.put(checkoutToken, checkoutCard);
                    answer = new JSONObject()
                            .put("status", paid.contains(checkoutToken) ? "SUCCESS" : "PENDING")
                            .put("card_id", checkoutCard)
                            .put("purchase_token", checkoutToken);
                    if (threeDsCards.contains(checkoutCard)) {
                        answer.put("redirect_3ds_url", url() + "3ds/" + checkoutToken);
                    }
                    break;
                case "api/mobile/v1/sync_user_card":
                    JSONObject card = cards.get(body.getString("card_id"));
                    if (card == null) {
                        throw new NotFound("card " + body.getString("card_id"));
                    }
                    answer = new JSONObject().put("status", "success").put("code", 0).put("card", card);
                    break;
                default:
                    throw new NotFound("endpoint " + path);
            }
        } catch (NotFound e) {
            code = 404;
            answer = error(code, "unknown " + e.getMessage());
        } catch (JSONException | IllegalArgumentException e) {
            code = 400;
            answer = error(code, String.valueOf(e.getMessage()));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** Decrypts the card data, stores the card and opens a binding for it. */
    private JSONObject bind(JSONObject body) throws JSONException {
        if (cardKey == null) {
            throw new IllegalArgumentException("no key to read the card with");
        }
        String digest = body.getString("encryption_algorithm").equals("RSA_SHA512") ? "SHA-512" : "SHA-256";
        String plain;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWith" + digest + "AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, cardKey);
            plain = new String(cipher.doFinal(Base64.getDecoder().decode(body.getString("encrypted_card"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable card data: " + e.getMessage());
        }
        Matcher number = Pattern.compile("\\d{13,19}").matcher(plain);
        if (!number.find()) {
            throw new IllegalArgumentException("no card number in the card data");
        }
        String bindingId = "binding-" + ids.incrementAndGet();
        bindingCards.put(bindingId, addCard(number.group(), "Bank"));
        return new JSONObject().put("binding", new JSONObject().put("id", bindingId));
    }

    private JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("status", "fail").put("code", code)
                    .put("req_id", "req-" + ids.incrementAndGet()).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class NotFound extends RuntimeException {
        NotFound(String what) {
            super(what);
        }
    }
}
