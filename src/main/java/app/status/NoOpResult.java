/*
 * Empty ResultHolder implementation, shared through ResultHolder.EMPTY.
 */
package app.status;

public final class NoOpResult implements ResultHolder {}
