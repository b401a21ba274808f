// Stands in for the account backend's user-info repository: each fetch hands the user state it holds to the callback.
package repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class UserInfoRepository {
    public Object state;

    public UserInfoRepository(Object state) {
        this.state = state;
    }

    public void fetch(Function1<Object, Unit> callback) {
        callback.invoke(state);
    }
}
