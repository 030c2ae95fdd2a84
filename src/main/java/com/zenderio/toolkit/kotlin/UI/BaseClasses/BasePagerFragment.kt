/*
 * Declares an abstract pager fragment that adds nothing to BaseFragment's forwarding.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

abstract class BasePagerFragment : BaseFragment()
