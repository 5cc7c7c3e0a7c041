/*
 * An immutable result holder. The private constructor leaves the three getSimpleMessage overloads
 * as the only way to build one. A message that is left out becomes "", and an object that is left
 * out becomes null.
 */
package com.telnovan.shipper.bean;

/**
 * What every controller hands to its screens: whether the request succeeded, the server's
 * message and the data it returned.
 */
public class ControllerMessage<T> {

    private final boolean success;

    private final String message;

    private final T object;

    private ControllerMessage(boolean success, String message, T object) {
        this.success = success;
        this.message = message;
        this.object = object;
    }

    public static <T> ControllerMessage<T> getSimpleMessage(boolean success) {
        // Gives an empty string rather than null, so getMessage never returns null for this
        // overload.
        return new ControllerMessage<>(success, "", null);
    }

    public static <T> ControllerMessage<T> getSimpleMessage(boolean success, String message) {
        return new ControllerMessage<>(success, message, null);
    }

    /**
     * This is the only overload that carries data for getObject.
     */
    public static <T> ControllerMessage<T> getSimpleMessage(boolean success, String message, T object) {
        return new ControllerMessage<>(success, message, object);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }
}
