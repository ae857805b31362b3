/*
 * Abstract subtype of ErrorMessage that adds no members of its own.
 */
package app.error;

public abstract class BaseErrorMessage extends ErrorMessage {}
