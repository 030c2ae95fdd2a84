/*
 * Delegating modifier node that only holds a mutable dashboard lambda reference.
 */
package app.ui.node;

import node.DelegatingModifierNode;
import node.NodeTrait;

public final class DashboardNodeHolder extends DelegatingModifierNode implements NodeTrait {

    public uk.co.lorvinix.android.ui.dashboard.DashboardLambda dashboard;
}
