package common.net;

/**
 * A request failure that the server reported, as told apart in the callbacks' onFailure from a
 * timeout and from other failures.
 */
public class ApiException extends Exception {
}
