/*
 * Bundles a ScopeHolder and a Job, both fixed at construction, into one pair of final public
 * fields.
 */
package app.animation.flows;

import scope.ScopeHolder;

import coroutines.Job;

public final class ScopeChannel {

    public final ScopeHolder scope;
    public final Job channel;

    public ScopeChannel(final ScopeHolder scopeHolder, final Job job) {
        this.scope = scopeHolder;
        this.channel = job;
    }
}
