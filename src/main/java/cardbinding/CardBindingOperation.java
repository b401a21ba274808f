/*
 * Runs one card binding as a chain of tasks. Encryption runs on the default executor, and each
 * later stage is chained with AsyncRequest.then, so it starts only once the one before has
 * settled. Each later step is built with this operation, through which it can reach the token, the
 * holder, the service holders, the polling interval and the scheduler.
 */
package cardbinding;

import app.avatar.CallbackLambda;
import app.payment.BindingService;
import net.norsarix.AsyncRequest;
import net.norsarix.DelegatingExecutor;
import net.norsarix.ListenableTask;
import net.norsarix.PromiseUtils;

/**
 * One card binding: the request it answers, the card holder, the services that bind the card and
 * verify the binding, and whether the user has cancelled it.
 */
public final class CardBindingOperation {
    public final Request request;
    public final String cardHolder;
    public final String extra;
    public final ClientHolder bindHolder;
    public final ClientHolder verifyHolder;
    /**
     * 1000 milliseconds, so one poll per second by default.
     */
    public PollingConfig pollingConfig = new PollingConfig(1000);
    public DelegatingExecutor scheduler = PromiseUtils.delayingExecutor;
    /**
     * volatile, so a cancel made on one thread is seen at once by a step running on another.
     * Nothing here clears it, so a cancelled operation stays cancelled.
     */
    private volatile boolean cancelled;

    public CardBindingOperation(Request request, String cardHolder, String extra, ClientHolder bindHolder, ClientHolder verifyHolder) {
        this.request = request;
        this.cardHolder = cardHolder;
        this.extra = extra;
        this.bindHolder = bindHolder;
        this.verifyHolder = verifyHolder;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Encrypts the card data, binds the card with it, verifies the binding, then polls the
     * verification's payment status until it succeeds. The task settles with the bound card's
     * OperationKey.
     */
    public ListenableTask start(RsaEncryptor encryptor, String cardData) {
        ListenableTask encrypted = new ListenableTask(PromiseUtils.defaultExecutor, new EncryptTask(encryptor, cardData));
        ListenableTask bound = AsyncRequest.then(encrypted, new BindingStep(this, 0), null, 5);
        ListenableTask verified = AsyncRequest.then(bound, new BindingStep(this, 1), null, 5);
        // The last stage works through a BindingService for the payment-status path, given this
        // operation.
        return AsyncRequest.then(verified, new CallbackLambda(6, this, new BindingService("api/check_payment")), null, 5);
    }

    /**
     * The request a binding answers, named by its token.
     */
    public static final class Request {
        public final String token;

        public Request(String token) {
            this.token = token;
        }
    }

    /**
     * How often the binding status is polled once the binding is verified, in milliseconds.
     */
    public static final class PollingConfig {
        public final long interval;

        public PollingConfig(long interval) {
            this.interval = interval;
        }
    }
}
