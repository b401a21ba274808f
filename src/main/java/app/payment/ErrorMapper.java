/*
 * Maps ParamKind values or an existing ApiError to an ApiError.
 */
package app.payment;

import net.norsarix.ParamKind;

public interface ErrorMapper {
    ApiError mapCloudError(ParamKind param);

    ApiError mapError(ApiError error);

    ApiError mapPanError(ParamKind param);
}
