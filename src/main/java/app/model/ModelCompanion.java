package app.model;

/**
 * The JSON parser companion of a response model; code names the model.
 */
public final class ModelCompanion {
    public final int code;

    public ModelCompanion(int code, int marker) {
        this.code = code;
    }

    public ModelCompanion(int code) {
        this.code = code;
    }
}
