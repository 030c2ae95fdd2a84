/*
 * Manages a ripple node delegated from the owner, based on the current ripple configuration local.
 * Kind 0 yields the configured ripple alpha, or the default when no configuration is set. Any
 * other kind removes the ripple node when the configuration is absent and creates and delegates
 * one when a configuration is present but no node exists.
 */
package app.callbacks

import app.node.NodeLocals
import app.ripple.RippleNode
import app.ripple.RippleSpecs

class PopupRefreshAction(val owner: NavArgsMarker, val kind: Int) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> {
      val d = NodeLocals.currentValueOf(owner, RippleLocals.localConfiguration) as RippleConfiguration?
      d?.rippleAlpha ?: RippleDefaults.alpha
    }
    else -> {
      if (NodeLocals.currentValueOf(owner, RippleLocals.localConfiguration) as RippleConfiguration? == null) {
        val node = owner.rippleNode
        if (node != null) {
          owner.undelegateNode(node)
          owner.rippleNode = null
        }
      } else if (owner.rippleNode == null) {
        // The new node receives a kind-0 PopupRefreshAction, so it reads its alpha from the same
        // configuration.
        val h = RippleColorLambda(0, owner)
        val i = PopupRefreshAction(owner, 0)
        val v0 = owner.interactionSource
        val w0 = owner.bounded
        val x0 = owner.radius
        val a = RippleSpecs.defaultSpec
        val b1 = RippleNode(v0, w0, x0, h, i)
        owner.delegateNode(b1)
        owner.rippleNode = b1
        Unit
      }
      Unit
    }
  }
}
