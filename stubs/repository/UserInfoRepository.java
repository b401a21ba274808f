// Stands in for the account backend's user-info repository: each fetch asks the account service for the bound account's profile and hands the outcome to the avatar loading callback.
package repository;

import app.avatar.CallbackLambda;
import app.sdk.TokenStorage;
import auth.AuthData;
import kf.Attempt;
import kf.AttemptFailure;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import vd.AvatarLoader;
import wd.AuthException;
import xc.AvatarCallback;

public class UserInfoRepository {
    private final AccountService service;
    private final TokenStorage tokenStorage;
    private final AvatarLoader loader;

    public UserInfoRepository(AccountService service, TokenStorage tokenStorage, AvatarLoader loader) {
        this.service = service;
        this.tokenStorage = tokenStorage;
        this.loader = loader;
    }

    public void fetch(Function1<Object, Unit> callback) {
        AuthData account = tokenStorage.current();
        Attempt attempt;
        try {
            attempt = new Attempt(service.profile(account == null ? null : account.token));
        } catch (AuthException e) {
            attempt = new Attempt(new AttemptFailure(e));
        }
        new CallbackLambda(1, new AvatarCallback(callback), loader).invoke(attempt);
    }
}
