/*
 * Abstract checked exception base that adds no members of its own.
 */
package error;

public abstract class ApiError extends Exception {
}
