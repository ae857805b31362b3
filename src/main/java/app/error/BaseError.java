package app.error;

/**
 * The root of the app's error types: an Exception that callbacks hand on like any other.
 */
public abstract class BaseError extends Exception {}
